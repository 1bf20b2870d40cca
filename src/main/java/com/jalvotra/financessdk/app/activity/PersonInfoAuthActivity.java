/*
 * Collects real name, ID card number, phone, email and, for an unverified phone, an SMS code, then
 * sends them as a UserAccountModel through updateUserAccount. The OK button first checks a stored
 * lockout time, then runs validateInput, then shows confirmDialog. That dialog's positive button
 * calls submitInfo, which validates again, saves the normalized values in ProfileUser and calls
 * submitAuth. Success sets "user_person_temp_auth" and returns RESULT_OK. Each failure goes
 * through recordAuthFailure, which counts failures in preferences; past ten it stores a lockout
 * time and shows faultDialog, whose button closes the screen.
 */
package com.jalvotra.financessdk.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.app.fragment.BaseActivity;
import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.financessdk.service.ResponseHandle;
import com.jalvotra.financessdk.utils.CheckUtil;
import com.jalvotra.financessdk.utils.DateTime;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.utils.StrUtils;
import com.jalvotra.financessdk.utils.ViewUtils;
import com.jalvotra.financessdk.widget.CustomDialog;
import com.jalvotra.financessdk.widget.LoadingDialog;
import com.jalvotra.financessdk.widget.TimeCount;
import com.lanrovan.finance.useraccount.models.UserAccountModel;
import com.lanrovan.idl.service.ResultError;

import java.util.Date;

