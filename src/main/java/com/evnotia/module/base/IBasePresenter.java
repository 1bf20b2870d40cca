/*
 * Lifecycle hooks for presenters; in PostCommentPresenter, start triggers the first data load.
 */
package com.evnotia.module.base;

/**
 * Presenter 基类接口
 *
 */
public interface IBasePresenter {

    void start();

    void stop();
}
