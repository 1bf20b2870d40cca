package unnamed;

import android.app.Activity;

/** Opens the change-password page of the signed-in user. */
public final class ChangePasswordLauncher implements Runnable {
    public final Activity activity;

    public ChangePasswordLauncher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Router2.openUrl(activity, FinanceUtils.baseUrl + "/change_pwd_h5?need_zinfo=1&lanrovanClientNav=0");
    }
}
