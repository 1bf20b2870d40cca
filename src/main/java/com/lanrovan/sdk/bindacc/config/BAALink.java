/*
 * Routes SDK navigation through link URLs handled by the host, and converts SDK value objects into
 * link-layer types. openForResult asks UrlDistributor to handle a URL, and it starts an activity
 * for a result only when the result carries an IntentResultData. The jump-style methods use
 * JumpLink, and on a result of 1 they call the link callback onLinkJumped from BAASDK. The
 * action-style methods use ActionLink, whose result is checked only by logUserEvent. The to*
 * methods copy fields across and return null for null input. checkRegisteredLinks reports any
 * required URLs that UrlDistributor cannot handle.
 */
package com.lanrovan.sdk.bindacc.config;

import android.app.Activity;
import android.content.Context;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.link.EventResult;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.quick.ActionLink;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.link.result.IntentResultData;
import com.lanrovan.lib.link.vo.TDBindBrokerData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;
import com.lanrovan.lib.link.vo.TDLogEventData;
import com.lanrovan.lib.link.vo.TDVerifyPhoneData;
import com.lanrovan.lib.link.vo.bean.TDBroker;
import com.lanrovan.lib.link.vo.bean.TDNbkBank;
import com.lanrovan.lib.link.vo.bean.TDNbkBankLoginInfo;
import com.lanrovan.lib.link.vo.bean.TDNbkBankLoginType;
import com.lanrovan.sdk.bindacc.BAASDK;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBankLoginType;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkEntry;

import java.util.ArrayList;
import java.util.List;

public class BAALink {

    /**
     * Returns 1 when an Intent was started, 0 when the URL was handled without an Intent, and -1
     * when distribution failed. The requestCode is passed on so that the answer reaches the
     * activity's onActivityResult.
     */
    public static int openForResult(Activity activity, String url, Object params, int requestCode) {

        EventResult eventResult = UrlDistributor.distribute(activity, url, params);
        int i = -1;
        if (eventResult.success) {
            if (eventResult.data instanceof IntentResultData) {
                activity.startActivityForResult(((IntentResultData) eventResult.data).intent, requestCode);
                i = 1;
            } else {
                i = 0;
            }
        }

        return i;
    }

    public static boolean openForResultThenNotify(Activity activity, String url, Object params, int requestCode) {

        boolean i = false;
        // Only 1 counts as success; a URL handled without an Intent (0) returns false and does not
        // call the callback.
        if (openForResult(activity, url, params, requestCode) == 1) {
            i = true;

            // The callback runs only after startActivityForResult has been called.
            BAASDK.getLinkCallback().onLinkJumped(activity);
        } else {
            i = false;
        }

        return i;
    }


    public static void open(Activity activity, String url) {
        openAction(activity, url, null);
    }

    /**
     * The result of ActionLink.perform is dropped, so callers cannot tell whether the action ran.
     */
    public static void openAction(Activity activity, String url, Object params) {
        ActionLink.perform(activity, url, params);
    }


    public static boolean jump(Activity activity, String url, Object params) {

        boolean i = false;
        // JumpLink's result is compared with 1; any other value returns false and skips the
        // callback.
        if (JumpLink.jump(activity, url, params) == 1) {
            i = true;
            BAASDK.getLinkCallback().onLinkJumped(activity);
        } else {
            i = false;
        }
        return i;
    }

    public static boolean jumpAndFinish(Activity activity, String url, Object params) {

        boolean i = false;
        if (JumpLink.jump(activity, url, params) == 1) {
            i = true;
            // finish is called before the callback, so the callback receives an activity that is
            // already finishing.
            activity.finish();
            BAASDK.getLinkCallback().onLinkJumped(activity);
        } else {
            i = false;
        }
        return i;
    }


    public static void openBindFinish(Activity activity) {
        // Goes through ActionLink, so there is no callback and no success result.
        open(activity, "action://bind_acc_finish");
    }

    public static boolean openVerifyPhone(Activity activity, TDVerifyPhoneData tdVerifyPhoneData) {
        return jump(activity, "lanrovan://verify_phone", tdVerifyPhoneData);
    }

    public static boolean openVirtualBroker(Activity activity, TDBindBrokerData bindBrokerData) {
        return jump(activity, "lanrovan://virtualBroker", bindBrokerData);
    }

    public static boolean openBindBroker(Activity activity, TDBindBrokerData tdBindBrokerData, int requestCode) {
        // True only if an Intent was started; the result arrives under the given requestCode.
        return openForResultThenNotify(activity, "lanrovan://bind_broker", tdBindBrokerData, requestCode);
    }

    public static boolean openBindNbkBank(Activity activity, TDBindNbkBankData tdBindNbkBankData) {
        // Uses the same URL as openBindNbkBankForResult, but with no request code and no result.
        return jump(activity, "lanrovan://bind_nbkbank", tdBindNbkBankData);
    }

    public static boolean openBindNbkBankForResult(Activity activity, TDBindNbkBankData tdBindNbkBankData, int requestCode) {
        return openForResultThenNotify(activity, "lanrovan://bind_nbkbank", tdBindNbkBankData, requestCode);
    }

    public static boolean openLogin(Activity activity) {
        boolean i = false;

        if (JumpLink.jump(activity, "lanrovan://login", null) == 1) {
            i = true;
            BAASDK.getLinkCallback().onLinkJumped(activity);

        } else {
            i = false;
        }

        return i;
    }

