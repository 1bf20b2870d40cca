/*
 * Loads the data for the account settings screen and sends each toggle change to the server.
 * reset() starts three independent requests: setting extras, user bank status and the large-font
 * switch config. Each one runs on the IO scheduler, delivers on the main thread and is bound to
 * the view's lifecycle through bindAutoDispose. Each result goes to a SettingsLoadCallback whose
 * int argument (1, 0 or 3) selects how it is handled. onSettingChanged builds a SetSettingReq and
 * hands the response, with the toggle's type and flag, to AccountSettingCallback.
 */
package unnamed;

import com.quarevan.financial.module.base.BaseFrag;
import com.quarevan.financial.module.setting.account.setting.AccountSettingFrag;
import com.quarevan.financial.network.api.SettingApi;
import com.quarevan.financial.network.dto.SetSettingReq;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class AccountSettingPresenter2 extends AccountSettingPresenter {
    public AccountSettingPresenter2(AccountSettingFrag accountSettingFragment) {
        super(accountSettingFragment);
    }

    @Override
    public final void reset() {
        // The two Hive responses are mapped through DispatchHandler(20) before switching threads.
        // Nothing orders the three requests against each other, so their callbacks can arrive in
        // any order.
        WcbApiFactory.createHive(SettingApi.HiveApi.class).getSettingExtras().map((io.reactivex.functions.Function<Object, Object>) new DispatchHandler(20)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.view.bindAutoDispose()).subscribe(new SettingsLoadCallback(this, 1));
        WcbApiFactory.create(SettingApi.class).getUserBankStatus(new Object()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.view.bindAutoDispose()).subscribe(new SettingsLoadCallback(this, 0));
        WcbApiFactory.createHive(SettingApi.HiveApi.class).getLargeFontSwitchConfig().map((io.reactivex.functions.Function<Object, Object>) new DispatchHandler(20)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.view.bindAutoDispose()).subscribe(new SettingsLoadCallback(this, 3));
    }

    @Override
    public final void onSettingChanged(int settingType, boolean enabled) {
        SetSettingReq setSettingReq = new SetSettingReq();
        setSettingReq.setSettingType(settingType);
        // The flag is encoded as 1 when enabled and 0 when disabled.
        setSettingReq.setStatus(enabled ? 1 : 0);
        // settingType and enabled go to the callback so it knows which toggle this response
        // belongs to.
        WcbApiFactory.create(SettingApi.class).setSetting(setSettingReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.view.bindAutoDispose()).subscribe(new AccountSettingCallback(this, settingType, enabled));
    }
}
