/*
 * Handles clicks for AccountSwitchAct in one of two ways fixed at construction: mode 0 logs in
 * with a new UserAccount, and any other mode finishes the activity. Either way the click is then
 * reported through SensorsDataAutoTrackHelper.trackViewOnClick.
 */
package unnamed;

import android.view.View;

import com.quarevan.financial.data.bean.UserAccount;
import com.quarevan.financial.module.setting.account.change.AccountSwitchAct;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class AccountSwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final AccountSwitchAct activity;

    public AccountSwitchClickListener(AccountSwitchAct accountSwitchAct, int i) {
        this.mode = i;
        this.activity = accountSwitchAct;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                AuthCallbackSlot listener = AccountSwitchAct.sIRequestActionListener;
                // A freshly built UserAccount is passed here, not an account taken from the view.
                this.activity.loginWithAccount(new UserAccount());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                AuthCallbackSlot listener = AccountSwitchAct.sIRequestActionListener;
                this.activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
