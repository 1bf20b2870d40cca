package com.lanrovan.android.neutron;

import android.content.Context;

import com.lanrovan.android.neutron.utils.FileUtils;
import com.lanrovan.android.neutron.vo.NeutronConfig;
import com.lanrovan.android.neutron.vo.RewriteConfig;
import com.lanrovan.android.neutron.vo.RewriteRule;
import com.lanrovan.android.neutron.vo.RouterConfig;
import com.lanrovan.android.neutron.vo.RouterInfo;
import com.lanrovan.lib.extension.app.AppContextStatic;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The router config in use: the one last fetched (kept in a file), else the bundled asset
 * neutron_router_config_v2.json. Its json holds "router" (RouterInfo objects) and "rewrite"
 * ({reg, replace}).
 */
public class NeutronConfigManage {
    public static final String ASSET = "neutron_router_config_v2.json";
    private static final NeutronConfigManage INSTANCE = new NeutronConfigManage();
    private NeutronConfig config;

    public static NeutronConfigManage getInstance() {
        return INSTANCE;
    }

    public synchronized NeutronConfig getConfig() {
        if (config == null) {
            byte[] saved = FileUtils.read(FileUtils.getConfigFile());
            if (saved != null) {
                config = parse(new String(saved));
            }
        }
        if (config == null) {
            Context context = AppContextStatic.getContext();
            try {
                config = parse(new String(FileUtils.readAll(context.getAssets().open(ASSET)), "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    /** Takes a fetched config; a config that doesn't parse leaves the current one. */
    public synchronized void updateConfig(String json) {
        NeutronConfig parsed = parse(json);
        if (parsed != null) {
            config = parsed;
        }
    }

    public static NeutronConfig parse(String json) {
        try {
            JSONObject root = new JSONObject(json);
            RouterConfig router = new RouterConfig();
            JSONArray routers = root.getJSONArray("router");
            Gson gson = new Gson();
            for (int i = 0; i < routers.length(); i++) {
                router.put(gson.fromJson(routers.getJSONObject(i).toString(), RouterInfo.class));
            }
            RewriteConfig rewrite = new RewriteConfig();
            JSONArray rules = root.optJSONArray("rewrite");
            for (int i = 0; rules != null && i < rules.length(); i++) {
                JSONObject rule = rules.getJSONObject(i);
                rewrite.putRewrite(new RewriteRule(rule.getString("reg"), rule.getString("replace")));
            }
            return new NeutronConfig(router, rewrite);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
