package com.lanrovan.android.bbs.lib.profession;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.lanrovan.android.bbs.lib.profession.share.BBSShareJsonData;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;

/** Opens other modules' nt:// pages from the forum, as a tapped nt:// link. */
public class BBSLibNeutronLaunchUtils {

    /**
     * Hands the share to the share SDK (nt://sdk-share/unify-share) with the url, title, text
     * (description), image and channel list. When nothing opens the link, callBack gets onError.
     */
    public static void launchShare(Activity activity, BBSShareJsonData data, INeutronCallBack callBack) {
        Uri.Builder builder = Uri.parse("nt://sdk-share/unify-share").buildUpon();
        appendIfSet(builder, "url", data.getUrl());
        appendIfSet(builder, "title", data.getTitle());
        appendIfSet(builder, "description", data.getContent());
        appendIfSet(builder, "image", data.getImageUrl());
        if (data.getShareTypes() != null) {
            for (Integer type : data.getShareTypes()) {
                builder.appendQueryParameter("channels[]", String.valueOf(type));
            }
        }
        appendIfSet(builder, "extra", data.getExtra());
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (callBack != null) {
                callBack.onError(new NeutronError(1, "share is not available"));
            }
        }
    }

    /** The host's login page (nt://sdk-user/login); callBack hears its answer. */
    public static void launchLogin(Activity activity, INeutronCallBack callBack) {
        NeutronProviders.of(activity).startNeutron("nt://sdk-user/login", activity, callBack);
    }

    /** Signs the user out through the host's account module (nt://sdk-user/logout). */
    public static void logout(Activity activity) {
        NeutronProviders.of(activity).startNeutron("nt://sdk-user/logout", activity, null);
    }

    /** The picker of a member to mention with "@"; the pick comes back through the BBSAtUser bridge. */
    public static void openAtSelector(Activity activity) {
        BBSLibLaunchUtils.openUrl(activity, "nt://sdk-bbs2/at-user");
    }

    /** A member's forum page. */
    public static void openUserHomePage(Activity activity, String userId) {
        BBSLibLaunchUtils.openUrl(activity, Uri.parse("nt://sdk-bbs2/user-home").buildUpon()
                .appendQueryParameter("uid", userId == null ? "" : userId).build().toString());
    }

    private static void appendIfSet(Uri.Builder builder, String key, String value) {
        if (value != null) {
            builder.appendQueryParameter(key, value);
        }
    }
}
