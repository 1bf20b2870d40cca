/*
 * Dispatches route calls by exact string key. The constructor fills proxyMap with one stateless
 * proxy object per key. Each proxy's invoke reads the activity, param and callback from an IBundle
 * and passes them to one method of a service object it creates for that call. Some services take a
 * ResultCallback; their proxies wrap the route callback with adapt, which passes success strings
 * through and turns ApiError into NeutronError, while the other proxies hand the INeutronCallBack
 * over unchanged. A proxy either returns the service method's result or discards it and returns
 * null, so a null from invoke is not by itself a failure signal.
 */
package com.lanrovan.android.neutron;

import android.app.Activity;

import com.lanrovan.android.FinanceAppNeutronService;
import com.lanrovan.android.FinanceAssetNeutronService;
import com.lanrovan.android.FinanceShelfNeutronService;
import com.lanrovan.android.FundWaxNeutronService;
import com.lanrovan.android.SDKFinanceHomeNeutronService;
import com.lanrovan.android.SDKInvestmentNeutronService;
import com.lanrovan.android.SDKCommunityNeutronService;
import com.lanrovan.android.SDKWcbHomeNeutronService;
import com.lanrovan.android.bbs.lib.BBSLibNeutronService;
import com.lanrovan.android.bbs.nano.tips.BBSTipsNeutronService;
import com.lanrovan.android.bbs.sdk.BBSNeutronService;
import com.lanrovan.android.customcentersdk.CustomCenterService;
import com.lanrovan.android.loginregistersdk.LoginRegisterNeutronService;
import com.lanrovan.android.messagecentersdk.MessageCenterNeutronService;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.soltabex.share.ShareSdkNeutronService;

import java.util.HashMap;

import lombok.SneakyThrows;

import unnamed.ApiError;
import unnamed.ResultCallback;

public class NeutronManages {
    // Route key -> proxy that forwards the call to the matching service method.
    public HashMap proxyMap = new HashMap();

