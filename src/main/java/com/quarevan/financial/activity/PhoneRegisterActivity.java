/*
 * Drives the screen that finishes a phone-number registration: it reads the phone from the
 * launching intent, sends an SMS code as soon as the views are ready, and collects the code plus a
 * password typed twice. On submit, validateInputs gates the flow; submitRegister then checks the
 * code to obtain a ticket and logs in with that ticket, the MD5 of the password and the phone. On
 * success the phone is cached and the activity either finishes with RESULT_OK or opens a
 * phone-binding screen. Agreement links come from AgreementsPresenter through showAgreements and
 * become clickable spans. SMS and voice code requests share one graphic-captcha popup when the
 * server asks for one.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.lanrovan.webview.WebViewSDK;
import com.quarevan.financial.Frame;
import com.quarevan.financial.R;
import com.quarevan.financial.SdkInitHelperNew;
import com.quarevan.financial.WcbSwitch;
import com.quarevan.financial.data.entity.PopupWinListBean;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.quarevan.financial.mvp.presenter.AgreementsPresenter;
import com.quarevan.financial.mvp.view.AgreementsView;
import com.quarevan.financial.net.hive.AkitaApi;
import com.quarevan.financial.net.request.RequestCenter;
import com.quarevan.financial.user.GraphicVerifyPopupDialog;
import com.quarevan.financial.user.UserCenterHelper;
import com.quarevan.financial.user.UserProfile;
import com.quarevan.financial.user.VerifyUtil;
import com.quarevan.financial.util.GlobalHelper;
import com.quarevan.financial.util.IntentHelper;
import com.quarevan.financial.util.MatcherUtil;
import com.quarevan.financial.util.ViewUtils;
import com.quarevan.financial.widget.LoadingDialog;
import com.quarevan.financial.widget.TimeCount;
import com.quarevan.financial.widget.dialog.CustomDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.http.ErrorManager;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.tools.MD5;
import com.lanrovan.android.financelib.widget.FinanceDialog;
import unnamed.LoginType;
import com.lanrovan.android.loginregistersdk.UserManager;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.android.loginregistersdk.model.LrAgreementsResp;
import com.lanrovan.android.loginregistersdk.model.LrResponse;
import com.jalvotra.financessdk.utils.NetWrapper;
import com.lanrovan.android.loginregistersdk.widget.IPopWindowDismissListener;
import unnamed.FinanceUtils;
import unnamed.LoginResponse;
import unnamed.NoUnderlineSpan;
import unnamed.ServerBusinessError;
import unnamed.VerifyCodeCheckResponse;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;
import rx.functions.Func1;

@EActivity
public class PhoneRegisterActivity extends BaseActivity
        implements AgreementsView, IPopWindowDismissListener {
    /**
     * Cache key for the phone number, written only after a login response that carries an account.
     */
    public static String previousAccountKey = "finance_previous_account";

    @ViewById
    View anchorView;

    @ViewById
    EditText verifyCodeInput;

    @ViewById
    EditText passwordInput;

    @ViewById
    EditText confirmPasswordInput;

    @ViewById
    TextView getCodeText;

    @ViewById
    TextView voiceVerifyText;

    @ViewById
    ImageView passwordToggleIcon;

    @ViewById
    TextView promptText;

    @ViewById
    TextView submitButton;

    @ViewById
    CheckBox agreementCheckBox;

    @ViewById
    TextView agreementText;

    /**
     * Shown on back press instead of leaving the screen.
     */
    private CustomDialog quitDialog;
    /**
     * Stays visible across both chained network calls in submitRegister and is dismissed on their
     * failure or completion paths.
     */
    private LoadingDialog loadingDialog;
    /**
     * Countdown bound to getCodeText; started on every code request that passes the phone check.
     */
    private TimeCount countDown;
    /**
     * Phone under registration, taken from the "extra.phone" intent extra; if it stays empty, both
     * code-request methods only show an invalid-phone toast.
     */
    private String phone;
    /**
     * Starts true, so the first toggle click switches both password fields to plain text and sets
     * this flag to false.
     */
    private boolean passwordVisible = true;
    /**
     * Read once, when the activity object is constructed, before onCreate runs; MyClickableSpan
     * paints agreement links with it.
     */
    private int linkColor =
            SDKManager.getInstance().getContext().getResources().getColor(R.color.html);

    private AgreementsPresenter agreementsPresenter;
    /**
     * Created lazily by whichever code request first needs a captcha, then reused by both; each
     * caller resets its type before showing it.
     */
    private GraphicVerifyPopupDialog graphicVerifyDialog;

    /**
     * Builds the agreements presenter here so that it exists before initViews calls
     * loadAgreements.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AkitaApi api = SdkInitHelperNew.getDataCafe().create(AkitaApi.class);

        agreementsPresenter = new AgreementsPresenter(api, this, this);
    }

    /**
     * AndroidAnnotations runs this after the views are injected. phone and countDown must be
     * assigned before onGetVerifyCodeClick, because that call reads both and sends the first SMS
     * code automatically on entry.
     */
    @AfterViews protected void initViews() {
        initDialogs();
        if (getIntent() != null && getIntent().getExtras() != null) {
            phone = getIntent().getExtras().getString("extra.phone");
        }

        countDown = new TimeCount(getCodeText, getString(R.string.repost_sms),
            getString(R.string.txtReadyGetVerify),
            getString(R.string.secondGetVerify), 60, 1);

        voiceVerifyText.setText(R.string.txtGetVoiceVerify);
        onGetVerifyCodeClick();

        promptText.setText(getString(R.string.promptSendSms, GlobalHelper.maskPhone(phone)));

        ViewUtils.bindPasswordToggle(passwordInput, passwordToggleIcon);

        verifyCodeInput.addTextChangedListener(new MyTextWatcher());
        passwordInput.addTextChangedListener(new MyTextWatcher());
        confirmPasswordInput.addTextChangedListener(new MyTextWatcher());
        // Mirrors MyTextWatcher for checkbox changes, using the new checked state. Alpha is only a
        // visual cue: the button stays clickable and onSubmitClick still validates. Example: code
        // "1234" and both passwords filled, box unchecked, gives alpha 0.5.
        agreementCheckBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override @SensorsDataInstrumented public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        boolean isReady = verifyCodeInput.getText().length() > 0
                                && passwordInput.getText().length() > 0
                                && confirmPasswordInput.getText().length() > 0;
                        float alpha = isReady && isChecked ? 1f : 0.5f;
                        submitButton.setAlpha(alpha);
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

                    }
                });

        agreementsPresenter.loadAgreements();
    }

    /**
     * Logs the enter-page events on every resume, not just the first display.
     */
    @Override public void onResume() {
        super.onResume();
        FinanceSDK.getActionRecord().recordAction("SetPasswordEnter");
        SkylineHelper.track("finance_wcb_setpassword_enter_page");
    }

    /**
     * Presets the checkbox from the server's focus flag. LinkMovementMethod is needed so that taps
     * on the clickable spans reach their onClick.
     */
    @Override public void showAgreements(LrAgreementsResp agreements) {
        agreementCheckBox.setChecked(agreements.focus);
        agreementText.setText(buildAgreementText(agreements.agreementList));
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The quit dialog is built with a fixed type string and is reused by showQuitDialog and
     * onBackPressed.
     */
    private void initDialogs() {
        loadingDialog = new LoadingDialog(this);
        quitDialog = GlobalHelper.createQuitRegisterDialog(this,
                "client_quit_register_type_wacaibao_phone_register");
    }

    /**
     * Validation failures are logged with result "0"; on success, the result is logged later by
     * the submitRegister callbacks.
     */
    @Click
    void onSubmitClick() {
        if (validateInputs()) {
            submitRegister();
        } else {
            FinanceSDK.getActionRecord().recordActionWithValue("SetPasswordOKClick", "0");
            SkylineHelper.trackEvent("finance_wcb_setpassword_ok_click", "lc_result", "0");
        }
    }

    /**
     * Runs two calls in sequence: the code check must return a non-empty tips value, used as the
     * ticket, before loginWithPassword is called. Every failure path dismisses the loading dialog,
     * shows a message and logs result "0".
     */
    private void submitRegister() {
        showDialogOnUi(loadingDialog);
        String verifyCode = verifyCodeInput.getText().toString();
        UserCenterHelper.sendVerifyCode(false, phone, verifyCode,
                new Subscriber() {
                    @Override public void onNext(Object o) {
                        handleVerifyCodeResp((VerifyCodeCheckResponse) o);
                    }

                    // Leaves the loading dialog up because, on success, the login request still
                    // runs after this point.
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        dismissDialog(loadingDialog);
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            Frame.getInstance().showToast(e.getMessage());
                        }
                        FinanceSDK.getActionRecord().recordActionWithValue("SetPasswordOKClick", "0");
                        SkylineHelper.trackEvent("finance_wcb_setpassword_ok_click", "lc_result", "0");
                    }

                    public void handleVerifyCodeResp(VerifyCodeCheckResponse resp) {
                        // Callbacks can arrive after the screen has begun finishing; UI work is
                        // skipped then.
                        if (isFinishing()) {
                            return;
                        }

                        String ticket = resp.tips;
                        if (TextUtils.isEmpty(ticket)) {
                            dismissDialog(loadingDialog);
                            Frame.getInstance().showToast(TextUtils.isEmpty(resp.errorMsg) ? getString(R.string.unknownError)
                                    : resp.errorMsg);
                            FinanceSDK.getActionRecord().recordActionWithValue("SetPasswordOKClick", "0");
                            SkylineHelper.trackEvent("finance_wcb_setpassword_ok_click", "lc_result", "0");
                            return;
                        }
                        // The confirmation field is hashed. validateInputs has already required it
                        // to equal the password field.
                        UserCenterHelper.loginWithPassword(ticket,
                                MD5.encode(confirmPasswordInput.getText().toString()), phone,
                                new Subscriber() {
                                    @Override public void onNext(Object o) {
                                        handleLoginResp((LoginResponse) o);
                                    }

                                    // The login stream ends here on success, so the loading dialog
                                    // is closed only now.
                                    @Override public void onCompleted() {
                                        dismissDialog(loadingDialog);
                                    }

                                    @Override public void onError(Throwable e) {
                                        dismissDialog(loadingDialog);
                                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                            Frame.getInstance().showToast(e.getMessage());
                                        }
                                        FinanceSDK.getActionRecord()
                                                .recordActionWithValue("SetPasswordOKClick", "0");
                                        SkylineHelper.trackEvent("finance_wcb_setpassword_ok_click",
                                                "lc_result", "0");
                                    }

                                    public void handleLoginResp(LoginResponse resp) {
                                        if (isFinishing()) {
                                            return;
                                        }
                                        // Takes the first entry of resp.accounts through
                                        // FinanceUtils.getOrNull; a null result is treated as
                                        // failure, and the server message or a generic one is
                                        // shown.
                                        LrAccountResp result = (LrAccountResp) FinanceUtils.getOrNull(resp.accounts, 0);
                                        if (result != null) {
                                            CacheManager.putString(previousAccountKey, phone);
                                            handleAccountResp(result);
                                            FinanceSDK.getActionRecord()
                                                    .recordActionWithValue("SetPasswordOKClick", "1");
                                            SkylineHelper.trackEvent("finance_wcb_setpassword_ok_click",
                                                    "lc_result", "1");
                                        } else {
                                            Frame.getInstance()
                                                    .showToast(TextUtils.isEmpty(resp.errorMsg)
                                                            ? getString(R.string.unknownError)
                                                            : resp.errorMsg);
                                            FinanceSDK.getActionRecord()
                                                    .recordActionWithValue("SetPasswordOKClick", "0");
                                            SkylineHelper.trackEvent("finance_wcb_setpassword_ok_click",
                                                    "lc_result", "0");
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Records the login with UserCenterHelper, then always routes as a registration, so the
     * success toast uses the register text.
     */
    private void handleAccountResp(LrAccountResp resp) {
        UserCenterHelper.onLoginSuccess(resp, LoginType.NORMAL);
        UserProfile.putInt(31, 1);

        navigateAfterLogin(true);
    }

    /**
     * If the user still does not count as logged in after onLoginSuccess, the binding screen opens
     * with the current user's login type instead of finishing.
     */
    private void navigateAfterLogin(boolean isRegister) {
        if (UserCenterHelper.isUserLoggedIn()) {
            showSuccessAndFinish(isRegister);
        } else {
            startBindPhone(UserManager.getInstance().getCurrentUser().getLoginType());
        }
    }

    /**
     * Launched for a result with request code 2; this screen stays open underneath.
     */
    private void startBindPhone(LoginType loginType) {
        Intent intent = IntentHelper.createIntentForClass(this, AccBindPhoneActivity_.class);
        intent.putExtra("login_type", loginType);
        startActivityForResult(intent, 2);
    }

    /**
     * The popup-list request only runs for a registration with the tertiary switch on. The filter
     * drops null or empty lists, which suppresses onNext but not onCompleted, so the activity
     * finishes on both completion and error. The request is kept in the inherited subscriptions
     * collection.
     */
    private void showSuccessAndFinish(boolean isRegister) {
        if (isFinishing()) {
            return;
        }

        String message = getSuccessMessage(isRegister);
        Frame.getInstance().showToastWithIcon(message, R.drawable.icon_success);

        if (isRegister && WcbSwitch.isTertiarySwitchOn()) {
            subscriptions.add(RequestCenter.getPopupWinList(1, 3)
                    .filter(new Func1<PopupWinListBean, Boolean>() {
                        @Override public Boolean call(PopupWinListBean bean) {
                            return bean != null && bean.list != null && bean.list.size() > 0;
                        }
                    })
                    .subscribe(new Subscriber<PopupWinListBean>() {
                        @Override public void onNext(PopupWinListBean popupWinListBean) {
                            handlePopupList(popupWinListBean);
                        }

                        @Override public void onCompleted() {
                            finishWithResult(PhoneRegisterActivity.this);
                        }

                        @Override public void onError(Throwable e) {
                            finishWithResult(PhoneRegisterActivity.this);
                        }

                        public void handlePopupList(PopupWinListBean resp) {
                        }
                    }));
        } else {
            finishWithResult(this);
        }
    }

    /**
     * Both texts are read through the SDK-wide context rather than this activity.
     */
    private String getSuccessMessage(boolean isRegister) {
        if (isRegister) {
            return SDKManager.getInstance().getContext().getString(R.string.txtRegisterSuccess);
        } else {
            return SDKManager.getInstance().getContext().getString(R.string.txtLoginSuccess);
        }
    }

    /**
     * RESULT_OK lets the screen that launched this one for a result see that registration
     * completed.
     */
    private void finishWithResult(Activity activity) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * Both fields switch together, but only the password field is invalidated and has its cursor
     * moved. The cast to Spannable holds because an EditText holds editable, spannable text;
     * putting the selection at the end keeps the cursor after the last character once the
     * transformation changes.
     */
    @Click
    void onTogglePasswordClick() {
        if (passwordVisible) {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            confirmPasswordInput.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance());
            passwordToggleIcon.setImageResource(R.drawable.icon_eye_close);
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmPasswordInput.setTransformationMethod(
                    PasswordTransformationMethod.getInstance());
            passwordToggleIcon.setImageResource(R.drawable.icon_eye_open);
        }
        passwordVisible = !passwordVisible;
        passwordInput.postInvalidate();
        CharSequence text = passwordInput.getText();
        if (text != null) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        countDown.onFinish();
    }

    /**
     * Also called from initViews. The countdown starts before the request, so it runs even if the
     * send fails. On a ServerBusinessError that carries a captcha URL, the shared popup is shown
     * at anchorView with type 0 instead of a toast. The click events are logged on every call past
     * the phone check, including the automatic one.
     */
    @Click
    void onGetVerifyCodeClick() {
        if (TextUtils.isEmpty(phone)) {
            Frame.getInstance().showToast(getString(R.string.invalidPhone));
            return;
        }

        countDown.showIdleState();
        countDown.start();

        VerifyUtil.sendSmsCode(1, phone,
                new Response.Listener<LrResponse>() {
                    @Override public void onResponse(LrResponse lrResponse) {
                        handleSendCodeResp(lrResponse);
                    }

                    public void handleSendCodeResp(LrResponse resp) {
                        if (isFinishing()) {
                            return;
                        }

                        if (resp.isSuccess()) {
                            Frame.getInstance().showToastWithIcon(getString(R.string.promptSendSms,
                                            GlobalHelper.maskPhone(phone)),
                                    R.drawable.icon_success);
                        } else {
                            String errMsg = TextUtils.isEmpty(resp.errorMsg)
                                    ? getResources().getString(R.string.txtGetVerifyError)
                                    : resp.errorMsg;
                            Frame.getInstance().showToast(errMsg);
                        }
                    }
                }, new WacErrorListener() {
                    @Override public void onErrorResponse(WacError wacError) {
                        if (isFinishing()) {
                            return;
                        }

                        VolleyError error = wacError.getVolleyError();
                        if (error != null && error instanceof ServerBusinessError) {
                            String url = UserCenterHelper.getCaptchaUrl(((ServerBusinessError) error).detail);
                            if (!TextUtils.isEmpty(url)) {
                                if (graphicVerifyDialog == null) {
                                    graphicVerifyDialog = new GraphicVerifyPopupDialog(
                                            PhoneRegisterActivity.this,
                                            PhoneRegisterActivity.this,
                                            1,
                                            0);
                                }
                                // Reset on every use because the voice path may have created or
                                // last used the shared popup with type 1.
                                graphicVerifyDialog.setType(0);
                                graphicVerifyDialog.show(anchorView, url, phone);
                                return;
                            }
                        }
                        Frame.getInstance().showToast(wacError.getErrMsg());
                    }
                });

        FinanceSDK.getActionRecord().recordAction("SetPasswordVerificationCodeClick");
        SkylineHelper.track("finance_wcb_setpassword_verificationcode_click");
    }

    /**
     * The voice request is sent only after the user confirms the warning dialog. The click events
     * below are logged as soon as the dialog is shown, whether or not the user confirms.
     */
    @Click
    void onGetVoiceVerifyClick() {
        if (TextUtils.isEmpty(phone)) {
            Frame.getInstance().showToast(getString(R.string.invalidPhone));
            return;
        }

        new FinanceDialog.Builder().setContent(getString(R.string.txtGetVoiceVerifyWarn))
                .alignTextCenter()
                .setPositiveButton(getString(R.string.txtOk),
                        new DialogInterface.OnClickListener() {
                            @Override @SensorsDataInstrumented public void onClick(DialogInterface dialog, int which) {
                                VerifyUtil.sendVoiceCode(1, phone, null, null,
                                        new Response.Listener<LrResponse>() {
                                            @Override
                                            public void onResponse(LrResponse response) {
                                                handleVoiceCodeResp(response);
                                            }

                                            public void handleVoiceCodeResp(LrResponse resp) {
                                                if (isFinishing()) {
                                                    return;
                                                }

                                                if (resp.isSuccess()) {
                                                    Frame.getInstance().showToastWithIcon(getString(R.string.promptSendVoice,
                                                                    GlobalHelper.maskPhone(phone)),
                                                            R.drawable.icon_success);
                                                } else {
                                                    String errMsg =
                                                            TextUtils.isEmpty(resp.errorMsg) ? getResources()
                                                                    .getString(
                                                                            R.string.txtGetVoiceVerifyError)
                                                                    : resp.errorMsg;
                                                    Frame.getInstance().showToast(errMsg);
                                                }
                                            }
                                        }, new WacErrorListener() {
                                            @Override
                                            public void onErrorResponse(WacError wacError) {
                                                if (isFinishing()) {
                                                    return;
                                                }

                                                // Unlike the SMS path, the error is first passed
                                                // through ErrorManager.process, and the captcha
                                                // check and toast use its result.
                                                wacError = ErrorManager.process(wacError);
                                                VolleyError error = wacError.getVolleyError();
                                                if (error != null && error instanceof ServerBusinessError) {
                                                    String url = UserCenterHelper.getCaptchaUrl(((ServerBusinessError) error).detail);
                                            if (!TextUtils.isEmpty(url)) {
                                                if (graphicVerifyDialog == null) {
                                                    graphicVerifyDialog =
                                                            new GraphicVerifyPopupDialog(
                                                                    PhoneRegisterActivity.this,
                                                                    PhoneRegisterActivity.this,
                                                                    1,
                                                                    1);
                                                }
                                                // Marks the shared captcha popup as serving a voice
                                                // request, parallel to type 0 in the SMS path.
                                                graphicVerifyDialog.setType(1);
                                                graphicVerifyDialog.show(anchorView, url, phone);
                                                return;
                                            }
                                        }
                                        Frame.getInstance().showToast(wacError.getErrMsg());
                                    }
                                });
                        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackDialog(dialog, which);

                    }
                })
        .setNegativeButton(getString(R.string.txtCancel), null)
        .build().show(this, "dialog");
        FinanceSDK.getActionRecord().recordAction("SetPasswordSpeechVerificationClick");
        SkylineHelper.track("finance_wcb_setpassword_verificationspeech_click");
    }

    protected void showQuitDialog() {
        quitDialog.show();
    }

    /**
     * super is not called, so Back never closes the screen directly; it always opens the quit
     * dialog instead.
     */
    @Override public void onBackPressed() {
        quitDialog.show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast, so only one
     * problem is reported per tap. Each password must have 6 to 16 characters inclusive: "abc12"
     * (5) fails and a 16-character value passes. Each must also contain no Chinese characters, and
     * the two must match exactly.
     */
    private boolean validateInputs() {
        if (passwordInput == null || confirmPasswordInput == null || verifyCodeInput == null) {
            Frame.getInstance().showToast(getString(R.string.appErr));
            return false;
        }

        String verifyCodeStr = verifyCodeInput.getText().toString();
        if (TextUtils.isEmpty(verifyCodeStr)) {
            Frame.getInstance().showToast(getString(R.string.emptyVerify));
            return false;
        }

        String passwordStr = passwordInput.getText().toString();
        if (TextUtils.isEmpty(passwordStr)) {
            Frame.getInstance().showToast(getString(R.string.emptyLoginPwd));
            return false;
        }
        if (passwordStr.length() < 6 || passwordStr.length() > 16) {
            Frame.getInstance().showToast(getString(R.string.validLoginPwd));
            return false;
        }
        if (MatcherUtil.containsChinese(passwordStr)) {
            Frame.getInstance().showToast(getString(R.string.loginPwdNotChinese));
            return false;
        }

        String surePasswordStr = confirmPasswordInput.getText().toString();
        if (TextUtils.isEmpty(surePasswordStr)) {
            Frame.getInstance().showToast(getString(R.string.emptySurePwd));
            return false;
        }
        if (surePasswordStr.length() < 6 || surePasswordStr.length() > 16) {
            Frame.getInstance().showToast(getString(R.string.validSurePwd));
            return false;
        }
        if (MatcherUtil.containsChinese(surePasswordStr)) {
            Frame.getInstance().showToast(getString(R.string.surePwdNotChinese));
            return false;
        }
        if (!passwordStr.equals(surePasswordStr)) {
            Frame.getInstance().showToast(getString(R.string.differencePwd));
            return false;
        }

        // Text equal to the bare prefix is what buildAgreementText returns for an empty list. In
        // that case the agreements are reloaded and submission is refused.
        if ("\u6211\u5df2\u540c\u610f".equals(agreementText.getText().toString())) {
            Frame.getInstance().showToast(getString(R.string.lr_getAgreementFailed));
            agreementsPresenter.loadAgreements();
            return false;
        }
        // Passing 0 as the icon argument shows this toast without the success icon used elsewhere.
        if (!agreementCheckBox.isChecked()) {
            Frame.getInstance().showToastWithIcon(getString(R.string.remain_agreement), 0);
            return false;
        }
        return true;
    }

    /**
     * Appends each agreeName directly after the prefix with no separator and records each name's
     * range. With the four-character prefix and names "AB" and "CDE", the ranges are [4,6) and
     * [6,9). A span is attached to each range, so a tap opens only that agreement.
     */
    private SpannableString buildAgreementText(final List<LrAgreementsResp.Agreement> list) {
        StringBuilder init = new StringBuilder("\u6211\u5df2\u540c\u610f");
        int[] starts = new int[list.size()], ends = new int[list.size()];

        for (int i = 0; i < list.size(); i++) {
            starts[i] = init.length();
            init.append(list.get(i).agreeName);
            ends[i] = init.length();
        }

        SpannableString spannable = new SpannableString(init);
        for (int i = 0; i < starts.length; i++) {
            // Copied to a final local so that the anonymous span can capture this iteration's
            // index.
            final int finalI = i;
            MyClickableSpan click = new MyClickableSpan() {
                @Override @SensorsDataInstrumented public void onClick(View v) {
                    // The offline copy is opened only when an offline path exists and the network
                    // is unavailable; otherwise agreeUrl is opened online.
                    if (!TextUtils.isEmpty(list.get(finalI).offlinePath) && !NetWrapper.isNetworkAvailable()) {
                        WebViewSDK.open(PhoneRegisterActivity.this, list.get(finalI).offlinePath);
                    } else {
                        FinanceLink.open(PhoneRegisterActivity.this, list.get(finalI).agreeUrl);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            // Exclusive on both ends, so text inserted at a range's edge would not join that link.
            spannable.setSpan(click, starts[i], ends[i], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    @Override public void handleAgreementState(boolean needCountDown) {
        if (needCountDown && graphicVerifyDialog != null) {
            int type = graphicVerifyDialog.type;
        }
    }

    /**
     * Recolors link text with linkColor after the parent's drawing setup; each agreement span in
     * buildAgreementText is an anonymous subclass that supplies onClick.
     */
    private abstract class MyClickableSpan extends NoUnderlineSpan {
        @Override public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(linkColor);
        }
    }

    /**
     * One instance is attached to each of the three inputs. Unlike the checkbox listener, it reads
     * the checkbox state itself, so the button dims whenever any field becomes empty.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean isReady = verifyCodeInput.getText().length() > 0
                    && passwordInput.getText().length() > 0
                    && confirmPasswordInput.getText().length() > 0
                    && agreementCheckBox.isChecked();
            float alpha = isReady ? 1f : 0.5f;
            submitButton.setAlpha(alpha);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
