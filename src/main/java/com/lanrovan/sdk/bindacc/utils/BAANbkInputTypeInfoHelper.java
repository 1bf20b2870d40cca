/*
 * Null-safe accessors and checks over TDNbkBankLoginType that give a type code, login mode, title
 * and a display description built from the type name plus a string resource. A null argument or
 * null field yields 0, "" or false instead of throwing.
 */
package com.lanrovan.sdk.bindacc.utils;

import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.link.vo.bean.TDNbkBankLoginType;
import com.lanrovan.sdk.bindacc.R;

/**
 * 通过原有的一些定义来显示一些提示的辅助类
 */
public class BAANbkInputTypeInfoHelper {


    private BAANbkInputTypeInfoHelper() {
    }


    public static int getTypeCode(TDNbkBankLoginType bankLoginType) {
        return bankLoginType == null ? 0 : bankLoginType.typeCode;
    }

    public static String getLoginMode(TDNbkBankLoginType loginType) {

        return loginType == null || loginType.loginMode == null ? "" : loginType.loginMode;
    }

    public static String getTitle(TDNbkBankLoginType loginType) {
        return loginType == null || loginType.title == null ? "" : loginType.title;
    }

    public static String getAccountDescription(TDNbkBankLoginType loginType) {


        // Checks run in order, so only-credit-card wins over not-password; both checks return
        // false for null, so loginType.name is read only when loginType is non-null, and null
        // falls through to "".
        return isOnlyCreditCard(loginType) ? StrUtils.nullToEmpty(loginType.name) + AppContextStatic.getContext().getString(R.string.baa_account_only_creditcard) :
               isNotPasswordType(loginType) ? StrUtils.nullToEmpty(loginType.name) + AppContextStatic.getContext().getString(R.string.baa_account_not_pwd) :
               loginType == null ? "" : StrUtils.nullToEmpty(loginType.name);
    }

    public static boolean isAccountMode(TDNbkBankLoginType loginType) {
        return loginType != null && StrUtils.equals("account", loginType.loginMode);
    }


    public static boolean isNotPasswordType(TDNbkBankLoginType loginType) {
        // Matches on the exact display name, not on the mode or type code.
        return loginType != null && StrUtils.equals("查询密码", loginType.name);
    }

    /**
     * @param loginType 登录类型
     * @return 是否只支持信用卡登录
     */
    public static boolean isOnlyCreditCard(TDNbkBankLoginType loginType) {
        // Needs both bankId 3 and mode "identity"; bankId 3 with mode "account" gives false.
        return loginType != null && loginType.bankId == 3 && StrUtils.equals("identity", loginType.loginMode);
    }
}
