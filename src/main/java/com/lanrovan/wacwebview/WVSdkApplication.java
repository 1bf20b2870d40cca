package com.lanrovan.wacwebview;

import android.net.Uri;
import android.widget.Toast;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * App-wide helpers of the web container.
 */
public final class WVSdkApplication {
    private WVSdkApplication() {
    }

    public static void showToast(int resId) {
        Toast.makeText(SDKManager.getInstance().getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /** Whether the uri is one of the container's own actions (close, take photo, contacts), handled only inside a page. */
    public static boolean interceptUri(Uri uri) {
        WvUrlParser parser = new WvUrlParser();
        return parser.isLanrovanCloseUri(uri) || parser.isTakePhotoUri(uri) || parser.isGetContactsUri(uri)
                || parser.isGetSelectContactUri(uri);
    }
}
