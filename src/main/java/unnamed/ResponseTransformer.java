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
 * The mode is fixed at construction. Each mode casts obj to its own type, so a mismatch throws
 * ClassCastException.
 */
public final class ResponseTransformer implements rx.functions.Func1 {

    @Override
    public final Object call(Object obj) {
        // Modes 0 and 4 to 6 unwrap Config1, 1 and 2 build or check coupon info, 3 maps any error
        // to TRUE, and 7 and up inspect a Uri.
        switch (mode) {
            case 0:
                // Unlike modes 5 and 6, a null payload passes through as null.
                return (List)((Config1)obj).getT();

            case 1:
                UnreadCouponBean unreadcouponbean = (UnreadCouponBean)obj;
                if (unreadcouponbean == null) {
                    return null;
                } else {
                    CouponInfo couponinfo = new CouponInfo();
                    couponinfo.text = getLimitStr(unreadcouponbean.getMsg());
                    couponinfo.url = unreadcouponbean.getUrl();
                    couponinfo.bgImageUrl = unreadcouponbean.getBgImageUrl();
                    // The codes go into a new list, so the CouponInfo does not share the bean's
                    // list. couponCodes stays unset when the bean has none.
                    if (unreadcouponbean.getCouponCodeList() != null) {
                        ArrayList arraylist = new ArrayList();
                        arraylist.addAll(unreadcouponbean.getCouponCodeList());
                        couponinfo.couponCodes = arraylist;
                    }
                    return couponinfo;
                }

            case 2:
                CouponInfo couponinfo1 = (CouponInfo)obj;
                // Usable only when both text and url are non-empty.
                if (couponinfo1 != null && !TextUtils.isEmpty(couponinfo1.text) && !TextUtils.isEmpty(couponinfo1.url)) {
                    return Boolean.valueOf(true);
                } else {
                    return Boolean.valueOf(false);
                }

            case 3:
                Throwable throwable = (Throwable)obj;
                // Any throwable yields TRUE. The throwable itself is never read.
                return Boolean.TRUE;

            case 4:
                return (SignupConfig)((Config1)obj).getT();

            case 5:
                Config1 config5 = (Config1)obj;
                if (config5.getT() == null) {
                    return Collections.EMPTY_LIST;
                } else {
                    return (List)config5.getT();
                }

            case 6:
                Config1 config6 = (Config1)obj;
                if (config6.getT() == null) {
                    return Collections.EMPTY_LIST;
                } else {
                    return (List)config6.getT();
                }

            case 7:
                Uri uri1 = (Uri)obj;
                if (uri1 != null) {
                    // Only the value "1", in any case, turns the popup flag on. A missing or
                    // different value gives false.
                    return Boolean.valueOf("1".equalsIgnoreCase(uri1.getQueryParameter("popup")));
                } else {
                    return Boolean.valueOf(false);
                }

            case 8:
                Uri uri2 = (Uri)obj;
                if (uri2 != null && "1".equalsIgnoreCase(uri2.getQueryParameter("need_login"))) {
                    return Boolean.valueOf(true);
                } else {
                    return Boolean.valueOf(false);
                }

            case 9:
                Uri uri3 = (Uri)obj;
                // True for every nav mode except 3.
                return Boolean.valueOf(AppUtils4.getClientNavMode(uri3) != 3);

            case 10:
                Uri uri4 = (Uri)obj;
                // Falls back to the all-lowercase key, so both navSkin and navskin are accepted.
                // Any non-empty value counts.
                String s1 = uri4.getQueryParameter("navSkin");
                if (TextUtils.isEmpty(s1)) {
                    s1 = uri4.getQueryParameter("navSkin".toLowerCase());
                }
                return Boolean.valueOf(!TextUtils.isEmpty(s1));

            case 11:
                Uri uri5 = (Uri)obj;
                String s = uri5.getQueryParameter("navTitle");
                if (TextUtils.isEmpty(s)) {
                    s = uri5.getQueryParameter("navTitle".toLowerCase());
                }
                return Boolean.valueOf(!TextUtils.isEmpty(s));

            case 12:
                Uri uri6 = (Uri)obj;
                String s2 = uri6.getQueryParameter("navClose");
                if (TextUtils.isEmpty(s2)) {
                    s2 = uri6.getQueryParameter("navClose".toLowerCase());
                }
                // navClose needs the value "1". Presence alone is not enough.
                return Boolean.valueOf("1".equalsIgnoreCase(s2));

            case 13:
                Uri uri7 = (Uri)obj;
                // Scheme and host are compared case-insensitively. Path and query are ignored.
                return Boolean.valueOf(uri7 != null && "lanrovan".equalsIgnoreCase(uri7.getScheme()) && "close".equalsIgnoreCase(uri7.getHost()));

            case 14:
                Uri uri8 = (Uri)obj;
                if (uri8 != null) {
                    return Boolean.valueOf("takephoto".equalsIgnoreCase(uri8.getHost()));
                } else {
                    return Boolean.valueOf(false);
                }

            case 15:
                Uri uri9 = (Uri)obj;
                if (uri9 != null) {
                    return Boolean.valueOf("getContacts".equalsIgnoreCase(uri9.getHost()));
                } else {
                    return Boolean.valueOf(false);
                }

            // Every mode above 15 lands here.
            default:
                Uri uri10 = (Uri)obj;
                if (uri10 != null) {
                    return Boolean.valueOf("getSelectContact".equalsIgnoreCase(uri10.getHost()));
                } else {
                    return Boolean.valueOf(false);
                }
        }
    }

    // Cuts the message at a width of 32, counting CJK and full-width characters as two
    private static String getLimitStr(String msg) {
        // Null or empty input gives "".
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        char[] chars = msg.toCharArray();
        int width = 0;
        // CJK, full-width and general punctuation characters count two, everything else one.
        // Twenty CJK characters keep 16 (width 32), and the 17th reaches 34, adding "..." instead.
        for (int i = 0; i < msg.length() && width <= 32; i++) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(chars[i]);
            if (block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    && block != Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                    && block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    && block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                    && block != Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                    && block != Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                    && block != Character.UnicodeBlock.GENERAL_PUNCTUATION) {
                width++;
            } else {
                width += 2;
            }
            // A message of width exactly 32 is returned whole, with no ellipsis.
            if (width > 32) {
                builder.append("...");
                break;
            }
            builder.append(chars[i]);
        }
        return builder.toString();
    }

    public ResponseTransformer(int mode) {
        this.mode = mode;
    }

    public final int mode;
}
