package unnamed;

import android.content.Intent;
import android.view.View;

import com.lanrovan.android.financelib.tools.FinanceLink;
import com.quarevan.financial.activity.AccBindPhoneNewAct;
import com.quarevan.financial.activity.BindInfoActivity;
import com.quarevan.financial.network.HttpSiteConfig;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Rows of the binding info page: 0 the mobile row (opens the bind-phone page while no phone is
 * bound), 1 the bank card row (card management page), 2 the real-name row (wallet account page);
 * both pages are web pages on the site's base URL.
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
            if (!activity.hasPhoneBound) {
                activity.startActivity(new Intent(activity, AccBindPhoneNewAct.class));
            }
        } else {
            String path = kind == 1 ? BindInfoActivity.CARD_MANAGE_PATH : BindInfoActivity.WALLET_ACCOUNT_PATH;
            FinanceLink.open(activity, HttpSiteConfig.getBaseUrl() + path);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
