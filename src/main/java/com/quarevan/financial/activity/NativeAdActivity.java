/*
 * Adds analytics to a single-image ad screen. It logs an enter event on resume, a shutdown event
 * on dismiss and a banner-click event on open, each with parameters read from the intent extras.
 * openUrl opens the link through a dispatch task. If canClose allows it, openUrl then closes the
 * screen, clears the popup-showing flag and stores the current time.
 */
package com.quarevan.financial.activity;

import android.content.SharedPreferences;

import java.util.HashMap;

import unnamed.AppUtils2;
import unnamed.PopupManager;
import unnamed.PrefsUtils;
import unnamed.UrlDispatchTask;

public class NativeAdActivity extends SingleImageAdActivity {
    @Override public final void onResume() {
        super.onResume();
        AppUtils2.trackEvent("finance_wcb_homepopup_enter_page", buildTrackParams());
    }

    @Override public final void onAdDismissed() {
        AppUtils2.trackEvent("finance_wcb_homepopup_shutdown_click", buildTrackParams());
    }

    @Override public final void openUrl(String url) {
        AppUtils2.trackEvent("finance_wcb_homepopup_banner_click", buildTrackParams());
        UrlDispatchTask task = new UrlDispatchTask(this, url, 0);
        // A failure is only printed, so the close step below still runs.
        try {
            task.openUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (canClose()) {
            finish();
            PopupManager.getInstance().popupShowing.set(false);
            long now = System.currentTimeMillis();
            SharedPreferences preferences = PrefsUtils.getSharedPrefs(null);
            // Stored in milliseconds since the epoch.
            preferences.edit().putLong("KEY_MAIN_PAGE_AD_LATEST_SHOW_TIME", now).apply();
        }
    }

    /**
     * Maps five intent extras to lc_* keys, and any missing extra becomes a null value. banner_id
     * defaults to 0 and maps to null, while 42 maps to "42".
     */
    public final HashMap buildTrackParams() {
        HashMap map = new HashMap();       
        
        
        String bannerScene = (getIntent() != null ? getIntent().getStringExtra("banner_scene") : null);
        map.put("lc_tab", bannerScene);
        
        
        int bannerId = getIntent().getIntExtra("banner_id", 0);
        String bannerIdText = (bannerId == 0 ? null : Integer.toString(bannerId));
        map.put("lc_banner_id", bannerIdText);
        
        
        String bannerName = (getIntent() != null ? getIntent().getStringExtra("banner_name") : null);
        map.put("lc_name", bannerName);
        
        
        String imageUrl = (getIntent() != null ? getIntent().getStringExtra("image_url") : null);
        map.put("lc_banner_url", imageUrl);
        
        
        String  intentFromUrl = (getIntent() != null ? getIntent().getStringExtra("from_url") : null);
        map.put("lc_jump_url", intentFromUrl);


        return map;
    }
}
