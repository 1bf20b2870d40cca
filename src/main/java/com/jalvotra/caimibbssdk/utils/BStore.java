/*
 * Key-value storage for the forum module, backed by one private SharedPreferences file and kept as
 * an eagerly created singleton. Writes skip empty keys, and string writes also skip empty values.
 * Each read first compares the uid saved in a second preferences file with the current user's uid
 * from SDKManager. On a mismatch it saves the new uid, wipes the main file and returns the
 * caller's default, so reads after a user switch start from an empty store.
 */
package com.jalvotra.caimibbssdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 功能
 * 保存
 */
public final class BStore {

    /**
     * Created during class initialisation, so SDKManager must already hold a context when
     * getInstance is first called.
     */
    private static final BStore instance = new BStore();
    private SharedPreferences  prefs;

    private BStore() {
        prefs = SDKManager.getInstance().getContext()
                .getSharedPreferences("bbs_storage", Context.MODE_PRIVATE);
    }

    public static BStore getInstance() {
        return instance;
    }

    /**
     * 存String到SP里面
     */
    public void putString2(String key, String value) {
        // An empty value is ignored rather than stored, so a key cannot be set to "" and keeps any
        // older value.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value) || prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 存boolean到SP里面
     */
    public void putBoolean(String key, boolean value) {
        if (TextUtils.isEmpty(key) || prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 从SP里面取String，用户变化时清空数据并返回默认值
     */
    public String getString2(String key, String defaultValue) {
        // The user check runs before the key check, so even a call with an empty key can trigger
        // the wipe. For example, if user 5 switches to user 7, the first read returns the default
        // and clears everything.
        if (checkUserChanged()) {
            clearAll();
        } else {
            if (TextUtils.isEmpty(key) || prefs == null) {
                return defaultValue;
            }
            return prefs.getString(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * 从SP里面取boolean，用户变化时清空数据并返回默认值
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (checkUserChanged()) {
            clearAll();
        } else {
            if (TextUtils.isEmpty(key) || prefs == null) {
                return defaultValue;
            }
            return prefs.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public void remove2(String key) {
        if (TextUtils.isEmpty(key) || prefs == null) {
            return;
        }
        prefs.edit().remove(key).apply();
    }

    /**
     * 清除pre所有数据
     */
    public void clearAll() {
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * The uid lives in the separate file "bbs_storage_uid", so clearAll on the main file does not
     * erase it. The remove2 call only affects a "uid" key in the main file.
     */
    public void setUid(String uid) {
        remove2("uid");
        SDKManager.getInstance().getContext()
                .getSharedPreferences("bbs_storage_uid", Context.MODE_PRIVATE).edit().putString("uid", uid).apply();
    }

    public String getUid() {
        return SDKManager.getInstance().getContext()
                .getSharedPreferences("bbs_storage_uid", Context.MODE_PRIVATE).getString("uid", "");
    }

    public boolean checkUserChanged() {
        // On the first call no uid is saved yet, so getUid gives "" and any real uid counts as a
        // change. The new uid is then stored, so the next check returns false.
        String uid = getUid();
        String userUid = String.valueOf(SDKManager.getInstance().getUserInfo().getUid());
        if (userUid == null) {
            userUid = "";
        }
        if (!userUid.equals(uid)) {
            BStore.getInstance().setUid(userUid);
            return true;
        }
        return false;
    }
}
