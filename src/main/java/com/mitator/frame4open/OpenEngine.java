package com.mitator.frame4open;

import android.content.Context;

import com.mitator.frame4open.http.base.RequestListener;

/**
 * The video service's open platform: init registers the app id and environment, getConfig hands
 * out the service config (engine ids and keys, the video service host), fetched once a day.
 */
public abstract class OpenEngine {

    public static OpenEngine getInstance() {
        return OpenEngineImp.getInstance();
    }

    public abstract boolean init(Context context, String appId, boolean isdebug);

    public abstract void getConfig(RequestListener listener);
}
