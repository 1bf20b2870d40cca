/*
 * Keeps the config cache in a preferences store as a JSON map whose single entry is keyed by app
 * id, environment flag and the current date, with the config itself stored as JSON text. Loading
 * or saving config also sets HttpConst.APPKEY from its videoForwardKey entry. initSp must run
 * before getConfigMap or setConfigMap.
 */
package com.mitator.frame4open;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mitator.frame4open.http.base.HttpConst;
import com.mitator.frame4open.utils.DateUtils;
import com.mitator.frame4open.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

class OpenProvide {

    private static final String CONFIG_SP_NAME = "ttd_video_config_sp";
    private static final String KEY_CONFIG = "ttd_key_config";

    private static SpUtil configSp;

    private static Map<String, String> configMap = new HashMap<>();

    static void initSp(Context context) {

        // Double-checked creation so that the store is set up only once.
        if (configSp == null) {
            synchronized (OpenProvide.class) {
                if (configSp == null) {
                    configSp = new SpUtil();
                    configSp.init(context, CONFIG_SP_NAME);
                }
            }
        }
    }

    static SpUtil getSp() {

        return configSp;
    }

    static Map<String, String> getConfigMap() {

        synchronized (OpenProvide.class) {
            String tmp = configSp.get(KEY_CONFIG, "");

            if (!TextUtils.isEmpty(tmp)) {
                configMap = JSON.parseObject(tmp, new HashMap<String, String>().getClass());

                if (configMap != null) {
                    // cached config is keyed by app id, environment and current date
                    String key = String.format("%1$s_%3$d_%2$s", HttpConst.APPID, DateUtils.getNowDateShort(), !HttpConst.IS_FORPRODUCTION ? 1 : 0);

                    if (!TextUtils.isEmpty(key)) {
                        // For example, app id abc in a non-production build gives a key starting
                        // abc_1_ followed by today's date, so a cache written on another day or
                        // for the other environment misses and null is returned.
                        if (!TextUtils.isEmpty(configMap.get(key))) {
                            Map<String, String> map = JSON.parseObject(configMap.get(key), new HashMap<String, String>().getClass());

                            HttpConst.APPKEY = map.get("videoForwardKey");

                            return map;
                        }
                    }
                }
            }
            // Reached on every miss; the in-memory copy is emptied before null is returned.
            configMap.clear();
        }

        return null;
    }

    static synchronized void setConfigMap(Map<String, String> map) {

        try {
            // Clearing first means only today's entry is written, which drops entries for other
            // days or environments.
            configMap.clear();
            String key = String.format("%1$s_%3$d_%2$s", HttpConst.APPID, DateUtils.getNowDateShort(), !HttpConst.IS_FORPRODUCTION ? 1 : 0);
            configMap.put(key, JSON.toJSONString(map));
            configSp.put(KEY_CONFIG, JSON.toJSONString(configMap));
        } catch (Exception e) {
        } finally {
            // Placed in finally so APPKEY is set from the new map even if saving it fails.
            HttpConst.APPKEY = map.get("videoForwardKey");
        }
    }
}
