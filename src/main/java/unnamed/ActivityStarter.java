package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.android.loginregistersdk.activity.LrBindPhoneActivity;

/** Starts one of the SDK's screens from a route; kind 18 is binding a phone number. */
public final class ActivityStarter implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityStarter(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 18) {
            activity.startActivity(new Intent(activity, LrBindPhoneActivity.class));
        }
    }
}