    /**
     * Builds the whole table eagerly, so every proxy exists before any lookup. Constructing
     * NeutronManages creates only the small proxy objects; service objects are created later,
     * inside each invoke. Keys match as whole strings, so keys that share a prefix and differ only
     * in their numeric part or trailing suffix, such as the three sdk-bbs2_get-home-page entries,
     * are separate routes with separate proxies. Putting the same key twice would keep only the
     * later proxy, since a HashMap holds one value per key.
     */
    public NeutronManages() {
        // The sdk-user_source key is the only entry bound to NeutronConfig rather than to an
        // imported service class, and its proxy returns login's result instead of discarding it.
        proxyMap.put("sdk-user_source_1493364539543_1", new NeutronServiceNeutronConfig_loginProxyV2());

        proxyMap.put("financeapp_about-us_1539944819993_1", new NeutronServiceFinanceAppNeutronService_gotoAboutUsProxyV2());

        proxyMap.put("financeapp_binding-info_1539944650652_1", new NeutronServiceFinanceAppNeutronService_gotoBindingInfoProxyV2());

        proxyMap.put("financeapp_account-setting_1596095850513_1", new NeutronServiceFinanceAppNeutronService_gotoAccountSettingProxyV2());

        proxyMap.put("financeapp_customer-center_1539944757338_1", new NeutronServiceFinanceAppNeutronService_gotoCustomerCenterProxyV2());

        proxyMap.put("financeapp_discovery_page_1596103690853_1", new NeutronServiceFinanceAppNeutronService_gotoDiscoveryPageProxyV2());

        proxyMap.put("financeapp_go-to-shelf_1526463819432_1", new NeutronServiceFinanceAppNeutronService_financeAppGotoShelfProxyV2());

        proxyMap.put("financeapp_account-info_1540457906987_1", new NeutronServiceFinanceAppNeutronService_gotoAccountInfoProxyV2());

        proxyMap.put("financeapp_help-feedback_1539944782651_1", new NeutronServiceFinanceAppNeutronService_gotoFeedbackProxyV2());

        proxyMap.put("financeapp_more-settings_1539944840721_1", new NeutronServiceFinanceAppNeutronService_gotoMoreSettingsProxyV2());

        proxyMap.put("financeapp_password-management_1539944723321_1", new NeutronServiceFinanceAppNeutronService_gotoPasswordManagementProxyV2());

        proxyMap.put("financeapp_change-nickname_1635149938753_1", new NeutronServiceFinanceAppNeutronService_gotoChangeNicknameProxyV2());

        proxyMap.put("financeapp_main_page_1606730566707_1", new NeutronServiceFinanceAppNeutronService_gotoMainPageProxyV2());

        // The go-to-fund key reaches FinanceAppNeutronService.gotoFund, not FundWaxNeutronService;
        // the fund-wax keys further down are separate entries.
        proxyMap.put("financeapp_go-to-fund_1526463845100_1", new NeutronServiceFinanceAppNeutronService_gotoFundProxyV2());

        // The two get-home-v2 keys differ only in their numeric part and suffix, and they bind to
        // different methods: the _2 key reaches getOldHomeFragment, the _1 key reaches
        // getHomeV2Fragment.
        proxyMap.put("sdk-finance-home_get-home-v2_1558344051615_2", new NeutronServiceSDKFinanceHomeNeutronService_getOldHomeFragmentProxyV2());

        proxyMap.put("sdk-finance-home_get-home-v2_1558344041035_1", new NeutronServiceSDKFinanceHomeNeutronService_getHomeV2FragmentProxyV2());

        // The get-home key without v2 is a third home route; it reaches getHomeFragment, and its
        // proxy also returns the service's result.
        proxyMap.put("sdk-finance-home_get-home_1527671013720_1", new NeutronServiceSDKFinanceHomeNeutronService_getHomeFragmentProxyV2());

        // The key prefix does not pick the service: this sdk-wcb-home key is bound to
        // SDKFinanceHomeNeutronService.getHome2Frag, while the other sdk-wcb-home key, registered
        // further down, goes to SDKWcbHomeNeutronService.getHomeFrag.
        proxyMap.put("sdk-wcb-home_homepage_1590378605884_2", new NeutronServiceSDKFinanceHomeNeutronService_getHome2FragProxyV2());

        proxyMap.put("sdk-finance-shelf_identify-account_1511253220353_1", new NeutronServiceFinanceShelfNeutronService_identifyAccountProxyV2());

        proxyMap.put("sdk-finance-shelf_open-shelf_1511165270084_1", new NeutronServiceFinanceShelfNeutronService_gotoShelfProxyV2());

        // Both sdk-finance-shelf_app_shelf keys exist side by side: the _2 key reaches
        // getOldFragment and the _1 key reaches getShelf2Fragment, and each proxy returns the
        // service result.
        proxyMap.put("sdk-finance-shelf_app_shelf_1553071392478_2", new NeutronServiceFinanceShelfNeutronService_getOldFragmentProxyV2());

        proxyMap.put("sdk-finance-shelf_request-banner-data_1511438503940_2", new NeutronServiceFinanceShelfNeutronService_requestBannerDataProxyV2());

        proxyMap.put("sdk-finance-shelf_get-shelf_1511165324516_1", new NeutronServiceFinanceShelfNeutronService_getShelfFragmentProxyV2());

        proxyMap.put("sdk-finance-shelf_request-entrance-data_1511440563319_1", new NeutronServiceFinanceShelfNeutronService_requestEntranceDataProxyV2());

        proxyMap.put("sdk-finance-shelf_secondary_shelf_1551347185217_1", new NeutronServiceFinanceShelfNeutronService_gotoSecondaryShelfProxyV2());

        proxyMap.put("sdk-finance-shelf_h5-auth_1565675022701_1", new NeutronServiceFinanceShelfNeutronService_h5AuthProxyV2());

        proxyMap.put("sdk-finance-shelf_app_shelf_1553051719560_1", new NeutronServiceFinanceShelfNeutronService_getShelf2FragmentProxyV2());

        proxyMap.put("sdk-finance-shelf_request-product-list-data_1511442097490_2", new NeutronServiceFinanceShelfNeutronService_requestProductsDataProxyV2());

        proxyMap.put("sdk-bbs2_share_1486204824757_1", new NeutronServiceBBSLibNeutronService_bbsCustomShareProxyV2());

        proxyMap.put("sdk-bbs2_recentQuestion_1505104762752_1", new NeutronServiceBBSTipsNeutronService_openLastQuestionProxyV2());

        // Both recentQuestion keys go to BBSTipsNeutronService, with _1 bound to openLastQuestion
        // and _2 to openLastQuestionForJizhang; both proxies return null.
        proxyMap.put("sdk-bbs2_recentQuestion_1539165210200_2", new NeutronServiceBBSTipsNeutronService_openLastQuestionForJizhangProxyV2());

        proxyMap.put("sdk-bbs2_answer_detail_1490161202213_1", new NeutronServiceBBSTipsNeutronService_answerDetailProxyV2());

        proxyMap.put("sdk-bbs2_question-detail_1489557072817_1", new NeutronServiceBBSTipsNeutronService_questionDetailProxyV2());

        proxyMap.put("sdk-bbs2_answer-comment_1508753244198_1", new NeutronServiceBBSTipsNeutronService_answerCommentNewProxyV2());

        proxyMap.put("sdk-bbs2_askQuestion_1490257599780_1", new NeutronServiceBBSTipsNeutronService_createQuestionProxyV2());

        proxyMap.put("sdk-bbs2_answerQuestion_1490257694878_1", new NeutronServiceBBSTipsNeutronService_createAnswerProxyV2());

        // Both selfInfo keys go to BBSNeutronService, with _2 bound to getUserHomePage and _1 to
        // openIndependentUserHomeTabPage; both proxies discard the result.
        proxyMap.put("sdk-bbs2_selfInfo_1538193655138_2", new NeutronServiceBBSNeutronService_getUserHomePageProxyV2());

        proxyMap.put("sdk-bbs2_visit-history_1512562593628_1", new NeutronServiceBBSNeutronService_openVisitHistoryProxyV2());

        // Three get-home-page keys go to BBSNeutronService: _1 to getHomeTabPage, _2 to
        // getGreyHomePage and _3 to getJzHomeTabPage. All three proxies return the service's
        // result.
        proxyMap.put("sdk-bbs2_get-home-page_1527664217228_1", new NeutronServiceBBSNeutronService_getHomeTabPageProxyV2());

        // Both sdk-bbs2_homepage keys discard the service result, with _2 bound to
        // openGreyIndependentHomeTabPage and _1 to openIndependentHomeTabPage.
        proxyMap.put("sdk-bbs2_homepage_1525244274940_2", new NeutronServiceBBSNeutronService_openGreyIndependentHomeTabPageProxyV2());

        proxyMap.put("sdk-bbs2_post-reply_1487596744367_1", new NeutronServiceBBSNeutronService_replyProxyV2());

        proxyMap.put("sdk-bbs2_post_1487593353662_1", new NeutronServiceBBSNeutronService_postProxyV2());

        proxyMap.put("sdk-bbs2_get-home-page_1527664799597_2", new NeutronServiceBBSNeutronService_getGreyHomePageProxyV2());

        proxyMap.put("sdk-bbs2_get-home-page_1538193455673_3", new NeutronServiceBBSNeutronService_getJzHomeTabPageProxyV2());

        proxyMap.put("sdk-bbs2_selfInfo_1505104939702_1", new NeutronServiceBBSNeutronService_openIndependentUserHomeTabPageProxyV2());

        proxyMap.put("sdk-bbs2_tips_1505095417444_1", new NeutronServiceBBSNeutronService_openIndependentTipsTabPageProxyV2());

        proxyMap.put("sdk-bbs2_homepage_1505094125289_1", new NeutronServiceBBSNeutronService_openIndependentHomeTabPageProxyV2());

        // The only CustomCenterService route; its proxy adapts the callback to ResultCallback.
        proxyMap.put("custom-center_custom-center-page_1526553443780_1", new NeutronServiceCustomCenterService_getCenterPageProxyV2());

        proxyMap.put("sdk-wcb-investment_investment_shelf_page_1620614782617_1", new NeutronServiceSDKInvestmentNeutronService_getHomeFragProxyV2());

        // Unlike the other keys, this one has no long numeric part, yet it is matched the same
        // way, as an exact whole string.
        proxyMap.put("sdk-wcb-community_homepage_1", new NeutronServiceSDKCommunityNeutronService_getHomeFragProxyV2());

        proxyMap.put("sdk-fund-wax_open-fund_1517564447909_1", new NeutronServiceFundWaxNeutronService_openFundWaxProxyV2());

        proxyMap.put("sdk-fund-wax_get-fund_1517564498220_1", new NeutronServiceFundWaxNeutronService_getFundWaxProxyV2());

        proxyMap.put("sdk-fund-wax_auth_1566557291507_1", new NeutronServiceFundWaxNeutronService_authWaxProxyV2());

        proxyMap.put("sdk-finance-asset_trade-record-without-fund_1564651050365_1", new NeutronServiceFinanceAssetNeutronService_getFinanceTradeRecordProxyV2());

        proxyMap.put("sdk-finance-asset_open-licaijin_1512009054484_1", new NeutronServiceFinanceAssetNeutronService_gotoLicaijinProxyV2());

        // Both new-trade-record keys go to FinanceAssetNeutronService, with _2 bound to
        // gotoOldTradeRecord and _1 to gotoSeparationTradeRecord. Both proxies return the result.
        proxyMap.put("sdk-finance-asset_new-trade-record_1542609130905_2", new NeutronServiceFinanceAssetNeutronService_gotoOldTradeRecordProxyV2());

        proxyMap.put("sdk-finance-asset_new-trade-record_1542597012693_1", new NeutronServiceFinanceAssetNeutronService_gotoSeparationTradeRecordProxyV2());

        proxyMap.put("sdk-finance-asset_open-settings_1511683885530_1", new NeutronServiceFinanceAssetNeutronService_gotoSettingsProxyV2());

        proxyMap.put("sdk-finance-asset_open-asset_1511679274805_1", new NeutronServiceFinanceAssetNeutronService_gotoAssetProxyV2());

        proxyMap.put("sdk-finance-asset_open-asset-detail_1511953604092_1", new NeutronServiceFinanceAssetNeutronService_gotoAssetDetailProxyV2());

        proxyMap.put("sdk-finance-asset_open-trade-record_1511679330232_1", new NeutronServiceFinanceAssetNeutronService_gotoTradeRecordProxyV2());

        proxyMap.put("sdk-finance-asset_member_1524133258910_1", new NeutronServiceFinanceAssetNeutronService_gotoAssetMemberProxyV2());

        proxyMap.put("sdk-finance-asset_get-asset_1511679292703_1", new NeutronServiceFinanceAssetNeutronService_getAssetFragmentProxyV2());

        // The second sdk-wcb-home key, bound to SDKWcbHomeNeutronService rather than to the
        // SDKFinanceHome service used by the first.
        proxyMap.put("sdk-wcb-home_homepage_1590132155543_1", new NeutronServiceSDKWcbHomeNeutronService_getHomeFragProxyV2());

        // The MessageCenterNeutronService keys are bound to four different proxies. Only
        // openMessageCenterAct returns its result; MPTexecute, addMessage and MCTexecute return
        // null.
        proxyMap.put("sdk-message_promotion_1478490902941_1", new NeutronServiceMessageCenterNeutronService_MPTexecuteProxyV2());

        proxyMap.put("sdk-message_showmessages_1478176388363_1", new NeutronServiceMessageCenterNeutronService_openMessageCenterActProxyV2());

        proxyMap.put("sdk-message_add-message_1490876295830_1", new NeutronServiceMessageCenterNeutronService_addMessageProxyV2());

        proxyMap.put("sdk-message_newmsgcount_1478262201989_1", new NeutronServiceMessageCenterNeutronService_MCTexecuteProxyV2());

        // From here on, every sdk-user key except sdk-user_source reaches a
        // LoginRegisterNeutronService method, and each of those proxies adapts the callback to
        // ResultCallback.
        proxyMap.put("sdk-user_mobile_1492157308554_1", new NeutronServiceLoginRegisterNeutronService_bindMobileProxyV2());

        proxyMap.put("sdk-user_getHistoryAccounts_1500274906187_1", new NeutronServiceLoginRegisterNeutronService_getHistoryAccountsProxyV2());

        proxyMap.put("sdk-user_chooseAvatar_1498808452985_1", new NeutronServiceLoginRegisterNeutronService_chooseAvatarProxyV2());

        proxyMap.put("sdk-user_loginWithThirdMethod_1498808128186_1", new NeutronServiceLoginRegisterNeutronService_loginWithThirdMethodProxyV2());

        // getAgreements with suffix _2 and getAgreement with suffix _1 are distinct keys bound to
        // distinct service methods.
        proxyMap.put("sdk-user_getAgreements_1517197235463_2", new NeutronServiceLoginRegisterNeutronService_getAgreementsProxyV2());

        proxyMap.put("sdk-user_getPrivacyAgreementVersion_1564715248803_1", new NeutronServiceLoginRegisterNeutronService_getPrivacyAgreementVersionProxyV2());

        proxyMap.put("sdk-user_fetchUserAvatarURL_1506409274586_1", new NeutronServiceLoginRegisterNeutronService_fetchUserAvatarUrlProxyV2());

        proxyMap.put("sdk-user_getImageVerifyCode_1525413811580_2", new NeutronServiceLoginRegisterNeutronService_getImageVerifyCodeProxyV2());

        proxyMap.put("sdk-user_getSupportThirdMethods_1498808178459_1", new NeutronServiceLoginRegisterNeutronService_getSupportThirdMethodsProxyV2());

        proxyMap.put("sdk-user_loginWithUsernameAndPassword_1498808018510_1", new NeutronServiceLoginRegisterNeutronService_loginWithUsernameAndPasswordProxyV2());

        proxyMap.put("sdk-user_getSMSVercodeForBindMobileNumber_1502866136919_1", new NeutronServiceLoginRegisterNeutronService_getSMSVercodeForBindMobileNumberProxyV2());

        proxyMap.put("sdk-user_register_1477044343714_1", new NeutronServiceLoginRegisterNeutronService_openRegisterActProxyV2());

        proxyMap.put("sdk-user_getLoginSMSVercode_1498808196971_1", new NeutronServiceLoginRegisterNeutronService_getLoginSMSVercodeProxyV2());

        proxyMap.put("sdk-user_getuserinfo_1486974195119_1", new NeutronServiceLoginRegisterNeutronService_getUserInfoProxyV2());

        proxyMap.put("sdk-user_getUserAvatarURL_1506395100633_1", new NeutronServiceLoginRegisterNeutronService_getUserAvatarURLProxyV2());

        proxyMap.put("sdk-user_login_1477040750144_1", new NeutronServiceLoginRegisterNeutronService_openLoginActProxyV2());

        proxyMap.put("sdk-user_getLastUserModel_1498807785358_1", new NeutronServiceLoginRegisterNeutronService_getLastUserModelProxyV2());

        proxyMap.put("sdk-user_chooseUser_1500281099103_1", new NeutronServiceLoginRegisterNeutronService_chooseUserProxyV2());

        proxyMap.put("sdk-user_fetchCurrentUserModel_1506406456015_1", new NeutronServiceLoginRegisterNeutronService_fetchCurrentUserModelProxyV2());

        proxyMap.put("sdk-user_updateNickName_1498808605059_1", new NeutronServiceLoginRegisterNeutronService_updateNickNameProxyV2());

        // tokenLogin is registered like any other key. Its proxy reads the bundle inline instead
        // of through locals.
        proxyMap.put("sdk-user_tokenLogin_1712822500024_1", new NeutronServiceLoginRegisterNeutronService_tokenLoginProxyV2());

        proxyMap.put("sdk-user_forgetPassword_1500281049434_1", new NeutronServiceLoginRegisterNeutronService_forgetPasswordProxyV2());

        proxyMap.put("sdk-user_updateCurrentUserModel_1500284386632_2", new NeutronServiceLoginRegisterNeutronService_updateCurrentUserModelProxyV2());

        proxyMap.put("sdk-user_changepassword_1492065996223_1", new NeutronServiceLoginRegisterNeutronService_changePasswordProxyV2());

        proxyMap.put("sdk-user_refreshtoken_1482565434248_1", new NeutronServiceLoginRegisterNeutronService_refreshTokenProxyV2());

        proxyMap.put("sdk-user_loginWithSMSVercode_1498808218166_1", new NeutronServiceLoginRegisterNeutronService_loginWithSMSVercodeProxyV2());

        proxyMap.put("sdk-user_activeR360_1498808387367_1", new NeutronServiceLoginRegisterNeutronService_activeR360ProxyV2());

        proxyMap.put("sdk-user_logout_1487159210160_1", new NeutronServiceLoginRegisterNeutronService_logoutProxyV2());

        proxyMap.put("sdk-user_getCurrentUserModel_1498807289185_1", new NeutronServiceLoginRegisterNeutronService_getCurrentUserModelProxyV2());

        proxyMap.put("sdk-user_bindMobileNumberWithVercode_1502866293762_1", new NeutronServiceLoginRegisterNeutronService_bindMobileNumberWithVercodeProxyV2());

        proxyMap.put("sdk-user_getAgreement_1498808158398_1", new NeutronServiceLoginRegisterNeutronService_getAgreementProxyV2());

        // All four sdk-share keys reach ShareSdkNeutronService through adapt. The login key is
        // bound to the auth method, not to a LoginRegister method.
        proxyMap.put("sdk-share_login_1478071513310_1", new NeutronServiceShareSdkNeutronService_authProxyV2());

        proxyMap.put("sdk-share_repay_1497429115508_1", new NeutronServiceShareSdkNeutronService_repayProxyV2());

        proxyMap.put("sdk-share_jump-wechat-miniprogram_1527652344085_1", new NeutronServiceShareSdkNeutronService_openMiniProgramProxyV2());

        proxyMap.put("sdk-share_unify-share_1484905617827_1", new NeutronServiceShareSdkNeutronService_shareProxyV2());


    }


