/*
 * Binding screen for a phone number. onCreate wires the views, gives the four tappable views their
 * own listener index (0 to 3), chooses the quit dialog from the "login_type" extra, and finally
 * asks the AgreementLoader for agreements. The loader answers through onAgreementsLoaded, which
 * hands off to showAgreements to build the tappable agreement sentence. The resend countdown is
 * built in onCreate but only started by onResult once a code has gone out. Back presses and
 * showBackDialog both open the same quit dialog.
 */
package com.quarevan.financial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.finance.sdk.home.R;
import com.lanrovan.android.loginregistersdk.model.LrAgreementsResp;

import java.util.List;

import unnamed.AgreementCallback;
import unnamed.AgreementSpan;
import unnamed.AppContext;
import unnamed.AppUtils2;
import unnamed.AuthCheckListener;
import unnamed.BindPhoneClickListener;
import unnamed.BindPhoneView;
import unnamed.ConfigurableTextWatcher;
import unnamed.CountDownTimerBase;
import unnamed.FinanceUtils;
import unnamed.EmptyRunnable;
import com.quarevan.financial.widget.LoadingDialog;
import unnamed.LoginType;
import unnamed.AgreementLoader;
import unnamed.NotifyDialogBuilder;
import unnamed.PinFieldHolderTwo;
import unnamed.ToastHelper;
import unnamed.ToastUtils2;
import unnamed.ToggleListener;

/**
 * 绑定手机号页
 */

public class AccBindPhoneActivity extends BaseActivity implements BindPhoneView, AgreementCallback, ToggleListener {
    public static final int DEFAULT_STATE = 0;
    /**
     * Read once, when the page object is constructed, from the application context rather than
     * from this activity.
     */
    public final int accentColor = AppContext.getInstance().getContext().getResources().getColor(2131099811);
    public TextView agreementText;
    public CheckBox agreementCheckBox;
    public AgreementLoader presenter;
    public EditText phoneInput;
    public EditText codeInput;
    public TextView sendCodeButton;
    public TextView secondaryButton;
    public ImageView backImage;
    public com.quarevan.financial.widget.dialog.CustomDialog backDialog;
    public CountDownTimerBase countDownTimer;
    public TextView okButton;
    public LoadingDialog loadingDialog;
    public PinFieldHolderTwo pendingTask;

