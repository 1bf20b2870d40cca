/*
 * Lifecycle hooks that a page calls to start and stop a presenter.
 */
package com.mellebex.module.base;

/**
 *  Presenter基类
 */

public interface IBasePresenter {

    void start();

    void stop();

}
