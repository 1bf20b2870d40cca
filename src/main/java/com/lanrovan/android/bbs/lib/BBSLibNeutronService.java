package com.lanrovan.android.bbs.lib;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanrovan.android.bbs.lib.profession.share.BBSShareDialog;
import com.lanrovan.android.bbs.lib.profession.share.BBSShareJsonData;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

/** The forum library's nt:// route (see NeutronManages): sdk-bbs2/share. */
public class BBSLibNeutronService {

    /**
     * Shows the forum's share sheet for the share given as JSON (url, title, content, imageUrl,
     * shareTypes, extra); the dialog reports through callback, or refuses with onError.
     */
    public void bbsCustomShare(Activity activity, String param, INeutronCallBack callback) {
        BBSShareJsonData data;
        try {
            data = new Gson().fromJson(param, BBSShareJsonData.class);
        } catch (JsonSyntaxException e) {
            data = null;
        }
        if (activity == null || data == null) {
            if (callback != null) {
                callback.onError(new NeutronError(1, "bad share data"));
            }
            return;
        }
        new BBSShareDialog(activity, data, callback).show();
    }
}
