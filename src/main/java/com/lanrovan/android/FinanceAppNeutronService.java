package com.lanrovan.android;

import android.app.Activity;

import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.quarevan.financial.setting.DynamicSettingNavigator;

/** The app's own pages under nt://financeapp/*, opened through DynamicSettingNavigator. */
public class FinanceAppNeutronService {

    @Target("financeapp_about-us_1539944819993_1")
    public void gotoAboutUs(Activity activity, String param, INeutronCallBack callback) {
        DynamicSettingNavigator.openContactUs(activity);
    }

    @Target("financeapp_binding-info_1539944650652_1")
    public void gotoBindingInfo(Activity activity, String param, INeutronCallBack callback) {
        DynamicSettingNavigator.openBindInfo(activity);
    }

    @Target("financeapp_account-setting_1596095850513_1")
    public void gotoAccountSetting(Activity activity, String param, INeutronCallBack callback) {
        DynamicSettingNavigator.openAccountSetting(activity);
    }

    @Target("financeapp_customer-center_1539944757338_1")
    public void gotoCustomerCenter(Activity activity, String param, INeutronCallBack callback) {
        DynamicSettingNavigator.openCustomerCenter(activity);
    }

    @Target("financeapp_discovery_page_1596103690853_1")
    public void gotoDiscoveryPage(Activity activity, String param, INeutronCallBack callback) {
        DynamicSettingNavigator.openDiscovery(activity);
    }

    @Target("financeapp_go-to-shelf_1526463819432_1")
    public void financeAppGotoShelf(Activity activity, String param, INeutronCallBack callback) {
        DynamicSettingNavigator.openMainTab(activity, "market");
    }

    @Target("financeapp_account-info_1540457906987_1")
    public void gotoAccountInfo(Activity activity, String param, INeutronCallBack callback) {
        DynamicSettingNavigator.openAccountInfo(activity);
    }

    @Target("financeapp_help-feedback_1539944782651_1")
    public void gotoFeedback(Activity activity, String param, INeutronCallBack callback) {
        DynamicSettingNavigator.openFaq(activity);
    }

    @Target("financeapp_more-settings_1539944840721_1")
    public void gotoMoreSettings(Activity activity, String param, INeutronCallBack callback) {
        DynamicSettingNavigator.openMore(activity);
    }

    @Target("financeapp_password-management_1539944723321_1")
    public void gotoPasswordManagement(Activity activity, String param, INeutronCallBack callback) {
        DynamicSettingNavigator.openPersonCenter(activity);
    }

    /** The param's nickName is shown in the editor. */
    @Target("financeapp_change-nickname_1635149938753_1")
    public void gotoChangeNickname(Activity activity, String param, INeutronCallBack callback) {
        String name = null;
        try {
            name = NativeQS.parse(param).optString("nickName", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DynamicSettingNavigator.openChangeNickname(activity, name);
    }

    /** The param's tab (recommend, market, fund, discovery) picks the main page tab. */
    @Target("financeapp_main_page_1606730566707_1")
    public void gotoMainPage(Activity activity, String param, INeutronCallBack callback) {
        DynamicSettingNavigator.openTab(activity, param);
    }

    @Target("financeapp_go-to-fund_1526463845100_1")
    public void gotoFund(Activity activity, String param, INeutronCallBack callback) {
        DynamicSettingNavigator.openMainTab(activity, "fund");
    }
}
