/*
 * Maps broker and bank codes to drawable ids by building a resource name and looking it up at run
 * time in the app package, with a fixed fallback drawable for each; also tests an account type
 * string.
 */
package com.lanrovan.sdk.bindacc.utils;

import android.content.Context;

import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.sdk.bindacc.R;

/**
 * 绑卡SDK资源工具类
 */
public class BAAResUtil {

    /**
     * 账户类型是否为 "2"
     */
    public static boolean isSecondType(String accountType) {
        // String.valueOf turns null into "null", so a null type compares false instead of
        // throwing.
        return StrUtils.equals(String.valueOf(accountType), String.valueOf("2"));
    }

    /**
     * 获取券商图标资源
     *
     * @param brokerCode 券商代码
     * @return 券商图标资源
     */
    public static int getBrokerIconRes(String brokerCode) {
        Context context = AppContextStatic.getContext();
        //券商图标
        String resNameBroker = "baa_broker_icon_" + brokerCode;
        // getIdentifier returns 0 when no drawable has that name; brokerCode "xy" looks up
        // baa_broker_icon_xy and, if absent, falls back to baa_broker_icon_default.
        int resourceId = context.getResources().getIdentifier(resNameBroker, "drawable", context.getPackageName());
        if (resourceId <= 0) {
            resourceId = R.drawable.baa_broker_icon_default;
        }
        return resourceId;
    }

    /**
     * 获取银行图标资源
     *
     * @param bankCode 银行代码
     * @return 银行图标资源
     */
    public static int getBankIconRes(long bankCode) {
        Context context = AppContextStatic.getContext();
        //银行图标
        String resNameBank = "baa_bank_" + bankCode;
        // bankCode 5 looks up baa_bank_5; if that drawable is missing, baa_bank_10 is used.
        int resourceId = context.getResources().getIdentifier(resNameBank, "drawable", context.getPackageName());
        if (resourceId <= 0) {
            resourceId = R.drawable.baa_bank_10;
        }
        return resourceId;
    }
}