    /**
     * The route services written against unnamed.ResultCallback get the route's callback through
     * this adapter; their ApiError reaches the caller as a NeutronError. Null stays null.
     */
    static ResultCallback adapt(final INeutronCallBack callback) {
        // Returning null instead of a wrapper lets the service see that no callback was given. A
        // wrapper around a null callback would instead throw NullPointerException on its first
        // onDone or onError.
        if (callback == null) {
            return null;
        }
        // Each call builds a new anonymous wrapper that holds only the captured callback, so no
        // wrapper is shared between two invocations.
        return new ResultCallback() {
            @Override
            public void onDone(String result) {
                // The result string is forwarded as is, whether it is null, empty or JSON-like
                // text; the wrapper does not parse it.
                callback.onDone(result);
            }

            @Override
            public void onError(ApiError error) {
                // Only errorCode and errorMessage are copied into the new NeutronError, and the
                // error must be non-null because both fields are read from it. For example, an
                // ApiError with code c and message m reaches the route caller as NeutronError(c,
                // m).
                callback.onError(new NeutronError(error.errorCode, error.errorMessage));
            }
        };
    }


    /**
     * Serves sdk-user_source. It calls login on a new NeutronConfig with the adapted callback and
     * returns login's result directly to the dispatcher.
     */
    public static class NeutronServiceNeutronConfig_loginProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            // All three bundle values are read into locals before the service is created, so the
            // call uses the values the bundle held at dispatch time.
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new NeutronConfig().login(activity, param, adapt(callback));
        }
    }


    /**
     * Serves financeapp_about-us. It passes the raw INeutronCallBack to
     * FinanceAppNeutronService.gotoAboutUs and returns null unless that call throws.
     */
    public static class NeutronServiceFinanceAppNeutronService_gotoAboutUsProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceAppNeutronService().gotoAboutUs(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves financeapp_binding-info. It calls gotoBindingInfo on a fresh FinanceAppNeutronService
     * with the unwrapped callback and then returns null.
     */
    public static class NeutronServiceFinanceAppNeutronService_gotoBindingInfoProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceAppNeutronService().gotoBindingInfo(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves financeapp_account-setting. gotoAccountSetting receives activity, param and callback
     * unchanged, and the proxy discards any result by returning null.
     */
    public static class NeutronServiceFinanceAppNeutronService_gotoAccountSettingProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceAppNeutronService().gotoAccountSetting(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves financeapp_customer-center. It is a null-returning pass-through to gotoCustomerCenter
     * with no callback adaptation.
     */
    public static class NeutronServiceFinanceAppNeutronService_gotoCustomerCenterProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceAppNeutronService().gotoCustomerCenter(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves financeapp_discovery_page. It forwards to gotoDiscoveryPage and returns null, so any
     * outcome reaches the caller only through the callback.
     */
    public static class NeutronServiceFinanceAppNeutronService_gotoDiscoveryPageProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceAppNeutronService().gotoDiscoveryPage(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves financeapp_go-to-shelf. It forwards to financeAppGotoShelf on
     * FinanceAppNeutronService, not to FinanceShelfNeutronService, and returns null.
     */
    public static class NeutronServiceFinanceAppNeutronService_financeAppGotoShelfProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceAppNeutronService().financeAppGotoShelf(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves financeapp_account-info. It calls gotoAccountInfo with the raw callback and then
     * returns null.
     */
    public static class NeutronServiceFinanceAppNeutronService_gotoAccountInfoProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceAppNeutronService().gotoAccountInfo(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves financeapp_help-feedback, whose proxy calls gotoFeedback. It uses the raw callback
     * and returns null.
     */
    public static class NeutronServiceFinanceAppNeutronService_gotoFeedbackProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceAppNeutronService().gotoFeedback(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves financeapp_more-settings. It forwards unchanged arguments to gotoMoreSettings and
     * returns null.
     */
    public static class NeutronServiceFinanceAppNeutronService_gotoMoreSettingsProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceAppNeutronService().gotoMoreSettings(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves financeapp_password-management. It calls gotoPasswordManagement with the raw
     * callback; the proxy's own return value is null.
     */
    public static class NeutronServiceFinanceAppNeutronService_gotoPasswordManagementProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceAppNeutronService().gotoPasswordManagement(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves financeapp_change-nickname. It forwards to
     * FinanceAppNeutronService.gotoChangeNickname rather than to LoginRegister's updateNickName,
     * and returns null.
     */
    public static class NeutronServiceFinanceAppNeutronService_gotoChangeNicknameProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceAppNeutronService().gotoChangeNickname(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves financeapp_main_page. It calls gotoMainPage on a new service instance and returns
     * null.
     */
    public static class NeutronServiceFinanceAppNeutronService_gotoMainPageProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceAppNeutronService().gotoMainPage(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves financeapp_go-to-fund. It calls gotoFund with the raw callback and returns null.
     */
    public static class NeutronServiceFinanceAppNeutronService_gotoFundProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceAppNeutronService().gotoFund(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves the get-home-v2 key with suffix _2. It returns getOldHomeFragment's result as is, so
     * a null from the service reaches the dispatcher unchanged.
     */
    public static class NeutronServiceSDKFinanceHomeNeutronService_getOldHomeFragmentProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new SDKFinanceHomeNeutronService().getOldHomeFragment(activity, param, callback);
        }
    }


    /**
     * Serves the get-home-v2 key with suffix _1. It returns the object produced by
     * getHomeV2Fragment, passing the raw callback.
     */
    public static class NeutronServiceSDKFinanceHomeNeutronService_getHomeV2FragmentProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new SDKFinanceHomeNeutronService().getHomeV2Fragment(activity, param, callback);
        }
    }


    /**
     * Serves sdk-finance-home_get-home. It returns getHomeFragment's result directly to the
     * dispatcher.
     */
    public static class NeutronServiceSDKFinanceHomeNeutronService_getHomeFragmentProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new SDKFinanceHomeNeutronService().getHomeFragment(activity, param, callback);
        }
    }


    /**
     * Serves the sdk-wcb-home key with suffix _2, yet calls
     * SDKFinanceHomeNeutronService.getHome2Frag and returns its result.
     */
    public static class NeutronServiceSDKFinanceHomeNeutronService_getHome2FragProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new SDKFinanceHomeNeutronService().getHome2Frag(activity, param, callback);
        }
    }


    /**
     * Serves sdk-finance-shelf_identify-account. It calls identifyAccount with the raw callback
     * and returns null.
     */
    public static class NeutronServiceFinanceShelfNeutronService_identifyAccountProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceShelfNeutronService().identifyAccount(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves sdk-finance-shelf_open-shelf. It calls gotoShelf on a fresh
     * FinanceShelfNeutronService and returns null.
     */
    public static class NeutronServiceFinanceShelfNeutronService_gotoShelfProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceShelfNeutronService().gotoShelf(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves the app_shelf key with suffix _2. It returns getOldFragment's result unchanged.
     */
    public static class NeutronServiceFinanceShelfNeutronService_getOldFragmentProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new FinanceShelfNeutronService().getOldFragment(activity, param, callback);
        }
    }


    /**
     * Serves request-banner-data. It calls requestBannerData and returns null, so any data can
     * reach the caller only through the callback.
     */
    public static class NeutronServiceFinanceShelfNeutronService_requestBannerDataProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceShelfNeutronService().requestBannerData(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves sdk-finance-shelf_get-shelf. It returns the object produced by getShelfFragment.
     */
    public static class NeutronServiceFinanceShelfNeutronService_getShelfFragmentProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new FinanceShelfNeutronService().getShelfFragment(activity, param, callback);
        }
    }


    /**
     * Serves request-entrance-data. It calls requestEntranceData with the raw callback and then
     * returns null.
     */
    public static class NeutronServiceFinanceShelfNeutronService_requestEntranceDataProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceShelfNeutronService().requestEntranceData(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves secondary_shelf. It calls gotoSecondaryShelf and returns null.
     */
    public static class NeutronServiceFinanceShelfNeutronService_gotoSecondaryShelfProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceShelfNeutronService().gotoSecondaryShelf(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves sdk-finance-shelf_h5-auth. It calls h5Auth with the unwrapped callback and returns
     * null.
     */
    public static class NeutronServiceFinanceShelfNeutronService_h5AuthProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceShelfNeutronService().h5Auth(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves the app_shelf key with suffix _1. It returns getShelf2Fragment's result directly.
     */
    public static class NeutronServiceFinanceShelfNeutronService_getShelf2FragmentProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new FinanceShelfNeutronService().getShelf2Fragment(activity, param, callback);
        }
    }


    /**
     * Serves request-product-list-data, bound to requestProductsData. It returns null and leaves
     * any result to the callback.
     */
    public static class NeutronServiceFinanceShelfNeutronService_requestProductsDataProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FinanceShelfNeutronService().requestProductsData(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves sdk-bbs2_share. It is the only BBSLibNeutronService route; it calls bbsCustomShare
     * and returns null.
     */
    public static class NeutronServiceBBSLibNeutronService_bbsCustomShareProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new BBSLibNeutronService().bbsCustomShare(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves the recentQuestion key with suffix _1. It calls openLastQuestion with the raw
     * callback and returns null.
     */
    public static class NeutronServiceBBSTipsNeutronService_openLastQuestionProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new BBSTipsNeutronService().openLastQuestion(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves the recentQuestion key with suffix _2. It calls openLastQuestionForJizhang and
     * returns null.
     */
    public static class NeutronServiceBBSTipsNeutronService_openLastQuestionForJizhangProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new BBSTipsNeutronService().openLastQuestionForJizhang(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves sdk-bbs2_answer_detail. It returns answerDetail's result to the dispatcher.
     */
    public static class NeutronServiceBBSTipsNeutronService_answerDetailProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new BBSTipsNeutronService().answerDetail(activity, param, callback);
        }
    }


    /**
     * Serves sdk-bbs2_question-detail. It returns the value produced by questionDetail.
     */
    public static class NeutronServiceBBSTipsNeutronService_questionDetailProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new BBSTipsNeutronService().questionDetail(activity, param, callback);
        }
    }


    /**
     * Serves sdk-bbs2_answer-comment, bound to answerCommentNew. It returns null.
     */
    public static class NeutronServiceBBSTipsNeutronService_answerCommentNewProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new BBSTipsNeutronService().answerCommentNew(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves sdk-bbs2_askQuestion, bound to createQuestion. It uses the raw callback and returns
     * null.
     */
    public static class NeutronServiceBBSTipsNeutronService_createQuestionProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new BBSTipsNeutronService().createQuestion(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves sdk-bbs2_answerQuestion, bound to createAnswer. It returns null.
     */
    public static class NeutronServiceBBSTipsNeutronService_createAnswerProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new BBSTipsNeutronService().createAnswer(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves the selfInfo key with suffix _2. It calls getUserHomePage but returns null instead of
     * that method's result.
     */
    public static class NeutronServiceBBSNeutronService_getUserHomePageProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new BBSNeutronService().getUserHomePage(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves sdk-bbs2_visit-history. It calls openVisitHistory and returns null.
     */
    public static class NeutronServiceBBSNeutronService_openVisitHistoryProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new BBSNeutronService().openVisitHistory(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves the get-home-page key with suffix _1. It returns getHomeTabPage's result.
     */
    public static class NeutronServiceBBSNeutronService_getHomeTabPageProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new BBSNeutronService().getHomeTabPage(activity, param, callback);
        }
    }


    /**
     * Serves the homepage key with suffix _2. It calls openGreyIndependentHomeTabPage and returns
     * null.
     */
    public static class NeutronServiceBBSNeutronService_openGreyIndependentHomeTabPageProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new BBSNeutronService().openGreyIndependentHomeTabPage(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves sdk-bbs2_post-reply, bound to reply. It returns null, unlike the post route.
     */
    public static class NeutronServiceBBSNeutronService_replyProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new BBSNeutronService().reply(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves sdk-bbs2_post. It returns post's result rather than null.
     */
    public static class NeutronServiceBBSNeutronService_postProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new BBSNeutronService().post(activity, param, callback);
        }
    }


    /**
     * Serves the get-home-page key with suffix _2. It returns getGreyHomePage's result.
     */
    public static class NeutronServiceBBSNeutronService_getGreyHomePageProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new BBSNeutronService().getGreyHomePage(activity, param, callback);
        }
    }


    /**
     * Serves the get-home-page key with suffix _3. It returns getJzHomeTabPage's result.
     */
    public static class NeutronServiceBBSNeutronService_getJzHomeTabPageProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new BBSNeutronService().getJzHomeTabPage(activity, param, callback);
        }
    }


    /**
     * Serves the selfInfo key with suffix _1. It calls openIndependentUserHomeTabPage and returns
     * null.
     */
    public static class NeutronServiceBBSNeutronService_openIndependentUserHomeTabPageProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new BBSNeutronService().openIndependentUserHomeTabPage(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves sdk-bbs2_tips. It calls openIndependentTipsTabPage with the raw callback and returns
     * null.
     */
    public static class NeutronServiceBBSNeutronService_openIndependentTipsTabPageProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new BBSNeutronService().openIndependentTipsTabPage(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves the homepage key with suffix _1. It calls openIndependentHomeTabPage and returns
     * null.
     */
    public static class NeutronServiceBBSNeutronService_openIndependentHomeTabPageProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new BBSNeutronService().openIndependentHomeTabPage(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves custom-center-page. The callback goes through adapt because getCenterPage takes a
     * ResultCallback; the proxy then returns null.
     */
    public static class NeutronServiceCustomCenterService_getCenterPageProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new CustomCenterService().getCenterPage(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves the sdk-wcb-investment key. It returns SDKInvestmentNeutronService.getHomeFrag's
     * result with the raw callback.
     */
    public static class NeutronServiceSDKInvestmentNeutronService_getHomeFragProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new SDKInvestmentNeutronService().getHomeFrag(activity, param, callback);
        }
    }

    /**
     * Serves sdk-wcb-community_homepage_1. It reads the bundle inline; Java evaluates the three
     * arguments left to right, so the getters run in the same order as in the other proxies.
     */
    public static class NeutronServiceSDKCommunityNeutronService_getHomeFragProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            return new SDKCommunityNeutronService().getHomeFrag(bundle.getActivity(), bundle.getParam(), bundle.getCallback());
        }
    }


    /**
     * Serves sdk-fund-wax_open-fund. It returns openFundWax's result directly.
     */
    public static class NeutronServiceFundWaxNeutronService_openFundWaxProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new FundWaxNeutronService().openFundWax(activity, param, callback);
        }
    }


    /**
     * Serves sdk-fund-wax_get-fund. It returns getFundWax's result.
     */
    public static class NeutronServiceFundWaxNeutronService_getFundWaxProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new FundWaxNeutronService().getFundWax(activity, param, callback);
        }
    }


    /**
     * Serves sdk-fund-wax_auth. It calls authWax and returns null, unlike the other two fund-wax
     * proxies.
     */
    public static class NeutronServiceFundWaxNeutronService_authWaxProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new FundWaxNeutronService().authWax(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves trade-record-without-fund. It returns getFinanceTradeRecord's result.
     */
    public static class NeutronServiceFinanceAssetNeutronService_getFinanceTradeRecordProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new FinanceAssetNeutronService().getFinanceTradeRecord(activity, param, callback);
        }
    }


    /**
     * Serves open-licaijin. It returns gotoLicaijin's result; every FinanceAssetNeutronService
     * proxy returns its method's value.
     */
    public static class NeutronServiceFinanceAssetNeutronService_gotoLicaijinProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new FinanceAssetNeutronService().gotoLicaijin(activity, param, callback);
        }
    }


    /**
     * Serves the new-trade-record key with suffix _2. It returns gotoOldTradeRecord's result.
     */
    public static class NeutronServiceFinanceAssetNeutronService_gotoOldTradeRecordProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new FinanceAssetNeutronService().gotoOldTradeRecord(activity, param, callback);
        }
    }


    /**
     * Serves the new-trade-record key with suffix _1. It returns gotoSeparationTradeRecord's
     * result.
     */
    public static class NeutronServiceFinanceAssetNeutronService_gotoSeparationTradeRecordProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new FinanceAssetNeutronService().gotoSeparationTradeRecord(activity, param, callback);
        }
    }


    /**
     * Serves sdk-finance-asset_open-settings. It returns gotoSettings's result.
     */
    public static class NeutronServiceFinanceAssetNeutronService_gotoSettingsProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new FinanceAssetNeutronService().gotoSettings(activity, param, callback);
        }
    }


    /**
     * Serves open-asset. It returns gotoAsset's result with the raw callback.
     */
    public static class NeutronServiceFinanceAssetNeutronService_gotoAssetProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new FinanceAssetNeutronService().gotoAsset(activity, param, callback);
        }
    }


    /**
     * Serves open-asset-detail. It returns gotoAssetDetail's result.
     */
    public static class NeutronServiceFinanceAssetNeutronService_gotoAssetDetailProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new FinanceAssetNeutronService().gotoAssetDetail(activity, param, callback);
        }
    }


    /**
     * Serves open-trade-record. It returns gotoTradeRecord's result, separate from the two
     * new-trade-record routes.
     */
    public static class NeutronServiceFinanceAssetNeutronService_gotoTradeRecordProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new FinanceAssetNeutronService().gotoTradeRecord(activity, param, callback);
        }
    }


    /**
     * Serves sdk-finance-asset_member. It returns gotoAssetMember's result.
     */
    public static class NeutronServiceFinanceAssetNeutronService_gotoAssetMemberProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new FinanceAssetNeutronService().gotoAssetMember(activity, param, callback);
        }
    }


    /**
     * Serves sdk-finance-asset_get-asset. It returns getAssetFragment's result.
     */
    public static class NeutronServiceFinanceAssetNeutronService_getAssetFragmentProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new FinanceAssetNeutronService().getAssetFragment(activity, param, callback);
        }
    }


    /**
     * Serves the sdk-wcb-home key with suffix _1. It returns
     * SDKWcbHomeNeutronService.getHomeFrag's result.
     */
    public static class NeutronServiceSDKWcbHomeNeutronService_getHomeFragProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new SDKWcbHomeNeutronService().getHomeFrag(activity, param, callback);
        }
    }


    /**
     * Serves sdk-message_promotion. It calls MPTexecute with the raw callback and returns null.
     */
    public static class NeutronServiceMessageCenterNeutronService_MPTexecuteProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new MessageCenterNeutronService().MPTexecute(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves sdk-message_showmessages. It is the only message-center proxy that returns its
     * method's result.
     */
    public static class NeutronServiceMessageCenterNeutronService_openMessageCenterActProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new MessageCenterNeutronService().openMessageCenterAct(activity, param, callback);
        }
    }


    /**
     * Serves sdk-message_add-message. It calls addMessage and returns null.
     */
    public static class NeutronServiceMessageCenterNeutronService_addMessageProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new MessageCenterNeutronService().addMessage(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves sdk-message_newmsgcount. It calls MCTexecute and returns null, so any count can reach
     * the caller only through the callback.
     */
    public static class NeutronServiceMessageCenterNeutronService_MCTexecuteProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new MessageCenterNeutronService().MCTexecute(activity, param, callback);
            return null;
        }
    }


    /**
     * Serves sdk-user_mobile. From here on, LoginRegister proxies pass adapt(callback), so
     * failures reach the caller as NeutronError; this one returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_bindMobileProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().bindMobile(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves getHistoryAccounts. It adapts the callback and returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getHistoryAccountsProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().getHistoryAccounts(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves chooseAvatar. It passes the adapted callback and returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_chooseAvatarProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().chooseAvatar(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves loginWithThirdMethod. It returns null, so the login outcome travels only through the
     * adapted callback.
     */
    public static class NeutronServiceLoginRegisterNeutronService_loginWithThirdMethodProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().loginWithThirdMethod(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves getAgreements, suffix _2. It adapts the callback and returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getAgreementsProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().getAgreements(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves getPrivacyAgreementVersion. It adapts the callback and returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getPrivacyAgreementVersionProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().getPrivacyAgreementVersion(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves the fetchUserAvatarURL key, bound to fetchUserAvatarUrl. It adapts the callback and
     * returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_fetchUserAvatarUrlProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().fetchUserAvatarUrl(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves getImageVerifyCode. It adapts the callback and returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getImageVerifyCodeProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().getImageVerifyCode(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves getSupportThirdMethods. It adapts the callback and returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getSupportThirdMethodsProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().getSupportThirdMethods(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves loginWithUsernameAndPassword. It returns null; results and ApiError failures arrive
     * through the adapted callback.
     */
    public static class NeutronServiceLoginRegisterNeutronService_loginWithUsernameAndPasswordProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().loginWithUsernameAndPassword(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves getSMSVercodeForBindMobileNumber. Because of Lombok's SneakyThrows, any checked
     * exception the service call throws leaves invoke as it is, neither declared nor wrapped.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getSMSVercodeForBindMobileNumberProxyV2 implements INeutronV2Proxy {
        @Override
        @SneakyThrows
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().getSMSVercodeForBindMobileNumber(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves sdk-user_register. It returns openRegisterAct's result, one of the few LoginRegister
     * proxies that does not return null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_openRegisterActProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new LoginRegisterNeutronService().openRegisterAct(activity, param, adapt(callback));
        }
    }


    /**
     * Serves getLoginSMSVercode. It adapts the callback and returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getLoginSMSVercodeProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().getLoginSMSVercode(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves sdk-user_getuserinfo, bound to getUserInfo. It returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getUserInfoProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().getUserInfo(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves getUserAvatarURL. It is separate from the fetchUserAvatarURL route and returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getUserAvatarURLProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().getUserAvatarURL(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves sdk-user_login. It returns openLoginAct's result with the adapted callback.
     */
    public static class NeutronServiceLoginRegisterNeutronService_openLoginActProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            return new LoginRegisterNeutronService().openLoginAct(activity, param, adapt(callback));
        }
    }


    /**
     * Serves getLastUserModel. It adapts the callback and returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getLastUserModelProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().getLastUserModel(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves chooseUser. It adapts the callback and returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_chooseUserProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().chooseUser(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves fetchCurrentUserModel. It is separate from getCurrentUserModel and returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_fetchCurrentUserModelProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().fetchCurrentUserModel(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Always returns null for the tokenLogin route (the account switch, nt://sdk-user/tokenLogin).
     */
    public static class NeutronServiceLoginRegisterNeutronService_tokenLoginProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            // The wrapper is built from the bundle's callback inside the argument list, so a null
            // callback reaches tokenLogin as null, as it does in every adapted proxy.
            new LoginRegisterNeutronService().tokenLogin(bundle.getActivity(), bundle.getParam(), adapt(bundle.getCallback()));
            return null;
        }
    }

    /**
     * Serves updateNickName. It adapts the callback and returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_updateNickNameProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().updateNickName(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves forgetPassword. It adapts the callback and returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_forgetPasswordProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().forgetPassword(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves updateCurrentUserModel, suffix _2. It adapts the callback and returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_updateCurrentUserModelProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().updateCurrentUserModel(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves sdk-user_changepassword, bound to changePassword. It returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_changePasswordProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().changePassword(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves sdk-user_refreshtoken, bound to refreshToken. It adapts the callback and returns
     * null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_refreshTokenProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().refreshToken(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves loginWithSMSVercode. It adapts the callback and returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_loginWithSMSVercodeProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().loginWithSMSVercode(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves activeR360. It adapts the callback and returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_activeR360ProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().activeR360(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves sdk-user_logout. It adapts the callback and returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_logoutProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().logout(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves getCurrentUserModel. It adapts the callback and returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getCurrentUserModelProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().getCurrentUserModel(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves bindMobileNumberWithVercode. It is distinct from the sdk-user_mobile route and
     * returns null.
     */
    public static class NeutronServiceLoginRegisterNeutronService_bindMobileNumberWithVercodeProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().bindMobileNumberWithVercode(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves getAgreement, suffix _1. It returns null, as the getAgreements proxy does.
     */
    public static class NeutronServiceLoginRegisterNeutronService_getAgreementProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new LoginRegisterNeutronService().getAgreement(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves sdk-share_login, bound to ShareSdkNeutronService.auth. It adapts the callback and
     * returns null.
     */
    public static class NeutronServiceShareSdkNeutronService_authProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new ShareSdkNeutronService().auth(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves sdk-share_repay. It adapts the callback and returns null.
     */
    public static class NeutronServiceShareSdkNeutronService_repayProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new ShareSdkNeutronService().repay(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves jump-wechat-miniprogram, bound to openMiniProgram. It adapts the callback and returns
     * null.
     */
    public static class NeutronServiceShareSdkNeutronService_openMiniProgramProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new ShareSdkNeutronService().openMiniProgram(activity, param, adapt(callback));
            return null;
        }
    }


    /**
     * Serves sdk-share_unify-share, bound to share. It is the last registered proxy; it adapts the
     * callback and returns null.
     */
    public static class NeutronServiceShareSdkNeutronService_shareProxyV2 implements INeutronV2Proxy {
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            String param = bundle.getParam();
            INeutronCallBack callback = bundle.getCallback();
            new ShareSdkNeutronService().share(activity, param, adapt(callback));
            return null;
        }
    }



}
