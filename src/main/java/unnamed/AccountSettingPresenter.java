/*
 * Abstract base that passes the settings fragment to ResourceStore and keeps it as view;
 * subclasses handle onSettingChanged with an int and a flag.
 */
package unnamed;

import com.quarevan.financial.module.setting.account.setting.AccountSettingFrag;

public abstract class AccountSettingPresenter extends ResourceStore
{
    public abstract void onSettingChanged(int i, boolean flag);

    /** The settings page, also held as the store. */
    public final AccountSettingFrag view;

    public AccountSettingPresenter(AccountSettingFrag AccountSettingfragment)
    {
        super(AccountSettingfragment);
        this.view = AccountSettingfragment;
    }
}
