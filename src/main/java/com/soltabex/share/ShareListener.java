package com.soltabex.share;

import unnamed.AuthResult;

/** Hears one sign-in with a channel started by {@link ShareController#authorize}. */
public interface ShareListener {
    void onCancel();

    void onFailure(String msg);

    void onSuccess(AuthResult result);
}
