/*
 * Sends banner analytics events. reportBanner copies a banner's creative id, name, image and link
 * into a tracking bean and picks the event name. track serializes that bean with Gson into a
 * JSONObject and hands it to the tracker.
 */
package unnamed;

import com.google.gson.Gson;
import com.mellebex.model.Banner;
import com.mellebex.skyline.bean.FinanceWcbAppFinancialBanner;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BannerReporter {
    public static final Gson gson = new Gson();

    public static void track(String eventName, Object event) {
        try {
            // The Gson string is parsed back into a JSONObject because the tracker takes one; a
            // JSONException is only printed, and the event is dropped.
            EmptyRunnable.trackEvent(eventName, new JSONObject(gson.toJson(event)), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportBanner(boolean clicked, Banner banner) {
        FinanceWcbAppFinancialBanner financeWcbAppFinancialBanner = new FinanceWcbAppFinancialBanner();
        financeWcbAppFinancialBanner.setLc_banner_id(banner.getCreative_id());
        financeWcbAppFinancialBanner.setLc_name(banner.getCreative_name());
        financeWcbAppFinancialBanner.setLc_banner_url(banner.getImage());
        financeWcbAppFinancialBanner.setLc_jump_url(banner.getUrl());
        // true selects the click event name; false selects the name ending in _show.
        BannerReporter.track(clicked ? "finance_wcb_app_financial_banner" : "finance_wcb_app_financial_banner_show", financeWcbAppFinancialBanner);
    }
}
