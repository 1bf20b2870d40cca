/*
 * Screen that checks a typed real name and an 18-character ID number against
 * JalvotraFundEnv.getAuthInfo() before opening FindPasswordActivity_. setupViews finds both inputs
 * by id. submitVerification validates them, compares them with the stored values and, on a match,
 * starts FindPasswordActivity_ for a result with request code 7. When that returns RESULT_OK, this
 * screen passes RESULT_OK to its own caller and finishes.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.utils.Helper;
import com.quarevan.financial.Frame;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity
public class VerifyUserInfoActivity extends BaseActivity {
    /**
     * Looked up by hand in setupViews rather than injected, so both stay null until it runs.
     */
    private EditText nameInput;
    private EditText idCardInput;

    @AfterViews
    protected void setupViews() {
        this.nameInput = (EditText) findViewById(com.quarevan.financial.R.id.acc_name_input);
        this.idCardInput = (EditText) findViewById(com.quarevan.financial.R.id.acc_id_card_input);
    }

    @Click
    void goBack() {
        finish();
    }

    @Click
    void submitVerification() {
        if (this.validateInput()) {

            // Uses exact, case-sensitive String.equals, so extra spaces or a different letter case
            // count as a mismatch; the ID is compared first.
            if (this.idCardInput.getText().toString().equals(JalvotraFundEnv.getAuthInfo().idCard)
                    && this.nameInput.getText().toString().equals(JalvotraFundEnv.getAuthInfo().name)) {

                Intent intent = Helper.createIntent(this, FindPasswordActivity_.class);
                Bundle bundle = new Bundle();
                bundle.putString("extra.phone", "");
                intent.putExtras(bundle);
                // Request code 7 must match the case in onActivityResult, which relays success to
                // this screen's caller.
                startActivityForResult(intent, 7);

            } else {
                Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.acc_verify_user_failed));
            }
        }
    }

    @Click
    void clearName() {
        this.nameInput.setText("");
    }

    @Click
    void clearIdCard() {
        this.idCardInput.setText("");
    }

    private boolean validateInput() {
        if (null != this.nameInput && null != this.idCardInput) {
            // Checks run in order: name empty, ID empty, ID length not 18; only the first failure
            // is shown. Example: a filled name with a 15-character ID fails at the length check.
            if (TextUtils.isEmpty(this.nameInput.getText().toString())) {
                Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.acc_empty_real_name));
                return false;
            } else if (TextUtils.isEmpty(this.idCardInput.getText().toString())) {
                Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.acc_empty_id_card));
                return false;
            } else {
                if (this.idCardInput.getText().toString().length() != 18) {
                    Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.acc_id_card_length));
                    return false;
                }
                return true;
            }
        } else {
            // Reached when setupViews has not found both inputs, either before it runs or when the
            // layout lacks one of the ids.
            Frame.getInstance().showToast(getString(com.quarevan.financial.R.string.appErr));
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case 7:
                // Any other result from the started screen leaves this one open for another
                // attempt.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK, null);
                    finish();
                }
                break;
            default:
                // Other request codes go to the parent's handling.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }
}
