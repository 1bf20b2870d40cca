/*
 * Builds the data RouterManager routes with: the list of offline packages, taken from an encrypted
 * cache file or else from the wax manager's config, and, for each installed package, an
 * EffectiveBundle with its directory, pathMap and resourceId. Package records come from the
 * resource policy's active manager, so H5OfflineManager.init must have supplied the policy. Read
 * and parse failures here become null or empty values, except in parseOfflinePkgList, which
 * throws.
 */
package com.lanrovan.android.h5offline.router;

import com.lanrovan.android.h5offline.H5OfflineManager;
import com.lanrovan.android.resource.AndroidFile;
import com.lanrovan.android.resource.resource.IWaxResourceHolder;
import com.lanrovan.android.trinitymanage.TrinityKey;
import com.lanrovan.android.trinitymanage.TrinityManage;
import com.lanrovan.android.trinitymanage.utils.EncryptUtils;
import com.lanrovan.android.trinitymanage.utils.Utils;
import com.lanrovan.android.trinitymanage.vo.H5Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BundleBuilder {
    /**
     * Name of the cached dispatch reply under FileUtils.getCacheDir(); RouterManager writes it and
     * loadOfflinePkgList reads it.
     */
    static String OFFLINE_INFO_FILE_NAME = "offline-info.json";

    public BundleBuilder() {

    }

    public EffectiveBundle buildEffectiveBundle(String waxName) {
        IWaxResourceHolder holder =
                H5OfflineManager.getInstance().getResourcePolicy().getActiveManager().findResourceHolder(waxName);

        // A package that is unknown or still downloading yields null, which the router treats as a
        // reason to use the network.
        if (holder == null || !holder.isDownloaded()) {
            return null;
        }

        EffectiveBundle newEffectiveBundle = new EffectiveBundle();
        newEffectiveBundle.setResource(holder.getResource());
        newEffectiveBundle.setFile(holder.getFile());
        // The config.json in the package root supplies both the pathMap and the resourceId; if it
        // is missing or malformed, config is null, the map stays empty and resourceId is left
        // unset.
        JSONObject config = readConfigJson(holder.getFile());
        newEffectiveBundle.setPathMap(parsePathMap(config));
        if (config != null) {
            try {
                newEffectiveBundle
                        .setResourceId(config.getString("resourceId"));
            } catch (JSONException e) {
            }
        }

        return newEffectiveBundle;
    }

    /**
     * Synchronized so only one thread reads and decrypts the cache file at a time.
     */
    public synchronized List<H5Bundle> loadOfflinePkgList() {
        List<H5Bundle> offlineBundles = null;
        try {
            // load info from dir
            offlineBundles = parseOfflinePkgList(FileUtils.readFile(FileUtils.getCacheDir() + "/" + OFFLINE_INFO_FILE_NAME));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null here means there was no cache file, the file was empty, or decryption or parsing
        // failed; the package list from the wax config is the fallback.
        if (offlineBundles == null) {
            // load info from config
            offlineBundles = TrinityManage.getInstance().getWaxManager().getWaxInfo().getOfflinePkgList();
        }

        return offlineBundles;
    }

    public List<H5Bundle> parseOfflinePkgList(String jsonData) throws Exception {
        // Null or empty input returns null, while bad ciphertext or JSON throws to the caller.
        if (jsonData == null || jsonData.length() == 0) {
            return null;
        } else {
            // 使用 TrinityKey 的密钥解密
            String txtData = EncryptUtils.decrypt(jsonData, TrinityKey.getKey());
            // The decrypted text must be a JSON object whose offlinePkgList array holds the
            // H5Bundle records.
            JSONArray offlinePkgList = new JSONObject(txtData).getJSONArray("offlinePkgList");
            return Utils.parseArray(offlinePkgList, H5Bundle.class);
        }
    }

    private JSONObject readConfigJson(AndroidFile dir) {
        try {
            String content =
                    FileUtils.readString(AndroidFile.fromPath(dir.getPath() + "/config.json").openInputStream());
            return new JSONObject(content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies every entry of the pathMap object into a plain map; if pathMap is absent the map is
     * returned empty.
     */
    private Map<String, String> parsePathMap(JSONObject dict) {
        Map<String, String> result = new HashMap<>();
        if (dict != null) {
            try {
                JSONObject pathMap = dict.getJSONObject("pathMap");
                Iterator<String> keys = pathMap.keys();
                for (; keys.hasNext(); ) {
                    String key = keys.next();
                    result.put(key, pathMap.getString(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
