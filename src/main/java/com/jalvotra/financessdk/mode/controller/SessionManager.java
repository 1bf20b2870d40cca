package com.jalvotra.financessdk.mode.controller;

/** The host's sign-in starts a new session: the SDK launch checks run again for it. */
public class SessionManager {

    private final CheckSDKLaunchController checks;

    SessionManager(CheckSDKLaunchController checks) {
        this.checks = checks;
    }

    public void onLogin() {
        checks.runSdkLaunchChecks();
    }
}
