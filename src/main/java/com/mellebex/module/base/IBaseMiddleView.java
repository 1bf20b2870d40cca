/*
 * Contract for a second-level page: it attaches content, shows loading or empty states, and
 * supplies a converter that presenters pass to .as() on streams.
 */
package com.mellebex.module.base;

import android.view.View;

import com.uber.autodispose.AutoDisposeConverter;

/**
 *
 * 二级页面
 */

public interface IBaseMiddleView extends IBaseView {

    void attachContent(View contentView);

    <X> AutoDisposeConverter<X> bindLifecycle();

    // 页面状态
    void showLoading();
    void hideLoading();
    void showEmpty();

}
