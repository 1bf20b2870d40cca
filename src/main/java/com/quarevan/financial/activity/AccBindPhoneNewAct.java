/*
 * Re-binding screen for a phone number. It needs the "EXTRA_BIND_MOB_KEY" extra; otherwise it
 * shows a toast and finishes. Setup matches the binding screen, except that the agreement checkbox
 * gets listener kind 1 and the click targets use ClickHandler. The network steps go through the
 * router: requestVerifyCode opens the SMS code URL with a VerifyCodeCallback, and bindMobile opens
 * the bind URL with a ResponseCallback6. Each shows the loading dialog first. The static
 * showDialog and showConfirmDialog build centered FinanceDialog prompts. The confirm variant
 * carries the captcha code, tips and voice flag to its positive button, so a confirmed retry can
 * reuse them.
 */
package com.quarevan.financial.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.finance.sdk.home.R;
import com.lanrovan.android.financelib.widget.FinanceDialog;
import com.lanrovan.android.loginregistersdk.model.LrAgreementsResp;

import java.util.List;

import org.json.JSONObject;

import unnamed.AccountBindDialogClickListener;
import unnamed.AgreementCallback;
import unnamed.AgreementClickListener;
import unnamed.AppContext;
import unnamed.AuthCheckListener;
import unnamed.BindDialogClickListener;
import unnamed.BindInputWatcher;
import unnamed.BindPhoneView;
import unnamed.ClickHandler;
import unnamed.CountDownTimerBase;
import unnamed.FinanceUtils;
import unnamed.EmptyRunnable;
import com.quarevan.financial.widget.LoadingDialog;
import unnamed.LoginType;
import unnamed.AgreementLoader;
import unnamed.NotifyDialogBuilder;
import unnamed.QueryStringCodec;
import unnamed.ResponseCallback6;
import unnamed.StringUtils;
import unnamed.ToastHelper;
import unnamed.ToastUtils2;
import unnamed.VerifyCodeCallback;

/**
 * 换绑手机号页
 */
public class AccBindPhoneNewAct extends BaseActivity implements BindPhoneView, AgreementCallback {
    public final int accentColor = AppContext.getInstance().getContext().getResources().getColor(2131099811);
    public EditText phoneInput;
    public EditText codeInput;
    public TextView sendCodeButton;
    public TextView secondaryButton;
    public TextView okButton;
    public CheckBox agreementCheckBox;
    public TextView agreementText;
    public ImageView backImage;
    public AgreementLoader presenter;
    public com.quarevan.financial.widget.dialog.CustomDialog backDialog;
    public CountDownTimerBase countDownTimer;
    public LoadingDialog loadingDialog;
    public static final int DEFAULT_STATE = 0;

