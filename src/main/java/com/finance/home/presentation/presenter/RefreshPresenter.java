/*
 * Marker sub-interface of Presenter declaring no methods of its own.
 */
package com.finance.home.presentation.presenter;

public interface RefreshPresenter extends Presenter {
}
