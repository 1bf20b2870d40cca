package unnamed;

import android.view.View;

import com.lanrovan.android.financelib.tools.FinanceLink;
import com.quarevan.financial.activity.BindInfoActivity;
import com.quarevan.financial.network.HttpSiteConfig;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Clicks of the binding info page: 0 the back button, 1 the wallet account page, 2 the bank card
 * page (both web pages on the site's base URL).
 */
public final class BindInfoClickListener implements View.OnClickListener {
    public final BindInfoActivity activity;
    public final int kind;

    public BindInfoClickListener(BindInfoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else {
            String path = kind == 1 ? BindInfoActivity.WALLET_ACCOUNT_PATH : BindInfoActivity.CARD_MANAGE_PATH;
            FinanceLink.open(activity, HttpSiteConfig.getBaseUrl() + path);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
