/*
 * Handles clicks for MoreActivity, with action choosing the behaviour. Action 0 toggles the
 * new-article reminder, 1 and 2 open agreement pages, and any other value opens the page held in
 * the activity's title field. Every branch ends by reporting the clicked view to the autotrack
 * helper.
 */
package unnamed;

import android.view.View;

import com.quarevan.financial.activity.MoreActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ReminderClickListener implements View.OnClickListener {
    public final int action;
    public final MoreActivity activity;

    public ReminderClickListener(MoreActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    private final void toggleReminder(View view) {
        MoreActivity moreActivity = this.activity;
        ServiceHub2 tracker = FinanceUtils.flagHolder;
        // Writes the negation of the current setting, then reads it again for the icon and the
        // event, so both reflect the new state. For example, turning the reminder off picks the
        // close event.
        AppUtils.putBooleanPreference(moreActivity, "key_new_article_reminder", !com.quarevan.financial.util.DiscoveryArticlesUtil.isNewArticleReminderOn());
        moreActivity.iconView.setImageResource(com.quarevan.financial.util.DiscoveryArticlesUtil.isNewArticleReminderOn() ? 2131230869 : 2131230868);
        if (!com.quarevan.financial.util.DiscoveryArticlesUtil.isNewArticleReminderOn()) {
            synchronized (FinanceUtils.class) {
            }
            tracker.logInfo("client_discovery_close_reminder");
        } else {
            synchronized (FinanceUtils.class) {
            }
            tracker.logInfo("client_discovery_open_reminder");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private final void openAgreement(View view) {
        // The page address is the api host followed by the agreement list path.
        Router2.openPage(this.activity, FinanceUtils.apiHost.concat("/finance/h5/uagreementlist.action"));
        synchronized (FinanceUtils.class) {
        }
        FinanceUtils.flagHolder.logInfo("client_agreement_click");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                toggleReminder(view);
                return;
            case 1:
                openAgreement(view);
                return;
            case 2:
                MoreActivity moreActivity = this.activity;
                Router2.openPage(moreActivity, moreActivity.agreementUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            // Every action outside 0 to 2 lands here. It logs an authorize click and then opens
            // the activity's title as the page address.
            default:
                MoreActivity authorizeActivity = this.activity;
                synchronized (FinanceUtils.class) {
                }
                FinanceUtils.flagHolder.logInfo("BankAccountAuthorizeClick");
                Router2.openPage(authorizeActivity, authorizeActivity.title);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
