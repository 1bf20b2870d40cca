/*
 * RxJava Func1 that maps a value according to its mode. Modes 0, 4, 5 and 6 unwrap the payload of
 * a Config1. Mode 1 builds a CouponInfo from an UnreadCouponBean, using getLimitStr to shorten the
 * message. Mode 2 tests that a CouponInfo has text and url, and mode 3 maps any error to true.
 * Modes 7 and above inspect a Uri's query parameters, scheme or host and return a Boolean.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.quarevan.financial.net.bean.coupon.UnreadCouponBean;
import com.quarevan.financial.net.bean.hive.SignupConfig;
import com.lanrovan.android.financelib.http.vo.Config1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mode is fixed at construction. Each mode casts input to its own type, so a mismatch throws
 * ClassCastException.
 */
public final class ResponseTransformer implements rx.functions.Func1 {

    @Override
    public final Object call(Object input) {
        switch (mode) {
            case 0:
                // Unlike modes 5 and 6, a null payload passes through as null rather than as an
                // empty list.
                return (List)((Config1)input).getT();

            case 1:
                UnreadCouponBean unreadcouponbean = (UnreadCouponBean)input;
                // A null bean gives null; any other bean gives a CouponInfo, even when its own
                // fields are null.
                if (unreadcouponbean == null) {
                    return null;
                } else {
                    CouponInfo couponinfo = new CouponInfo();
                    couponinfo.text = getLimitStr(unreadcouponbean.getMsg());
                    couponinfo.url = unreadcouponbean.getUrl();
                    couponinfo.bgImageUrl = unreadcouponbean.getBgImageUrl();
                    // The codes are copied into a new ArrayList, so the CouponInfo does not share
                    // the bean's list; with a null list, couponCodes is not set.
                    if (unreadcouponbean.getCouponCodeList() != null) {
                        ArrayList couponCodes = new ArrayList();
                        couponCodes.addAll(unreadcouponbean.getCouponCodeList());
                        couponinfo.couponCodes = couponCodes;
                    }
                    return couponinfo;
                }

            case 2:
                CouponInfo couponInfo = (CouponInfo)input;
                // Null input, or a null or empty text or url, gives false.
                if (couponInfo != null && !TextUtils.isEmpty(couponInfo.text) && !TextUtils.isEmpty(couponInfo.url)) {
                    return Boolean.valueOf(true);
                } else {
                    return Boolean.valueOf(false);
                }

            case 3:
                // The throwable is not examined; every error maps to true.
                Throwable throwable = (Throwable)input;
                return Boolean.TRUE;

            case 4:
                // A null payload is returned as null here too.
                return (SignupConfig)((Config1)input).getT();

            case 5:
                Config1 config5 = (Config1)input;
                // A null payload becomes the shared immutable empty list, so the result is never
                // null.
                if (config5.getT() == null) {
                    return Collections.EMPTY_LIST;
                } else {
                    return (List)config5.getT();
                }

            case 6:
                // Same handling as mode 5.
                Config1 config6 = (Config1)input;
                if (config6.getT() == null) {
                    return Collections.EMPTY_LIST;
                } else {
                    return (List)config6.getT();
                }

            case 7:
                Uri popupUri = (Uri)input;
                if (popupUri != null) {
                    // True only when popup equals 1, ignoring case; a missing parameter gives null
                    // from getQueryParameter and so false.
                    return Boolean.valueOf("1".equalsIgnoreCase(popupUri.getQueryParameter("popup")));
                } else {
                    return Boolean.valueOf(false);
                }

            case 8:
                Uri loginUri = (Uri)input;
                // Same test as mode 7, applied to need_login.
                if (loginUri != null && "1".equalsIgnoreCase(loginUri.getQueryParameter("need_login"))) {
                    return Boolean.valueOf(true);
                } else {
                    return Boolean.valueOf(false);
                }

            case 9:
                Uri navUri = (Uri)input;
                // True for every client nav mode except 3.
                return Boolean.valueOf(AppUtils4.getClientNavMode(navUri) != 3);

            case 10:
                Uri navSkinUri = (Uri)input;
                // Query keys are matched case-sensitively, so navSkin is tried first and then its
                // all-lowercase form; true when either gives a non-empty value.
                String navSkin = navSkinUri.getQueryParameter("navSkin");
                if (TextUtils.isEmpty(navSkin)) {
                    navSkin = navSkinUri.getQueryParameter("navSkin".toLowerCase());
                }
                return Boolean.valueOf(!TextUtils.isEmpty(navSkin));

            case 11:
                Uri navTitleUri = (Uri)input;
                // Same two-name lookup as mode 10, for navTitle.
                String navTitle = navTitleUri.getQueryParameter("navTitle");
                if (TextUtils.isEmpty(navTitle)) {
                    navTitle = navTitleUri.getQueryParameter("navTitle".toLowerCase());
                }
                return Boolean.valueOf(!TextUtils.isEmpty(navTitle));

            case 12:
                Uri navCloseUri = (Uri)input;
                // Same two-name lookup, but the value must equal 1, ignoring case, not merely be
                // non-empty.
                String navClose = navCloseUri.getQueryParameter("navClose");
                if (TextUtils.isEmpty(navClose)) {
                    navClose = navCloseUri.getQueryParameter("navClose".toLowerCase());
                }
                return Boolean.valueOf("1".equalsIgnoreCase(navClose));

            case 13:
                Uri closeUri = (Uri)input;
                // True only when scheme and host both match their literals, ignoring case; a null
                // uri gives false.
                return Boolean.valueOf(closeUri != null && "lanrovan".equalsIgnoreCase(closeUri.getScheme()) && "close".equalsIgnoreCase(closeUri.getHost()));

            case 14:
                Uri takePhotoUri = (Uri)input;
                if (takePhotoUri != null) {
                    // Modes 14, 15 and the default check only the host, so any scheme with a
                    // matching host passes.
                    return Boolean.valueOf("takephoto".equalsIgnoreCase(takePhotoUri.getHost()));
                } else {
                    return Boolean.valueOf(false);
                }

            case 15:
                Uri contactsUri = (Uri)input;
                if (contactsUri != null) {
                    return Boolean.valueOf("getContacts".equalsIgnoreCase(contactsUri.getHost()));
                } else {
                    return Boolean.valueOf(false);
                }

            // Every mode above 15, and any negative mode, lands here.
            default:
                Uri selectContactUri = (Uri)input;
                if (selectContactUri != null) {
                    return Boolean.valueOf("getSelectContact".equalsIgnoreCase(selectContactUri.getHost()));
                } else {
                    return Boolean.valueOf(false);
                }
        }
    }

