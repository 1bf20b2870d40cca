/*
 * Holds one data-sync controller, one launch-check controller, one SDK launch-check controller and
 * one session manager, all built in the constructor. The getters return those same instances, so
 * their running flags, listener lists and last-check times are shared by every caller of a given
 * ControlCenter. The remote client is not stored here; each call fetches it again.
 */
package com.jalvotra.financessdk.mode.controller;

public class ControlCenter {


    private  SdkDataSyncController dataSyncController;
    private  CheckLaunchController checkLaunchController;
    private  CheckSDKLaunchController checkSDKLaunchController;
    private  SessionManager sessionManager;

    public ControlCenter(){
        dataSyncController = new SdkDataSyncController();
        checkLaunchController = new CheckLaunchController();
        checkSDKLaunchController = new CheckSDKLaunchController();
        sessionManager = new SessionManager();
    }

    public SdkDataSyncController getDataSyncController() {
        return dataSyncController;
    }

    public CheckLaunchController getCheckLaunchController() {
        return checkLaunchController;
    }

    public CheckSDKLaunchController getCheckSDKLaunchController() {
        return checkSDKLaunchController;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /** The SDK's shared remote client (see SDKGlobalConfig.getRemoteClient). */
    public com.jalvotra.financessdk.mode.remote.RemoteClient getRemoteClient() {
        return com.jalvotra.financessdk.SDKGlobalConfig.getRemoteClient();
    }
}
