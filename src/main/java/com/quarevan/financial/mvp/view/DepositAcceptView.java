/*
 * Receives from DepositAcceptPresenter the switch visibility and jump URL to show.
 */
package com.quarevan.financial.mvp.view;

/**
 * MVP设计模式，View层接口
 */
public interface DepositAcceptView extends IView {

    void showDepositSwitch(boolean bool);

    void showJumpUrl(String url);
}
