/*
 * Presenter contract adding refresh, implemented by every home-section presenter here.
 */
package com.finance.home.presentation.presenter;

public interface HomePresenter extends Presenter {
    void refresh();
}
