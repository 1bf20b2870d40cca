/*
 * Binding-info screen. refreshBindStatus shows whether a phone number is bound, using the
 * logged-in user's info. When Dialogs.isAvailable() is true, it also loads the user status from
 * "/finance/app/user/status.do" on an io thread and delivers it to a TaggedSubscriber (kind 2) on
 * the main thread. The same check decides whether the mobile row is shown. The refresh runs in
 * onCreate and on each resume after the first. The three clickable rows get listener kinds 0, 1
 * and 2.
 */
package com.quarevan.financial.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarevan.financial.data.entity.UserInfoStatusBean;

import rx.schedulers.Schedulers;

import unnamed.AgreementRequestCache;
import unnamed.AppContext;
import unnamed.BindInfoClickListener;
import unnamed.CompositeSubscription2;
import unnamed.Dialogs;
import unnamed.FinanceUtils;
import unnamed.EmptyRunnable;
import unnamed.LoginState;
import unnamed.Schedulers2;
import unnamed.SdkHelper;
import unnamed.TaggedSubscriber;
import unnamed.ToastUtils2;

/**
 * 绑定信息页
 */

public class BindInfoActivity extends BaseActivity {
    /**
     * A relative path holding the platform, the app version, and return and back URLs built by
     * buildParam. "lanrovanClientNav=0" appears twice.
     */
    public static final String WALLET_ACCOUNT_PATH = "/m/wacpay/account/index.htm?platform=41&version="
            + SdkHelper.getAppVersionName(AppContext.getInstance().getContext()) + "&"
            + ToastUtils2.buildParam("lanrovan://close", "return_url") + "&lanrovanClientNav=0&"
            + ToastUtils2.buildParam("lanrovan://close", "back_url") + "&lanrovanClientNav=0";
    /**
     * Requires login, and carries only a back URL.
     */
    public static final String CARD_MANAGE_PATH = "/m/wacpay/card/card_manage.htm?needLogin&need_login=1&"
            + ToastUtils2.buildParam("lanrovan://close", "back_url") + "&lanrovanClientNav=0";
    public TextView statusText;
    public TextView cardText;
    public TextView bankText;
    public LinearLayout accountLayout;
    public LinearLayout cardLayout;
    public LinearLayout mobileLayout;
    /**
     * False until the first onResume completes.
     */
    public boolean resumed;
    /** Whether the real-name check is passed (set from the user status answer). */
    public boolean statusLoaded = false;
    /** Whether a bank card is bound (set from the user status answer). */
    public boolean bindingEnabled = false;
    /**
     * Set by refreshBindStatus from whether the stored phone number is non-empty.
     */
    public boolean hasPhoneBound = false;

    static {
        SdkHelper.getAppVersionName(AppContext.getInstance().getContext());
        ToastUtils2.buildParam("lanrovan://close", "return_url");
        ToastUtils2.buildParam("lanrovan://close", "back_url");
    }

    public BindInfoActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492897);
        this.statusText = this.findViewById(2131297406);
        this.cardText = this.findViewById(2131297372);
        this.bankText = this.findViewById(2131297416);
        this.accountLayout = this.findViewById(2131296423);
        this.cardLayout = this.findViewById(2131297091);
        this.mobileLayout = this.findViewById(2131296413);

        this.findViewById(2131296424).setOnClickListener(new BindInfoClickListener(this, 0));
        this.accountLayout.setOnClickListener(new BindInfoClickListener(this, 1));
        this.cardLayout.setOnClickListener(new BindInfoClickListener(this, 2));
        this.refreshBindStatus();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first onResume directly follows onCreate, which already refreshed, so only later
        // resumes refresh again.
        if (this.resumed) {
            this.refreshBindStatus();
        }

        this.resumed = true;
        // 等待 FinanceUtils 上的锁释放
        synchronized (FinanceUtils.class) {}
        FinanceUtils.flagHolder.logEvent("BindingInformationEntry", null);
        EmptyRunnable.trackEventWithDefaults("finance_wcb_bindinfo_enter_page", false);
    }

    public final void refreshBindStatus() {
        // Both a null and an empty number count as unbound.
        boolean empty = TextUtils.isEmpty(LoginState.INSTANCE.userInfo.mobNum);
        this.hasPhoneBound = !empty;
        if (!empty) {
            this.statusText.setText(2131821318);
            this.statusText.setTextColor(this.getResources().getColor(2131099690));
        } else {
            this.statusText.setText(2131821345);
            this.statusText.setTextColor(this.getResources().getColor(2131100156));
        }

        if (Dialogs.isAvailable()) {
            CompositeSubscription2 subscriptions = this.subscriptions;
            SparseArray cache = AgreementRequestCache.beanCache;
            // The request is added to this page's subscriptions, so BaseActivity.onDestroy
            // unsubscribes it.
            subscriptions.add(AgreementRequestCache.load(FinanceUtils.baseUrl.concat("/finance/app/user/status.do"), UserInfoStatusBean.class, 3).subscribeOn(Schedulers.io()).observeOn(Schedulers2.mainThread()).subscribe(new TaggedSubscriber(this, 2)));
        }

        LinearLayout layout = this.mobileLayout;
        byte visibility;
        if (Dialogs.isAvailable()) {
            // 0 and 8 are View.VISIBLE and View.GONE, so the mobile row shows only when
            // Dialogs.isAvailable() is true.
            visibility = 0;
        } else {
            visibility = 8;
        }

        layout.setVisibility(visibility);
    }

}
