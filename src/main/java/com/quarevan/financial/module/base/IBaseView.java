/*
 * Minimal view contract: show a toast, and report whether the view is gone so callers can skip
 * updating it.
 */
package com.quarevan.financial.module.base;

public interface IBaseView {

    void showToast(String msg);

    boolean isViewDestroyed();

}
