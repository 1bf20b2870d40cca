/*
 * Checks a phone number entered by the user and shows a localized toast when it fails. Only
 * emptiness and a length of exactly 11 characters are checked, not which characters are used.
 */
package com.jalvotra.financessdk.utils;

import android.text.TextUtils;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;

public class CheckUtil {

    /**
     * 判断是否为有效的用户手机号
     */
    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            JalvotraFundEnv.getUserToast().show(JalvotraFundEnv.getAppContext().getString(R.string.fin_sdk_emptyPhone));
            return false;
        }
        if (phone.length() != 11) {
            JalvotraFundEnv.getUserToast().show(JalvotraFundEnv.getAppContext().getString(R.string.fin_sdk_invalidPhone));
            return false;
        }
        return true;
    }

}
