package com.lanrovan.android.bbs.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jalvotra.caimibbssdk.app.activity.BBSPostActivity;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.sdk.hometab.BBSHomeTabFragment;
import com.lanrovan.android.bbs.sdk.jz.hometab.BBSJzHomeTabFragment;
import com.lanrovan.android.bbs.sdk.tipstab.BBSTipsTabFragment;
import com.lanrovan.android.bbs.sdk.userhometab.BBSUserHomeTabFragment;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

import org.json.JSONException;
import org.json.JSONObject;

/** The forum SDK's nt:// routes of the home and "me" tabs (see NeutronManages). */
public class BBSNeutronService {

    /** selfInfo (_2): the signed-in member's "me" page data, as JSON. */
    public void getUserHomePage(Activity activity, String param, final INeutronCallBack callback) {
        BBSRemoteClient.getUserHomePage().subscribe(result -> {
            if (callback != null) {
                callback.onDone(result.json);
            }
        }, e -> {
            if (callback != null) {
                callback.onError(new NeutronError(1, e.getMessage()));
            }
        });
    }

    /**
     * selfInfo (_1): the "me" tab as its own screen. The JSON param may set the title
     * ("titleText") and hide the user area ("userVisibility") or the setting entry
     * ("settingVisibility").
     */
    public void openIndependentUserHomeTabPage(Activity activity, String param, INeutronCallBack callback) {
        Bundle arguments = new Bundle();
        if (param != null && !param.isEmpty()) {
            try {
                JSONObject json = new JSONObject(param);
                if (json.has("titleText")) {
                    arguments.putString("userhome_titletxt", json.getString("titleText"));
                }
                arguments.putBoolean("userhome_uservisibility", json.optBoolean("userVisibility", true));
                arguments.putBoolean("userhome_settingvisibility", json.optBoolean("settingVisibility", true));
            } catch (JSONException e) {
                if (callback != null) {
                    callback.onError(new NeutronError(1, "bad param: " + e.getMessage()));
                }
                return;
            }
        }
        activity.startActivity(BBSBaseFragmentActivity.createIntent(activity, BBSUserHomeTabFragment.class, arguments));
        if (callback != null) {
            callback.onDone("{}");
        }
    }

    /** get-home-page (_1): the home tab, for a host to show as one of its tabs. */
    public Object getHomeTabPage(Activity activity, String param, INeutronCallBack callback) {
        return new BBSHomeTabFragment();
    }

    /**
     * homepage (_1): the home tab as its own screen; the link's query "showBackButton=1" gives it
     * a back button.
     */
    public void openIndependentHomeTabPage(Activity activity, String param, INeutronCallBack callback) {
        Bundle arguments = new Bundle();
        String showBack = param == null ? null : Uri.parse("?" + param).getQueryParameter("showBackButton");
        arguments.putBoolean(BBSBaseFragmentActivity.ARG_SHOW_BACK, "1".equals(showBack));
        activity.startActivity(BBSBaseFragmentActivity.createIntent(activity, BBSHomeTabFragment.class, arguments));
        if (callback != null) {
            callback.onDone("{}");
        }
    }

    /** homepage (_2): the grey (trial) home tab, which is the home tab of this build. */
    public void openGreyIndependentHomeTabPage(Activity activity, String param, INeutronCallBack callback) {
        openIndependentHomeTabPage(activity, param, callback);
    }

    /** get-home-page (_2): the grey (trial) home tab, which is the home tab of this build. */
    public Object getGreyHomePage(Activity activity, String param, INeutronCallBack callback) {
        return getHomeTabPage(activity, param, callback);
    }

    /** get-home-page (_3): the home tab for the bookkeeping app ("jz"), for a host to show as one of its tabs. */
    public Object getJzHomeTabPage(Activity activity, String param, INeutronCallBack callback) {
        return new BBSJzHomeTabFragment();
    }

    /**
     * post: writing a new thread, on the forum's post screen; the query's "plates_id" picks the
     * section.
     */
    public Object post(Activity activity, String param, INeutronCallBack callback) {
        Intent intent = new Intent(activity, BBSPostActivity.class);
        intent.putExtra("page_type", 6);
        String platesId = query(param, "plates_id");
        if (platesId != null) {
            intent.putExtra("plates_id", platesId);
        }
        activity.startActivity(intent);
        if (callback != null) {
            callback.onDone("{}");
        }
        return null;
    }

    /** post-reply: replying to the thread whose id is the query's "tid", on the forum's post screen. */
    public void reply(Activity activity, String param, INeutronCallBack callback) {
        String tid = query(param, "tid");
        if (tid == null) {
            if (callback != null) {
                callback.onError(new NeutronError(1, "bad param: tid is missing"));
            }
            return;
        }
        Intent intent = new Intent(activity, BBSPostActivity.class);
        intent.putExtra("page_type", 3);
        intent.putExtra("thread_weibo_id", tid);
        activity.startActivity(intent);
        if (callback != null) {
            callback.onDone("{}");
        }
    }

    /** visit-history: the recently viewed posts; that screen is not part of this build. */
    public void openVisitHistory(Activity activity, String param, INeutronCallBack callback) {
        if (callback != null) {
            callback.onError(new NeutronError(1, "page not available: visit-history"));
        }
    }

    /** tips: the Q&A tab as its own screen. */
    public void openIndependentTipsTabPage(Activity activity, String param, INeutronCallBack callback) {
        activity.startActivity(BBSBaseFragmentActivity.createIntent(activity, BBSTipsTabFragment.class, new Bundle()));
        if (callback != null) {
            callback.onDone("{}");
        }
    }

    private static String query(String param, String key) {
        return param == null ? null : Uri.parse("?" + param).getQueryParameter(key);
    }
}
