/*
 * Minimal view contract presenters talk to: a context, short tips, keyboard hiding and a destroyed
 * check.
 */
package com.finance.sdk.home.module2.base;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * 基类view接口
 *
 */
public interface IBaseView {

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    Context getContext();


    void tip(String text);

    void tip(@StringRes int s);

    void hideKeyboard();


    boolean isDestroy();
}