public class PersonInfoAuthActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fin_sdk_person_info_auth);
        initViews();
    }

    private void initViews() {

        // Set first because fillUserInfo and isPhoneVerified read it.
        profileUser = new ProfileUser(JalvotraFundEnv.getAppContext());

        nameEdit = (EditText) findViewById(R.id.etName);
        idCardEdit = (EditText) findViewById(R.id.etIdCard);
        phoneEdit = (EditText) findViewById(R.id.etPhone);
        emailEdit = (EditText) findViewById(R.id.etEmail);
        verifyCodeEdit = (EditText) findViewById(R.id.etVerify);
        getVerifyView = (TextView) findViewById(R.id.tvGetVerify);
        clearNameView = (ImageView) findViewById(R.id.ivClearName);
        clearIdCardView = (ImageView) findViewById(R.id.ivClearIdCard);
        clearPhoneView = (ImageView) findViewById(R.id.ivClearPhone);
        clearEmailView = (ImageView) findViewById(R.id.ivClearEmail);
        agreeCheckBox = (CheckBox) findViewById(R.id.cxAgree);

        clearNameView.setOnClickListener(this);
        clearIdCardView.setOnClickListener(this);
        clearPhoneView.setOnClickListener(this);
        clearEmailView.setOnClickListener(this);
        getVerifyView.setOnClickListener(this);
        findViewById(R.id.tvAgree).setOnClickListener(this);
        findViewById(R.id.btnOk).setOnClickListener(this);

        //如果已通过手机验证，手机号码框不可编辑
        fillUserInfo();

        // The dialogs and the timer are built after the fields are filled, still within onCreate,
        // so they exist before onClick or requestVerifyCode can use them.
        loadingDialog = new LoadingDialog(this);

        initConfirmDialog();
        initFaultDialog();

        verifyTimer = new TimeCount(getVerifyView, getString(R.string.fin_sdk_txtGetVerify),
                getString(R.string.fin_sdk_txtReadyGetVerify), getString(R.string.fin_sdk_secondGetVerify),
                60L, 1L
        );
    }

    private void requestVerifyCode(final String mobile) {

        // Puts the button timer in its initial state before sending the request; the countdown
        // starts only once the server reports success.
        verifyTimer.setInitialState();

        ResponseHandle handler = new ResponseHandle() {
            @Override
            public void onResult(Object o) {
                handleSmsResult((Boolean) o);
            }

            // Ignores results that arrive after the activity has started finishing. A true result
            // starts the countdown and shows the masked phone number. A false result cancels the
            // timer and calls onFinish to restore the button, then shows an error toast.
            public void handleSmsResult(Boolean validSmsCode) {
                if (!isFinishing()) {
                    if (validSmsCode) {
                        //按钮置成读秒状态
                        verifyTimer.start();
                        JalvotraFundEnv.getUserToast().showWithIcon(
                                getString(R.string.fin_sdk_promptSendSms,
                                        GlobalHelper.maskPhoneNumber(mobile)), R.drawable.fin_sdk_icon_success
                        );
                    } else {
                        verifyTimer.cancel();
                        verifyTimer.onFinish();
                        JalvotraFundEnv.getUserToast().show(getString(R.string.fin_sdk_txtGetVerifyError));
                    }

                }
            }
        };
        SDKGlobalConfig.getRemoteService().verifyPhone(mobile, handler);

        // The handler is also passed to the BaseActivity addResponseHandle method after the
        // request is sent.
        addResponseHandle(handler);
    }

    private void initFaultDialog() {
        faultDialog = new CustomDialog(this);
        faultDialog.setTitleText(getString(R.string.fin_sdk_txtPersonInfoAuthFault));
        faultDialog.setContentText(getString(R.string.fin_sdk_txtPersonInfoAuthFaultDesc));
        // The lockout dialog's only button closes both the dialog and the screen.
        faultDialog.setPositiveButton(getString(R.string.fin_sdk_txtOk), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faultDialog.dismiss();
                finish();
            }
        });
    }

    private void initConfirmDialog() {
        confirmDialog = new CustomDialog(this);
        confirmDialog.setTitleText(getString(R.string.fin_sdk_txtUsrePersonInfo));
        confirmDialog.setContentText(getString(R.string.fin_sdk_txtUsrePersonInfoDesc));
        confirmDialog.setNegativeButton(getString(R.string.fin_sdk_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        // In the shown code, submitInfo is called only from this button, after the user confirms.
        confirmDialog.setPositiveButton(getString(R.string.fin_sdk_txtOk), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                submitInfo();
            }
        });
    }

    private void fillUserInfo() {
        //实名
        nameEdit.setText(StrUtils.normalize(profileUser.getString("user_name", null)));

        //手机
        String phone = profileUser.getString("user_finances_phone", null);
        phoneEdit.setText(StrUtils.normalize(phone));
        // A verified phone cannot be edited and needs no SMS code, so the code row and its divider
        // are hidden and the bound-phone status shows instead.
        phoneEdit.setEnabled(!isPhoneVerified());
        if (isPhoneVerified()) {
            findViewById(R.id.llInputVeritycode).setVisibility(View.GONE);
            findViewById(R.id.inputVeritycodeDivider).setVisibility(View.GONE);
            findViewById(R.id.tvBindPhoneStatue).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.llInputVeritycode).setVisibility(View.VISIBLE);
            findViewById(R.id.inputVeritycodeDivider).setVisibility(View.VISIBLE);
            findViewById(R.id.tvBindPhoneStatue).setVisibility(View.GONE);
        }

        //邮箱
        emailEdit.setText(StrUtils.normalize(profileUser.getString("user_finances_email", null)));

        //身份证号
        idCardEdit.setText(StrUtils.normalize(profileUser.getString("user_idcard", null)));

        ViewUtils.bindClearButton(nameEdit, clearNameView);
        ViewUtils.bindClearButton(phoneEdit, clearPhoneView);
        ViewUtils.bindClearButton(emailEdit, clearEmailView);

        // Both branches bind the ID card clear button; verification only decides whether the phone
        // clear icon is hidden.
        if(isPhoneVerified()) {
            //已绑定手机不可清除
            clearPhoneView.setVisibility(View.GONE);
            ViewUtils.bindClearButton(idCardEdit, clearIdCardView);
        } else {
            ViewUtils.bindClearButton(idCardEdit, clearIdCardView);
        }
    }

    /**
     * Verified means the stored int flag equals 1 and the stored phone is non-empty. For example,
     * a flag of 1 with a null phone counts as unverified, which keeps the phone editable and
     * requires an SMS code.
     */
    private boolean isPhoneVerified() {
        String phone = profileUser.getString("user_finances_phone", null);
        boolean phoneValidated = profileUser.getInt("user_phone_is_verify", 0) == 1;
        return phoneValidated && !TextUtils.isEmpty(phone);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vLeft) {
            finish();
        }
        else if (id == R.id.ivClearEmail) {
            emailEdit.setText("");
        }
        else if (id == R.id.ivClearIdCard) {
            idCardEdit.setText("");
        }
        else if (id == R.id.ivClearName) {
            nameEdit.setText("");
        }
        else if (id == R.id.btnOk || id == R.id.vRight) {

            // The lockout time is kept in seconds since the epoch and written by
            // recordAuthFailure. With a stored 1000, a press at second 999 shows faultDialog, and
            // from second 1000 on the form is checked.
            long failTimeLock = profileUser.getLong("user_person_auth_time", 0);
            long now = System.currentTimeMillis() / 1000;
            if (now < failTimeLock) {
                faultDialog.show();
            } else {
                // Once the lock has passed, a count above 10 is reset. recordAuthFailure leaves
                // the count at 11 when it sets a lock, so the first press after the lock expires
                // starts again at 0.
                int failTime = profileUser.getInt("user_person_auth_fail_time", 0);
                if (failTime > 10) {
                    profileUser.edit().putInt("user_person_auth_fail_time", 0).apply();
                }
                if (validateInput()) {
                    confirmDialog.show();
                }
            }
        }
        else if (id == R.id.ivClearPhone) {
            phoneEdit.setText("");
        }
        else if (id == R.id.tvAgree) {
            Intent intent = new Intent(PersonInfoAuthActivity.this, WebBaseActivity.class);
            intent.putExtra("from_url", JalvotraFundEnv.getBaseUrl() +
                    "/m/wacpay/agreement/agree_list.htm?" +
                    GlobalHelper.buildQueryPair("back_url", (Object) "lanrovan://close") +
                    "&type=1&lanrovanClientNav=0");
            startActivity(intent);
        }else if(id == R.id.tvGetVerify){
            // A phone that fails CheckUtil.isValidPhone sends nothing and shows no message.
            String mobile = phoneEdit.getText().toString();
            if(CheckUtil.isValidPhone(mobile)) {
                requestVerifyCode(mobile);
            }
        }
    }

    /**
     * Validates again when the user confirms, then saves the normalized values with apply() before
     * submitting. submitAuth gets the raw field text, not the normalized strings.
     */
    final void submitInfo() {
        String realName = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String idCard = idCardEdit.getText().toString();
        String email = emailEdit.getText().toString();

        if (validateInput()) {
            //统计
            JalvotraFundEnv.getActionRecord().recordById(5487);
            JalvotraFundEnv.getActionRecord().recordByName("person_info_auth_next_btn");

            ProfileUser user = new ProfileUser(JalvotraFundEnv.getAppContext());
            SharedPreferences.Editor editor = user.edit();
            editor.putString("user_name", StrUtils.normalize(realName));
            editor.putString("user_idcard", StrUtils.normalize(idCard));
            editor.putString("user_finances_phone", StrUtils.normalize(phone));
            editor.putString("user_finances_email", StrUtils.normalize(email));
            editor.apply();

            submitAuth(realName, phone, idCard, email);
        }
    }

    LoadingDialog loadingDialog;
    ProfileUser profileUser;
    CustomDialog confirmDialog;
    CustomDialog faultDialog;
    private EditText nameEdit;
    private EditText idCardEdit;
    private EditText phoneEdit;
    private EditText emailEdit;
    private EditText verifyCodeEdit;
    private TextView getVerifyView;
    TimeCount verifyTimer;
    private ImageView clearNameView;
    private ImageView clearIdCardView;
    private ImageView clearPhoneView;
    private ImageView clearEmailView;
    private CheckBox agreeCheckBox;

    /**
     * Checks run in a fixed order, and only the first failure gets a toast. The order is name,
     * then phone present and exactly 11 characters, then ID card present and exactly 18
     * characters, then email present and well formed, then the agreement box checked, then an SMS
     * code when the phone is unverified. Example: a filled name and the phone "1380000" (7
     * characters) stop at the invalid-phone message.
     */
    private boolean validateInput() {

        String realName = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String idCard = idCardEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String checkCode = verifyCodeEdit.getText().toString();

        if(StrUtils.isEmpty(realName)) {
            JalvotraFundEnv.getUserToast()
                    .showWithIcon(getString(R.string.fin_sdk_emptyRealName), R.drawable.fin_sdk_icon_fault);
        }
        else if(StrUtils.isEmpty(phone)) {
            JalvotraFundEnv.getUserToast()
                    .showWithIcon(getString(R.string.fin_sdk_emptyPhone), R.drawable.fin_sdk_icon_fault);
        }
        else if(phone.length() != 11) {
            JalvotraFundEnv.getUserToast()
                    .showWithIcon(getString(R.string.fin_sdk_invalidPhone), R.drawable.fin_sdk_icon_fault);
        }
        else if(StrUtils.isEmpty(idCard)) {
            JalvotraFundEnv.getUserToast()
                    .showWithIcon(getString(R.string.fin_sdk_emptyIdCard), R.drawable.fin_sdk_icon_fault);
        }
        else if(idCard.length() != 18) {
            JalvotraFundEnv.getUserToast()
                    .showWithIcon(getString(R.string.fin_sdk_invalidIdCard), R.drawable.fin_sdk_icon_fault);
        }
        else if(StrUtils.isEmpty(email)) {
            JalvotraFundEnv.getUserToast()
                    .showWithIcon(getString(R.string.fin_sdk_emptyEmail), R.drawable.fin_sdk_icon_fault);
        }
        else if(!StrUtils.isValidEmail(email)) {
            JalvotraFundEnv.getUserToast()
                    .showWithIcon(getString(R.string.fin_sdk_invalidEmail), R.drawable.fin_sdk_icon_fault);
        }
        else if(!agreeCheckBox.isChecked()) {
            JalvotraFundEnv.getUserToast()
                    .showWithIcon(getString(R.string.fin_sdk_must_check_person_info_auth_protocol), R.drawable.fin_sdk_icon_fault);
        }
        else if(!isPhoneVerified() && TextUtils.isEmpty(checkCode)) {
            JalvotraFundEnv.getUserToast()
                    .showWithIcon(getString(R.string.fin_sdk_emptyVerify), R.drawable.fin_sdk_icon_fault);
        }
        else {
            return true;
        }

        return false;
    }

    private void submitAuth(final String realName, final String mobile, final String idNo, final String email) {
        // The loading dialog stays up until handleAuthResult or onError dismisses it.
        loadingDialog.show();

        UserAccountModel model = new UserAccountModel();
        model.email = email;
        // Verification states come from stored preferences, not from the form; the boolean
        // "user_verify" is sent as 1 or 0.
        model.emailVerify = profileUser.getInt("user_email_is_verify", 0);
        model.idNo = idNo;
        model.mobile = mobile;
        model.mobileVerify = profileUser.getInt("user_phone_is_verify", 0);
        model.realName = realName;
        model.verify = profileUser.getBoolean("user_verify", false) ? 1:0;
        //已绑定手机号的用户不验证绑定手机号的操作信息
        if(!isPhoneVerified()){
            model.checkCode = verifyCodeEdit.getText().toString();
        }

        // Device info from GlobalHelper is sent alongside the model.
        SDKGlobalConfig.getRemoteService()
                .updateUserAccount(model,
                        GlobalHelper.buildDeviceInfo(), new ResponseHandle() {
                    @Override
                    public void onResult(Object o) {
                        handleAuthResult((Boolean) o);
                    }

                    public void handleAuthResult(Boolean result) {
                        // Results that arrive after the activity has started finishing are
                        // dropped, including the dismiss.
                        if (!isFinishing()) {
                            loadingDialog.dismiss();
                            if (result) {
                                // FundTradingActivity resets this flag to false after it shows its
                                // trade fragment.
                                profileUser.edit().putBoolean("user_person_temp_auth", true).apply();
                                setResult(RESULT_OK, null);
                                finish();
                            } else {
                                // A false result shows no message of its own; only a failure that
                                // sets the lock shows faultDialog.
                                recordAuthFailure();
                            }
                        }
                    }

                    @Override
                    public void onError(ResultError error, Throwable throwable) {
                        if (!isFinishing()) {
                            loadingDialog.dismiss();
                            recordAuthFailure();
                            int failTime = profileUser.getInt("user_person_auth_fail_time", 0);
                            if (failTime <= 10) {
                                super.onError(error, throwable);
                            }
                        }
                    }
                });
    }

    /**
     * Increments the stored failure count on every call. Ten earlier failures (count 10) mean the
     * 11th failure also stores a lockout time and shows faultDialog; below that, only the count
     * changes.
     */
    final void recordAuthFailure() {
        int failTime = profileUser.getInt("user_person_auth_fail_time", 0);
        if (failTime >= 10) {

            profileUser.edit().putInt("user_person_auth_fail_time", ++failTime).apply();

            // The lock time is stored in seconds to match the seconds comparison in onClick.
            DateTime time = new DateTime(new Date()).plusDays(1, false);
            profileUser.edit().putLong("user_person_auth_time", time.toMillis() / 1000).apply();

            faultDialog.show();
        } else {
            profileUser.edit().putInt("user_person_auth_fail_time", ++failTime).apply();
        }
    }

}
