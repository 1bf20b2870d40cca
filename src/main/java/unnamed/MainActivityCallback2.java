/*
 * Callback bound to MainActivity that serves two roles. As an RxJava function it builds a
 * parameter map holding the device's open ad identifier. As a dismiss callback it records that the
 * notice closed and updates the coupon tip.
 */
package unnamed;

import android.view.View;

import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.widget.MainCouponTipView;
import com.sensorsdata.analytics.android.sdk.advert.oaid.SAOaidHelper;

import java.util.HashMap;

public final class MainActivityCallback2 implements ActivityCallback, io.reactivex.functions.Function {
    public final MainActivity activity;

    public MainActivityCallback2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public Object apply(Object input) {
        String key = (String) input;
        HashMap<String, Object> hashMap = new HashMap();
        hashMap.put("lc_did", SAOaidHelper.getOpenAdIdentifier(activity));
        return hashMap;
    }

    @Override
    public void onDismiss() {
        MainActivity mainActivity = this.activity;
        mainActivity.noticeClosed = true;
        MainCouponTipView mainCouponTipView = mainActivity.couponTip;
        mainCouponTipView.visibleFlag = false;
        // The tip reappears only if it was waiting to show and the user is logged in; on any tab
        // other than 1 it is hidden again right after.
        if (mainCouponTipView.pending && LoginState.FeatureToggle.isLoggedIn()) {
            mainCouponTipView.setVisibility(View.VISIBLE);
        }
        if (mainActivity.currentTab != 1) {
            mainActivity.couponTip.hide();
        }
    }
}
