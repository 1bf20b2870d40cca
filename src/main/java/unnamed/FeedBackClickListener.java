/*
 * Click listener for the feedback screen's dialog. Action 0 only dismisses the dialog. Any other
 * action dismisses it and opens the dialer with the number shown in phoneText. Both paths report
 * the click to the analytics auto-track helper before returning.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quarevan.financial.activity.FeedBackActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FeedBackClickListener implements View.OnClickListener {
    public final int action;
    public final FeedBackActivity activity;

    public FeedBackClickListener(FeedBackActivity feedBackActivity, int i) {
        this.action = i;
        this.activity = feedBackActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                FeedBackActivity feedBackActivity = this.activity;
                feedBackActivity.dialog.dismiss();
                // The number is taken as typed; for example, a phoneText of 123 gives the URI
                // tel:123. The DIAL action fills the dialer without placing the call.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + feedBackActivity.phoneText.getText().toString()));
                // The dialer is started only if some activity resolves the intent, so a device
                // without one does not throw ActivityNotFoundException.
                if (feedBackActivity.getPackageManager().resolveActivity(intent, 65536) != null) {
                    feedBackActivity.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
