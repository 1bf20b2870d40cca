package com.jalvotra.financessdk.mode.controller;

/**
 * The host's sign-in starts a new session: the SDK launch checks run again for it, on a controller
 * of its own (its running flag and 20-minute bind-check timer span that session's calls only), so
 * the next user's account is checked even within 20 minutes of the last sign-in.
 */
public class SessionManager {

    public void onLogin() {
        new CheckSDKLaunchController().runSdkLaunchChecks();
    }
}
