package com.finance.sdk.home.module2.base;

/**
 * 基类presenter
 *
 */
public interface IBasePresenter{

    /**
     * 初始化presenter
     */
    void onInit();

    /**
     * 销毁presenter
     */
    void onDestroy();

}
