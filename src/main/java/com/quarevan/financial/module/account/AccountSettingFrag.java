/*
 * Builds the account settings screen and routes its items to the presenter, local storage or other
 * screens. Switches kept on the device (gesture lock, play without Wi-Fi, new-article reminder)
 * are read back in onResume, while the targeted push and community auth switches and the wx notify
 * item are set by presenter callbacks after loadSettings. Clicks on the server-backed switches
 * send the opposite of the shown state through updateSetting, and the presenter sets the switch
 * only after a successful reply. Logout goes through a confirmation dialog, then ends the session,
 * opens the main page and finishes the activity.
 */
package com.quarevan.financial.module.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.quarevan.financial.R;
import com.quarevan.financial.activity.GestureActivity_;
import com.quarevan.financial.data.bean.Banner;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.quarevan.financial.gesturelock.GestureLockManager;
import com.quarevan.financial.module.account.view.SettingItemView;
import com.quarevan.financial.module.account.view.SettingItemViewGroup;
import com.quarevan.financial.module.base.BaseFrag;
import com.quarevan.financial.network.HttpSiteConfig;
import com.quarevan.financial.user.UserCenterHelper;
import com.quarevan.financial.util.DiscoveryArticlesUtil;
import com.quarevan.financial.util.GlobalHelper;
import com.quarevan.financial.util.SpUtil;
import com.quarevan.financial.util.UtlPreferences;
import com.quarevan.financial.widget.dialog.CustomDialog;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.loginregistersdk.LrLogoutResp;
import com.lanrovan.android.loginregistersdk.network.LrRemoteClient;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.List;

/**
 * 账户设置 Frag
 */
