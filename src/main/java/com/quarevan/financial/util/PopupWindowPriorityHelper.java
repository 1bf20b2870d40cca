/*
 * Picks the popup to show from a list while keeping its order, so the first valid entry not yet
 * shown wins. filterPopups drops null entries and entries without an image, sets aside those the
 * cache marks as shown and reports their ids. selectTopPopup then reports the ids of the remaining
 * candidates it passed over.
 */
package com.quarevan.financial.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvotra.point.PointSDK;
import com.quarevan.financial.data.entity.PopupWinListBean;
import com.quarevan.financial.financesdk.FinanceSdkCache;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopupWindowPriorityHelper {

    /**
     * Returns null when no candidate is left. Example: candidates with ids 7, 9 and 12 return the
     * one with id 7 and report "9,12,". A single candidate reports an empty string.
     */
    @Nullable
    public static PopupWinListBean.PopupWinBean selectTopPopup(@Nullable List<PopupWinListBean.PopupWinBean> popups, long currentTime) {

        List<PopupWinListBean.PopupWinBean> mostPriorityPopups = filterPopups(popups, currentTime);
        //收集未展示的运营位id
        String unShowPopUpCarouselIds = "";
        if (mostPriorityPopups.isEmpty()) {
            return null;
        } else {
            //收集未显示的广告位ID
            for (int i = 1; i < mostPriorityPopups.size(); i++) {
                unShowPopUpCarouselIds += mostPriorityPopups.get(i).id + ",";
            }
        }
        //上报优先级动作
        Map<String, String> map = new HashMap<String, String>();
        map.put("lc_banner_id", unShowPopUpCarouselIds);
        SkylineHelper.trackEvent("finance_wcb_homepopup_priority_action", map);
        PointSDK.trackEvent("finance_wcb_homepopup_priority_action", map);

        return mostPriorityPopups.get(0);
    }

    /**
     * Never returns null; a null input gives an empty list, and no duplicate event is sent for it.
     */
    private static List<PopupWinListBean.PopupWinBean> filterPopups(@Nullable List<PopupWinListBean.PopupWinBean> popups, long currentTime) {
        List<PopupWinListBean.PopupWinBean> valid = new ArrayList<>();
        List<PopupWinListBean.PopupWinBean> duplicates = new ArrayList<>();
        if (popups == null) {
            return valid;
        }
        for (PopupWinListBean.PopupWinBean popup : popups) {
            if (!isValidPopup(popup)) {
                continue;
            }
            // An entry the cache reports as already shown is never chosen, only reported.
            if (FinanceSdkCache.isPopupShown(currentTime, popup.id)) {
                duplicates.add(popup);
                continue;
            }
            valid.add(popup);
        }
        reportDuplicates(duplicates);
        return valid;
    }

    private static void reportDuplicates(@NonNull List<PopupWinListBean.PopupWinBean> duplicates) {
        //收集重复展示的运营位id
        if (duplicates.isEmpty()) {
            return;
        }
        // Ids are joined with a trailing comma, e.g. "3,5,".
        String duplicateCarouselIds = "";
        for (PopupWinListBean.PopupWinBean tempBean : duplicates) {
            duplicateCarouselIds += tempBean.id + ",";
        }
        //上报重复展示的运营位id
        Map<String, String> repeatPopUpMap = new HashMap<String, String>();
        repeatPopUpMap.put("lc_banner_id", duplicateCarouselIds);
        SkylineHelper.trackEvent("finance_wcb_homepopup_duplicate_action", repeatPopUpMap);
        PointSDK.trackEvent("finance_wcb_homepopup_duplicate_action", repeatPopUpMap);
    }

    private static boolean isValidPopup(PopupWinListBean.PopupWinBean popup) {
        return popup != null && !TextUtils.isEmpty(popup.imgUrl);
    }
}
