/*
 * Registers a user by phone number. The user must first accept the agreements, which are fetched
 * when the screen is created and rendered as two spannable texts: the checkbox label and a
 * consent-dialog body. A valid number triggers a verification-code request, and onCodeSent
 * receives its outcome. On success it opens the phone-verification screen with request code 100.
 * When that screen returns, onActivityResult either passes its result back, logs in the single
 * returned account, or opens an account chooser when several are returned.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.bumptech.glide.Glide;
import unnamed.FontQueryResult;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.android.loginregistersdk.model.LrAgreementsResp;
import com.lanrovan.android.loginregistersdk.widget.UCenterDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountMatcher;
import unnamed.AgreementClickListener2;
import unnamed.AuthCheckListener;
import unnamed.ApiRequests;
import unnamed.DialogClickHandler;
import unnamed.EmptyRunnable;
import unnamed.ImageVerifyDialog;
import unnamed.InputTextWatcher;
import unnamed.LoginErrorHandler2;
import unnamed.LoginType;
import unnamed.PageName;
import unnamed.ResponseCallback5;
import unnamed.SendCodeSuccessListener;
import unnamed.ToastUtils2;
import unnamed.CodeSendCallback;

@PageName("LrRegisterActivity")
public class LrRegisterActivity extends LrBaseActivity implements CodeSendCallback {

    public static final int DEFAULT_FLAG;

    public EditText phoneInput;
    public TextView getCodeButton;
    public CheckBox agreeCheckBox;
    public TextView protocolTextView;
    public ImageView gifImageView;
    public ImageVerifyDialog dialogHelper;
    /**
     * Taps on get-code while unchecked show the animation and toast as long as clickCount stays at
     * or below maxClickCount. Only a lower maxClickCount lets the consent dialog branch run.
     */
    public int clickCount = 0, maxClickCount = Integer.MAX_VALUE;
    public int agreementColor;
    public SpannableString agreementText;
    public Handler handler;

    static {
        DEFAULT_FLAG = 0;
    }

    // 构建弹窗中的协议提示文本，协议名高亮
    public static void buildAgreementDialogText(LrRegisterActivity activity, List list) {
        StringBuilder builder = new StringBuilder("在继续操作前，需要您同意以下协议，以便我们为您提供服务和权益");
        int size = list.size();
        int[] starts = new int[size];
        int[] ends = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Records where each agreement name begins and ends in the builder. Names are appended
            // with no separator, so with a prefix of length 30 and names of 4 and 6 characters the
            // ranges are 30–34 and 34–40.
            starts[i] = builder.length();
            builder.append(((LrAgreementsResp.Agreement) list.get(i)).agreeName);
            ends[i] = builder.length();
        }
        SpannableString text = new SpannableString(builder);
        for (int i = 0; i < size; i++) {
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a span's edge does
            // not take the colour.
            text.setSpan(new ForegroundColorSpan(activity.agreementColor), starts[i], ends[i], 33);
        }
        // The text is stored on the activity rather than returned, because onClick later reads it
        // as the consent dialog's content.
        activity.agreementText = text;
    }

    // 构建勾选框旁的协议文本，有链接的协议名可点击
    public static SpannableString buildAgreementCheckText(LrRegisterActivity activity, List list) {
        StringBuilder builder = new StringBuilder("我已同意");
        int size = list.size();
        int[] starts = new int[size];
        int[] ends = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            starts[i] = builder.length();
            builder.append(((LrAgreementsResp.Agreement) list.get(i)).agreeName);
            ends[i] = builder.length();
        }
        SpannableString text = new SpannableString(builder);
        for (int i = 0; i < size; i++) {
            // Only agreements with a non-empty URL become clickable spans; the others stay plain
            // text inside the label.
            if (!TextUtils.isEmpty(((LrAgreementsResp.Agreement) list.get(i)).agreeUrl)) {
                text.setSpan(new AgreementClickListener2(activity, list, i), starts[i], ends[i], 33);
            }
        }
        return text;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_act_register);
        handler = new Handler();
        agreementColor = getResources().getColor(R.color.lr_txt_blue);

        gifImageView = (ImageView) findViewById(R.id.iv_gif);
        getCodeButton = (TextView) findViewById(R.id.tvGetValidateCode);
        getCodeButton.setOnClickListener(this);
        // The get-code button starts disabled until something else enables it.
        getCodeButton.setEnabled(false);

        phoneInput = (EditText) findViewById(R.id.lr_edt_phoneNum);
        phoneInput.addTextChangedListener(new InputTextWatcher(this, 1));

        agreeCheckBox = (CheckBox) findViewById(R.id.cbAgreeProtocol);
        protocolTextView = (TextView) findViewById(R.id.tvUseProtocol);

        agreeCheckBox.setOnCheckedChangeListener(new AuthCheckListener(this, 3));

        // The response is handled by ResponseCallback5, which supplies the agreement list the two
        // text builders consume.
        AccountMatcher.fetchAgreements("", new ResponseCallback5(this, 6));
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.lr_close_enter, R.anim.lr_close_exit);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the verification screen's result, request code 100, is handled here; the account
        // chooser's request code 1 is not.
        if (100 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra defaults to true, so the verification result is simply handed
                // back to the caller and this screen closes.
                boolean isFromLogin = getIntent().getBooleanExtra("extra-key-is-from-login", true);
                if (isFromLogin) {
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else {
                    ArrayList<LrAccountResp> accounts = data.getParcelableArrayListExtra("extra-key-accounts");
                    // A null or empty account list shows a data error and leaves the screen open.
                    int size = accounts == null ? 0 : accounts.size();
                    if (size <= 0) {
                        ToastUtils2.showToast(R.string.lr_data_error);
                        return;
                    }
                    if (accounts.size() != 1) {
                        Intent intent = new Intent(this, LrChooseAccountActivity.class);
                        intent.putParcelableArrayListExtra("extra_key_accounts_input", accounts);
                        intent.putExtra("extra_key_login_type", 5);
                        startActivityForResult(intent, 1);
                    } else {
                        LrAccountResp account = accounts.get(0);
                        if (account != null) {
                            // The screen closes with RESULT_OK only when handleAccountLogin
                            // reports success.
                            boolean handle = LrLoginActivity.handleAccountLogin(account, LoginType.REGISTER);
                            if (handle) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }
                    }
                }
            } else {
                // Any non-OK result from verification restores the editable phone field and the
                // normal button label.
                setLoadingState(false);
            }
        }
    }

    /**
     * Only the phone field and the button label change here; the button's enabled state is left as
     * it is.
     */
    public final void setLoadingState(boolean isLoading) {
        phoneInput.setEnabled(!isLoading);
        getCodeButton.setText(isLoading ? R.string.lr_waiting : R.string.lr_get_validate_code);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tvGetValidateCode) {
            // 如果当前无协议本地缓存，请求协议
            if ("我已同意".equals(protocolTextView.getText())) {
                ToastUtils2.showToast(R.string.lr_getAgreementFailed);
                AccountMatcher.fetchAgreements("", new ResponseCallback5(this, 6));

            } else if (!agreeCheckBox.isChecked()) {
                clickCount++;
                if (clickCount <= maxClickCount) {
                    // Plays the checkbox animation into gifImageView to point the user at the
                    // unchecked agreement box.
                    Glide.with(this).load(R.drawable.gif_checkbox).listener(new FontQueryResult(this, 4)).into(new GlideDrawableImageViewTarget(gifImageView, 3));
                    ToastUtils2.showToast(R.string.lr_toast_agreement);
                } else {
                    SpannableString agreementSpan = agreementText;
                    DialogClickHandler clickHandler = new DialogClickHandler(this, 3);
                    UCenterDialog dialog = new UCenterDialog();
                    // The dialog has no cancel handler; only its confirm button is wired, to
                    // DialogClickHandler.
                    dialog.cancelListener = null;
                    dialog.okListener = clickHandler;
                    Bundle args = new Bundle();
                    args.putCharSequence("title", "温馨提示");
                    args.putCharSequence("content", agreementSpan);
                    args.putCharSequence("negative", "取消");
                    args.putCharSequence("positive", "同意");
                    args.putInt("contentGravity", 0);
                    dialog.setArguments(args);
                    dialog.showSafely(this);
                }
            } else {
                // Spaces are stripped before validation, so "138 0013 8000" is checked as
                // "13800138000".
                String phoneNum = phoneInput.getText().toString().replaceAll(" ", "");
                if (!EmptyRunnable.isPhoneNumber(phoneNum)) {
                    ToastUtils2.showToast(R.string.lr_invalid_phonenum);
                } else {
                    ApiRequests.requestVerCode(false, null, phoneNum, null, new SendCodeSuccessListener(this, phoneNum), new LoginErrorHandler2(this, phoneNum, 3));
                    // The phone field is locked while the request is in flight. This keeps the
                    // number that onCodeSent re-reads equal to the one that was sent.
                    setLoadingState(true);
                }
            }
        } else {
            super.onClick(v);
        }
        // Click tracking runs for every branch; the early-return-free structure is what guarantees
        // this.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public final void onCodeSent(boolean success) {
        // A result arriving after the screen started finishing is ignored, so no new screen is
        // launched from a closing one.
        if (isFinishing()) {
            return;
        }
        if (success) {
            ToastUtils2.showToast(R.string.lr_validateCode_send_success);
            Intent intent = new Intent(this, LrVerifyPhoneActivity.class);
            String phoneNum = phoneInput.getText().toString().replaceAll(" ", "");
            if (!TextUtils.isEmpty(phoneNum)) {
                intent.putExtra("extra-key-phoneNum", phoneNum);
            }
            // Request code 100 is the value onActivityResult checks to handle the verification
            // outcome.
            startActivityForResult(intent, 100);
            overridePendingTransition(R.anim.lr_open_enter, R.anim.lr_open_exit);
        } else {
            setLoadingState(false);
        }
    }
}
