package com.quarevan.financial.mvp.view;

/**
 * MVP设计模式，View层接口
 */
public interface IView {

    /**
     * 负责展示UI并监听用户事件
     */
}