    public AccBindPhoneActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492892);
        this.codeInput = this.findViewById(2131296612);
        this.phoneInput = this.findViewById(2131296609);
        this.sendCodeButton = this.findViewById(2131297390);
        this.secondaryButton = this.findViewById(2131297392);
        this.okButton = this.findViewById(R.id.btnOk);
        this.agreementCheckBox = this.findViewById(2131296530);
        this.agreementText = this.findViewById(2131297364);
        this.backImage = this.findViewById(2131297376);
        this.sendCodeButton.setOnClickListener(new BindPhoneClickListener(this, 0));
        this.secondaryButton.setOnClickListener(new BindPhoneClickListener(this, 1));
        this.okButton.setOnClickListener(new BindPhoneClickListener(this, 2));
        this.backImage.setOnClickListener(new BindPhoneClickListener(this, 3));
        this.presenter = new AgreementLoader(this, this);
        this.loadingDialog = new LoadingDialog(this);
        Intent intent = this.getIntent();
        LoginType loginType;
        if (intent != null) {
            // getSerializableExtra gives null when the extra is absent, so a missing login type
            // leads to the same path as a missing intent.
            loginType = (LoginType) intent.getSerializableExtra("login_type");
        } else {
            loginType = null;
        }

        // Stays the empty string when there is no login type or its ordinal is not 1, 2 or 4. For
        // example, ordinal 4 selects the wechat quit type.
        String quitType = "";
        if (loginType != null) {
            // 按登录方式的序号选择第三方登录的退出提示类型
            int ordinal = loginType.ordinal();
            if (ordinal == 1) {
                quitType = "client_quit_register_type_third_party_qq";
            } else if (ordinal == 2) {
                quitType = "client_quit_register_type_third_party_weibo";
            } else if (ordinal == 4) {
                quitType = "client_quit_register_type_third_party_wechat";
            }
        }

        this.backDialog = com.quarevan.financial.util.GlobalHelper.createQuitRegisterDialog(this, quitType);
        // The timer drives the send-code button's labels. It is only created here; onResult starts
        // it.
        this.countDownTimer = new CountDownTimerBase(this.sendCodeButton, this.getString(2131821304), this.getString(2131821333), this.getString(2131821102), 60L);
        this.secondaryButton.setText(2131821306);
        ToastUtils2.bindClearButton(this.phoneInput, this.backImage);
        // The phone and code fields each get their own watcher instance of the same kind (0).
        this.phoneInput.addTextChangedListener(new ConfigurableTextWatcher(this, 0));
        this.codeInput.addTextChangedListener(new ConfigurableTextWatcher(this, 0));
        this.agreementCheckBox.setOnCheckedChangeListener(new AuthCheckListener(this, 0));
        // This runs last so that the loader's callback finds agreementCheckBox and agreementText
        // already bound.
        this.presenter.fetchAgreements();
    }

    /** The picture captcha's outcome: once the code went out, the resend countdown starts. */
    @Override
    public final void onResult(boolean sent) {
        if (sent) {
            // Starts only when sent is true, so a failed send leaves the button usable without a
            // countdown.
            this.countDownTimer.start();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 等待 FinanceUtils 上的锁释放
        synchronized (FinanceUtils.class) {}
        // Runs on every resume, so returning to this page logs the enter event again.
        FinanceUtils.flagHolder.logEvent("BindMobileEnter", null);
        EmptyRunnable.trackEventWithDefaults("finance_wcb_bindmobile_enter_page", false);
    }

    @Override
    public final void onCheckedChanged(boolean checked) {
    }

    @Override
    public final void onAgreementsLoaded(LrAgreementsResp resp) {
        showAgreements(resp);
    }

    @Override
    public final void showAgreements(LrAgreementsResp resp) {
        // The response's focus flag decides whether the agreement box starts checked.
        this.agreementCheckBox.setChecked(resp.focus);
        TextView textView = this.agreementText;
        List<LrAgreementsResp.Agreement> agreementList = resp.agreementList;
        // Names are appended directly after the prefix with no separator. With agreements "AB" and
        // "CDE", the text is "我已同意ABCDE", starts = [4, 6] and ends = [6, 9].
        StringBuilder builder = (new StringBuilder("我已同意"));
        int size = agreementList.size();
        int[] starts = new int[size];
        int[] ends = new int[agreementList.size()];

        // Start and end offsets are recorded around each append, so every span covers exactly one
        // agreement name. An empty list leaves only the prefix and no spans.
        for (int index = 0; index < agreementList.size(); ++index) {
            starts[index] = builder.length();
            builder.append(agreementList.get(index).agreeName);
            ends[index] = builder.length();
        }

        SpannableString spannable = new SpannableString(builder);

        for (int index = 0; index < size; ++index) {
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Each span receives the whole list plus
            // its own index.
            spannable.setSpan(new AgreementSpan(this, agreementList, index), starts[index], ends[index], 33);
        }

        textView.setText(spannable);
        // Without LinkMovementMethod, TextView does not deliver taps to clickable spans.
        this.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The checks run in order: missing field, empty text, then a length other than 11 characters.
     * Each failure shows its own toast and returns false. Only the length is measured, so "138
     * 0000 00" (11 characters) passes and "13800000000 " (12) fails.
     */
    public final boolean isPhoneValid() {
        if (this.phoneInput == null) {
            ToastHelper.getInstance().showToast(this.getString(2131820586));
            return false;
        } else if (TextUtils.isEmpty(this.phoneInput.getText().toString())) {
            ToastHelper.getInstance().showToast(this.getString(2131820690));
            return false;
        } else if (this.phoneInput.getText().length() != 11) {
            ToastHelper.getInstance().showToast(this.getString(2131820738));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void showBackDialog() {
        this.backDialog.show();
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so Back never closes the page directly; the dialog takes over.
        this.backDialog.show();
    }

    /**
     * Static, taking the page explicitly. A non-empty message is toasted first, then the OK click
     * is logged with result "0" in both trackers.
     */
    public static void reportBindMobileOk(AccBindPhoneActivity page, String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastHelper.getInstance().showToast(message);
        }

        // 等待 FinanceUtils 上的锁释放
        synchronized (FinanceUtils.class) {}
        FinanceUtils.flagHolder.logEvent("BindMobileOKClick", "0");
        AppUtils2.trackSingleEvent("finance_wcb_bindmobile_ok_click", "lc_result", "0");
    }
}
