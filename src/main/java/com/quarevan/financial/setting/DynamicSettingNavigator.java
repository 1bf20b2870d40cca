/*
 * Opens settings-related screens and the main screen's tabs from an activity, and supplies the
 * settings configuration key by login state. Most screens start through intents, with BaseActivity
 * subclasses built by IntentHelper. The customer center instead goes through a Neutron link whose
 * reply carries a URL that FinanceLink then opens. Tab requests are narrowed to four known names.
 * Tab launches go through openMainTab, which uses the same "push_to_key" extra that the URL
 * dispatcher sets for the home host.
 */
package com.quarevan.financial.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quarevan.financial.activity.BaseActivity;
import com.quarevan.financial.activity.BindInfoActivity_;
import com.quarevan.financial.activity.ChangeNicknameActivity_;
import com.quarevan.financial.activity.ContactUsActivity_;
import com.quarevan.financial.activity.DiscoveryAct;
import com.quarevan.financial.activity.FAQActivity_;
import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.activity.MoreActivity_;
import com.quarevan.financial.activity.PersonCenterActivity_;
import com.quarevan.financial.module.setting.account.info.AccountInfoAct;
import com.quarevan.financial.module.setting.account.setting.AccountSettingAct;
import com.quarevan.financial.util.IntentHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.StringifyException;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicSettingNavigator {

    private static final String TAG = "DynamicSettingNavigator";
    //定制化-配置键-未登录
    public static String unloggedConfigKey = "dynamic_setting_config_unlogged";
    //定制化-配置键-已登录
    public static String loggedConfigKey = "dynamic_setting_config_logged";

    private DynamicSettingNavigator() {
    }

    public static void openMore(@NonNull Activity activity) {
        openActivity(activity, MoreActivity_.class);
    }

    public static void openContactUs(@NonNull Activity activity) {
        openActivity(activity, ContactUsActivity_.class);
    }

    public static void openFaq(@NonNull Activity activity) {
        openActivity(activity, FAQActivity_.class);
    }

    public static void openCustomerCenter(@NonNull final Activity activity) {
        openCustomerCenterPage(activity);
    }


    private static void openCustomerCenterPage(@NonNull final Activity activity) {
        // The query string comes from buildCustomCenterParams; if building it fails, the link ends
        // in a bare "?".
        String link = "nt://custom-center/custom-center-page?" + buildCustomCenterParams();
        NeutronProviders.get(activity).start(link, activity, new INeutronCallBack() {
            @Override
            public void onDone(String s) {
                try {
                    // The reply is parsed as a JSON object, and a missing "url" gives an empty
                    // string from optString. A parse failure is printed and nothing opens, and
                    // onError does nothing, so a failed call leaves the user on the current
                    // screen.
                    JSONObject responseJson = new JSONObject(s);
                    String url = responseJson.optString("url");
                    FinanceLink.open(activity, url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NeutronError neutronError) {
            }
        });
    }

    private static String buildCustomCenterParams() {
        try {
            // Encodes the help-center address and the entrance id as a query string through
            // NativeQS; either exception leads to the empty-string return below.
            JSONObject responseJson = new JSONObject();
            responseJson.put("hostAddress", "https://help.moneyapp.example/help/customerCenter/common/entrance");
            responseJson.put("entranceID", getCustomCenterEntranceId());
            return NativeQS.stringify(responseJson);
        } catch (JSONException e) {

        } catch (StringifyException e) {
            e.printStackTrace();
        }

        return "";
    }


    public static void openPersonCenter(@NonNull Activity activity) {
        openActivity(activity, PersonCenterActivity_.class);
    }

    public static void openBindInfo(@NonNull Activity activity) {
        openActivity(activity, BindInfoActivity_.class);
    }

    public static void openAccountInfo(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, AccountInfoAct.class));
    }

    public static void openAccountSetting(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, AccountSettingAct.class));
    }

    public static void openChangeNickname(@NonNull Activity activity, String name) {
        // Passes the current nickname under "user_nickname" to the nickname screen's intent
        // builder.
        ChangeNicknameActivity_.createIntentBuilder(activity).extra("user_nickname", name).start();
    }

    /**
     * Only BaseActivity subclasses are accepted, and their intents are built through IntentHelper.
     * The account info and account setting screens are started with a plain Intent instead.
     */
    private static void openActivity(@NonNull Activity activity, Class<? extends BaseActivity> clazz) {
        Intent intent = IntentHelper.createIntentForClass(activity, clazz);
        activity.startActivity(intent);
    }

    /**
     * Reads the public static fields at call time, so reassigning them changes the keys returned
     * by later calls.
     */
    public static String getConfigKey(boolean isLogin) {
        return isLogin ? getLoggedKey() : getUnloggedKey();
    }

    private static String getLoggedKey() {
        return loggedConfigKey;
    }

    private static String getUnloggedKey() {
        return unloggedConfigKey;
    }

    private static String getCustomCenterEntranceId() {
        return "2003";
    }

    public static void openDiscovery(@NonNull Activity activity) {
        DiscoveryAct.start(activity);
    }

    /**
     * 根据参数中的tab跳转到首页对应的TAB
     */
    public static void openTab(Activity activity, String params) {
        if (activity == null) {
            return;
        }
        // Example: a parsed tab of "fund" opens the fund tab. An unknown value such as "mine", a
        // missing tab, empty params or any parse exception all leave the default "recommend".
        String tab = "recommend";
        String tabName = "";
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject jsonObject;
                jsonObject = NativeQS.parse(params);
                tabName = jsonObject.optString("tab");
                // optString returns an empty string rather than null for a missing key, so this
                // switch on a String cannot throw on a missing tab.
                switch (tabName){
                    case "recommend":
                        tab = "recommend";
                        break;
                    case "market":
                        tab = "market";
                        break;
                    case "fund":
                        tab = "fund";
                        break;
                    case "discovery":
                        tab = "discovery";
                        break;
                }
            } catch (Exception e) {
            }

        }
        openMainTab(activity, tab);
    }

    /**
     * 跳转到首页的指定TAB
     */
    public static void openMainTab(Activity activity, String name) {
        if (activity == null) {
            return;
        }
        // Null or empty names fall back to "recommend"; unlike openTab, any other name is passed
        // through unchanged.
        if (TextUtils.isEmpty(name)) {
            name = "recommend";
        }
        Intent homeIntent = new Intent(activity, MainActivity.class);
        // This is the same extra key that resolveIntent sets for the "home" host, so both paths
        // select the tab the same way.
        homeIntent.putExtra("push_to_key", name);
        activity.startActivity(homeIntent);
    }


}
