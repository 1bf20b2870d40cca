/*
 * Turns a file path into a Uri. From Lollipop on it is a FileProvider content Uri under the
 * package-derived authority; on older releases it is a plain file Uri.
 */
package com.android.wacai.webview;

import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;

public class PlanckFileProvider {
    /**
     * Computed once at class load, so SDKManager must already hold a context by then. FileProvider
     * only resolves it if a provider with this authority is declared.
     */
    public static final String authority = SDKManager.getInstance().getContext().getPackageName() + ".planck.fileprovider";

    public static Uri toUri(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return FileProvider.getUriForFile(SDKManager.getInstance().getContext(), authority, new File(path));
        } else {
            return Uri.fromFile(new File(path));
        }
    }
}
