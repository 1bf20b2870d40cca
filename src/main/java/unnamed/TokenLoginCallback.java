package unnamed;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.quarevan.financial.data.bean.UserAccount;
import com.quarevan.financial.module.setting.account.change.AccountSwitchAct;

/**
 * Hears the token login of a saved account picked on the account switch screen: on success the
 * screen closes as switched; on failure the presenter shows the message and falls back to a login
 * with that account.
 */
public final class TokenLoginCallback implements INeutronCallBack {
    public final String userName;
    public final UserAccount account;
    public final AccountSwitchAdapter presenter;

    public TokenLoginCallback(String userName, UserAccount account, AccountSwitchAdapter presenter) {
        this.userName = userName;
        this.account = account;
        this.presenter = presenter;
    }

    @Override
    public void onDone(String result) {
        AccountSwitchAct act = (AccountSwitchAct) presenter.store;
        act.agreed = true;
        act.finish();
    }

    @Override
    public void onError(NeutronError error) {
        presenter.onSwitchFailed(account, error == null ? null : error.getMessage());
    }
}
