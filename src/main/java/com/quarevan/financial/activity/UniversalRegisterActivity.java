/*
 * Drives the phone-number registration screen: the typed mobile number is auto-spaced as 3-4-4
 * digits, and Next asks the user center whether it is registered, then opens either the phone
 * registration screen or the login screen. Icon taps start a third-party login through a Neutron
 * route, and after success may open a bind-phone screen when the signup config requires it. A
 * signup config fetched from the network, with cached fallbacks, decides whether the gift banner
 * and the third-party login rows show. The static requestListener is shared with callers and is
 * either handed on to the login screen or reported to in onDestroy, and most steps send the same
 * event both to FinanceSDK's action record and to SkylineHelper.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarevan.financial.Frame;
import com.quarevan.financial.R;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.quarevan.financial.financesdk.open.IExtensionRequestActionListener;
import com.quarevan.financial.financesdk.open.IRequestActionListener;
import unnamed.LoginEvent;
import com.quarevan.financial.net.bean.hive.SignupConfig;
import com.quarevan.financial.setting.data.net.SettingsApi;
import com.quarevan.financial.user.UserCenterHelper;
import com.quarevan.financial.util.GlobalHelper;
import com.quarevan.financial.util.IntentHelper;
import com.quarevan.financial.util.ViewUtils;
import com.quarevan.financial.widget.LoadingDialog;
import com.orhanobut.hawk.Hawk;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.http.vo.HiveConfigEntity;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.android.financelib.tools.FinanceLink;
import unnamed.LoginType;
import com.lanrovan.android.loginregistersdk.UserManager;
import com.lanrovan.android.loginregistersdk.model.LrResponse;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * The annotated fields below are filled by UniversalRegisterActivity_ViewBinding when
 * ButterKnife.bind runs in onCreate, so they are null before that call.
 */
public class UniversalRegisterActivity extends BaseActivity {

    @BindView(R.id.tvRight)
    TextView vRight;

    @BindView(R.id.ivGift)
    ImageView ivGift;

