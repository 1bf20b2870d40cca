/*
 * Minimal view contract that presenters use: show a message and supply an Android Context.
 */
package com.evnotia.module.base;

import android.content.Context;

/**
 * View基类接口
 *
 */
public interface IBaseView {

    void showToast(String msg);

    Context getContext();

}
