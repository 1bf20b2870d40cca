/*
 * Click handler for the contact-us screen whose behaviour is chosen by the action code given at
 * construction. Depending on the code, a click opens one of two web pages, counts taps toward a
 * hidden settings screen, dials a phone number or checks for an app update. Every branch ends by
 * reporting the click to the analytics helper.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quarevan.financial.activity.AppEnvSettingActivity;
import com.quarevan.financial.activity.BaseActivity;
import com.quarevan.financial.activity.ContactUsActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ContactUsClickListener implements View.OnClickListener {

	public final int action;
	public final ContactUsActivity activity;

	public ContactUsClickListener(ContactUsActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// Any code outside 0 to 3 falls to default and opens the page through the activity field
		// inherited from BaseActivity.
		switch (action) {
			default:
				Router2.openUrl(((BaseActivity)(activity)).activity, "https://beian.miit.gov.cn/");
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				return;
			case 0:
				Router2.openUrl(activity, "http://weibo.com/example");
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				return;
			case 1:
				// Each tap adds an "o" to the tag; the third tap opens the environment settings
				if (EmptyRunnable.debugMode) {
					if (view.getTag() instanceof String) {
						String tag = (String) view.getTag();
						if (tag.length() >= 2) {
							activity.startActivity(new Intent(activity, AppEnvSettingActivity.class));
							view.setTag(null);
						} else {
							view.setTag(tag.concat("o"));
						}
					} else {
						view.setTag("o");
					}
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				return;
			case 2:
				Intent intent = new Intent("android.intent.action.DIAL");
				intent.setData(Uri.parse("tel:4000000000"));
				// 65536 is PackageManager.MATCH_DEFAULT_ONLY; the dial intent starts only if some
				// activity can handle it, so a device without a dialer does nothing instead of
				// throwing ActivityNotFoundException.
				if (activity.getPackageManager().resolveActivity(intent, 65536) != null) {
					activity.startActivity(intent);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				return;
			case 3:
				// The checking dialog is shown before the update check is started.
				activity.showDialogOnUi(activity.checkingDialog);
				AppUpgrade.checkUpdate(activity, new ContextInitializer((Object) activity, 3), true);
				synchronized(FinanceUtils.class) {
				}
				FinanceUtils.flagHolder.logEvent("client_discovery_check_update_click", null);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				return;
		}
	}
}