    public String forceBindTips;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492892);
        codeInput = findViewById(2131296612);
        phoneInput = findViewById(2131296609);
        sendCodeButton = findViewById(2131297390);
        secondaryButton = findViewById(2131297392);
        okButton = findViewById(R.id.btnOk);
        agreementCheckBox = findViewById(2131296530);
        agreementText = findViewById(2131297364);
        backImage = findViewById(2131297376);

        sendCodeButton.setOnClickListener(new ClickHandler(this, 0));
        secondaryButton.setOnClickListener(new ClickHandler(this, 1));
        okButton.setOnClickListener(new ClickHandler(this, 2));
        backImage.setOnClickListener(new ClickHandler(this, 3));

        // Read before the check below. The same value is sent as forceBindTips in both the code
        // request and the bind request.
        forceBindTips = getIntent().getStringExtra("EXTRA_BIND_MOB_KEY");
        presenter = new AgreementLoader(this, this);
        if (TextUtils.isEmpty(forceBindTips)) {
            ToastHelper.getInstance().showToast("数据异常");
            // finish() only schedules the close, so the rest of onCreate still runs for this
            // instance.
            finish();
        }

        loadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        LoginType loginType;
        if (intent != null) {
            loginType = (LoginType) intent.getSerializableExtra("login_type");
        } else {
            loginType = null;
        }

        String quitType = "";
        // Same mapping as the binding screen: ordinals 1, 2 and 4 pick a third-party quit type.
        // Any other ordinal, or no login type, keeps "".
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

        backDialog = com.quarevan.financial.util.GlobalHelper.createQuitRegisterDialog(this, quitType);
        countDownTimer = new CountDownTimerBase(sendCodeButton, getString(2131821304), getString(2131821333), getString(2131821102), 60L);
        secondaryButton.setText(2131821306);
        ToastUtils2.bindClearButton(phoneInput, backImage);
        phoneInput.addTextChangedListener(new BindInputWatcher(this, 0));
        codeInput.addTextChangedListener(new BindInputWatcher(this, 0));
        // Checkbox listener kind 1, whereas the binding screen passes 0.
        agreementCheckBox.setOnCheckedChangeListener(new AuthCheckListener(this, 1));
        // Called last so the callback can write into the already bound checkbox and text view.
        presenter.fetchAgreements();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 等待 FinanceUtils 上的锁释放
        synchronized (FinanceUtils.class) {}
        FinanceUtils.flagHolder.logEvent("BindMobileEnter", null);
        EmptyRunnable.trackEventWithDefaults("finance_wcb_bindmobile_enter_page", false);
    }

    @Override
    public final void onCheckedChanged(boolean isFocus) {

    }

    @Override
    public final void onAgreementsLoaded(LrAgreementsResp resp) {
        showAgreements(resp);
    }

    @Override
    public final void showAgreements(LrAgreementsResp data) {

        // The response's focus flag sets the checkbox's starting state.
        this.agreementCheckBox.setChecked(data.focus);
        TextView textView = this.agreementText;
        List<LrAgreementsResp.Agreement> agreementList = data.agreementList;
        // Offsets are taken around each append. With names "XY" and "Z", the text is "我已同意XYZ",
        // starts = [4, 6] and ends = [6, 7].
        StringBuilder builder = new StringBuilder("我已同意");
        int size = agreementList.size();
        int[] starts = new int[size];
        int[] ends = new int[agreementList.size()];

        for (int index = 0; index < agreementList.size(); ++index) {
            starts[index] = builder.length();
            LrAgreementsResp.Agreement agreement = agreementList.get(index);
            builder.append(agreement.agreeName);
            ends[index] = builder.length();
        }

        SpannableString spannable = new SpannableString(builder);

        for (int index = 0; index < size; ++index) {
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Each click listener gets the list and
            // its own index.
            spannable.setSpan(new AgreementClickListener(this, agreementList, index), starts[index], ends[index], 33);
        }

        textView.setText(spannable);
        // Span taps reach the listeners only with LinkMovementMethod set.
        this.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void showBackDialog() {
        backDialog.show();
    }

    /**
     * With hasCancel, the prompt offers 确定 (BindDialogClickListener kind 1) and 取消 with no
     * listener. Without it, a single 知道了 button with no listener is shown. The dialog is shown on
     * page.activity under the tag "dialog".
     */
    public static void showDialog(AccBindPhoneNewAct page, String msg, boolean hasCancel) {
        FinanceDialog.Builder messBuilder = new FinanceDialog.Builder();
        messBuilder.setContent(msg).alignTextCenter();
        if (hasCancel) {
            messBuilder.setPositiveButton("确定", new BindDialogClickListener(page, 1)).setNegativeButton("取消", null);
        } else {
            messBuilder.setPositiveButton("知道了", null);
        }

        messBuilder.build().show(page.activity, "dialog");
    }

    public static void showConfirmDialog(AccBindPhoneNewAct page, String msg, final String imgVerCode, final String tips, final boolean voiceVerMode, boolean hasCancel) {
        FinanceDialog.Builder messBuilder = new FinanceDialog.Builder();
        messBuilder.setContent(msg).alignTextCenter();
        if (hasCancel) {
            // The positive button receives voiceVerMode, imgVerCode and tips, so a confirmed
            // follow-up can reuse the arguments of the request that raised this prompt.
            messBuilder.setPositiveButton("确定", new AccountBindDialogClickListener(page, voiceVerMode, imgVerCode, tips)).setNegativeButton("取消", null);
        } else {
            messBuilder.setPositiveButton("知道了", null);
        }

        messBuilder.build().show(page.activity, "dialog");
    }

    /**
     * The query is joined from the field text, e.g.
     * "?mobNum=<phone>&vercode=<code>&forceBindTips=<tips>". Each value is URI-encoded first.
     */
    public final void bindMobile() {
        // The number is read once and given to the callback, so the callback sees the number that
        // was sent even if the field changes later.
        String mobNum = this.phoneInput.getText().toString();
        String query = StringUtils.startBuilder("?mobNum=", Uri.encode(mobNum), "&vercode=", Uri.encode(this.codeInput.getText().toString()), "&forceBindTips=").append(Uri.encode(this.forceBindTips)).toString();
        // showDialogOnUi posts to the UI thread, so it runs after this method returns.
        this.showDialogOnUi(this.loadingDialog);
        ToastUtils2 router = ToastUtils2.getRouter(this.activity);
        String url = "nt://sdk-user/bindMobileNumberWithVercode".concat(query);
        // The result of the bind is handled by ResponseCallback6 with kind 1.
        router.open(this.activity, url, new ResponseCallback6(this, mobNum, 1));
    }

    @Override
    public final void onBackPressed() {
        this.backDialog.show();
    }

    /**
     * All six values go into a JSONObject, which QueryStringCodec turns into the query string. In
     * org.json, putting a null value removes that key, so a null imgVerCode or tips is left out of
     * the query.
     */
    public final void requestVerifyCode(String imgVerCode, String tips, boolean voiceVerMode, boolean continueBind) {
        String mobilePhone = this.phoneInput.getText().toString();
        JSONObject param = new JSONObject();
        String param2 = "";

        try {
            param.put("mobNum", mobilePhone);
            param.put("forceBindTips", this.forceBindTips);
            param.put("voiceVerMode", voiceVerMode);
            param.put("continueBind", continueBind);
            param.put("imgVerCode", imgVerCode);
            param.put("tips", tips);
            // If building the JSON or the query throws, param2 stays "" and the request below is
            // opened with no query at all.
            param2 = "?".concat(QueryStringCodec.buildQuery(param));
        } catch (Exception e) {
        }

        this.showDialogOnUi(this.loadingDialog);
        ToastUtils2 router = ToastUtils2.getRouter(this.activity);
        String url = "nt://sdk-user/getSMSVercodeForBindMobileNumber".concat(param2);
        // VerifyCodeCallback gets every request argument, so its outcome handling can repeat or
        // confirm the same request.
        router.open(this.activity, url, new VerifyCodeCallback(this, mobilePhone, imgVerCode, tips, voiceVerMode, continueBind));
    }

    /**
     * Checks run in order: missing field, empty text, then a length other than 11 characters. Each
     * failure shows its own toast and returns false. Only the character count is checked.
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
}
