/*
 * Empty base marker interface that HomePresenter and RefreshPresenter both extend.
 */
package com.finance.home.presentation.presenter;

public interface Presenter {
}
