package com.jalvotra.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.baidu.android.pushservice.PushConstants;

/**
 * Starts the app's push channel (push id kind 2, as UploadPushTask reports it), with the api key
 * the manifest gives as meta-data "api_key".
 */
public class PushManager {

    public static void startWork(Context context) {
        String apiKey = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                apiKey = info.metaData.getString("api_key");
            }
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        com.baidu.android.pushservice.PushManager.startWork(context, PushConstants.LOGIN_TYPE_API_KEY, apiKey);
    }
}
