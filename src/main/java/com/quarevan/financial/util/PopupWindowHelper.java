/*
 * Shows one popup by launching NativeAdActivity with its link, image and id. It then records, for
 * the current user, that this popup was shown and when, and updates the level of the ad-dialog
 * window type.
 */
package com.quarevan.financial.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quarevan.financial.activity.NativeAdActivity;
import com.quarevan.financial.data.entity.PopupWinListBean;
import com.quarevan.financial.financesdk.FinanceSdkCache;
import com.quarevan.financial.window.BusinessWindowManager;
import com.quarevan.financial.window.BusinessWindowType;
import com.lanrovan.android.loginregistersdk.UserManager;
import com.lanrovan.lib.common.sdk.SDKManager;

public class PopupWindowHelper {
    public static void showPopupWindow(PopupWinListBean.PopupWinBean popupWinBean) {
        if (popupWinBean == null) {
            return;
        }

        Context context = SDKManager.getInstance().getContext();
        Intent intent = IntentHelper.createIntentForClass(context, NativeAdActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("from_url", popupWinBean.linkUrl);
        intent.putExtra("image_url", popupWinBean.imgUrl);
        // Sends the numeric id as a string.
        intent.putExtra("banner_id", "" + popupWinBean.id);
        intent.putExtra("extra_from_type", 1);
        context.startActivity(intent);

        // The shown flag is keyed by the numeric uid, and the last-shown time by its string form.
        long userId = UserManager.getInstance().getCurrentUser().getUid();
        FinanceSdkCache.setPopupShown(userId, popupWinBean.id);
        FinanceSdkCache.setLastPopupTime(String.valueOf(userId), System.currentTimeMillis());
        BusinessWindowManager.getInstance().updateLevel(BusinessWindowType.AdDialog);
    }
}
