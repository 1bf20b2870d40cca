/*
 * Starts password recovery by phone number. Tapping get-code strips spaces from the number,
 * validates it, sends a verification-code request and disables the inputs while it waits.
 * onCodeSent handles the send outcome: on success it opens LrVerifyPhoneActivity with the number
 * and a find-password flag under request code 100, and on failure it re-enables the inputs. A
 * RESULT_OK from that screen is passed to this screen's caller and this screen closes; any other
 * result restores the inputs.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.loginregistersdk.R;

import unnamed.ApiRequests;
import unnamed.CodeSendCallback;
import unnamed.EmptyRunnable;
import unnamed.ImageVerifyDialog;
import unnamed.InputTextWatcher;
import unnamed.LoginErrorHandler2;
import unnamed.PageName;
import unnamed.SendCodeListener;
import unnamed.ToastUtils2;

@PageName("LrFindPwdByPhoneActivity")
public class LrFindPwdByPhoneActivity extends LrBaseActivity implements CodeSendCallback {
    public EditText phoneInput;
    public TextView validateCodeButton;
    public ImageView clearIcon;
    public ImageVerifyDialog presenter;
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    @Override
    public final void onCodeSent(boolean sent) {
        // Skips the toast, navigation and UI changes once the activity is finishing.
        if (!isFinishing()) {
            if (sent) {
                ToastUtils2.showToast(R.string.lr_validateCode_send_success);
                Intent intent = new Intent(this, LrVerifyPhoneActivity.class);
                // Spaces are removed the same way as in onClick, so "138 0000 0000" is passed on
                // as "13800000000".
                intent.putExtra("extra-key-phoneNum", this.phoneInput.getText().toString().replaceAll(" ", ""));
                intent.putExtra("extra-key-isFindPwd", true);
                // Request code 100 must match the check in onActivityResult.
                startActivityForResult(intent, 100);
                return;
            }
            // Only reached on failure, where sent is false, so this clears the loading state. On
            // success the loading state is kept until the verify screen returns.
            this.setLoading(sent);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the verify screen started with code 100 are handled here.
        if (100 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Forwards the verify screen's data unchanged to this screen's own caller.
                this.setResult(Activity.RESULT_OK, data);
                finish();
                return;
            }

            // Any other result, such as the user backing out, restores the inputs so another code
            // can be requested.
            this.setLoading(false);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tvGetValidateCode == id) {
            final String phoneNumber = this.phoneInput.getText().toString().replaceAll(" ", "");
            if (!EmptyRunnable.isPhoneNumber(phoneNumber)) {
                // An invalid number only shows a toast, so no request is sent and loading stays
                // off.
                ToastUtils2.showToast(R.string.lr_invalid_phonenum);
            } else {
                ApiRequests.requestVerCode(true, null, phoneNumber, null, new SendCodeListener(this, phoneNumber), new LoginErrorHandler2(this, phoneNumber, 1));
                // Loading stays on until onCodeSent reports a failure or the verify screen
                // returns.
                this.setLoading(true);
            }
        } else if (R.id.ivClear == id) {
            // v is the clear icon itself, so it hides itself before the field is emptied.
            v.setVisibility(View.INVISIBLE);
            phoneInput.getText().clear();
        } else {
            super.onClick(v);
        }
        // The click is reported for every branch, including clicks passed to the base class.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.lr_act_find_pwd_by_phone);
        this.clearIcon = this.findViewById(R.id.ivClear);
        this.clearIcon.setVisibility(View.INVISIBLE);
        this.clearIcon.setOnClickListener(this);
        this.phoneInput = this.findViewById(R.id.etPhone);
        this.phoneInput.addTextChangedListener(new InputTextWatcher(this, 0));
        this.validateCodeButton = this.findViewById(R.id.tvGetValidateCode);
        this.validateCodeButton.setOnClickListener(this);
        // The button starts disabled, and in this class only setLoading(false) enables it.
        this.validateCodeButton.setEnabled(false);
    }

    /**
     * Disables or enables the phone field and button and swaps the button label; the clear icon is
     * hidden when loading starts but is not shown again when loading ends.
     */
    public final void setLoading(boolean isLoading) {
        phoneInput.setEnabled(!isLoading);
        validateCodeButton.setEnabled(!isLoading);
        validateCodeButton.setText(isLoading ? R.string.lr_waiting : R.string.lr_get_validate_code);
        if (isLoading) {
            clearIcon.setVisibility(View.INVISIBLE);
        }
    }

}
