package com.evnotia.module.base;

import android.view.View;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * 基类的中间层view，处理许多通用的view方法
 *
 */
public interface IBaseMiddleView extends IBaseView {

    /**
     * Adds layout, lifecycle binding and the three init hooks on top of IBaseView.
     */
    void setContentView(View view);
    /**
     * Converter that ties a stream to this view's lifecycle.
     */
    <X> AutoDisposeConverter<X> bindLifecycle();

    void initView();

    void initData();

    void initListeners();

}
