/*
 * Lets the user enter a new phone number and hands it to ResetPwdActivity_ for the next step.
 * Views are bound through AndroidAnnotations: the generated subclass BindPhoneActivity_ sets the
 * layout, injects clearButton, wires the click handlers and then calls setupPhoneInput. A
 * successful result from the next step is passed back to this activity's caller.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.financessdk.utils.Helper;
import com.quarevan.financial.Frame;
import com.quarevan.financial.R;
import com.quarevan.financial.UserProfile;
import com.quarevan.financial.util.ViewUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class BindPhoneActivity extends BaseActivity {
    private EditText phoneInput;

    @ViewById
    ImageView clearButton;

    @AfterViews
    protected void setupPhoneInput(){
        // Shows the current number from UserProfile.getString(11) inside a string resource.
        String phone = getString(R.string.forget_pay_password_phone_tip, UserProfile.getString(11));
        ((TextView) findViewById(R.id.original_phone)).setText(phone);
        phoneInput = (EditText) findViewById(R.id.edit_new_phone);
        ViewUtils.bindClearButton(phoneInput, clearButton);
    }

    @Click
    void onCloseClicked(){
        finish();
    }

    @Click
    void onNextClicked(){
        // Only a number that passes validatePhone is sent. It goes under extra.phone with type 0,
        // and request code 2 ties the reply to onActivityResult.
        if (validatePhone()){
            String phone = phoneInput.getText().toString();
            Bundle b = new Bundle();
            b.putString("extra.phone", phone);
            b.putInt("type", 0);
            Intent i = Helper.createIntent(this, ResetPwdActivity_.class);
            i.putExtras(b);
            startActivityForResult(i, 2);
        }
    }

    @Click
    void onClearClicked(){
        phoneInput.setText("");
    }

    /**
     * Checks in order that the input is bound, not empty, and exactly 11 characters long. Only the
     * length is checked: a 10-digit entry is rejected, but any 11-character text passes.
     */
    private boolean validatePhone(){
        if(phoneInput == null) {
            Frame.getInstance().showToast(getString(R.string.input_error_null));
            return false;
        }
        if(TextUtils.isEmpty(phoneInput.getText().toString())) {
            Frame.getInstance().showToast(getString(R.string.input_error_blank));
            return false;
        }
        if(phoneInput.getText().toString().length() != 11) {
            Frame.getInstance().showToast(getString(R.string.input_error_phone));
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 2:
                // Any other result code leaves the user on this page to edit the number.
                if (resultCode == Activity.RESULT_OK){
                    setResult(Activity.RESULT_OK, null);
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
