package com.lanrovan.android.neutron.router;

import android.app.Activity;
import android.net.Uri;

/** The bundle BundleFactory builds: the url parsed once, its query kept as the param string. */
public class NeutronBundle implements IBundle {
    public final String url;
    public final Object caller;
    public Uri uri;
    public INeutronCallBack callback;
    public INeutronViewCallback fragmentCallback;
    public String parentSourceId;
    private ParseStatus status = ParseStatus.PARSE_OK;
    /** Whether the route's target has answered the callback (a screen that answers its caller itself). */
    public boolean answered;

    public NeutronBundle(String url, Object caller) {
        this.url = url;
        this.caller = caller;
        try {
            uri = url == null ? null : Uri.parse(url);
            if (uri == null || android.text.TextUtils.isEmpty(uri.getScheme()) || android.text.TextUtils.isEmpty(uri.getHost())) {
                status = ParseStatus.URL_ERROR;
            } else {
                uri.getQueryParameterNames();
            }
        } catch (RuntimeException e) {
            status = ParseStatus.URL_PARAMETER_ERROR;
        }
    }

    @Override
    public Activity getActivity() {
        return caller instanceof Activity ? (Activity) caller : null;
    }

    @Override
    public String getParam() {
        return uri == null ? null : uri.getEncodedQuery();
    }

    @Override
    public INeutronCallBack getCallback() {
        return callback == null ? null : new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                answered = true;
                callback.onDone(result);
            }

            @Override
            public void onError(NeutronError error) {
                answered = true;
                callback.onError(error);
            }
        };
    }

    @Override
    public void setCallBack(INeutronCallBack callback) {
        this.callback = callback;
    }

    @Override
    public INeutronViewCallback getFragmentCallback() {
        return fragmentCallback;
    }

    @Override
    public void setFragmentCallback(INeutronViewCallback callback) {
        this.fragmentCallback = callback;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    /** The url without its query: the key the router config is looked up by. */
    @Override
    public String getUrl() {
        if (uri == null) {
            return url;
        }
        String s = uri.toString();
        int q = s.indexOf('?');
        return q < 0 ? s : s.substring(0, q);
    }

    @Override
    public Object getCaller() {
        return caller;
    }

    @Override
    public ParseStatus getParseStatus() {
        return status;
    }

    @Override
    public String getParentSourceId() {
        return parentSourceId;
    }
}
