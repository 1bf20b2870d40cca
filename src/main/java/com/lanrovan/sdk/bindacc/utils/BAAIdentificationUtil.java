/*
 * Collects device and environment values into one BAAIdentificationInfo that serves as a user
 * identifier. buildIdentificationInfo fills each field in turn. It takes the context from
 * AppContextStatic, configured ids from BAASDK.getConfig(), and the Android id and Build dump from
 * getAndroidId and getBuildInfo, which wraps dumpBuildFields. Null strings are turned into empty
 * ones before they are stored.
 */
package com.lanrovan.sdk.bindacc.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.lanrovan.lib.common.assist.Network;
import com.lanrovan.lib.common.utils.AndroidUtil;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.TelephoneUtil;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.sdk.bindacc.BAASDK;
import com.lanrovan.sdk.bindacc.protocol.vo.BAAIdentificationInfo;

import java.lang.reflect.Field;

/**
 * 帮助生成用户唯一标识
 */
public class BAAIdentificationUtil {

    /**
     * 生成唯一标识，标识内容包括：
     * <ul>
     * <li>系统版本</li>
     * <li>网络类型，无线网为1，否则是2</li>
     * <li>MAC地址</li>
     * <li>PushId</li>
     * <li>IMSI</li>
     * <li>SDCardID</li>
     * <li>SERIAL(API VERSION 9+)</li>
     * <li>ANDROID_ID</li>
     * <li>Build.SystemInfo，Build 类中所有字段及其值</li>
     * <li>路由器信息</li>
     * </ul>
     *
     * @return 生成的标识内容对象
     */
    public static BAAIdentificationInfo buildIdentificationInfo() {
        BAAIdentificationInfo identificationInfo = new BAAIdentificationInfo();
        // One try block covers every step, so if a step throws, the fields it and later steps
        // would set keep their defaults while earlier fields stay filled; the caller always gets a
        // non-null object.
        Context ctx = AppContextStatic.getContext();
        try {
            identificationInfo.version = Build.VERSION.RELEASE;
            // Only a network type of exactly 1 maps to 1; every other value returned by
            // getNetworkType becomes 2.
            if (Network.getNetworkType(ctx) == 1) {
                identificationInfo.networkType = 1;
            } else {
                identificationInfo.networkType = 2;
            }
            identificationInfo.macAddress = StrUtils.nullToEmpty(AndroidUtil.getMacAddress(ctx));
            identificationInfo.pushId = StrUtils.nullToEmpty(BAASDK.getConfig().getPushId());

            identificationInfo.imsi = StrUtils.nullToEmpty(TelephoneUtil.getImsi(ctx));
            identificationInfo.sdcardId = StrUtils.nullToEmpty(BAASDK.getConfig().getSdcardId());
            // SDK_INT above FROYO means API level 9 or later; on older devices serialnumber is
            // left unset.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                identificationInfo.serialnumber = StrUtils.nullToEmpty(Build.SERIAL);
            }
            identificationInfo.androidId = StrUtils.nullToEmpty(getAndroidId());
            identificationInfo.systeminfo = StrUtils.nullToEmpty(getBuildInfo());
            identificationInfo.routeMac = StrUtils.nullToEmpty(AndroidUtil.getRouterMac(ctx));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return identificationInfo;
    }

    /**
     * 获取 Android_ID，仅在 API 9 及以上版本中读取，否则返回 null
     *
     * @return android id
     */
    public static String getAndroidId() {
        // Same cut-off as the serial check: API levels up to FROYO get null, which
        // buildIdentificationInfo turns into an empty string.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            return null;
        } else {
            Context ctx = AppContextStatic.getContext();
            return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    /**
     * 获取系统信息
     *
     * @return 系统所有静态字段以及它们的值
     */
    public static String getBuildInfo() {
        String info = null;
        // Any exception from the reflection dump is swallowed and null is returned, so the
        // caller's nullToEmpty stores "" instead.
        try {
            info = dumpBuildFields();
        } catch (Exception e) {
            // ignore
        }
        return info;
    }

    /**
     * 获取系统信息，实现细节：<br/>
     * 打印出 Build 类中的所有变量，以 <code>[变量名]:[变量值]</code> 的形式展示，单个变量之间以<code>;</code>分割
     *
     * @return 系统信息字符串
     * @throws IllegalAccessException
     */
    public static String dumpBuildFields() throws IllegalAccessException {
        Field[] fields = Build.class.getDeclaredFields();
        StringBuilder builder = new StringBuilder();
        // Each field declared on Build is read with get(null) and appended as name:value followed
        // by a semicolon, so two fields A and B with values x and y give "A:x;B:y;", trailing
        // separator included; setAccessible lets non-public fields be read too.
        for (Field f : fields) {
            f.setAccessible(true);
            builder.append(f.getName()).append(':').append(f.get(null)).append(';');
        }
        return builder.toString();
    }
}
