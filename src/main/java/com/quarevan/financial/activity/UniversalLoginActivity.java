package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.quarevan.financial.data.bean.UserAccount;
import com.quarevan.financial.net.bean.hive.SignupConfig;
import com.quarevan.financial.net.request.WcbHiveApi;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tauth.Tencent;
import com.lanrovan.android.financelib.widget.DoubleImageView;
import com.lanrovan.android.financelib.widget.DoubleTextView;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.android.loginregistersdk.model.LrAgreementsResp;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FinanceDbManager;
import unnamed.LoginEvent;
import unnamed.LoginErrorHandler;
import unnamed.TypeArgumentIndex;
import unnamed.LoginType;
import unnamed.FinanceUtils;
import unnamed.LoginInputWatcher;
import unnamed.Action2;
import unnamed.NotifyDialogBuilder;
import unnamed.AgreementLoader;
import unnamed.LoginCallback;
import unnamed.ResultMapper2;
import unnamed.SdkException;
import unnamed.ImageLoader2;
import unnamed.TaggedCallback;
import unnamed.UserAccountCache;
import unnamed.AppUtils2;
import unnamed.SdkHelper;
import unnamed.SwitchHolder;
import unnamed.ResponseTransformer;
import unnamed.LoginClickListener2;
import unnamed.AuthCallbackSlot;
import unnamed.ImageFontUtils;
import unnamed.ToastUtils2;
import unnamed.LoginCheckListener;
import unnamed.ApiRequests;
import unnamed.LoginCallback2;
import unnamed.AccountPopupWindow;
import unnamed.UniversalLoginFocusListener;
import unnamed.CompatHelper2;
import unnamed.LoginPopupDismissListener;
import unnamed.QueryStringCodec;
import unnamed.InputTouchListener;
import unnamed.Router2;
import unnamed.ClickDispatcher;
import unnamed.AbstractSubscriber2;
import unnamed.ThirdLoginCallback;
import unnamed.ResponseCallback5;
import unnamed.AppContext;
import unnamed.LoginCountDownTimer;
import unnamed.ApiConfig;
import unnamed.LoginDialog;
import unnamed.AgreementClickListener3;
import unnamed.WacUserInfo;
import unnamed.Dialogs;
import com.quarevan.financial.widget.LoadingDialog;
import unnamed.LoginListener;
import unnamed.AccountUtils;
import unnamed.DismissClickListener2;
import unnamed.EmptyRunnable;
import unnamed.ClickHandler2;
import unnamed.AgreementCallback;
import unnamed.Schedulers2;
import unnamed.LoginState;
import unnamed.GestureSession;
import unnamed.WcbRetrofitBuilder;
import rx.Observable;
import rx.Subscription;

/**
 * Also implements AgreementCallback, so the AgreementLoader created in onCreate hands the fetched
 * agreements back through onAgreementsLoaded.
 */
public class UniversalLoginActivity extends BaseActivity implements AgreementCallback {
    /**
     * Static slot shared across instances: whichever screen is destroyed first while it is set
     * reports the result and clears it.
     */
    public static AuthCallbackSlot resultCallback = null;
    /**
     * Length of the send-code countdown, in seconds, handed to LoginCountDownTimer in onCreate.
     */
    public static final int captchaCountdownSeconds;
    /**
     * When non-empty, switching to password mode shows the captcha, and its value is part of the
     * captcha image URL.
     */
    public String currentAccountName;
    public boolean isSubmitting = false;
    /**
     * When true, the third-party login row stays visible even in SMS mode with an unsupported
     * stored login type.
     */
    public boolean keepThirdLoginVisible = false;
    public AgreementLoader initHelper;
    /**
     * Set only by onLoginResult and read by onDestroy to decide between a success and a cancel
     * report; onDestroy resets it to false.
     */
    public boolean loginSucceeded = false;
    /**
     * Compared with 101 in onActivityResult to decide whether to log out of the QQ SDK.
     */
    public int loginRequestType;
    public LoadingDialog loadingDialog;
    /**
     * Selects which form updateLoginMode shows: true for phone and code, false for account and
     * password.
     */
    public boolean smsLoginMode = true;
    /**
     * True sends verCodeType SMS and runs the countdown; false sends VOICE, asks for confirmation
     * first and skips the countdown in sendSmsCode.
     */
    public boolean useSmsCode = true;
    /**
     * Agreements from the last onAgreementsLoaded; buildAgreementText returns empty text while
     * this is null or empty.
     */
    public List agreementList;
    public LoginCountDownTimer countdownTimer;
    public final int primaryColor = AppContext.getInstance().getContext().getResources().getColor(2131099811);
    public TextView loginModeSwitchText;
    public TextView loginModeSubtitle;
    public TextView headerTipText;
    public EditText phoneInput;
    public EditText smsCodeInput;
    public TextView sendCodeText;
    public DoubleTextView voiceCodeButton;
    public View smsAccountArrow;
    public View smsExtraViewOne;
    public View smsExtraViewTwo;
    public View smsExtraViewThree;
    public Button submitButton;
    public EditText accountInput;
    public View clearAccountButton;
    public View pwdAccountArrow;
    public View passwordSection;
    public EditText passwordInput;
    public LinearLayout passwordLayout;
    public ImageView passwordToggleIcon;
    public View passwordForgotView;
    public Group captchaGroup;
    public EditText captchaInput;
    public ImageView captchaImage;
    public View forgotPasswordView;
    public Button passwordLoginButton;
    public CheckBox agreementCheckBox;
    public TextView agreementText;
    public DoubleImageView qqLoginIcons;
    public DoubleImageView wechatLoginIcons;
    public LinearLayout thirdPartyLoginLayout;
    public TextView thirdLoginHintText;
    public View clearPhoneButton;

