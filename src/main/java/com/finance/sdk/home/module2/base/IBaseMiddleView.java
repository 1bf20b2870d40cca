/*
 * Hooks that BaseAct and BaseFrag call during setup, in the order initBase, setPresenter,
 * injectView, initListener, initView, init, plus the shared helper and an AutoDispose converter.
 */
package com.finance.sdk.home.module2.base;

import android.os.Bundle;
import android.view.View;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * 基类中级view
 * 添加一些通用的input和output
 *
 */
public interface IBaseMiddleView extends IBaseView{

    void setPresenter();

    void injectView(View rootView);

    void initListener();

    void initView();

    void initBase(Bundle argument, Bundle savedInstanceState);

    void init();

    ViewBaseImpl getBaseViewImpl();

    <X> AutoDisposeConverter<X> bindAutoDispose();

}
