/*
 * Account settings page: binds a fixed set of SettingItemView rows and two labels from the
 * fragment layout, gives each row a click or switch listener tagged with its own index, and
 * refreshes row state on each resume. onResume reads the checked state of four switches from local
 * stores and flags, then issues two requests through AccountSettingPresenter2, one for setting
 * info and one for latest login info. Both requests run on the io scheduler, deliver on the main
 * thread and are bound to the view's auto-dispose scope. injectView must fill the fields before
 * initListener, initView or onResume touch them.
 */
package com.quarevan.financial.module.setting.account.setting;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarevan.financial.module.base.BaseFrag;
import com.quarevan.financial.module.setting.view.SettingItemView;
import com.quarevan.financial.network.api.SettingApi;

import unnamed.AccountSettingPresenter;
import unnamed.AccountSettingView;
import unnamed.ErrorHelper;
import unnamed.AccountSettingPresenter2;
import unnamed.FeatureFlags;
import unnamed.AppContext;
import unnamed.UserAccountCache;
import unnamed.FeatureFlags2;
import unnamed.AppUtils2;
import unnamed.CallbackDispatcher;
import unnamed.AccountSettingClickListener;
import unnamed.WcbApiFactory;
import unnamed.PoolHolder;
import unnamed.SettingsLoadCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccountSettingFrag extends BaseFrag<AccountSettingPresenter> implements AccountSettingView {

    public ViewGroup settingContainer;

    public SettingItemView itemFirst;
    public SettingItemView itemSecond;
    public SettingItemView itemThird;

    public SettingItemView itemFourth;
    public SettingItemView itemFifth;

    public SettingItemView itemSixth;
    public SettingItemView itemSeventh;
    public SettingItemView itemEighth;

    public SettingItemView switchItemNinth;
    public SettingItemView itemTenth;

    public SettingItemView itemEleventh;
    public SettingItemView switchItemTwelfth;
    public SettingItemView itemThirteenth;

    public SettingItemView switchItemFourteenth;
    public SettingItemView switchItemFifteenth;
    public SettingItemView switchItemSixteenth;
    public SettingItemView switchItemSeventeenth;

    public TextView footerLabel;
    public TextView accountSwitchLabel;

    /**
     * Each AccountSettingClickListener gets this fragment and an index from 0 to 16, each used
     * once here; the index, not the field name, tells the listener which row was hit, so
     * renumbering must match the listener's own handling. Plain rows get a whole-row click
     * listener, while switch rows get setSwitchClickListener, which replaces SettingItemView's
     * default handler on the switch image only.
     */
    @Override // com.quarevan.financial.module.base.BaseFrag
    public final void initListener() {
        this.itemFirst.setOnClickListener(new AccountSettingClickListener(this, 0));
        this.itemSecond.setOnClickListener(new AccountSettingClickListener(this, 1));
        this.itemThird.setOnClickListener(new AccountSettingClickListener(this, 2));

        this.itemFourth.setOnClickListener(new AccountSettingClickListener(this, 3));
        this.itemFifth.setOnClickListener(new AccountSettingClickListener(this, 4));

        this.itemSixth.setOnClickListener(new AccountSettingClickListener(this, 5));
        this.itemSeventh.setOnClickListener(new AccountSettingClickListener(this, 6));
        this.itemEighth.setOnClickListener(new AccountSettingClickListener(this, 7));

        // switchItemTwelfth takes index 9, ahead of the plain rows at 10 to 12, so indices follow
        // the call order here and not the field numbering.
        this.switchItemNinth.setSwitchClickListener(new AccountSettingClickListener(this, 8));
        this.switchItemTwelfth.setSwitchClickListener(new AccountSettingClickListener(this, 9));

        this.itemTenth.setOnClickListener(new AccountSettingClickListener(this, 10));
        this.itemThirteenth.setOnClickListener(new AccountSettingClickListener(this, 11));
        this.itemEleventh.setOnClickListener(new AccountSettingClickListener(this, 12));

        // These two rows get no switch click listener, so their switch keeps SettingItemView's
        // built-in handler, and the check listener set here is told of each setChecked, including
        // the ones onResume makes.
        this.switchItemFourteenth.setSwitchCheckListener(new CallbackDispatcher(this, 5));
        this.switchItemFifteenth.setSwitchClickListener(new AccountSettingClickListener(this, 13));
        this.switchItemSixteenth.setSwitchCheckListener(new ErrorHelper(9));
        this.switchItemSeventeenth.setSwitchClickListener(new AccountSettingClickListener(this, 14));

        this.footerLabel.setOnClickListener(new AccountSettingClickListener(this, 15));
        this.accountSwitchLabel.setOnClickListener(new AccountSettingClickListener(this, 16));
    }

    /**
     * The label is visible only when the cached account list holds two or more accounts; with zero
     * or one it is GONE and takes no space.
     */
    @Override // com.quarevan.financial.module.base.BaseFrag
    public final void initView() {
        this.accountSwitchLabel.setVisibility(UserAccountCache.INSTANCE.accountList.getAccounts().size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Each field is looked up by layout id; an id absent from the layout leaves its field null,
     * and the first listener or setChecked call on it throws NullPointerException.
     */
    @Override // com.quarevan.financial.module.base.BaseFrag
    public final void injectView(View view) {
        this.settingContainer = view.findViewById(2131296907);

        this.itemFirst = view.findViewById(2131297230);
        this.itemSecond = view.findViewById(2131297211);
        this.itemThird = view.findViewById(2131297229);

        this.itemFourth = view.findViewById(2131297222);
        this.itemFifth = view.findViewById(2131297220);

        this.itemSixth = view.findViewById(2131297221);
        this.itemSeventh = view.findViewById(2131297206);
        this.itemEighth = view.findViewById(2131297215);

        this.switchItemNinth = view.findViewById(2131297226);
        this.itemTenth = view.findViewById(2131297214);

        this.itemEleventh = view.findViewById(2131297213);
        this.itemThirteenth = view.findViewById(2131297218);

        this.switchItemTwelfth = view.findViewById(2131297225);

        this.switchItemFourteenth = view.findViewById(2131297223);
        this.switchItemFifteenth = view.findViewById(2131297228);
        this.switchItemSixteenth = view.findViewById(2131297227);
        this.switchItemSeventeenth = view.findViewById(2131297224);

        this.footerLabel = view.findViewById(2131297462);
        this.accountSwitchLabel = view.findViewById(2131297465);
    }

    @Override // com.quarevan.financial.module.base.BaseFrag
    public final int layoutId() {
        return 2131493215;
    }

    /**
     * State is read again on every resume, so values changed on other screens show when the user
     * returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The stored text must parse as an integer and is compared with 1: "1" checks the switch
        // and shows itemTenth, any other number unchecks it and hides that row, and non-numeric
        // text makes parseInt throw NumberFormatException.
        boolean equals = Integer.parseInt(AppUtils2.getStoredGestureKey(8)) == 1;
        this.switchItemNinth.setChecked(equals);
        this.itemTenth.setVisibility(equals ? View.VISIBLE : View.GONE);
        // Reads the boolean under KEY_NO_WIFI_AUTO_PLAY from the SharedPreferences held by
        // PoolHolder.pool, defaulting to false when the key is absent; the cast requires the
        // wrapped value to be a SharedPreferences.
        this.switchItemSixteenth.setChecked(((SharedPreferences) PoolHolder.pool.wrappedValue).getBoolean("KEY_NO_WIFI_AUTO_PLAY", false));
        this.switchItemFourteenth.setChecked(FeatureFlags.enabled.get());
        this.switchItemTwelfth.setChecked(FeatureFlags2.INSTANCE.isEnabled());
        // The cast relies on setPresenter having created an AccountSettingPresenter2; getClass
        // only dereferences it, so a null presenter fails here with NullPointerException.
        AccountSettingPresenter2 accountSettingPresenter2 = (AccountSettingPresenter2) ((AccountSettingPresenter) this.presenter);
        accountSettingPresenter2.getClass();
        // The reply goes to SettingsLoadCallback with tag 1; bindAutoDispose ties the subscription
        // to the presenter's view, and setPresenter passes this fragment to the presenter's
        // constructor.
        WcbApiFactory.createService(SettingApi.class).getSettingInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(((BaseFrag<?>) accountSettingPresenter2.view).bindAutoDispose()).subscribe(new SettingsLoadCallback(accountSettingPresenter2, 1));
        AccountSettingPresenter2 accountSettingPresenter22 = (AccountSettingPresenter2) ((AccountSettingPresenter) this.presenter);
        accountSettingPresenter22.getClass();
        // Lazily create the shared client for the user service
        if (WcbApiFactory.userClient == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a client; the first to enter creates it and later calls reuse it.
            synchronized (WcbApiFactory.class) {
                if (WcbApiFactory.userClient == null) {
                    AppContext.getInstance().getClass();
                    WcbApiFactory.userClient = WcbApiFactory.createClient(com.quarevan.financial.app.UrlCenter.userHost);
                }
            }
        }
        // Unlike the first request, which goes through createService, this one builds SettingApi
        // from the shared user-host client.
        SettingApi settingApi = WcbApiFactory.userClient.create(SettingApi.class);
        // The argument "40,41" is sent as given; the reply goes to SettingsLoadCallback with tag
        // 2, so the two requests reach the presenter under separate tags and may complete in
        // either order.
        settingApi.getLatestLoginInfo("40,41").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(((BaseFrag<?>) accountSettingPresenter22.view).bindAutoDispose()).subscribe(new SettingsLoadCallback(accountSettingPresenter22, 2));
    }

    /**
     * Builds the presenter with this fragment as its view; the casts in onResume depend on it
     * being an AccountSettingPresenter2.
     */
    @Override // com.quarevan.financial.module.base.BaseFrag
    public final void setPresenter() {
        this.presenter = new AccountSettingPresenter2(this);
    }
}
