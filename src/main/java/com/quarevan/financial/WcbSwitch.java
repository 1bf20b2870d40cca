/*
 * Static facade that maps feature names onto flags from SwitchManager.getInstance(). Most methods
 * read a single flag; isServiceEnabled and isLoginExtraEnabled read the same find-password flag,
 * so they always agree. isFeatureEnabled also passes when the stored activation time is not stale
 * relative to the app's last update. resetSwitches reloads the flags through loadSwitch.
 */
package com.quarevan.financial;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quarevan.financial.financesdk.manager.SwitchManager;
import com.quarevan.financial.util.UtlPreferences;

public class WcbSwitch {

    // 推送开关
    public static boolean isPrimarySwitchOn() {
        return SwitchManager.getInstance().isPushEnabled();
    }

    public static boolean isSecondarySwitchOn() {
        return SwitchManager.getInstance().isAppUpdateEnabled();
    }

    public static boolean isTertiarySwitchOn() {
        return SwitchManager.getInstance().isPopupWinEnabled();
    }

    public static boolean isQuaternarySwitchOn() {
        return SwitchManager.getInstance().isBottomTabEnabled();
    }

    // 找回密码开关: the forgot-password link of the login screens and the help links beside it
    public static boolean isServiceEnabled() {
        return SwitchManager.getInstance().isFindPwdEnabled();
    }

    public static boolean isLoginExtraEnabled() {
        return SwitchManager.getInstance().isFindPwdEnabled();
    }

    // 活动开关: the invitation row of the "me" menu
    public static boolean isInvitationEnabled() {
        return SwitchManager.getInstance().isActiveEnabled();
    }

    // 消息中心开关
    public static boolean isMessageCenterEnabled() {
        return SwitchManager.getInstance().isMessageCenterEnabled();
    }

    // 社区开关
    public static boolean isCommunityEnabled() {
        return SwitchManager.getInstance().isBbsEnabled();
    }

    public static boolean isFeatureEnabled() {
        // For example, with the account switch off, activate_time 300 and a last update of 400,
        // activation is not stale, so the result is true; with activate_time 500 it is stale, so
        // the result is false.
        return SwitchManager.getInstance().isAccountEnabled() || !isActivationStale();
    }

    // 应用最后更新时间，单位为秒
    public static long getLastUpdateTime() {
        // Stays 0 if the package lookup fails, which makes any nonzero activate_time count as
        // stale.
        long timestamp = 0;
        try {
            PackageInfo packageInfo = Frame.getContext().getPackageManager().getPackageInfo(Frame.getContext().getPackageName(), 0);
            // lastUpdateTime is in milliseconds, and the division truncates to whole seconds, for
            // example 1234567 ms becomes 1234.
            timestamp = packageInfo.lastUpdateTime / 1000;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return timestamp;
    }

    public static boolean isActivationStale() {
        long activateTime = UtlPreferences.getLongPreference(Frame.getContext(), "activate_time", 0L);
        // A missing preference reads as the default 0 and counts as stale, just as a stored time
        // later than the last update does.
        return 0L == activateTime || activateTime > getLastUpdateTime();
    }

    public static void resetSwitches() {
        // The read methods above return whatever SwitchManager holds after this reload.
        SwitchManager.getInstance().loadSwitch();
    }
}
