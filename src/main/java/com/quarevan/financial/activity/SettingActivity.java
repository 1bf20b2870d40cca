/*
 * Settings screen logic for the new-article reminder toggle, a manual update check, the contact-us
 * entry and a badge that appears when a newer version is flagged. setupViews must run before any
 * click handler, because it creates the loading dialog that checkUpdate shows and
 * UpdateCheckListener dismisses. Each action also records usage events through JalvotraFundEnv's
 * action recorder, and some also log through UserActionLog and FlurryAgent. The badge is refreshed
 * on every resume and again when an update check reports a version result, each time by posting a
 * runnable that reads the stored flag.
 */
package com.quarevan.financial.activity;

import android.view.View;
import android.widget.ImageView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.widget.LoadingDialog;
import com.flurry.android.FlurryAgent;
import com.quarevan.financial.WcbSwitch;
import com.quarevan.financial.update.UpdateManager;
import com.quarevan.financial.util.DiscoveryArticlesUtil;
import com.quarevan.financial.util.Helper;
import com.quarevan.financial.util.UserActionLog;
import com.quarevan.financial.util.UtlPreferences;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class SettingActivity extends BaseActivity {

    @Click
    void toggleReminder() {
        // Flips the stored flag by writing the negation of the current reading. The icon and the
        // event below re-read the flag, so they follow whatever isNewArticleReminderOn returns
        // after the write.
        UtlPreferences.putBooleanPreference(this, "key_new_article_reminder", !DiscoveryArticlesUtil.isNewArticleReminderOn());
        reminderIcon.setImageResource(DiscoveryArticlesUtil.isNewArticleReminderOn() ? com.quarevan.financial.R.drawable.acc_reminder_on : com.quarevan.financial.R.drawable.acc_reminder_off);

        // Records the state just reached: the close events when the reminder is now off, the open
        // events when it is now on.
        if (!DiscoveryArticlesUtil.isNewArticleReminderOn()) {
            JalvotraFundEnv.getActionRecord().recordById(50013);
            JalvotraFundEnv.getActionRecord().recordByName("client_discovery_close_reminder");
        } else {
            JalvotraFundEnv.getActionRecord().recordById(50012);
            JalvotraFundEnv.getActionRecord().recordByName("client_discovery_open_reminder");
        }
    }

    @AfterViews
    protected void setupViews() {
        // Created here so that checkUpdate and UpdateCheckListener share one dialog; a click
        // before this runs would hit a null field.
        loadingDialog = new LoadingDialog(this);

        reminderIcon.setImageResource(DiscoveryArticlesUtil.isNewArticleReminderOn() ? com.quarevan.financial.R.drawable.acc_reminder_on : com.quarevan.financial.R.drawable.acc_reminder_off);
        // GONE removes the row and its space when the switch is off; this view is what
        // SettingActivity_ wires to checkUpdate, so the update entry disappears with it.
        toggleView.setVisibility(WcbSwitch.isSecondarySwitchOn()  ? View.VISIBLE : View.GONE);
    }

    @Click
    void checkUpdate() {
        UserActionLog.getInstance().saveAction(5394);
        FlurryAgent.logEvent("client_check_update");
        // Shown before the check starts; UpdateCheckListener.onRequestFinished dismisses it.
        loadingDialog.show();

        UpdateManager.checkUpdate(this, true, new UpdateCheckListener(this));

        JalvotraFundEnv.getActionRecord().recordById(50015);
        JalvotraFundEnv.getActionRecord().recordByName("client_discovery_check_update_click");
    }

    @Click
    void openContactUs() {
        UserActionLog.getInstance().saveAction(5395);
        FlurryAgent.logEvent("client_contact_us");
        startActivity(Helper.createIntentForClass(this, ContactUsActivity_.class));

        JalvotraFundEnv.getActionRecord().recordById(50016);
        JalvotraFundEnv.getActionRecord().recordByName("client_discovery_about_us_click");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume so the badge reflects a version flag saved while the screen was
        // hidden.
        refreshUpdateBadge();

        JalvotraFundEnv.getActionRecord().recordById(50011);
        JalvotraFundEnv.getActionRecord().recordByName("client_discovery_settings_enter");
    }

    @ViewById View toggleView;
    @ViewById View newVersionBadge;
    @ViewById ImageView reminderIcon;
    LoadingDialog loadingDialog;

    /**
     * The null guard covers a layout without the badge view. post defers the read to the view's
     * message queue, so the visibility change runs on the UI thread whichever thread calls this.
     */
    protected void refreshUpdateBadge() {
        if (newVersionBadge != null) {
            newVersionBadge.post(new BadgeRefreshRunnable(this));
        }
    }

    /**
     * Receives UpdateManager callbacks: onRequestFinished hides the dialog, onVersionChecked
     * refreshes the badge, and onRequestFailed does nothing.
     */
    static class UpdateCheckListener implements UpdateManager.OnGetRequestListener {
        final SettingActivity activity;
        UpdateCheckListener(SettingActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onRequestFinished() {
            activity.loadingDialog.dismiss();
        }
        @Override
        public void onRequestFailed() {}
        @Override
        public void onVersionChecked() {
            activity.refreshUpdateBadge();
        }
    }

    static class BadgeRefreshRunnable implements Runnable {
        final SettingActivity activity;
        BadgeRefreshRunnable(SettingActivity activity) {
            this.activity = activity;
        }
        public void run() {
            // A missing preference counts as false, so the badge stays hidden until something
            // stores true under this key.
            activity.newVersionBadge.setVisibility(UtlPreferences.getBooleanPreference(activity, "key_have_new_version", false) ? View.VISIBLE : View.GONE);
        }
    }
}
