/*
 * View contract for screens built on a root view. It adds setup, loading indicators and
 * bindLifecycle, whose AutoDispose converter presenters pass to as(...) so their subscriptions end
 * with the screen's lifecycle.
 */
package com.quarevan.financial.module.base;

import android.view.View;

import com.uber.autodispose.AutoDisposeConverter;

public interface IBaseMiddleView extends IBaseView {

    void attachView(View rootView);

    <X> AutoDisposeConverter<X> bindLifecycle();

    void initView();

    void showLoading();

    void hideLoading();

}
