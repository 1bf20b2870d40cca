/*
 * Wraps a login handler for UserInfoModel and forwards each callback to it unchanged, except that
 * onResult, once the wrapped handler's onResult returns, starts a background refresh of SDK data.
 * The callback getter and setter forward as well, so callers always see the wrapped handler's
 * callback.
 */
package com.jalvotra.financessdk.service;

import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.mode.task.ChainTaskManage;
import com.jalvotra.financessdk.mode.task.CheckHasLanrovanToken;
import com.jalvotra.financessdk.mode.task.RedDotQueryTask;
import com.lanrovan.finance.user.models.UserInfoModel;
import com.lanrovan.idl.client.BaseCallback;
import com.lanrovan.idl.client.Callback;
import com.lanrovan.idl.service.ResultError;

public class LoginResponseHandleProxy extends ResponseHandle{
    private ResponseHandle<UserInfoModel> handler;

    public LoginResponseHandleProxy(ResponseHandle<UserInfoModel> handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Object result) {
        // Results are cast to UserInfoModel, so any other type throws ClassCastException.
        // onSuccess only forwards; it never starts the refresh.
        forwardSuccess((UserInfoModel) result);
    }

    @Override
    public void onResult(Object result) {
        onLoginSuccess((UserInfoModel) result);
    }

    /**
     * 登录成功后调用
     */
    public void onLoginSuccess(UserInfoModel result) {
        // The wrapped handler gets the result before the refresh begins; if its onResult throws,
        // the refresh is skipped.
        handler.onResult(result);
        //组件自己冲刷一下RedDot
        refreshAfterLogin();
    }

    @Override
    public void setCallback(BaseCallback callback) {
        handler.setCallback(callback);
    }

    @Override
    public Callback<UserInfoModel> getCallback() {
        return handler.getCallback();
    }

    @Override
    public void onError(ResultError resultError, Throwable t) {
        handler.onError(resultError, t);
    }

    @Override
    public boolean handleError(ResultError resultError, Throwable t) {
        return handler.handleError(resultError, t);

    }

    @Override
    public void logException(ResultError resultError, Throwable t) {
        handler.logException(resultError, t);
    }

    public void forwardSuccess(UserInfoModel result) {
        handler.onSuccess(result);
    }

    @Override
    public void onFinish(ResultError resultError, Throwable t) {
        handler.onFinish(resultError, t);
    }

    /**
     * 登录成功后，冲刷各个业务数据
     */
    private void refreshAfterLogin() {// 登录成功需要冲刷首页上所有的数据
        // Each login starts a new plain thread, so the caller's thread isn't held. The chain holds
        // the red dot query and the token check in the order added, and the remote client is
        // refreshed once start(null) returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChainTaskManage taskManage = new ChainTaskManage();
                taskManage.addTask(new RedDotQueryTask());
                taskManage.addTask(new CheckHasLanrovanToken());
                taskManage.start(null);
                SDKGlobalConfig.getControlCenter().getRemoteClient().refresh();
            }
        }).start();
    }
}