    static {
        // Runs once when the class is loaded, before any instance exists.
        AbstractSubscriber2.setup();
        captchaCountdownSeconds = 60;
    }

    /**
     * Builds a dialog with a title, the given content parsed as HTML and a single close button;
     * the content may therefore carry HTML tags.
     */
    public static void showWarningDialog(UniversalLoginActivity activity, String content) {
        NotifyDialogBuilder builder = new NotifyDialogBuilder(activity.activity);
        builder.title = "温馨提示";
        builder.message = Html.fromHtml(content);
        DismissClickListener2 closeListener = new DismissClickListener2(builder, 3);
        builder.positiveText = "关闭";
        builder.positiveListener = closeListener;
        builder.show();
    }

    /**
     * Parses every element of the array into an LrAccountResp, then logs in by token with the
     * first one, so the array must hold at least one element.
     */
    public static void loginWithAccountList(UniversalLoginActivity activity, JSONArray array, String accountName) {
        // The loading dialog is shown before parsing, so the login callbacks are left to dismiss
        // it.
        activity.showDialogOnUi(activity.loadingDialog);

        ArrayList accountList = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            LrAccountResp resp = new LrAccountResp();
            resp.updateFromJson(jsonObject);
            accountList.add(resp);
        }

        LrAccountResp account = (LrAccountResp) accountList.get(0);
        // LoginListener gets the account name for the success path; LoginErrorHandler with tag 7
        // handles failure.
        ApiRequests.loginByToken(account.tips,
                                 account.token,
                                 new LoginListener(activity, accountName),
                                 new LoginErrorHandler(activity, 7));
    }

    /**
     * Reads the stored login type under key 28 and returns true only for the codes 1, 2 and 4. A
     * missing or empty value becomes -1 and returns false; a non-numeric value would throw from
     * parseInt.
     */
    public static boolean isLoginTypeSupported() {
        String storedType = ToastUtils2.getStoredString(28);
        int type;
        if(storedType != null && storedType.length() != 0) {
            type = Integer.parseInt(storedType);
        } else {
            type = -1;
        }

        return 1 == type || 4 == type || 2 == type;
    }

    /**
     * Switches the send-code text and the voice-code button between the ready state and the
     * counting state; while counting, the button's second text shows the remaining seconds, for
     * example 42 gives "42s".
     */
    public final void setCountdownState(Integer seconds, boolean enabled) {
        this.sendCodeText.setEnabled(enabled);
        // The two color ints are the enabled and disabled text colors.
        this.sendCodeText.setTextColor(enabled ? -16278273 : -6710887);
        this.voiceCodeButton.setEnabled(enabled);
        this.voiceCodeButton.setOneText(enabled ? "收不到验证码? " : "注意接听电话 ");
        this.voiceCodeButton.setTwoText(enabled ? "语音验证" : seconds + "s");
    }

    /**
     * Shows a dropdown of saved accounts that are not third-party logins under the anchor view;
     * with no such account it returns before touching any view.
     */
    public final void showAccountDropdown(final View anchor, String defaultAccount) {
        List<UserAccount> normalAccounts = UserAccountCache.INSTANCE.accountList.getAccountsWithoutThirdLogin();
        if(normalAccounts.isEmpty()) {
            return;
        }

        // Both arrows turn upside down while the dropdown is open, whichever form is visible.
        smsAccountArrow.setRotation(180.0F);
        pwdAccountArrow.setRotation(180.0F);
        ToastUtils2.hideKeyboard(this);

        // An empty UserAccount is appended as the last row after the saved accounts, so for saved
        // accounts a and b the list is a, b, empty.
        normalAccounts.add(new UserAccount());
        BaseActivity context = this.activity;
        int popupStyle = AccountPopupWindow.style;
        AccountPopupWindow popup;
        // The dropdown is a card holding a list of the saved accounts
        synchronized (AccountPopupWindow.class) {
            CardView cardView = new CardView(context);
            cardView.setUseCompatPadding(true);
            cardView.setPreventCornerOverlap(true);
            cardView.setCardElevation(ImageFontUtils.dpToPx(10.0F));
            // The spot shadow color is applied only from API 28 up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                CompatHelper2.applySpotShadowColor(cardView);
            }
            cardView.setRadius(ImageFontUtils.dpToPx(2.0F));
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            cardView.addView(recyclerView);
            popup = new AccountPopupWindow(cardView);
        }
        popup.selectedName = defaultAccount;
        popup.accounts = normalAccounts;
        popup.adapter.setNewData(normalAccounts);
        // Row clicks go to a TaggedCallback with tag 10 that holds this screen and the same
        // account list.
        popup.onAccountClick = new TaggedCallback(10, this, normalAccounts);
        popup.setOnDismissListener(new LoginPopupDismissListener(this));

        int anchorWidth = anchor.getWidth();
        int widthPadding = ImageFontUtils.dpToPx(6.0F);
        // The popup is 6 dp wider than the anchor; the offsets below shift it 3 dp left and 5 dp
        // up so it lines up with the field.
        popup.setWidth(anchorWidth + widthPadding);

        List accounts = popup.accounts;
        // Preselects the row whose user name equals the default account; for list a, b, empty and
        // name b, selectedIndex becomes 1. With no match or an empty name the index stays at its
        // previous value.
        if(accounts != null && !accounts.isEmpty() && !TextUtils.isEmpty(popup.selectedName)) {
            for(int i = 0; i < popup.accounts.size(); i++) {
                if(popup.selectedName.equals(((UserAccount) popup.accounts.get(i)).getUserName())) {
                    popup.selectedIndex = i;
                    break;
                }
            }
        }

        int xOffset = -ImageFontUtils.dpToPx(3.0F);
        int yOffset = -ImageFontUtils.dpToPx(5.0F);
        popup.showAsDropDown(anchor, xOffset, yOffset);
    }

    /**
     * Shows the captcha group on first use, focusing its input and refreshing the submit state,
     * then reloads the captcha image on every call.
     */
    public final void showCaptcha() {
        if(this.captchaGroup.getVisibility() == View.GONE) {
            this.captchaGroup.setVisibility(View.VISIBLE);
            this.captchaInput.requestFocus();
            this.updateSubmitState();
        }

        // The image is reset before loading so a stale captcha is not shown while the new one
        // downloads.
        this.captchaImage.setImageResource(2131231081);
        String url = AccountUtils.buildCaptchaUrl(this.currentAccountName);
        // The same resource serves as placeholder and error image.
        ImageLoader2.loadImage(this.activity, url, this.captchaImage, 2131231080, 2131231080);
    }

    /**
     * Rebuilds the visible form from smsLoginMode: shows one set of fields, hides the other,
     * carries the typed value across forms, unchecks the agreement box, updates the third-party
     * row and hides the keyboard.
     */
    public final void updateLoginMode() {
        // With no saved non-third-party accounts the dropdown arrows stay hidden in both modes.
        boolean noSavedAccounts = UserAccountCache.INSTANCE.accountList.getAccountsWithoutThirdLogin().isEmpty();
        boolean isSmsMode = this.smsLoginMode;
        // Every mode switch clears the agreement consent, so the user must check it again.
        this.agreementCheckBox.setChecked(false);

        // Both texts are read before any field changes, so the empty checks below describe the
        // state before the switch.
        String phone = this.phoneInput.getText().toString();
        String account = this.accountInput.getText().toString();
        boolean emptyPhone = TextUtils.isEmpty(phone);
        boolean emptyAccount = TextUtils.isEmpty(account);

        this.phoneInput.setVisibility(isSmsMode ? View.VISIBLE : View.GONE);
        this.smsAccountArrow.setVisibility(isSmsMode && !noSavedAccounts ? View.VISIBLE : View.GONE);
        this.smsCodeInput.setVisibility(isSmsMode ? View.VISIBLE : View.GONE);
        this.sendCodeText.setVisibility(isSmsMode ? View.VISIBLE : View.GONE);
        this.smsExtraViewOne.setVisibility(isSmsMode ? View.VISIBLE : View.GONE);
        this.smsExtraViewTwo.setVisibility(isSmsMode ? View.VISIBLE : View.GONE);
        this.smsExtraViewThree.setVisibility(isSmsMode ? View.VISIBLE : View.GONE);
        this.submitButton.setVisibility(isSmsMode ? View.VISIBLE : View.GONE);
        // The voice-code button is always hidden here regardless of mode.
        this.voiceCodeButton.setVisibility(View.GONE);

        this.accountInput.setVisibility(isSmsMode ? View.GONE : View.VISIBLE);
        this.pwdAccountArrow.setVisibility(isSmsMode || noSavedAccounts ? View.GONE : View.VISIBLE);
        this.passwordSection.setVisibility(isSmsMode ? View.GONE : View.VISIBLE);
        this.passwordInput.setVisibility(isSmsMode ? View.GONE : View.VISIBLE);
        this.passwordLayout.setVisibility(isSmsMode ? View.GONE : View.VISIBLE);
        this.thirdLoginHintText.setVisibility(isSmsMode ? View.GONE : View.VISIBLE);
        this.passwordForgotView.setVisibility(isSmsMode ? View.GONE : View.VISIBLE);
        this.passwordLoginButton.setVisibility(isSmsMode ? View.GONE : View.VISIBLE);
        // Captcha views are hidden on every switch; password mode may show the group again through
        // showCaptcha.
        this.captchaGroup.setVisibility(View.GONE);
        this.captchaInput.setVisibility(View.GONE);
        this.captchaImage.setVisibility(View.GONE);

        this.clearPhoneButton.setVisibility(View.GONE);
        this.clearAccountButton.setVisibility(View.GONE);

        this.loginModeSwitchText.setText(isSmsMode ? "密码登录" : "短信验证码登录");
        this.loginModeSubtitle.setText(isSmsMode ? "登录/注册" : "欢迎回来");

        if(this.smsLoginMode) {
            this.smsCodeInput.setText("");
            // The account text is copied into an empty phone field only if it looks like the start
            // of a mobile number: 1, then 3 to 9, then up to nine more digits, so 139 qualifies
            // and 120 does not.
            if(emptyPhone && !emptyAccount && Pattern.matches("^1[3-9]\\d{0,9}$", account)) {
                this.phoneInput.setText(account);
            }

            // Focus leaves the password form's fields so it does not stay on hidden views.
            this.accountInput.clearFocus();
            this.passwordInput.clearFocus();
            if(!emptyPhone) {
                this.clearPhoneButton.setVisibility(View.VISIBLE);
            }

            EmptyRunnable.trackEventWithDefaults("finance_wcb_loginwacai_captchalogin_click", false);
        } else {
            // In password mode any phone number carries over into an empty account field
            // unchanged; the password is always cleared.
            if(emptyAccount && !emptyPhone) {
                this.accountInput.setText(phone);
            }

            this.passwordInput.setText("");
            this.passwordToggleIcon.setImageResource(2131231551);
            this.phoneInput.clearFocus();
            this.smsCodeInput.clearFocus();
            if(!emptyAccount) {
                this.clearAccountButton.setVisibility(View.VISIBLE);
            }

            // A known current account name means a captcha was required before, so it is shown
            // again.
            if(!TextUtils.isEmpty(this.currentAccountName)) {
                showCaptcha();
            }

            this.captchaGroup.setVisibility(View.GONE);
        }

        updateThirdLoginVisibility();

        // The keyboard is hidden using the decor view's window token; a null input method manager
        // skips this.
        View rootView = this.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) rootView.getContext()
                .getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

    /**
     * Hides the third-party row only in SMS mode when the stored type is not 1, 2 or 4 and
     * keepThirdLoginVisible is false. INVISIBLE keeps its space in the layout, so the form does
     * not move.
     */
    public final void updateThirdLoginVisibility() {
        boolean smsOnly = this.smsLoginMode && !isLoginTypeSupported();
        if(smsOnly && !this.keepThirdLoginVisible) {
            this.thirdPartyLoginLayout.setVisibility(View.INVISIBLE);
        } else {
            this.thirdPartyLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the router's third-party login with the given method number; onCreate passes 101 for a
     * cached qq login and 102 for wechat. ThirdLoginCallback receives the outcome with the same
     * number.
     */
    public final void loginWithThirdParty(int type) {
        ToastUtils2.getRouter(this).open(this,
                "nt://sdk-user/loginWithThirdMethod?thirdMethod=" + type,
                new ThirdLoginCallback(this, type));
    }

    /**
     * Takes the agreement list and the initial checkbox state from the response, then builds the
     * linked agreement text.
     */
    @Override
    public final void onAgreementsLoaded(LrAgreementsResp resp) {
        this.agreementList = resp.agreementList;
        this.agreementCheckBox.setChecked(resp.focus);
        this.agreementText.setText(this.buildAgreementText(null));
        // LinkMovementMethod is needed for the clickable spans from buildAgreementText to receive
        // taps.
        this.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is handled here; every other result is handed to the QQ SDK with the
        // shared auth callback.
        if(requestCode == 2) {
            // With the feature toggle on, RESULT_OK finishes this screen as a success and any
            // other result logs out through the router.
            if(LoginState.FeatureToggle.isEnabled()) {
                if(resultCode == Activity.RESULT_OK) {
                    this.finishWithResult(this);
                } else {
                    ToastUtils2.getRouter(this.activity).open(this.activity, "nt://sdk-user/logout", null);
                }
            } else if(101 == this.loginRequestType) {
                Tencent.createInstance("QQ_APP_ID", this).logout(this);
            }
        } else {
            Tencent.onActivityResultData(requestCode, resultCode, data, SdkHelper.qqAuthCallback);
        }
    }

    /**
     * Binds every view and listener, then restores the last login method, starts the signup
     * configuration request, fetches agreements and shows the chosen form. Field assignment must
     * come first because updateLoginMode and the countdown timer use these views.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initHelper = new AgreementLoader(this, this);
        this.setContentView(2131493261);
        this.accountInput = (EditText) this.findViewById(2131296601);
        this.clearAccountButton = this.findViewById(2131296877);
        this.passwordSection = this.findViewById(2131296562);
        this.passwordInput = (EditText) this.findViewById(2131296608);
        this.passwordLayout = (LinearLayout) this.findViewById(2131296882);
        this.passwordToggleIcon = (ImageView) this.findViewById(2131296753);
        this.passwordForgotView = this.findViewById(2131296565);
        this.captchaGroup = (Group) this.findViewById(2131297603);
        this.captchaInput = (EditText) this.findViewById(2131296613);
        this.captchaImage = (ImageView) this.findViewById(2131296772);
        this.forgotPasswordView = this.findViewById(2131296566);
        this.passwordLoginButton = (Button) this.findViewById(2131296440);
        this.agreementCheckBox = (CheckBox) this.findViewById(2131296530);
        this.agreementText = (TextView) this.findViewById(2131297364);
        this.qqLoginIcons = (DoubleImageView) this.findViewById(2131296774);
        this.wechatLoginIcons = (DoubleImageView) this.findViewById(2131296766);
        this.thirdPartyLoginLayout = (LinearLayout) this.findViewById(2131296723);
        this.thirdLoginHintText = (TextView) this.findViewById(2131297484);
        this.smsCodeInput = (EditText) this.findViewById(2131297604);
        this.sendCodeText = (TextView) this.findViewById(2131297391);
        this.phoneInput = (EditText) this.findViewById(2131297056);
        this.clearPhoneButton = this.findViewById(2131296878);
        this.smsAccountArrow = this.findViewById(2131296343);
        this.pwdAccountArrow = this.findViewById(2131296344);
        RelativeLayout smsLayout = (RelativeLayout) this.findViewById(2131297109);
        this.smsExtraViewOne = this.findViewById(2131296563);
        this.smsExtraViewTwo = this.findViewById(2131296564);
        this.smsExtraViewThree = this.findViewById(2131296879);
        this.submitButton = (Button) this.findViewById(2131296443);
        this.loginModeSwitchText = (TextView) this.findViewById(2131297287);
        this.loginModeSubtitle = (TextView) this.findViewById(2131297658);
        LinearLayout headerLayout = (LinearLayout) this.findViewById(2131296871);
        this.headerTipText = (TextView) this.findViewById(2131297393);
        this.voiceCodeButton = (DoubleTextView) this.findViewById(2131297624);

        // Each LoginClickListener2 carries a tag number that selects its action; one tag per
        // clickable view.
        View.OnClickListener accountArrowClickListener = new LoginClickListener2(this, 0);
        this.findViewById(2131297106).setOnClickListener(accountArrowClickListener);
        this.smsAccountArrow.setOnClickListener(new LoginClickListener2(this, 13));
        this.pwdAccountArrow.setOnClickListener(new LoginClickListener2(this, 14));
        this.clearAccountButton.setOnClickListener(new LoginClickListener2(this, 15));
        this.clearPhoneButton.setOnClickListener(new LoginClickListener2(this, 1));
        this.passwordLayout.setOnClickListener(new LoginClickListener2(this, 2));
        this.captchaImage.setOnClickListener(new LoginClickListener2(this, 3));
        this.thirdLoginHintText.setOnClickListener(new LoginClickListener2(this, 4));
        this.passwordLoginButton.setOnClickListener(new LoginClickListener2(this, 5));
        this.qqLoginIcons.setOnClickListener(new LoginClickListener2(this, 6));
        this.wechatLoginIcons.setOnClickListener(new LoginClickListener2(this, 7));
        this.findViewById(2131297204).setOnClickListener(new LoginClickListener2(this, 8));
        this.loginModeSwitchText.setOnClickListener(new LoginClickListener2(this, 9));
        this.submitButton.setOnClickListener(new LoginClickListener2(this, 10));
        this.voiceCodeButton.setOnClickListener(new LoginClickListener2(this, 11));
        this.sendCodeText.setOnClickListener(new LoginClickListener2(this, 12));

        // Links each input to its clear button.
        ToastUtils2.bindClearButton(this.accountInput, this.clearAccountButton);
        ToastUtils2.bindClearButton(this.phoneInput, this.clearPhoneButton);

        this.passwordLoginButton.setAlpha(1.0F);
        this.submitButton.setAlpha(1.0F);
        // Unit 2 is COMPLEX_UNIT_SP, so 16 sp is converted to pixels and rounded; at a scaled
        // density of 2.0 this gives 32 px for every hint.
        float rawTextSize = TypedValue.applyDimension(2, 16.0F, this.getResources().getDisplayMetrics());
        int textSize = Math.round(rawTextSize);
        String hint = this.accountInput.getHint().toString();
        ToastUtils2.setHintTextSize(this.accountInput, textSize);
        hint = this.passwordInput.getHint().toString();
        ToastUtils2.setHintTextSize(this.passwordInput, textSize);
        hint = this.phoneInput.getHint().toString();
        ToastUtils2.setHintTextSize(this.phoneInput, textSize);
        hint = this.smsCodeInput.getHint().toString();
        ToastUtils2.setHintTextSize(this.smsCodeInput, textSize);

        // When the stored type is 1, 2 or 4 the keyboard is hidden on entry.
        if(isLoginTypeSupported()) {
            ToastUtils2.hideKeyboard(this);
        }

        // One touch listener and one focus listener are shared by all inputs that use them; the
        // phone and code inputs get focus handling only.
        InputTouchListener clearButtonTouchListener = new InputTouchListener(this);
        UniversalLoginFocusListener focusListener = new UniversalLoginFocusListener(this);

        this.accountInput.setOnFocusChangeListener(focusListener);
        this.accountInput.setOnTouchListener(clearButtonTouchListener);
        this.passwordInput.setOnFocusChangeListener(focusListener);
        this.passwordInput.setOnTouchListener(clearButtonTouchListener);
        this.captchaInput.setOnFocusChangeListener(focusListener);
        this.captchaInput.setOnTouchListener(clearButtonTouchListener);
        this.phoneInput.setOnFocusChangeListener(focusListener);
        this.smsCodeInput.setOnFocusChangeListener(focusListener);

        // Restores the last login method when the stored type is unsupported, or when the intent
        // asks for a temp login; the second test needs a non-null intent.
        if(!isLoginTypeSupported() || this.getIntent() != null && this.getIntent()
                .getBooleanExtra("temp_login", false)) {
            String lastAccount = EmptyRunnable.getCacheString("finance_previous_account", "");
            String lastLoginType = EmptyRunnable.getCacheString("finance_previous_account_type", "");
            Intent intent = this.getIntent();
            String pwd;
            if(intent != null) {
                pwd = intent.getStringExtra("temp_account");
                // A non-empty temp_login_type extra overrides the cached type, and the
                // temp_account extra then replaces the cached account, even when that extra is
                // absent.
                String type = intent.getStringExtra("temp_login_type");
                if(!TextUtils.isEmpty(type)) {
                    lastLoginType = type;
                    lastAccount = pwd;
                }
            }

            // A cached pwd type opens password mode with the account filled and the cursor at its
            // end; focus goes to the password if an account exists, otherwise to the account
            // field.
            if("pwd".equals(lastLoginType)) {
                this.smsLoginMode = false;
                this.accountInput.setText(lastAccount);
                Editable editable = this.accountInput.getText();
                Selection.setSelection(editable, editable.length());
                View focusCaptcha;
                if(TextUtils.isEmpty(lastAccount)) {
                    focusCaptcha = this.accountInput;
                } else {
                    focusCaptcha = this.passwordInput;
                }
                // Focus is handed to an Action2 posted on the target view 100 ms later, after the
                // layout settles.
                focusCaptcha.postDelayed(new Action2(focusCaptcha, 9), 100);
            } else if("sms".equals(lastLoginType)) {
                this.smsLoginMode = true;
                this.phoneInput.setText(lastAccount);
                Editable editable = this.phoneInput.getText();
                Selection.setSelection(editable, editable.length());
                View focusCaptcha;
                if(TextUtils.isEmpty(lastAccount)) {
                    focusCaptcha = this.phoneInput;
                } else {
                    focusCaptcha = this.smsCodeInput;
                }
                focusCaptcha.postDelayed(new Action2(focusCaptcha, 9), 100);
            } else if("qq".equals(lastLoginType)) {
                this.smsLoginMode = false;
                this.loginWithThirdParty(101);
            } else if("wechat".equals(lastLoginType)) {
                this.smsLoginMode = false;
                this.loginWithThirdParty(102);
            }
        }

        // The account, password and captcha inputs share LoginInputWatcher tag 3; the phone and
        // code inputs get no watcher here.
        this.accountInput.addTextChangedListener(new LoginInputWatcher(this, 3));
        this.passwordInput.addTextChangedListener(new LoginInputWatcher(this, 3));
        this.captchaInput.addTextChangedListener(new LoginInputWatcher(this, 3));
        this.agreementCheckBox.setOnCheckedChangeListener(new LoginCheckListener(this));

        this.loadingDialog = new LoadingDialog(this);
        ArrayList arrayList = new ArrayList();
        TypeArgumentIndex typeArgumentIndex = new TypeArgumentIndex(1);
        arrayList.add(typeArgumentIndex);
        // The signup configuration request goes to the hive path under the API host, with one
        // TypeArgumentIndex passed to the Retrofit builder.
        String newUrl = FinanceUtils.apiHost.concat("/finance/akita/api/hive");
        AppContext.getInstance().getClass();
        ArrayList copiedList = new ArrayList(arrayList);
        Observable obs = new WcbRetrofitBuilder(newUrl, copiedList, null).create(WcbHiveApi.class)
                .getSignupConfig().map(new ResponseTransformer(4));
        ResultMapper2 resultMapper = new ResultMapper2(6);
        // Responses pass the ResultMapper2 filter and are delivered on the main thread to
        // LoginCallback2; errors are only printed. The subscription is kept in the inherited
        // subscriptions list.
        Subscription subscription = obs.filter(resultMapper)
                .observeOn(Schedulers2.mainThread())
                .subscribe(new LoginCallback2(this, 0), e -> ((Throwable) e).printStackTrace());
        this.subscriptions.add(subscription);

        this.initHelper.fetchAgreements();
        // Must run after the cached login type set smsLoginMode, so the restored form is the one
        // shown.
        this.updateLoginMode();
        this.countdownTimer = new LoginCountDownTimer(this, this.sendCodeText,
                this.getString(2131821046), this.getString(2131821333), this.getString(2131821102),
                captchaCountdownSeconds);

        // The stored type is read again here: code 4 shows the first image of the QQ pair and code
        // 1 the first image of the WeChat pair; all other values leave both invisible.
        String storedType = ToastUtils2.getStoredString(28);
        int type;
        if(storedType != null && storedType.length() != 0) {
            type = Integer.parseInt(storedType);
        } else {
            type = -1;
        }

        DoubleImageView icons = this.qqLoginIcons;
        int visibility;
        if(type == 4) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }

        icons.getImageViewOne().setVisibility(visibility);
        DoubleImageView wechatIcons = this.wechatLoginIcons;
        if(type == 1) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }

        wechatIcons.getImageViewOne().setVisibility(visibility);
        HashMap params = new HashMap();
        boolean hasPreviousAccount;
        // Any cached previous account marks the page-entry event with lc_is_logined 1, otherwise
        // 0.
        if(TextUtils.isEmpty(EmptyRunnable.getCacheString("finance_previous_account", ""))) {
            hasPreviousAccount = false;
        } else {
            hasPreviousAccount = true;
        }
        params.put("lc_is_logined", hasPreviousAccount ? "1" : "0");
        AppUtils2.trackEvent("finance_wcb_register_enter_page", params);
        // An already logged-in user skips the ApiConfig check.
        if(LoginState.INSTANCE.isLoggedIn()) {
            return;
        }
        SwitchHolder holder = new SwitchHolder((Object) this, 22);
        ApiConfig.check(this, new TaggedCallback(12, this, holder));
    }

    /**
     * The result is reported once, here, and the static slot is then cleared so a later login
     * screen cannot report through the same callback. The request code comes from the
     * "requestCode" extra, or -1 without it. The result is -1 (the value of Activity.RESULT_OK)
     * only when a user is logged in and this screen itself saw a successful login; otherwise it is
     * 0 (RESULT_CANCELED). LoginEvent carries the same value.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(resultCallback != null) {
            if(AccountUtils.isLoggedIn() && this.loginSucceeded) {
                resultCallback.onResult(getIntent() == null ? -1 : getIntent()
                        .getIntExtra("requestCode", -1), -1);
                EventBus.getDefault().post(new LoginEvent(-1));
            } else {
                resultCallback.onResult(this.getIntent() != null ? this.getIntent()
                        .getIntExtra("requestCode", -1) : -1, 0);
                EventBus.getDefault().post(new LoginEvent(0));
            }

            resultCallback = null;
        }

        // After a login, the URL in the wcb_dispatch_url extra is routed to once this screen is
        // gone.
        if(AccountUtils.isLoggedIn() && this.getIntent() != null) {
            Router2.dispatch(this, this.getIntent()
                    .getStringExtra("wcb_dispatch_url"));
        }

        // Finishing the countdown on destroy stops it from ticking into a dead screen.
        this.countdownTimer.onFinish();

        this.loginSucceeded = false;
    }

    /**
     * Back logs the user out unless the intent marks a temp login, then finishes; the key is still
     * passed on to the superclass.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(this.getIntent() == null || !this.getIntent()
                    .getBooleanExtra("temp_login", false)) {
                AccountUtils.logout();
            }
            AccountUtils.isLoggedIn();
            this.finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // Any loading dialog left over from a router flow is dismissed when the screen returns.
        super.onResume();
        this.dismissDialog(this.loadingDialog);
        synchronized(FinanceUtils.class) {
        }
        FinanceUtils.flagHolder.logEvent("LoginLanrovanEnter", null);

        String referUrl;
        // A missing or empty wcb_refer extra is reported as others.
        if(this.getIntent() != null) {
            referUrl = this.getIntent().getStringExtra("wcb_refer");
            if(TextUtils.isEmpty(referUrl)) {
                referUrl = "others";
            }
        } else {
            referUrl = "others";
        }
        HashMap params = new HashMap();
        params.put("lc_refer_url", referUrl);
        AppUtils2.trackHashMapEvent("finance_wcb_loginwacai_enter_page", params);
    }

    /**
     * A touch-down while a view has focus hides the keyboard and consumes the event with the
     * result of that call; the superclass never sees it.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN && this.getCurrentFocus() != null) {
            View view = this.getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm != null ? imm.hideSoftInputFromWindow(view.getWindowToken(), 0) : false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Returns the checkbox state and shows the agreement message when it is unchecked.
     */
    public final boolean isAgreementChecked() {
        if (this.agreementCheckBox.isChecked()) {
            return true;
        } else {
            FinanceDbManager manager = FinanceDbManager.getInstance();
            Resources res = FinanceDbManager.getAppContext().getResources();
            manager.showMessage(0, res.getString(2131821032));
            return false;
        }
    }

    /**
     * Sends a login verification code to the current phone number with spaces removed; tips and
     * imgVercode are passed through, and onSendCodeClicked sends both empty. The countdown starts
     * before the request, so it runs even if the request fails.
     */
    public final void sendSmsCode(String tips, String imgVercode) {
        this.smsCodeInput.requestFocus();
        // State 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, so the keyboard stays up for typing the
        // code.
        this.getWindow().setSoftInputMode(5);
        if(this.useSmsCode) {
            this.countdownTimer.reset();
            this.countdownTimer.start();
        }

        // Clears the stored login type to 0 before an SMS flow, which makes isLoginTypeSupported
        // return false.
        ToastUtils2.putStoredInt(28, 0);
        JSONObject params = new JSONObject();
        try {
            params.put("mobNum", this.getPhoneNumber().replaceAll(" ", ""));
            params.put("tips", tips);
            params.put("imgVercode", imgVercode);
            params.put("verCodeType", this.useSmsCode ? "SMS" : "VOICE");
            String uriStr =
                    "nt://sdk-user/getLoginSMSVercode?".concat(QueryStringCodec.buildQuery(params));
            ToastUtils2.getRouter(this)
                    .open(this, uriStr, new ResponseCallback5(this, 9));
        } catch (JSONException ignored) {
        } catch (SdkException e) {
            e.printStackTrace();
        }
    }

    /**
     * The isFinishing check is on this instance, while the result and finish apply to the
     * argument; every caller in this class passes itself.
     */
    public final void finishWithResult(UniversalLoginActivity activity) {
        if(!this.isFinishing()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    public final String getAccountInput() {
        return this.accountInput.getText().toString().trim();
    }

    /**
     * Appends each agreement name after a prefix and makes each name a clickable span. With the
     * default prefix of 7 characters and names of 6 and 4 characters, the spans cover 7 to 13 and
     * 13 to 17. An empty argument uses the default prefix.
     */
    public final SpannableString buildAgreementText(String baseSpannableString) {
        if(this.agreementList != null && !this.agreementList.isEmpty()) {
            String prefix = TextUtils.isEmpty(baseSpannableString) ? "我已阅读并同意" : baseSpannableString;
            StringBuilder spannableString = new StringBuilder(prefix);
            int size = this.agreementList.size();
            int[] startIndex = new int[size];
            int[] endIndex = new int[size];

            for(int i = 0; i < size; ++i) {
                startIndex[i] = spannableString.length();
                spannableString.append(((LrAgreementsResp.Agreement) this.agreementList.get(i)).agreeName);
                endIndex[i] = spannableString.length();
            }

            SpannableString spannedText = new SpannableString(spannableString);

            for(int i = 0; i < size; ++i) {
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at a span edge does not join
                // the link; each span gets its agreement index.
                spannedText.setSpan(new AgreementClickListener3(this, i), startIndex[i],
                        endIndex[i], 33);
            }

            return spannedText;
        } else {
            return new SpannableString("");
        }
    }

    public final String getPhoneNumber() {
        return this.phoneInput.getText().toString().trim();
    }

    /**
     * Clears both inputs, moves focus and the keyboard to the new one, and resets the agreement
     * consent and captcha.
     */
    public final void resetInputs(EditText newInput, EditText oldInput) {
        oldInput.setText(null);
        oldInput.clearFocus();
        newInput.setText(null);
        newInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) newInput.getContext()
                .getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.showSoftInput(newInput, 0);
        }

        this.agreementCheckBox.setChecked(false);
        this.captchaInput.setText(null);
        this.captchaInput.clearFocus();
    }

    /**
     * Finishes a successful login: stores the login type code under key 28, clears the gesture
     * lock state, records the account in the account cache and sets loginSucceeded. A toast is
     * shown only for type codes other than 1, 2 and 4.
     */
    public final void onLoginResult(LoginType type, boolean isRegister, String account) {
        int loginType = type.code;
        ToastUtils2.putStoredInt(28, loginType);
        GestureSession.INSTANCE.locked = false;
        FinanceUtils.debugEnabled = true;
        FinanceUtils.statusBarDarkFlag = "1"
                .equalsIgnoreCase(AppUtils2.getStoredGestureKey(8));
        // The gesture lock key is reset to an empty cached value for the new login.
        EmptyRunnable.putCacheString(AppUtils2.getGestureLockKeyPrefix(), "");
        WacUserInfo userInfo = LoginState.INSTANCE.userInfo;

        boolean needsPhoneCheck;
        // A phone check is needed unless the user has a bound, non-empty mobile number.
        if(userInfo.mobNumBound && !TextUtils.isEmpty(userInfo.mobNum)) {
            needsPhoneCheck = false;
        } else {
            needsPhoneCheck = true;
        }

        if(needsPhoneCheck) {
            SignupConfig signupConfig = (SignupConfig) Dialogs.configs.get("signup_config");
            boolean result = false;

            try {
                // When the signup configuration asks third-party users to bind a phone, or reading
                // it fails (for example a missing entry), the screen finishes at once without a
                // toast.
                result = TextUtils.equals("1", signupConfig.getThirdNeedBindPhone());
            } catch (Exception e) {
                result = true;
            }

            if(result) {
                this.finishWithResult(this);
                UserAccountCache.INSTANCE.accountList
                        .addOrRefresh(UserAccount.createByCurrentUser(account));
                this.loginSucceeded = true;
                return;
            }
        }

        String toastWord;
        // A finishing screen shows no toast and is not finished again, but the account is still
        // recorded below.
        if(!this.isFinishing()) {
            if(1 != loginType && 2 != loginType && 4 != loginType) {
                // The register and login cases get different toast texts.
                if(isRegister) {
                    toastWord = this.getString(2131821335);
                } else {
                    toastWord = this.getString(2131821323);
                }

                FinanceDbManager.getInstance().showMessage(2131231079, toastWord);
            }

            this.finishWithResult(this);
        }

        UserAccountCache.INSTANCE.accountList.addOrRefresh(UserAccount.createByCurrentUser(account));
        this.loginSucceeded = true;
    }

    /**
     * Validates the phone number, a six-character code, agreement consent and network before
     * logging in through the router; every branch reports the click to the analytics helper.
     */
    @SensorsDataInstrumented
    public void registerOrLoginWithSMS(View view) {
        String phoneNumber = this.getPhoneNumber().replaceAll(" ", "");
        // Spaces are removed and the number must be 11 digits starting with 1; for example 139
        // 1234 5678 becomes 13912345678 and passes.
        if(TextUtils.isEmpty(phoneNumber) || !phoneNumber.matches(
                "^((13[0-9])|(12[0-9])|(11[0-9])|(10[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(18[0-9])|(19[0-9])|(17[0-9]))\\d{8}$")) {
            FinanceDbManager.getInstance().showErrorToast("请输入有效手机号");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else if(!TextUtils.isEmpty(this.smsCodeInput.getText().toString().trim()) && this.smsCodeInput.getText().toString().trim().length() == 6) {
            if(!this.agreementCheckBox.isChecked()) {
                FinanceDbManager manager = FinanceDbManager.getInstance();
                Resources res = FinanceDbManager.getAppContext().getResources();
                manager.showMessage(2131231071, res.getString(2131821032));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } else if(!AbstractSubscriber2.isNetworkUsable()) {
                ToastUtils.showShort(2131820949);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } else {
                this.showDialogOnUi(this.loadingDialog);
                // Resets the stored login type to 0, as sendSmsCode does, before the request.
                ToastUtils2.putStoredInt(28, 0);
                JSONObject object = new JSONObject();
                try {
                    String mobile = this.getPhoneNumber().replaceAll(" ", "");
                    object.put("mobNum", mobile);
                    object.put("smsVercode", this.smsCodeInput.getText().toString()
                            .trim());
                    // needSelect asks the router flow to let the user choose among several
                    // accounts.
                    object.put("needSelect", true);
                    object.put("verCodeType", this.useSmsCode ? "SMS" : "VOICE");
                    String url = "nt://sdk-user/loginWithSMSVercode?".concat(QueryStringCodec.buildQuery(object));
                    // LoginCallback gets the number both as typed and as sent, both with spaces
                    // removed.
                    ToastUtils2.getRouter(this).open(this, url, new LoginCallback(this, phoneNumber, mobile));
                } catch (JSONException ignored) {
                } catch (SdkException e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        } else {
            FinanceDbManager.getInstance().showErrorToast("请输入6位数字验证码");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Without consent it asks for agreement in a dialog whose text reuses buildAgreementText with
     * a different prefix; in voice mode it asks to confirm the phone call; otherwise it sends an
     * SMS code directly.
     */
    public final void onSendCodeClicked() {
        String phoneNumber = getPhoneNumber().replaceAll(" ", "");
        // Same 11-digit check as registerOrLoginWithSMS.
        if(TextUtils.isEmpty(phoneNumber) || !phoneNumber.matches("^((13[0-9])|(12[0-9])|(11[0-9])|(10[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(18[0-9])|(19[0-9])|(17[0-9]))\\d{8}$")) {
            FinanceDbManager.getInstance().showErrorToast("请输入有效手机号");
            return;
        }

        if(!this.agreementCheckBox.isChecked()) {
            LoginDialog dialog = new LoginDialog(activity);
            dialog.message = this.buildAgreementText("请阅读并同意");
            // The agree button is handled by ClickHandler2 tag 21 holding this screen and the
            // dialog; disagree goes to ClickDispatcher tag 20.
            ClickHandler2 agreeListener = new ClickHandler2(21, this, dialog);
            dialog.positiveText = "同意";
            dialog.positiveListener = agreeListener;
            ClickDispatcher clickDispatcher = new ClickDispatcher(dialog, 20);
            dialog.negativeText = "不同意";
            dialog.negativeListener = clickDispatcher;
            dialog.show();
        } else if(!this.useSmsCode) {
            NotifyDialogBuilder builder = new NotifyDialogBuilder(this.activity);
            builder.title = "温馨提示";
            builder.message = "系统将拨打您的电话，播报语音验证码。";
            // Confirming the call goes to ClickHandler2 tag 22; cancel only dismisses.
            ClickHandler2 handler = new ClickHandler2(22, this, builder);
            builder.positiveText = "确定";
            builder.positiveListener = handler;
            DismissClickListener2 cancelListener = new DismissClickListener2(builder, 2);
            builder.negativeText = "取消";
            builder.negativeListener = cancelListener;
            builder.show();
        } else {
            this.sendSmsCode("", "");
        }
    }

    /**
     * Reads the account, password and current account name; the captcha text is read only when all
     * three are present.
     */
    public final void updateSubmitState() {
        this.agreementCheckBox.isChecked();
        if(this.getAccountInput().length() > 0
                && this.passwordInput.getText().toString().trim().length() > 0
                && !TextUtils.isEmpty(this.currentAccountName)) {
            this.captchaInput.getText().toString().trim();
        }
    }
}
