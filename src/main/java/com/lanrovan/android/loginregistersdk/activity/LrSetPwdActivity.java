/*
 * Sets a password after phone verification, serving both registration and password reset according
 * to the extra-key-isFindPwd intent flag. The flag selects the title, the visibility of the
 * registration tip, the endpoint and the response type. On confirm, the password is checked
 * against a format rule, encoded with ApiFactory2, and posted with the tips and mob extras from
 * the intent. While the request is queued, the inputs are locked. The eye icon toggles between
 * masked and plain text.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.loginregistersdk.R;

import java.util.HashMap;
import java.util.regex.Pattern;

import unnamed.ApiFactory2;
import unnamed.ApiRequests;
import unnamed.ApiResponse3;
import unnamed.BusinessJsonRequest;
import unnamed.EditTextWatcher;
import unnamed.FragmentTransactionHelper;
import unnamed.LoginResponse;
import unnamed.PageName;
import unnamed.ResetPwdResponseListener;
import unnamed.RegisterSuccessListener;
import unnamed.SetPasswordErrorListener;
import unnamed.ToastUtils2;

@PageName("LrSetPwdActivity")
public class LrSetPwdActivity extends LrBaseActivity {

    public static final int DEFAULT_FLAG;

    public EditText passwordInput;
    public TextView confirmButton;
    public ImageView eyeIcon;
    public boolean isFindPwd;
    public boolean passwordVisible = false;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void initTitleBar() {
        super.initTitleBar();

        // onCreate reads this field again to hide or show the registration tip, so it relies on
        // this method having run before that point.
        isFindPwd = getIntent().getBooleanExtra("extra-key-isFindPwd", false);
        if (isFindPwd) {
            setTitle(R.string.lr_reset_pwd);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_act_setpwd);

        eyeIcon = (ImageView) findViewById(R.id.iv_show_pwd);
        eyeIcon.setOnClickListener(this);

        passwordInput = (EditText) findViewById(R.id.lr_edt_pwd);
        passwordInput.addTextChangedListener(new EditTextWatcher(this, 1));

        View regTipsTxv = findViewById(R.id.tvSetPwdByReg);
        regTipsTxv.setVisibility(isFindPwd ? View.GONE : View.VISIBLE);

        confirmButton = (TextView) findViewById(R.id.lr_btn_ok);
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(false);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.lr_close_enter, R.anim.lr_close_exit);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_show_pwd) {
            doPwdChange(v);
        } else if (id == R.id.lr_btn_ok) {
            String password = passwordInput.getText().toString();
            // The first character must be a letter or digit, followed by 5 to 15 word characters
            // (letters, digits or underscore), for 6 to 16 characters in total. "abc123" passes,
            // "_abc12" fails on its first character, and "ab12" is too short.
            if (TextUtils.isEmpty(password) || !Pattern.compile("^[a-zA-Z0-9]\\w{5,15}$").matcher(password).matches()) {
                ToastUtils2.showToast(R.string.lr_pwd_format_invalid_format);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The flag is re-read from the intent here instead of using the field set in
            // initTitleBar.
            boolean isFindPwd = getIntent().getBooleanExtra("extra-key-isFindPwd", false);
            if (isFindPwd) {
                String tips = getIntent().getStringExtra("extra-key-tips");
                // Only the encoded form of the password is sent; the raw text never goes into the
                // request map.
                String newpassword = ApiFactory2.encodePassword(password);
                String mob = getIntent().getStringExtra("extra-key-mob");
                ResetPwdResponseListener listener = new ResetPwdResponseListener(this);
                SetPasswordErrorListener errorListener = new SetPasswordErrorListener(this, 1);
                HashMap map = FragmentTransactionHelper.hashMapOf("tips", tips, "password", newpassword);
                // mob is added after creating the map because hashMapOf is called with two
                // key/value pairs here.
                map.put("mob", mob);
                ApiRequests.addToQueue(new BusinessJsonRequest("/resetPwdByMob_api/uptPwd", map, listener, errorListener, ApiResponse3.class));
                // Passing true locks the field and the button and hides the eye icon while the
                // reset request is pending.
                setInputEnabled(true);
            } else {
                String tips = getIntent().getStringExtra("extra-key-tips");
                String pwd = ApiFactory2.encodePassword(password);
                String mob = getIntent().getStringExtra("extra-key-mob");
                RegisterSuccessListener listener = new RegisterSuccessListener(this);
                SetPasswordErrorListener errorListener = new SetPasswordErrorListener(this, 0);
                HashMap map = FragmentTransactionHelper.hashMapOf("tips", tips, "password", pwd);
                map.put("mob", mob);
                // Registration expects a LoginResponse, unlike the reset path, which expects
                // ApiResponse3.
                ApiRequests.addToQueue(new BusinessJsonRequest("/register_api/result", map, listener, errorListener, LoginResponse.class));
                setInputEnabled(true);
            }
        } else {
            super.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The parameter means "submitting": true disables both controls and hides the eye icon, while
     * false re-enables the controls but leaves the icon's visibility unchanged.
     */
    public final void setInputEnabled(boolean submitting) {
        boolean enabled = !submitting;
        passwordInput.setEnabled(enabled);
        confirmButton.setEnabled(enabled);
        if (submitting) {
            eyeIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void doPwdChange(View v) {
        if (passwordVisible) {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            v.setBackgroundResource(R.drawable.lr_ico_eyeclose);
        } else {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            v.setBackgroundResource(R.drawable.lr_ico_eyeopen);
        }
        // Changing the transformation method can move the cursor, so it is placed back after the
        // last character.
        passwordInput.setSelection(passwordInput.length());
        // The flag flips after the change, so the first tap (false) shows plain text and the
        // open-eye icon.
        passwordVisible = !passwordVisible;
    }
}
