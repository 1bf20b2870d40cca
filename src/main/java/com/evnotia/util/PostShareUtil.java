/*
 * Starts a share by putting the title, description and URL into a JSON object, encoding it as a
 * query string on a fixed share scheme, and launching that through NeutronProviders. The listener
 * hears only about a reported success.
 */
package com.evnotia.util;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovan.android.financelib.tools.neutron.SimpleNeutronCallBack;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import org.json.JSONObject;

/**
 * 描述：分享工具类
 */

public class PostShareUtil {

    /**
     * 分享帖子
     *
     * @param context     上下文对象，用于调用分享服务
     * @param title       文章标题
     * @param description 文章描述
     * @param postUrl     文章分享Url
     */
    public static void share(Activity context, String title, String description, String postUrl, OnShareListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("title", title);
            json.put("description", description);
            json.put("url", postUrl);
            String query = NativeQS.stringify(json);
            String shareScheme = "nt://sdk-share/unify-share?" + query;
            NeutronProviders.of(context).start(shareScheme, context, new SimpleNeutronCallBack() {
                @Override
                public void onDone(String s) {
                    if (listener == null)
                        return;
                    // The result string must parse as a JSON object that holds a string status
                    // field.
                    JsonObject shareObject = new JsonParser().parse(s).getAsJsonObject();
                    // Status is compared ignoring case, so "SUCCESS" also counts; any other status
                    // calls nothing.
                    if ("success".equalsIgnoreCase(shareObject.get("status").getAsString()))
                        listener.onSuccess();
                }
            });
        } catch (Exception e) {
            // Errors here are printed and the listener is not called.
            e.printStackTrace();
        }
    }

    public interface OnShareListener {
        void onSuccess();
    }

}
