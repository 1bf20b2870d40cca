/*
 * Whenever a compound button toggles, asks the login activity to recompute its submit state and
 * then records the click for auto-tracking.
 */
package unnamed;

import android.widget.CompoundButton;

import com.quarevan.financial.activity.UniversalLoginActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class LoginCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final UniversalLoginActivity activity;

    public LoginCheckListener(UniversalLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checked value itself is not forwarded; the activity is only told to refresh.
        this.activity.updateSubmitState();
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }
}
