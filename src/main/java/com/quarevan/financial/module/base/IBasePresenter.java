/*
 * Two lifecycle hooks, start and stop, that every presenter exposes.
 */
package com.quarevan.financial.module.base;

public interface IBasePresenter {
    // Cycle

    void start();

    void stop();

}
