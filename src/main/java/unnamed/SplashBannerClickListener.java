/*
 * Handles a splash banner tap. When the activity has banner data, it posts message 100 with the
 * link URL to the activity's handler. It then records the click as two analytics events that carry
 * the banner id, name, resized image URL and link URL under different keys. The view goes to the
 * auto-tracking helper on every click, even without banner data.
 */
package unnamed;

import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.quarevan.financial.activity.BlinkActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

public final class SplashBannerClickListener implements View.OnClickListener {

    public final BlinkActivity activity;

    public SplashBannerClickListener(BlinkActivity blinkActivity) {

        activity = blinkActivity;
    }

    @Override
    public void onClick(View v) {

        if (activity.splashBean != null) {

            // The link URL travels as the message object, and the activity's handler decides what
            // happens with it.
            activity.handler.sendMessage(activity.handler.obtainMessage(100, activity.splashBean.getLinkUrl()));

            HashMap<String, String> params0 = new HashMap<>();
            params0.put("", String.valueOf(activity.splashBean.getId()));
            params0.put("desc", activity.splashBean.getPageName());
            // The image URL is resized to the full screen width and height, in the same way for
            // both events.
            params0.put("imgUrl", BlinkActivity.resizeImageUrl(activity.splashBean.getImgUrl(), ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()));
            params0.put("linkUrl", activity.splashBean.getLinkUrl());
            // synchronizes with the initialization of the shared instance
            synchronized (FinanceUtils.class) {}
            FinanceUtils.flagHolder.logEventWithParams("StartSplashScreenClick", params0);


            HashMap<String, String> params = new HashMap<>();
            params.put("lc_banner_id", String.valueOf(activity.splashBean.getId()));
            params.put("lc_name", activity.splashBean.getPageName());
            params.put("lc_banner_url", BlinkActivity.resizeImageUrl(activity.splashBean.getImgUrl(), ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()));
            params.put("lc_jump_url", activity.splashBean.getLinkUrl());
            AppUtils2.trackEvent("finance_wcb_splash_banner_click", params);

        }


        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