public class AccountSettingFrag extends BaseFrag<IAccountSetting.Presenter>
        implements IAccountSetting.View {

    /**
     * Receives the server-configured extra setting groups, which showExtraGroups appends to it.
     */
    private ViewGroup settingExtraContainer;
    private SettingItemView userInfoItem;
    private SettingItemView baoLingItem;
    private SettingItemView modifyLoginPwdItem;
    /**
     * Its shown state comes from GestureLockManager in refreshSwitchStates; a click only opens the
     * gesture screen.
     */
    private SettingItemView gesturePwdSwitch;
    /**
     * Visible only while the gesture lock is on.
     */
    private SettingItemView modifyGesturePwdItem;
    private SettingItemView wxNotifyItem;
    private SettingItemView attentionRemindItem;
    /**
     * Server-backed switch for setting type 0, set through setTargetedPushChecked.
     */
    private SettingItemView targetedPushItem;
    private SettingItemView noWifiPlayItem;
    /**
     * Server-backed switch for setting type 1, set through setBbsAuthChecked.
     */
    private SettingItemView bbsAuthItem;
    private TextView logoutButton;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_frag_account_setting;
    }

    @Override
    public void initPresenter() {
        presenter = new AccountSettingPresenter(this);
    }

    @Override
    public void initViews(View rootView) {
        settingExtraContainer = (ViewGroup) rootView.findViewById(R.id.ll_setting_extra_container);
        userInfoItem = (SettingItemView) rootView.findViewById(R.id.siv_user_info);
        baoLingItem = (SettingItemView) rootView.findViewById(R.id.siv_bao_ling);
        modifyLoginPwdItem = (SettingItemView) rootView.findViewById(R.id.siv_modify_login_pwd);
        gesturePwdSwitch = (SettingItemView) rootView.findViewById(R.id.siv_switch_gesture_pwd);
        modifyGesturePwdItem = (SettingItemView) rootView.findViewById(R.id.siv_modify_gesture_pwd);
        wxNotifyItem = (SettingItemView) rootView.findViewById(R.id.siv_open_wx_notify);
        attentionRemindItem = (SettingItemView) rootView.findViewById(R.id.siv_switch_attention_remind);
        targetedPushItem = (SettingItemView) rootView.findViewById(R.id.siv_switch_targeted_push);
        noWifiPlayItem = (SettingItemView) rootView.findViewById(R.id.siv_switch_no_wifi_play);
        bbsAuthItem = (SettingItemView) rootView.findViewById(R.id.siv_switch_bbs_auth);
        logoutButton = (TextView) rootView.findViewById(R.id.tv_btn_logout);
    }

    @Override
    public void bindListeners() {
        // Switches whose value is kept elsewhere (gesture, targeted push, community auth) get
        // click listeners that request a change; locally stored switches get check listeners that
        // save the new value directly.
        userInfoItem.setOnClickListener(this::onPortraitClick);
        baoLingItem.setOnClickListener(this::onTreasureClick);
        modifyLoginPwdItem.setOnClickListener(this::onLoginPwdClick);
        gesturePwdSwitch.setSwitchClickListener(this::onGestureSwitchClick);
        modifyGesturePwdItem.setOnClickListener(this::onModifyGesturePwdClick);
        wxNotifyItem.setOnClickListener(this::onWxNotifyClick);
        attentionRemindItem.setSwitchCheckListener(this::onAttentionRemindChanged);
        targetedPushItem.setSwitchClickListener(this::onTargetedPushClick);
        noWifiPlayItem.setSwitchCheckListener(AccountSettingFrag::onNoWifiPlayChanged);
        bbsAuthItem.setSwitchClickListener(this::onBbsAuthClick);
        logoutButton.setOnClickListener(this::onLogoutClick);
    }

    private void onPortraitClick(View v) {
        openAccountInfo();
    }

    private void onTreasureClick(View v) {
        openTreasure();
    }

    private void onLoginPwdClick(View v) {
        UserCenterHelper.openChangePassword(activity);
    }

    private void onGestureSwitchClick(View v) {
        // The switch still shows the old state, so the requested state is its opposite: an
        // unchecked switch opens setup with type 1, a checked one with type 2.
        boolean isChecked = !gesturePwdSwitch.isChecked();
        openGestureSetup(isChecked);
    }

    private void onModifyGesturePwdClick(View v) {
        openGestureVerify();
    }

    private void onWxNotifyClick(View v) {
        // Opens the bind guide page under the current base URL; when the user returns, onResume
        // reloads settings and updates this item.
        FinanceLink.open(activity, HttpSiteConfig.getBaseUrl() + "/finance/koa/react/bind/guide");
    }

    private void onAttentionRemindChanged(SettingItemView itemView, boolean isChecked) {
        onNewArticleReminderChanged(isChecked);
    }

    // 设置类型 0：个性化推送
    private void onTargetedPushClick(View v) {
        // Sends the opposite of the shown state; the switch is set to the new value only by the
        // presenter after a successful reply.
        boolean targetedPushChecked = targetedPushItem.isChecked();
        presenter.updateSetting(0, !targetedPushChecked);
    }

    private static void onNoWifiPlayChanged(SettingItemView itemView, boolean isChecked) {
        // Saved straight away with no server call, and read back in refreshSwitchStates.
        SpUtil.setNoWifiPlayEnabled(isChecked);
    }

    // 设置类型 1：社区授权
    private void onBbsAuthClick(View v) {
        // Same flow as targeted push, with setting type 1.
        boolean bbsAuthChecked = bbsAuthItem.isChecked();
        presenter.updateSetting(1, !bbsAuthChecked);
    }

    private void onLogoutClick(View v) {
        showLogoutDialog();
    }

    private void onNewArticleReminderChanged(boolean isChecked) {
        // The choice is stored first, and the tracking branch follows the new value.
        UtlPreferences.putBooleanPreference(activity, "key_new_article_reminder", isChecked);
        if (!isChecked) {
            FinanceSDK.getTracker().track("client_discovery_close_reminder");
        } else {
            FinanceSDK.getTracker().track("client_discovery_open_reminder");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Local switches are refreshed and the server-backed ones reloaded on every resume, so
        // changes made in the gesture screen or web pages show when the user comes back.
        refreshSwitchStates();
        presenter.loadSettings();
    }

    private void refreshSwitchStates() {
        // The stored gesture value is text parsed as an int; only 1 counts as enabled, and any
        // other number as disabled.
        int gestureStorage = Integer.parseInt(GestureLockManager.getValue(8));
        boolean gestureEnable = 1 == gestureStorage;
        gesturePwdSwitch.setChecked(gestureEnable);
        // The modify-gesture item is removed from the layout, not just disabled, while the lock is
        // off.
        modifyGesturePwdItem.setVisibility(gestureEnable ? View.VISIBLE : View.GONE);
        boolean noWifiPlayable = SpUtil.isNoWifiPlayEnabled();
        noWifiPlayItem.setChecked(noWifiPlayable);
        boolean targetEnable = DiscoveryArticlesUtil.isNewArticleReminderOn();
        attentionRemindItem.setChecked(targetEnable);
    }

    @Override
    public void onFirstShow() {
        // do nothing now
    }

    @Override
    public void setTargetedPushChecked(boolean isChecked) {
        // Called by the presenter both when settings load and after a successful update.
        targetedPushItem.setChecked(isChecked);
    }

    @Override
    public void setBbsAuthChecked(boolean isChecked) {
        bbsAuthItem.setChecked(isChecked);
    }

    @Override
    public void setWxNotifyState(boolean isBinded) {
        // When bound, the item is disabled, shows its enter mark and has no tip; when not bound,
        // it stays clickable and shows the "立即开启" prompt.
        wxNotifyItem.setVisibility(View.VISIBLE);
        wxNotifyItem.setEnabled(!isBinded);
        wxNotifyItem.setEnterVisible(isBinded);
        wxNotifyItem.setSettingTip(isBinded ? null : "立即开启");
    }

    @Override
    public void showExtraGroups(@NonNull List<Banner.SettingExtraGroup> extraGroups) {
        // Each group is appended as a new SettingItemViewGroup with a top margin, and existing
        // children are not removed, so a second call adds the groups again below the first set.
        for (Banner.SettingExtraGroup extraGroup : extraGroups) {
            SettingItemViewGroup itemViewGroup = new SettingItemViewGroup(activity);
            ViewGroup.MarginLayoutParams params = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // getDimension returns pixels as a float; the cast drops the fraction.
            params.topMargin = (int) getResources().getDimension(R.dimen.fin_sdk_size10);
            settingExtraContainer.addView(itemViewGroup, params);
            itemViewGroup.bindGroup(extraGroup);
        }
    }

    // 账号信息页
    private void openAccountInfo() {
        // Opens the account info page through the Neutron router with no result callback, then
        // records the click with both trackers.
        NeutronProviders.of(getActivity())
                .open("nt://financeapp/account-info",
                        (Activity) getActivity(),
                        (INeutronCallBack) null);
        FinanceSDK.getTracker().track("AccountSettingsPortraitClick");
        // 打点
        SkylineHelper.track("finance_wcb_accountsetting_portrait_click");
    }

    // 宝灵
    private void openTreasure() {
        // Joins the SDK host and path with a back_url pair from GlobalHelper.buildParam, fixed
        // flags and GlobalHelper.getCommonParams(), separated by '&'.
        String treasureUrl = FinanceSDK.getHost() + "/m/wacpay/pwd/index.htm?" +
                GlobalHelper.buildParam("back_url", "lanrovan://close") + "&app&lanrovanClientNav=0&" +
                GlobalHelper.getCommonParams();
        FinanceLink.open(activity, treasureUrl);
        FinanceSDK.getTracker().track("AccountSettingsTreasureClick");
        // 打点
        SkylineHelper.track("finance_wcb_accountsetting_treasure_click");
    }

    // 手势密码设置：1 开启，2 关闭
    private void openGestureSetup(boolean open) {
        final int type = open ? 1 : 2;
        final Intent intent = new Intent(activity, GestureActivity_.class);
        intent.putExtra("extra.type", type);
        // The gesture screen applies the change, and refreshSwitchStates in onResume shows the
        // result afterwards.
        startActivity(intent);
    }

    // 手势密码修改
    private void openGestureVerify() {
        final Intent intent = new Intent(activity, GestureActivity_.class);
        intent.putExtra("extra.type", 3);
        startActivity(intent);
    }

    // 业务-显示注销对话框
    private void showLogoutDialog() {
        GlobalHelper.prepare(activity);
        final CustomDialog mBackDialog = new CustomDialog(activity);
        mBackDialog.setTitleText(getString(R.string.txtLoginOutSafe));
        mBackDialog.setMessageText(getString(R.string.promptExit));
        // Cancel only closes the dialog; confirm runs confirmLogout, which also closes it.
        mBackDialog.setNegativeButton(getString(R.string.txtCancel), v -> AccountSettingFrag.dismissDialog(mBackDialog, v));
        mBackDialog.setPositiveButton(getString(R.string.txtOk), v -> confirmLogout(mBackDialog, v));
        mBackDialog.show();
        // The logout click is tracked when the dialog is shown, whether or not the user confirms.
        FinanceSDK.getTracker().track("AccountSettingsLogOutClick");
        // 打点
        SkylineHelper.track("finance_wcb_accountsetting_logout_click");
    }

    // 业务-关闭对话框
    private static void dismissDialog(CustomDialog logOutDialog, View v) {
        logOutDialog.dismiss();
    }

    private void confirmLogout(CustomDialog mLogoutDialog, View v) {
        // 结束登录态
        LrRemoteClient.logout(AccountSettingFrag::onLogoutResponse, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
            }
        });
        // Clears the local login state right away.
        UserCenterHelper.logout();
        mLogoutDialog.dismiss();
        // Opens the main page on its recommend tab, then finishes the hosting activity.
        NeutronProviders.of(activity).open("nt://financeapp/main_page?tab=recommend", activity, (INeutronCallBack) null);
        activity.finish();
    }

    public static AccountSettingFrag newInstance() {
        // The arguments are an empty Bundle.
        final AccountSettingFrag frag = new AccountSettingFrag();
        final Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    // 业务-登出回调
    private static void onLogoutResponse(LrLogoutResp lrLogoutResp) {

    }
}
