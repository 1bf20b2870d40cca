package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final LrLoginActivity activity;
    public final ClickTarget clickTarget;
    public final ClickAction clickAction;

    public LoginClickListener(LrLoginActivity activity, ClickTarget clickTarget, ClickAction clickAction) {
        this.activity = activity;
        this.clickTarget = clickTarget;
        this.clickAction = clickAction;
    }

    @Override
    public final void onClick(View view) {
        ApiRequests.perform(this.activity.verifyToken, this.clickTarget, this.clickAction);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