    // Cuts the message at a width of 32, counting CJK and full-width characters as two
    private static String getLimitStr(String msg) {
        // Null or empty input gives an empty string.
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        char[] chars = msg.toCharArray();
        int width = 0;
        // The loop ends when the message runs out or once the width passes 32.
        for (int i = 0; i < msg.length() && width <= 32; i++) {
            // Works on single chars, so each half of a surrogate pair is measured on its own and,
            // belonging to none of the listed blocks, counts as width 1.
            Character.UnicodeBlock block = Character.UnicodeBlock.of(chars[i]);
            if (block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    && block != Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                    && block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    && block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                    && block != Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                    && block != Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                    && block != Character.UnicodeBlock.GENERAL_PUNCTUATION) {
                // Characters outside the listed blocks, such as Latin letters and digits, count as
                // width 1.
                width++;
            } else {
                width += 2;
            }
            // Example: 16 CJK characters reach width 32 and are all kept; a 17th brings it to 34,
            // so "..." is appended instead and the loop stops. With 33 Latin letters the first 32
            // are kept and "..." replaces the 33rd. The marker is not counted, so the result can
            // be 35 columns wide.
            if (width > 32) {
                builder.append("...");
                break;
            }
            builder.append(chars[i]);
        }
        return builder.toString();
    }

    /**
     * The mode cannot change after construction.
     */
    public ResponseTransformer(int mode) {
        this.mode = mode;
    }

    public final int mode;
}