    @BindView(R.id.tvGift)
    TextView tvGift;

    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.llDelete)
    LinearLayout llDelete;

    @BindView(R.id.llThirdLogin)
    LinearLayout llThirdLogin;


    @BindView(R.id.divider)
    View divider;


    @BindView(R.id.ivWechatLogin)
    ImageView ivWechatLogin;

    @BindView(R.id.ivQQLogin)
    ImageView ivQQLogin;

    @BindView(R.id.ivSinaLogin)
    ImageView ivSinaLogin;

    @BindView(R.id.need_third_login)
    LinearLayout llNeeedThirdLogin;

    /**
     * Cache key for the last phone number that the check answered with business code 2204; a
     * non-empty value makes later onCreate calls go straight to the login page unless the intent
     * sets notFromLoginPage to false.
     */
    public static String previousAccountKey = "finance_previous_account";
    /**
     * Static, so it outlives any single instance; callers set it before the screen opens, and it
     * is cleared either when openLoginPage passes it on or after onDestroy reports to it.
     */
    private static IRequestActionListener requestListener;
    private LoadingDialog loadingDialog;
    /**
     * Holds the code passed by the icon handlers, 101, 102 or 103.
     */
    private int thirdLoginType;

    public static void setRequestListener(IRequestActionListener listener) {
        requestListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set; if it redirects to the login page it calls finish(),
        // which does not end onCreate, so the layout below is still inflated and bound.
        routeOnCreate();
        setContentView(R.layout.wcb_activity_universal_register);
        // Binding must come before initViews, which uses the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        initPhoneInputStyle();
        vRight.setText(R.string.txtLogin);
        etPhone.clearFocus();
        // The watcher keeps the digits grouped and updates the delete button and the Next opacity
        // on every change.
        etPhone.addTextChangedListener(new MyTextWatcher());
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (etPhone.isFocused()) {
                    divider.setBackgroundResource(R.color.titleBg);
                } else {
                    divider.setBackgroundResource(R.color.divider);
                }
            }
        });
        // Needs the gift views and both third-party rows already bound, because it sets their
        // visibility from the cache at once.
        loadSignupConfig();
        createLoadingDialog();
    }

    private void initPhoneInputStyle() {
        ViewUtils.setHintTextSize(this, etPhone, etPhone.getHint().toString(), getResources().getDimensionPixelOffset(R.dimen.lib_finance_txtSize16));
    }

    private void createLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
    }

    private void loadSignupConfig() {
        // 显示缓存里的数据
        boolean needThirdLogin = CacheManager.getBoolean("signup_config_needThirdLogin", false);
        llThirdLogin.setVisibility(needThirdLogin ? View.VISIBLE : View.GONE);

        Subscription subscription = new SettingsApi().fetchSignupConfig()
                .map(new Func1<HiveConfigEntity<SignupConfig>, SignupConfig>() {
                    @Override
                    public SignupConfig call(HiveConfigEntity<SignupConfig> hiveConfig) {
                        return extractConfig(hiveConfig);
                    }

                    public SignupConfig extractConfig(HiveConfigEntity<SignupConfig> hiveConfig) {
                        try {
                            // Takes only the first config entry; a null entity, an empty list or a
                            // null field throws here and becomes null, which the filter below
                            // drops, so onNext never runs for it.
                            return hiveConfig.getConfig().get(0).getData();
                        } catch (Exception e) {
                            return null;
                        }
                    }
                })
                .filter(new Func1<SignupConfig, Boolean>() {
                    @Override
                    public Boolean call(SignupConfig config) {
                        return hasConfig(config);
                    }

                    public Boolean hasConfig(SignupConfig config) {
                        return config != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignupConfig>() {
                    @Override
                    public void onNext(SignupConfig config) {
                        handleSignupConfig(config);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed fetch hides the gift banner and makes the need_third_login row
                        // invisible, but leaves llThirdLogin as the cached flag set it.
                        ivGift.setVisibility(View.GONE);
                        tvGift.setVisibility(View.GONE);
                        llNeeedThirdLogin.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    public void handleSignupConfig(SignupConfig config) {
                        // Stored whole so checkNeedBindPhone can read it after a later third-party
                        // login.
                        Hawk.put("signup_config", config);
                        // Only the exact string "0" hides this row, so a null value shows it;
                        // applySignupConfig below instead shows llThirdLogin only for "1".
                        if ("0".equals(config.getNeedThirdLogin())) {
                            llNeeedThirdLogin.setVisibility(View.INVISIBLE);
                        } else {
                            llNeeedThirdLogin.setVisibility(View.VISIBLE);
                        }
                        applySignupConfig(config);
                    }
                });
        // Kept in the inherited subscriptions collection rather than dropped.
        subscriptions.add(subscription);
    }

    /**
     * Shows the gift banner only for a non-empty head subtitle, caches that subtitle and the
     * needThirdLogin flag for the next launch, and sets llThirdLogin's visibility; an exception
     * stops the remaining updates without reaching the caller.
     */
    private void applySignupConfig(SignupConfig config) {
        try {
            String headSubtitle = config.getHeadSubtitle();
            if (!TextUtils.isEmpty(headSubtitle)) {
                ivGift.setVisibility(View.VISIBLE);
                tvGift.setVisibility(View.VISIBLE);
                this.tvGift.setText(headSubtitle);
                CacheManager.putString("signup_config_headSubtitle", headSubtitle);
            } else {
                ivGift.setVisibility(View.GONE);
                tvGift.setVisibility(View.GONE);
            }

            // Example: "1" caches true and shows the row; "0", "" or null cache false and hide it,
            // and loadSignupConfig reads that value back on the next onCreate.
            boolean needThirdLogin = TextUtils.equals("1", config.getNeedThirdLogin());
            CacheManager.putBoolean("signup_config_needThirdLogin", needThirdLogin);
            llThirdLogin.setVisibility(needThirdLogin ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
        }
    }

    private boolean checkNeedBindPhone() {
        return isThirdNeedBindPhone((SignupConfig) Hawk.get("signup_config"));
    }

    /**
     * True only for the exact string "1"; a null config throws inside the try and counts as
     * needing binding.
     */
    private boolean isThirdNeedBindPhone(SignupConfig signupConfig) {
        try {
            return TextUtils.equals("1", signupConfig.getThirdNeedBindPhone());
        } catch (Exception e) {
            // 默认返回需要绑定
            return true;
        }
    }


    /**
     * Wired to the rlClose view by UniversalRegisterActivity_ViewBinding.
     */
    @OnClick
    void onCloseClick(View v) {
        etPhone.clearFocus();
        closeRegister();
    }

    /**
     * openLoginPage finishes this screen; the click is then recorded to both trackers.
     */
    @OnClick
    void onLoginClick(View v) {
        etPhone.clearFocus();
        openLoginPage();
        FinanceSDK.getActionRecord().recordAction("RegistrationPageLogin");
        SkylineHelper.track("finance_wcb_register_login_click");
    }


    @OnClick
    void onDeletePhone(View v) {
        // Clearing the text fires MyTextWatcher, which hides the delete button and dims Next.
        setPhoneText("");
    }

    /**
     * Validation runs first and also tracks the click with its result; the spaces are then
     * stripped before the query, so "138 1234 5678" is sent as "13812345678".
     */
    @OnClick
    void onNextClick(View v) {
        if (!validatePhoneInput()) {
            return;
        }
        etPhone.clearFocus();
        String phone = stripSpaces(getPhoneText());
        showDialogOnUi(loadingDialog);
        // Disabled so repeated taps cannot start a second check; onError and handleLoginResponse
        // enable it again, unless the activity is already finishing.
        btnNext.setEnabled(false);
        UserCenterHelper.checkMobileRegistered(phone, new Subscriber<LrResponse>() {
            @Override
            public void onCompleted() {
                // The callbacks may arrive after the user has left the screen, so each one touches
                // views only while the activity is not finishing.
                if (isFinishing()) {
                    return;
                }
                dismissDialog(loadingDialog);
            }

            @Override
            public void onError(Throwable e) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog(loadingDialog);
                btnNext.setEnabled(true);
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    Frame.getInstance().showMessage(e.getMessage());
                }
            }

            @Override
            public void onNext(LrResponse response) {
                handleLoginResponse(response);
            }

            public void handleLoginResponse(LrResponse response) {
                if (isFinishing()) {
                    return;
                }
                // A successful check opens PhoneRegisterActivity_ with the phone under request
                // code 2 and is tracked with lc_is_registered "0".
                if (response.isSuccess()) {
                    Intent intent = IntentHelper.createIntentForClass(UniversalRegisterActivity.this, PhoneRegisterActivity_.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("extra.phone", phone);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 2);
                    Map<String, String> params = new HashMap<>();
                    params.put("lc_is_registered", "0");
                    FinanceSDK.getActionRecord().recordActionWithParams("RegistrationNextStepJump", params);
                    SkylineHelper.trackWithParams("finance_wcb_register_next_jump", params);
                } else if (response.businessCode == 2204) {
                    CacheManager.putString(previousAccountKey, phone);
                    openLoginPage();
                    Map<String, String> params = new HashMap<>();
                    params.put("lc_is_registered", "1");
                    FinanceSDK.getActionRecord().recordActionWithParams("RegistrationNextStepJump", params);
                    SkylineHelper.trackWithParams("finance_wcb_register_next_jump", params);
                } else {
                    // Any other failure shows the server's message, or a generic hint when that
                    // message is empty.
                    Frame.getInstance().showMessage(TextUtils.isEmpty(response.errorMsg) ? getString(R.string.server_response_failure_hint) : response.errorMsg);
                }
                btnNext.setEnabled(true);
            }
        });
    }

    /**
     * Accepts only a number of exactly 11 characters once spaces are removed, and records every
     * attempt with lc_check_result "1" or "0" before returning; an empty field has length 0 and
     * fails.
     */
    private boolean validatePhoneInput() {
        String phone = stripSpaces(getPhoneText());
        boolean hasPhone = !TextUtils.isEmpty(phone);
        boolean passLen = phone.length() == 11;

        boolean checkPhoneResult = hasPhone & passLen;
        Map<String, String> param = new HashMap<>();
        param.put("lc_check_result", checkPhoneResult ? "1" : "0");
        FinanceSDK.getActionRecord().recordActionWithParams("RegistrationNextStepClick", param);
        SkylineHelper.trackWithParams("finance_wcb_register_next_click", param);
        return checkPhoneResult;
    }

    /**
     * Shows the loading dialog before routing; the three icon handlers differ only in the code
     * they pass (102 here, 101 in onQQLogin, 103 in onSinaLogin) and in their tracking names.
     */
    @OnClick
    void onWechatLogin(View v) {
        showDialogOnUi(loadingDialog);
        loginWithThirdMethod(102);
        FinanceSDK.getActionRecord().recordAction("RegistrationPageWeiXin");
        SkylineHelper.track("finance_wcb_register_weixin_click");
    }

    @OnClick
    void onQQLogin(View v) {
        showDialogOnUi(loadingDialog);
        loginWithThirdMethod(101);
        FinanceSDK.getActionRecord().recordAction("RegistrationPageQQ");
        SkylineHelper.track("finance_wcb_register_qq_click");
    }

    @OnClick
    void onSinaLogin(View v) {
        showDialogOnUi(loadingDialog);
        loginWithThirdMethod(103);
        FinanceSDK.getActionRecord().recordAction("RegistrationPageWeiBo");
        SkylineHelper.track("finance_wcb_register_weibo_click");
    }

    /**
     * Routes the method code to the user SDK and tracks each final outcome as
     * RegistrationThirdResult with lc_third_type from thirdTypeCode; thirdMethod is final so both
     * callbacks can read it.
     */
    private void loginWithThirdMethod(final int thirdMethod) {
        etPhone.clearFocus();
        NeutronProviders.of(this).route("nt://sdk-user/loginWithThirdMethod?thirdMethod=" + thirdMethod, this, new INeutronCallBack() {
            @Override
            public void onError(NeutronError neutronError) {
                dismissDialog(loadingDialog);
                // Falls back to the third_login_fail string when the error or its message is
                // missing.
                String msg = (neutronError != null && !TextUtils.isEmpty(neutronError.getMessage())) ? neutronError.getMessage() :
                        getString(R.string.third_login_fail);
                Frame.getInstance().showMessage(msg);

                // Starts empty so that a null error still tracks an empty message.
                String failedMsg = "";
                if (neutronError != null) {
                    failedMsg = neutronError.getMessage();
                }

                // 登录来源：三方，登录方式：三方登录
                Map<String, String> params = new HashMap<>();
                params.put("lc_result", "0");
                params.put("lc_third_type", thirdTypeCode(thirdMethod));
                params.put("lc_error_type", failedMsg);
                params.put("lc_error_message", failedMsg);
                FinanceSDK.getActionRecord().recordActionWithParams("RegistrationThirdResult", params);
                SkylineHelper.trackWithParams("finance_wcb_register_third_result", params);
            }

            @Override
            public void onDone(String jsonResultData) {
                // Expects a JSON object; Gson's getAsJsonObject throws for any other JSON shape.
                JsonObject jsonObj = new JsonParser().parse(jsonResultData).getAsJsonObject();
                // A success status dismisses the dialog and goes on to binding or finishing, then
                // falls through to the tracking below with lc_result "1".
                if (jsonObj != null && jsonObj.has("status") && "success".equals(jsonObj.get("status").getAsString())) {
                    dismissDialog(loadingDialog);
                    handleThirdLoginResult(thirdMethod);
                    // Stored only after success, so onActivityResult sees the method just used.
                    // Before any success it is 0. The tracking below uses thirdMethod itself.
                    thirdLoginType = thirdMethod;
                }
                // showLoadingUI is an in-between status: it shows the dialog again and returns
                // before tracking, so only final statuses are recorded.
                if (jsonObj != null && jsonObj.has("status") && "showLoadingUI".equals(jsonObj.get("status").getAsString())) {
                    showDialogOnUi(loadingDialog);
                    return;
                }

                // Example: {"status":"cancel"} tracks lc_result "0" with lc_error_type and
                // lc_error_message both "cancel"; a result with no status tracks "0" and two empty
                // strings.
                String status = "";
                String result = "0";
                if (jsonObj.has("status")) {
                    status = jsonObj.get("status").getAsString();
                    if ("success".equals(jsonObj.get("status").getAsString())) {
                        result = "1";
                    }
                }

                //SDK内返回结果，登录来源：三方，登录方式：三方登录
                Map<String, String> params = new HashMap<>();
                params.put("lc_result", result);
                params.put("lc_third_type", thirdTypeCode(thirdMethod));

                params.put("lc_error_type", status);
                params.put("lc_error_message", status);
                FinanceSDK.getActionRecord().recordActionWithParams("RegistrationThirdResult", params);
                SkylineHelper.trackWithParams("finance_wcb_register_third_result", params);
            }
        });
    }

    /**
     * Records the login method with UserCenterHelper, then chooses between the bind-phone screen
     * and finishing.
     */
    private void handleThirdLoginResult(int thirdMethod) {
        UserCenterHelper.setLoginType(thirdMethod);
        routeAfterThirdLogin();
    }

    private void routeAfterThirdLogin() {
        // Binding is offered only while UserCenterHelper reports no logged-in user and the config
        // asks for it; the login type is read from UserManager's current user, which is assumed to
        // exist at this point.
        if (!UserCenterHelper.isUserLoggedIn() && checkNeedBindPhone()) {
            startBindPhone(UserManager.getInstance().getCurrentUser().getLoginType());
        } else {
            finishIfAlive();
        }
    }

    private void startBindPhone(LoginType loginType) {
        Intent intent = IntentHelper.createIntentForClass(this, AccBindPhoneActivity_.class);
        intent.putExtra("login_type", loginType);
        // Shares request code 2 with the phone registration screen, so onActivityResult handles
        // both results the same way.
        startActivityForResult(intent, 2);
    }

    private void finishIfAlive() {
        // Avoids a second setResult and finish when the activity is already finishing.
        if (isFinishing()) {
            return;
        }
        setResultAndFinish(this);
    }

    private void setResultAndFinish(Activity activity) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    /**
     * A saved previous account sends the user straight to login unless the intent sets
     * notFromLoginPage to false; only the path that stays here tracks the page entry.
     */
    private void routeOnCreate() {
        if (hasPreviousAccount() && isNotFromLoginPage()) {
            openLoginPage();
        } else {
            trackEnterPage();
        }
    }

    private void trackEnterPage() {
        FinanceSDK.getActionRecord().recordAction("RegistrationEnter");

        String refUrl = "others";
        // The referrer is "others" when the intent has none or an empty one.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("wcb_refer"))) {
            refUrl = getIntent().getStringExtra("wcb_refer");
        }
        Map<String, String> params = new HashMap<>();
        params.put("lc_refer_url", refUrl);
        SkylineHelper.trackWithParams("finance_wcb_register_enter_page", params);
    }

    private boolean isNotFromLoginPage() {
        if (getIntent() == null) {
            return true;
        }
        // Defaults to true, so only callers that explicitly pass false avoid the redirect.
        return getIntent().getBooleanExtra("notFromLoginPage", true);
    }

    /**
     * Forwards the dispatch URL, the referrer and the request code to UniversalLoginActivity, then
     * finishes this screen.
     */
    private void openLoginPage() {
        Intent intent = new Intent(this, UniversalLoginActivity.class);
        if (getIntent() != null) {
            intent.putExtra("wcb_dispatch_url", getIntent().getStringExtra("wcb_dispatch_url"));
            intent.putExtra("wcb_refer", getIntent().getStringExtra("wcb_refer"));
        }
        intent.putExtra("requestCode", getRequestCode());
        startActivity(intent);
        // Copied to a final local before the static field is cleared, so the callback keeps the
        // listener; it forwards code and result with null as the third argument.
        final IRequestActionListener listener = requestListener;
        UniversalLoginActivity.resultCallback = listener == null ? null : new unnamed.AuthCallbackSlot() {
            @Override
            public void onResult(int code, int result) {
                listener.onRequestAction(code, result, null);
            }
        };
        // Cleared before finish() so this screen's onDestroy neither calls the listener nor posts
        // a LoginEvent; from here the login page holds the reporting.
        setRequestListener(null);
        finish();
    }

    private int getRequestCode() {
        if (getIntent() == null) {
            // Returns -1 when there is no intent or no requestCode extra.
            return -1;
        }
        return getIntent().getIntExtra("requestCode", -1);
    }

    private boolean hasPreviousAccount() {
        return !TextUtils.isEmpty(CacheManager.getString(previousAccountKey, ""));
    }

    /**
     * Logs out first; when the SDK is then logged out, an extension listener gets
     * onExtensionRequestDone, and onDestroy later still reports result 0 to that same listener.
     */
    private void closeRegister() {
        UserCenterHelper.logout();
        if (!UserCenterHelper.isSdkLoggedIn()) {
            if (requestListener instanceof IExtensionRequestActionListener) {
                ((IExtensionRequestActionListener) requestListener).onExtensionRequestDone();
            }
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses any loading dialog left up whenever the screen comes back to the foreground,
        // such as after a third-party flow or a child screen.
        dismissDialog(loadingDialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 covers both phone registration and phone binding: with a logged-in user,
        // RESULT_OK finishes this screen with RESULT_OK and any other result logs the SDK user
        // out; with no user, a login that used onQQLogin's code 101 is also logged out through
        // GlobalHelper.
        if (requestCode == 2) {
            if (UserManager.getInstance().isLoggedIn()) {
                if (resultCode == RESULT_OK) {
                    finishOk();
                } else {
                    NeutronProviders.of(this).route("nt://sdk-user/logout", this, null);
                }
            } else {
                if (101 == thirdLoginType) {
                    GlobalHelper.logoutQq(this);
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                finishOk();
            }
        }
    }

    private void finishOk() {
        setResultAndFinish(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports to the listener once: -1 when the SDK is logged in and 0 otherwise, posts the
        // same value as a LoginEvent on EventBus, then clears the static so no later instance
        // repeats it.
        if (requestListener != null) {
            if (UserCenterHelper.isSdkLoggedIn()) {
                requestListener.onRequestAction(getRequestCode(), -1, null);
                EventBus.getDefault().post(new LoginEvent(-1));
            } else {
                requestListener.onRequestAction(getRequestCode(), 0, null);
                EventBus.getDefault().post(new LoginEvent(0));
            }
            requestListener = null;
        }
        // After a login the intent's dispatch URL is opened, even when no listener was set.
        if (UserCenterHelper.isSdkLoggedIn() && getIntent() != null) {
            FinanceLink.open(this, getIntent().getStringExtra("wcb_dispatch_url"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same logout-and-close path as the close button, then the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeRegister();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Sets the trimmed text but places the cursor at the length of the argument, so callers pass
     * text with no trailing spaces; setting text runs MyTextWatcher again.
     */
    private void setPhoneText(String newPhone) {
        etPhone.setText(newPhone.trim());
        etPhone.setSelection(newPhone.length());
    }

    private String getPhoneText() {
        return etPhone.getText().toString().trim();
    }


    /**
     * Groups input as 3, 4 and 4 digits by putting a space before the fourth and eighth digits;
     * its own setText calls run onTextChanged again with a new length that matches no rule, so
     * they do not loop.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = s.toString();
            // A trailing space, left when the digit after a separator is deleted, is trimmed off,
            // so "138 " becomes "138".
            if (phone.endsWith(" ")) {
                setPhoneText(phone.trim());
            } else {
                // Example: typing the fourth digit of "1381" gives "138 1", and the ninth
                // character of "138 12345" gives "138 1234 5"; a full number reads "138 1234
                // 5678", 13 characters.
                if (phone.length() == 4 || phone.length() == 9) {
                    char lastNum = phone.charAt(phone.length() - 1);
                    setPhoneText(phone.substring(0, phone.length() - 1) + " " + lastNum);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(getPhoneText())) {
                llDelete.setVisibility(View.GONE);
            } else {
                llDelete.setVisibility(View.VISIBLE);
            }
            // Next is dimmed to 0.7 alpha until the stripped number has 11 digits; it stays
            // clickable, and validatePhoneInput makes the actual check.
            if (!(stripSpaces(getPhoneText()).length() == 11)) {
                btnNext.setAlpha(0.7f);
            } else {
                btnNext.setAlpha(1.0f);
            }
        }
    }

    /**
     * Removes every space, turning the formatted text back into plain digits.
     */
    private String stripSpaces(String text) {
        return text.replaceAll(" ", "");
    }

    /**
     * Maps method codes to tracking codes: 101 (onQQLogin) to "2", 102 (onWechatLogin) to "1", 103
     * (onSinaLogin) to "3", and anything else to "-1".
     */
    private String thirdTypeCode(int thirdLoginType) {
        switch (thirdLoginType) {
            case 101:
                return "2";
            case 102:
                return "1";
            case 103:
                return "3";
            default:
                return "-1";
        }
    }
}
