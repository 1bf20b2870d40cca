/*
 * Handles taps on the account settings rows. The position fixed at construction picks one branch
 * of onClick, which either opens an in-app route or web page through the fragment's activity,
 * starts GestureActivity, shows a confirmation dialog, or hands a switch change to the presenter.
 * Every branch ends with SensorsDataAutoTrackHelper.trackViewOnClick. The portrait, treasure and
 * log-out branches also log named events through FinanceUtils.flagHolder and EmptyRunnable. State
 * is read from settingFrag (its activity, switches and presenter) rather than kept here, apart
 * from the static listener slot on AccountSwitchAct that the default branch replaces.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quarevan.financial.activity.GestureActivity;
import com.quarevan.financial.module.base.BaseFrag;
import com.quarevan.financial.module.setting.account.change.AccountSwitchAct;
import com.quarevan.financial.module.setting.account.setting.AccountSettingFrag;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tauth.Tencent;

public final class AccountSettingClickListener implements View.OnClickListener {
    /**
     * Row index chosen by whoever builds the listener. Values 0 to 15 have their own branch, and
     * anything else, negatives included, takes the default branch that opens AccountSwitchAct.
     */
    public final int position;
    /**
     * Supplies the activity, string resources, switch states and presenter that the branches read.
     */
    public final AccountSettingFrag settingFrag;

    public AccountSettingClickListener(AccountSettingFrag frag, int position) {
        this.position = position;
        this.settingFrag = frag;
    }

    /**
     * Builds the treasure web page URL and opens it with PageNavigator. The query starts with an
     * encoded back_url and fixed flags, then optional login tokens, then device and version
     * fields. encodeParam takes the value first and the parameter name second.
     */
    private void openTreasure(View view) {
        BaseFrag frag = this.settingFrag;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FinanceUtils.baseUrl);
        stringBuilder.append("/m/wacpay/pwd/index.htm?");
        stringBuilder.append(ToastUtils2.encodeParam("exampleapp://close", "back_url"));
        stringBuilder.append("&app&lanrovanClientNav=0&");
        // Holds only the parameters after the fixed prefix, and is appended to the main builder
        // once, just before opening.
        StringBuilder stringBuilder2 = new StringBuilder();
        ((ParseUtils) AppContext.getInstance().getAccountService()).getClass();
        // Starts empty, so for a logged-out user or a null refresh token the isEmpty check below
        // skips the refresh_token parameter.
        String refreshTokenValue = "";
        if (LoginState.instance.isLoggedIn()) {
            String accessToken = ((ParseUtils) AppContext.getInstance().getAccountService()).getAppKey();
            // A null key becomes an empty string, so TextUtils.isEmpty drops the access_token
            // parameter instead of encoding null.
            if (accessToken == null) {
                accessToken = "";
            }
            ((ParseUtils) AppContext.getInstance().getAccountService()).getClass();
            String refreshToken = LoginState.instance.userInfo.refreshToken;
            if (refreshToken != null) {
                refreshTokenValue = refreshToken;
            }
            // Each token gets its own trailing ampersand and is appended only when present. For
            // example, a logged-in user with no refresh token gets access_token followed directly
            // by platform.
            if (!TextUtils.isEmpty(accessToken)) {
                stringBuilder2.append(ToastUtils2.encodeParam(accessToken, "access_token"));
                stringBuilder2.append("&");
            }
            if (!TextUtils.isEmpty(refreshTokenValue)) {
                stringBuilder2.append(ToastUtils2.encodeParam(refreshTokenValue, "refresh_token"));
                stringBuilder2.append("&");
            }
        }
        // The six device and version fields are always appended, each followed by an ampersand
        // except deviceId, which ends the query.
        stringBuilder2.append(ToastUtils2.encodeParam(Integer.valueOf(AppContext.getInstance().getPlatform()), "platform"));
        stringBuilder2.append("&");
        stringBuilder2.append(ToastUtils2.encodeParam(AppContext.getInstance().getVersion(), "version"));
        stringBuilder2.append("&");
        stringBuilder2.append(ToastUtils2.encodeParam(AppContext.getInstance().getVersion(), "appVer"));
        stringBuilder2.append("&");
        stringBuilder2.append(ToastUtils2.encodeParam("internal-2.1.0", "sdkVersion"));
        stringBuilder2.append("&");
        stringBuilder2.append(ToastUtils2.encodeParam(AppContext.getInstance().getMc(), "mc"));
        stringBuilder2.append("&");
        stringBuilder2.append(ToastUtils2.encodeParam(AppContext.getInstance().getDeviceId(), "deviceId"));
        stringBuilder.append(stringBuilder2.toString());
        PageNavigator.open(frag.activity, stringBuilder.toString());
        synchronized (FinanceUtils.class) {
        }
        // These events are recorded once navigation has been requested, on every tap of this row.
        FinanceUtils.flagHolder.logEvent("AccountSettingsTreasureClick", null);
        EmptyRunnable.trackEventWithDefaults("finance_wcb_accountsetting_treasure_click", false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Logs out of the QQ SDK session first, then asks for confirmation in a dialog whose positive
     * button is handled by ClickHandler2 with the fragment and the builder. The QQ logout and the
     * click events happen on the tap itself, before the dialog is answered.
     */
    private void logOut(View view) {
        AccountSettingFrag frag = this.settingFrag;
        Tencent.createInstance("YOUR_QQ_APP_ID", frag.activity).logout(frag.activity);
        NotifyDialogBuilder dialogBuilder = new NotifyDialogBuilder(frag.activity);
        dialogBuilder.title = frag.getString(2131821322);
        dialogBuilder.message = frag.getString(2131821006);
        String string = frag.getString(2131821294);
        DismissClickListener2 cancelListener = new DismissClickListener2(dialogBuilder, 1);
        dialogBuilder.negativeText = string;
        dialogBuilder.negativeListener = cancelListener;
        string = frag.getString(2131821325);
        ClickHandler2 confirmListener = new ClickHandler2(0, frag, dialogBuilder);
        dialogBuilder.positiveText = string;
        dialogBuilder.positiveListener = confirmListener;
        dialogBuilder.show();
        synchronized (FinanceUtils.class) {
        }
        FinanceUtils.flagHolder.logEvent("AccountSettingsLogOutClick", null);
        EmptyRunnable.trackEventWithDefaults("finance_wcb_accountsetting_logout_click", false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onClick(View view) {
        // Only case 8 reads this flag, and it stays true unless the ninth switch is unchecked.
        boolean useGesture = true;
        Intent intent;
        switch (this.position) {
            case 0: {
                Fragment fragment = this.settingFrag;
                // The portrait row opens its route through the router from getRouter rather than
                // PageNavigator, using the fragment's getActivity().
                ToastUtils2.getRouter(fragment.getActivity()).open(fragment.getActivity(), "nt://financeapp/account-info", null);
                synchronized (FinanceUtils.class) {
                }
                FinanceUtils.flagHolder.logEvent("AccountSettingsPortraitClick", null);
                EmptyRunnable.trackEventWithDefaults("finance_wcb_accountsetting_portrait_click", false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1:
                PageNavigator.open(this.settingFrag.activity, "nt://sdk-wcb-investment/info_collection_checklist");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                PageNavigator.open(this.settingFrag.activity, "nt://sdk-wcb-investment/sdkList");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                PageNavigator.open(this.settingFrag.activity, "nt://sdk-wcb-investment/privacy_summary");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 4:
                PageNavigator.open(this.settingFrag.activity, "nt://sdk-wcb-investment/privacy_policy");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 5:
                PageNavigator.open(this.settingFrag.activity, "nt://sdk-wcb-investment/privacy_policy_fund");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 6:
                openTreasure(view);
                return;
            case 7: {
                FragmentActivity activity = this.settingFrag.activity;
                ToastUtils2.getRouter(activity).open(activity, "nt://sdk-user/changepassword", null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 8: {
                AccountSettingFrag frag = this.settingFrag;
                // The requested type follows the switch: a checked switch sends extra.type 2 and
                // an unchecked one sends 1.
                if (!frag.switchItemNinth.checked) {
                    useGesture = false;
                }
                intent = new Intent(frag.activity, GestureActivity.class);
                intent.putExtra("extra.type", useGesture ? 2 : 1);
                frag.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 9: {
                AccountSettingFrag frag = this.settingFrag;
                // enableLargeText is the switch's requested new state, the opposite of its current one. The
                // dialog text and BindPhoneClickListener both receive it, and nothing changes
                // unless the positive button is pressed.
                boolean enableLargeText = !frag.switchItemTwelfth.checked;
                NotifyDialogBuilder dialogBuilder = new NotifyDialogBuilder(frag.activity);
                dialogBuilder.title = "温馨提示";
                dialogBuilder.message = enableLargeText ? "开启大字版需要重启示例应用才能生效" : "关闭大字版需要重启示例应用才能生效";
                String string = frag.getString(2131821294);
                DismissClickListener2 cancelListener = new DismissClickListener2(dialogBuilder, 0);
                dialogBuilder.negativeText = string;
                dialogBuilder.negativeListener = cancelListener;
                string = frag.getString(2131821325);
                BindPhoneClickListener confirmListener = new BindPhoneClickListener(frag, enableLargeText);
                dialogBuilder.positiveText = string;
                dialogBuilder.positiveListener = confirmListener;
                dialogBuilder.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 10: {
                AccountSettingFrag frag = this.settingFrag;
                // Always passes extra.type 3, whatever the switch states are.
                intent = new Intent(frag.activity, GestureActivity.class);
                intent.putExtra("extra.type", 3);
                frag.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 11: {
                FragmentActivity activity = this.settingFrag.activity;
                // Config is refreshed before the URL is opened, both in this branch and in the
                // next.
                AppUtils.refreshConfig();
                PageNavigator.open(activity, "https://app.example/finance/koa/react/bind/guide");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 12: {
                FragmentActivity activity = this.settingFrag.activity;
                AppUtils.refreshConfig();
                PageNavigator.open(activity, "https://app.example/extension/auth/loginDevice");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 13: {
                AccountSettingFrag accountSettingFrag = this.settingFrag;
                ((AccountSettingPresenter) accountSettingFrag.presenter).onSettingChanged(0, !accountSettingFrag.switchItemFifteenth.checked);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 14: {
                AccountSettingFrag accountSettingFrag2 = this.settingFrag;
                ((AccountSettingPresenter) accountSettingFrag2.presenter).onSettingChanged(1, !accountSettingFrag2.switchItemSeventeenth.checked);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 15:
                logOut(view);
                return;
            // Reached for any position other than 0 to 15.
            default: {
                BaseFrag frag = this.settingFrag;
                AuthCallbackSlot previousListener = AccountSwitchAct.sIRequestActionListener;
                // Because the slot is static, each tap replaces whatever listener an earlier tap
                // installed.
                AuthCallbackSlot onSwitch = new ErrorHelper(7);
                Activity activity = frag.activity;
                // the switch screen reads its listener from this static slot
                AccountSwitchAct.sIRequestActionListener = onSwitch;
                Intent switchIntent = new Intent(activity, AccountSwitchAct.class);
                activity.startActivity(switchIntent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
