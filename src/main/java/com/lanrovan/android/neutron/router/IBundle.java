package com.lanrovan.android.neutron.router;

import android.app.Activity;
import android.net.Uri;

/**
 * One nt:// route request: the url, the activity it starts from, its query as the route's
 * param string, and where the answer goes.
 */
public interface IBundle {
    enum ParseStatus { PARSE_OK, URL_ERROR, URL_PARAMETER_ERROR }

    Activity getActivity();

    String getParam();

    INeutronCallBack getCallback();

    void setCallBack(INeutronCallBack callback);

    INeutronViewCallback getFragmentCallback();

    void setFragmentCallback(INeutronViewCallback callback);

    Uri getUri();

    String getUrl();

    Object getCaller();

    ParseStatus getParseStatus();

    String getParentSourceId();
}
