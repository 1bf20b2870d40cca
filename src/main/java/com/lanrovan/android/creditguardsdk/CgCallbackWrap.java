/*
 * Null-safe proxy for the host's ICreditGuardCallback. Each method forwards to the host callback
 * when one is set. Otherwise it returns a default (-1 for the user id, an empty string for text
 * values, the cg_security drawable for the icon) or does nothing. CgApplication keeps one
 * instance, so its callers never need to check for a missing callback.
 */
package com.lanrovan.android.creditguardsdk;

import android.app.Activity;

import com.lanrovan.creditguard.protocol.vo.CGNbkBank;
import com.lanrovan.creditguard.protocol.vo.CGNbkEntry;

/**
 * Callback wrapper.
 */
public class CgCallbackWrap implements ICreditGuardCallback {

    /**
     * Null until setCallback is given a non-null callback; every method checks it before
     * forwarding.
     */
    private ICreditGuardCallback callback;

    public void setCallback(ICreditGuardCallback escCallback) {
        // Replaces any earlier callback; passing null restores the defaults.
        this.callback = escCallback;
    }

    @Override
    public long getUserId() {
        // -1 is the same value CgApplication caches initially, so no user change is seen while no
        // callback is set.
        return callback == null ? -1 : callback.getUserId();
    }

    @Override
    public String getToken() {
        // An empty token still goes into the URLs CgConfig builds, leaving access_token with no
        // value.
        return callback == null ? "" : callback.getToken();
    }

    @Override
    public String getClientId() {
        return callback == null ? "" : callback.getClientId();
    }

    @Override
    public String getChannel() {
        return callback == null ? "" : callback.getChannel();
    }

    @Override
    public String getPlatform() {
        return callback == null ? "" : callback.getPlatform();
    }

    @Override
    public String getAppVersion() {
        return callback == null ? "" : callback.getAppVersion();
    }

    @Override
    public void openCreditGuard(Activity activity) {
        if (callback != null) {
            callback.openCreditGuard(activity);
        }
    }

    @Override
    public void openBankPage(Activity activity, int requestCode, CGNbkBank bank) {
        if (callback != null) {
            callback.openBankPage(activity, requestCode, bank);
        }
    }

    @Override
    public void openEntryPage(Activity activity, int requestCode, CGNbkEntry entry) {
        if (callback != null) {
            callback.openEntryPage(activity, requestCode, entry);
        }
    }

    @Override
    public void closePage(Activity activity) {
        if (callback != null) {
            callback.closePage(activity);
        }
    }

    @Override
    public void onEvent(long pageId, String text, int id) {
        if (callback != null) {
            callback.onEvent(pageId, text, id);
        }
    }

    @Override
    public void setUserId(long userId) {
        if (callback != null) {
            // Without a host callback this does nothing, and getUserId keeps returning -1.
            callback.setUserId(userId);
        }
    }

    /**
     * Get icon, could change by user.
     */
    @Override
    public int getIconRes() {
        // Falls back to the SDK's own cg_security drawable.
        return callback == null ? R.drawable.cg_security : callback.getIconRes();
    }

    @Override
    public void openPage(Activity activity, int pageId) {
        if (callback != null) {
            callback.openPage(activity, pageId);
        }
    }

    @Override
    public void openWebPage(Activity activity, String title, String url, String userAgent) {
        if(callback != null){
            callback.openWebPage(activity, title, url, userAgent);
        }
    }

    @Override
    public void handleError(Throwable t) {
        // Errors are dropped without any trace when no callback is installed.
        if(callback != null){
            callback.handleError(t);
        }
    }
}
