/*
 * Runs a screen whose container is held to at most 80% of the display height, closes with a
 * slide-out exit animation, and can hand a chosen UserAccount to UniversalLoginActivity for a
 * temporary login. injectView must bind the container and close button before initListener,
 * onGlobalLayout and onDestroy read them, since each stops with an exception on a null view. On
 * destroy it reports its outcome through the static sIRequestActionListener, which must already be
 * set, then logs a yes or no event chosen by agreed.
 */
package com.quarevan.financial.module.setting.account.change;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.finance.sdk.home.R;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.quarevan.financial.data.bean.UserAccount;
import com.quarevan.financial.module.base.BaseAct;

import unnamed.AccountSwitchAdapter;
import unnamed.AccountSwitchClickListener;
import unnamed.ApiConfig;
import unnamed.AuthCallbackSlot;
import unnamed.CallbackDispatcher;
import unnamed.EmptyRunnable;
import unnamed.SdkHelper;

public final class AccountSwitchAct
        extends BaseAct<AccountSwitchAdapter>
        implements ViewTreeObserver.OnGlobalLayoutListener {

    public View mVContainer;
    public LinearLayoutCompat linearContainer;
    public View mVCloseBtn;

    /**
     * Zero until initBase sets it; onGlobalLayout does nothing while it is zero or less.
     */
    public int maxHeight;
    /** The row of the signed-in account in the account list (DiscoveryAdapter kind 3). */
    public int selectedIndex;

    /**
     * Read in onDestroy to pick both the second result code for sIRequestActionListener and the
     * closing event name.
     */
    public boolean agreed;
    /**
     * Static, so one slot serves every instance; if it is still null, onDestroy throws and skips
     * both the listener removal and the closing event.
     */
    public static AuthCallbackSlot sIRequestActionListener;

    @Override
    public final void finish() {
        super.finish();
        // Runs after super.finish so it replaces the default transition: no enter animation (0)
        // and the slide-out-bottom exit.
        overridePendingTransition(0, com.quarevan.financial.R.anim.app_account_slide_out_bottom);
    }

    @Override
    public final void initBase(Bundle savedInstanceState, Bundle params) {
        ApiConfig.setup(this);
        int sh = getResources().getDisplayMetrics().heightPixels;
        // Example: a 2340-pixel-tall display gives 2340 * 0.8 = 1872.0, truncated to a limit of
        // 1872.
        maxHeight = (int) (sh * 0.8f);
    }

    @Override
    public final void initListener() {
        View closeBtn = mVCloseBtn;
        if (closeBtn == null) {
            SdkHelper.throwUninitialized("mVCloseBtn");
            // throw null only runs if the helper returns; it raises a NullPointerException, so the
            // method never continues with a null view.
            throw null;
        }
        closeBtn.setOnClickListener(new AccountSwitchClickListener(this, 1));
        View container = mVContainer;
        if (container == null) {
            SdkHelper.throwUninitialized("mVContainer");
            throw null;
        }
        // The container's height is checked after each layout pass from here on; onDestroy removes
        // this registration.
        container.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public final void initView() {
        EmptyRunnable.trackEventWithDefaults("finance_wcb_app_fundtrust_show", false);
    }

    @Override
    public void injectView(View view) {
        View view2 = view.findViewById(R.id.container);
        // getClass() on the result is a null check: an absent view id throws NullPointerException
        // here and not later.
        view2.getClass();
        mVContainer = view2;
        View view3 = view.findViewById(2131296342);
        view3.getClass();
        linearContainer = (LinearLayoutCompat) view3;
        View view4 = view.findViewById(2131296496);
        view4.getClass();
        mVCloseBtn = view4;
    }

    public final void loginWithAccount(UserAccount userAccount) {
        String loginType;
        // The checks run in this order, so an account flagged for more than one kind gets the
        // first match; anything else is sent as "sms".
        if (userAccount.isQQLogin()) {
            loginType = "qq";
        } else if (userAccount.isWechatLogin()) {
            loginType = "wechat";
        } else if (userAccount.isUserNameLogin()) {
            loginType = "pwd";
        } else {
            loginType = "sms";
        }
        BaseAct context = self;
        Intent intent = new Intent(context, UniversalLoginActivity.class);
        intent.putExtra("temp_login", true);
        intent.putExtra("temp_account", userAccount.getUserName());
        intent.putExtra("temp_login_type", loginType);
        // The static callback is set before startActivity so it is in place when the login screen
        // reports back; it gets this activity and case number 6.
        UniversalLoginActivity.resultCallback = new CallbackDispatcher(this, 6);
        startActivity(intent);
    }

    @Override
    public final int layoutId() {
        return 2131493214;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AuthCallbackSlot authCallbackSlot = sIRequestActionListener;
        if (authCallbackSlot != null) {
            // The first argument is always -1; the second is -1 when agreed is true and 0
            // otherwise.
            authCallbackSlot.onResult(-1, agreed ? -1 : 0);
        } else {
            SdkHelper.throwUninitialized("sIRequestActionListener");
            throw null;
        }
        View container = mVContainer;
        if (container == null) {
            SdkHelper.throwUninitialized("mVContainer");
            throw null;
        }
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        EmptyRunnable.trackEventWithDefaults(agreed ? "finance_wcb_app_fundtrust_yes" : "finance_wcb_app_fundtrust_no", false);
    }

    @Override
    public final void onGlobalLayout() {
        // Only ever shrinks the container: e.g. a 2000 px height against a 1872 limit is pinned to
        // 1872, and the next pass finds height equal to the limit and changes nothing.
        if (maxHeight > 0) {
            View view = mVContainer;
            if (view == null) {
                SdkHelper.throwUninitialized("mVContainer");
                throw null;
            }
            int height = view.getHeight();
            int limit = maxHeight;
            if (height > limit) {
                View view2 = mVContainer;
                if (view2 == null) {
                    SdkHelper.throwUninitialized("mVContainer");
                    throw null;
                }
                ViewGroup.LayoutParams params = view2.getLayoutParams();
                params.height = limit;
                View view3 = mVContainer;
                if (view3 == null) {
                    SdkHelper.throwUninitialized("mVContainer");
                    throw null;
                }
                view3.setLayoutParams(params);
            }
        }
    }

    @Override
    public final void setPresenter() {
        presenter = new AccountSwitchAdapter(this);
    }
}