    public static boolean openBindTaoBao(Activity activity, TDBindTaoBaoData tdBindTaoBaoData) {
        return jump(activity, "lanrovan://bind_taobao", tdBindTaoBaoData);
    }

    public static boolean openBindTaoBaoForResult(Activity activity, TDBindTaoBaoData tdBindTaoBaoData, int requestCode) {
        return openForResultThenNotify(activity, "lanrovan://bind_taobao", tdBindTaoBaoData, requestCode);
    }

    public static boolean openFeedback(Activity activity) {
        return jump(activity, "lanrovan://feedback", null);
    }

    /** The host's help page for a forgotten net-bank or broker password. */
    public static boolean openPasswordHelp(Activity activity) {
        return jump(activity, "lanrovan://password_help", null);
    }

    public static boolean openLocalPassword(Activity activity) {
        return jump(activity, "lanrovan://local_password", null);
    }

    public static boolean openSecurityStatement(Activity activity) {
        return jump(activity, "lanrovan://security_statement", null);
    }

    public static boolean openBindEmail(Activity activity) {
        return jump(activity, "lanrovan://bind_email", null);
    }

    public static boolean openAccount(Activity activity) {
        // On success the current activity is finished.
        return jumpAndFinish(activity, "lanrovan://account", null);
    }

    public static boolean logUserEvent(Context context, TDLogEventData data) {
        // True only when ActionLink returns exactly 1.
        return ActionLink.perform(context, "action://log_user_event", data) == 1;
    }


    //以下为模型转换
    public static TDBroker toTDBroker(BAABroker broker) {
        // A null broker gives null.
        TDBroker tdBroker = null;
        if (broker != null) {
            tdBroker = new TDBroker();
            // The field names differ: brokerName maps to name.
            tdBroker.name = broker.brokerName;
            tdBroker.brokerId = broker.brokerId;

        }
        return tdBroker;
    }

    public static TDNbkBank toTDNbkBank(BAANbkBank bank) {
        TDNbkBank tdNbkBank = null;
        if (bank != null) {
            tdNbkBank = new TDNbkBank();
            tdNbkBank.bankId = bank.bankId;
            tdNbkBank.name = bank.bankName;
            // isAvailable maps to enabled.
            tdNbkBank.enabled = bank.isAvailable;

            // When the source list is null, loginTypes is not set on the result.
            if (bank.loginTypes != null) {
                tdNbkBank.loginTypes = new ArrayList<>();
                for (BAANbkBankLoginType loginType : bank.loginTypes) {
                    TDNbkBankLoginType tdLoginType = toTDNbkBankLoginType(loginType);
                    // Null source entries convert to null and are skipped, so the result list can
                    // be shorter than the source.
                    if (tdLoginType != null) {
                        tdNbkBank.loginTypes.add(tdLoginType);
                    }
                }
            }
        }
        return tdNbkBank;
    }


    public static TDNbkBankLoginType toTDNbkBankLoginType(BAANbkBankLoginType type) {
        TDNbkBankLoginType tdNbkBankLoginType = null;
        if (type != null) {
            tdNbkBankLoginType = new TDNbkBankLoginType();
            tdNbkBankLoginType.type = type.type;
            // The short source names accHint and pwdHint map to accountHint and passwordHint.
            tdNbkBankLoginType.accountHint = type.accHint;
            // a missing flag counts as available
            tdNbkBankLoginType.available = type.isAvailable == null ? true : type.isAvailable;
            tdNbkBankLoginType.passwordHint = type.pwdHint;
        }
        return tdNbkBankLoginType;
    }


    public static TDNbkBankLoginInfo toTDNbkBankLoginInfo(BAANbkEntry data) {
        TDNbkBankLoginInfo tdNbkBankLoginInfo = null;
        if (data != null) {

            tdNbkBankLoginInfo = new TDNbkBankLoginInfo();
            tdNbkBankLoginInfo.account = data.entryName;
            tdNbkBankLoginInfo.loginType = data.nbkInputType;
            // data.nbkBank must be non-null here, or this line throws NullPointerException.
            tdNbkBankLoginInfo.bankId = data.nbkBank.bankId;
            // The entry's mId becomes entryId.
            tdNbkBankLoginInfo.entryId = data.mId;

        }
        return tdNbkBankLoginInfo;
    }


    public static void checkRegisteredLinks() {
        // Only these eleven URLs are checked; other URLs opened in this class are not part of the
        // check.
        String[] requiredLinks = {
                "action://bind_taobao_acc_finish",
                "action://last_up_time",
                "action://add_broker_account",
                "lanrovan://bind_email",
                "lanrovan://bind_broker",
                "lanrovan://security_statement",
                "lanrovan://feedback",
                "lanrovan://verify_phone",
                "lanrovan://homepage",
                "lanrovan://account",
                "lanrovan://login"
        };

        List<String> misLinks = new ArrayList<>();

        for (String linkUrl : requiredLinks) {
            if (!UrlDistributor.canHandle(linkUrl)) {
                misLinks.add(linkUrl);
            }
        }

        // Nothing is thrown. Missing links are only written to the debug log, and only when
        // logging is enabled.
        if (misLinks.size() > 0 && Log.enabled) {
            Log.debug("BAASDK", "BAASDK must Supported Link not registed:" + misLinks);
        }
    }


}
