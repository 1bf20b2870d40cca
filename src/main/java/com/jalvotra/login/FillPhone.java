/*
 * Starts phone-based sign-in: the user enters an 11-character phone number, and Next asks the
 * server through TaskProcessor.createCheckPhone whether it exists. The JSON "exist" flag picks
 * PhoneLoginFragment or PhonRegisFragment, each opened with the number in EXTRA_PHONE under
 * RC_PHONE_LOGIN. A separate link opens LanrovanLoginFragment under RC_LANROVAN_LOGIN instead.
 * Both results meet in onFragmentResult. With a valid user and a stored bound phone, the screen
 * returns code 1 to its caller and closes; with a valid user but no bound phone, several profile
 * entries are cleared and GlobalInfo is re-initialised while the screen stays open.
 */
package com.jalvotra.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.iframe.BaseFinancesFragment;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.util.Helper;
import com.quarevan.financial.R;

import org.json.JSONObject;

public class FillPhone extends BaseFinancesFragment implements View.OnClickListener{

    /**
     * Bundle key for the phone number handed to the next fragment; CheckNameIdCard also sets it.
     */
    public static final String EXTRA_PHONE = "extra.phone";
    public static final String EXTRA_BIND_PHONE = "extra.bind.phone";
    /**
     * Both request codes share one branch in onFragmentResult.
     */
    public static final int RC_LANROVAN_LOGIN = 1;
    public static final int RC_PHONE_LOGIN = 2;


    private EditText mEtPhone;
    private TextView mTvClearPhone;
    
    @Override
    protected int getRootLayoutId() {
        return R.layout.fill_phone;
    }

    @Override
    protected void initUI() {
        super.initUI();
        initTitle();
        
        mEtPhone = (EditText) findViewById(R.id.etPhone);
        mTvClearPhone = (TextView) findViewById(R.id.tvClearPhone);
        mTvClearPhone.setOnClickListener(this);
        
        findViewById(com.jalvotra.fund.R.id.vNext).setOnClickListener(this);
        findViewById(R.id.tvLanrovanLogin).setOnClickListener(this);
        
        mEtPhone.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(Helper.isValidString(s.toString())) {
                    mEtPhone.clearFocus();
                }
                
                // The clear view is enabled only while the field holds text that
                // Helper.isValidString accepts, and this check re-runs after every edit.
                mTvClearPhone.setEnabled(Helper.isValidString(s.toString()));
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                
            }
        });
        
    }
    
    private void initTitle() {
        TextView tv = (TextView) findViewById(R.id.vLeft);
        tv.setText(R.string.txtBack);
        tv.setOnClickListener(this);

        tv = (TextView) findViewById(com.soltabex.share.R.id.vTitle);
        tv.setText(R.string.titleFillPhone);

        tv = (TextView) findViewById(R.id.vRight);
        tv.setText(R.string.txtNextStep);
        tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any click is handled, whichever view was tapped.
        hideSoftInput();
        switch(v.getId()) {
            case R.id.tvClearPhone:
                mEtPhone.setText("");
                break;
            case R.id.tvLanrovanLogin:
                UserActionLog.getInstance().onSave(2);
                
                LanrovanLoginFragment login = new LanrovanLoginFragment();
                addFragmentForResult(login, RC_LANROVAN_LOGIN);
                break;
            case com.jalvotra.fund.R.id.vNext:
            case R.id.vRight:
                mEtPhone.clearFocus();
                // Only input that passes checkValid is logged and sent to the server.
                if(checkValid()) {
                    UserActionLog.getInstance().onSave(1);
                    checkPhone();
                }
                break;
            case R.id.vLeft:
                mEtPhone.clearFocus();
                this.remove();
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is toasted. For example, a non-empty
     * 10-character entry reaches the length test and gets invalidPhone. No check is made on which
     * characters are used.
     */
    private boolean checkValid() {
        if(mEtPhone == null) {
            Frame.getInstance().toastPrompt(getString(R.string.appErr));
        } else if(Helper.isInvalid(mEtPhone.getText().toString())) {
            Frame.getInstance().toastPrompt(getString(R.string.emptyPhone));
        } else if(mEtPhone.getText().toString().length() != 11) {
            Frame.getInstance().toastPrompt(getString(R.string.invalidPhone));
        } else {
            return true;
        }
        return false;
    }


    private void checkPhone() {
        // Captured before the request so that parseResult receives the number that was checked,
        // even if the field changes while the request runs.
        final String phone = mEtPhone.getText().toString();
        TaskProcessor tp = TaskProcessor.getInstance();
        ITaskCallback callback = new ITaskCallback() {

            @Override
            public void onStart(Task task) {
                // The loading dialog is touched only on the UI thread and only while the fragment
                // is visible.
                if(isVisible()) {
                    getBaseActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoading.show();
                        }
                    });
                }
            }

            @Override
            public boolean onFinish(Task task, Response res) {
                // Once the fragment is hidden, the response is dropped without dismissing the
                // dialog or showing a toast.
                if (!isVisible()) {
                    return false;
                }
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoading.dismiss();
                    }
                });
                if (res == null || !res.isSucceed()) {
                    // A null response toasts appErr; a failed one toasts the server's note.
                    Frame.getInstance().toastPrompt(null == res ? getString(R.string.appErr) : res.getNote());
                    return false;
                }
                String js = res.getJsonContent();
                // Empty content ends the flow silently, with no toast and no navigation.
                if (Helper.isInvalid(js)) {
                    return false;
                }
                parseResult(js, phone);
                return true;
            }
        };

        tp.createCheckPhone(phone, callback);
    }

    private void parseResult(String jsonStr, String phone) {
        boolean haveRegisted = false;
        try {
            JSONObject json = new JSONObject(jsonStr);
            // optBoolean yields false when the key is missing, and a parse error also leaves
            // false, so both cases route to registration.
            haveRegisted = json.optBoolean("exist");
        } catch (Exception e) {
            Frame.logFile(e);
        }

        Bundle b = new Bundle();
        b.putString(EXTRA_PHONE, phone);

        BaseFinancesFragment f;
        if (haveRegisted) {
            f = new PhoneLoginFragment();
        } else {
            f = new PhonRegisFragment();
        }

        f.setRequestData(b);
        addFragmentForResult(f, RC_PHONE_LOGIN);
    }
    
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        switch (requestCode) {
            case RC_LANROVAN_LOGIN:
            case RC_PHONE_LOGIN:
                // If there is no valid user after the child screen returns, nothing changes and
                // this screen stays.
                if (GlobalInfo.getInstance().isValidUser()) {
                    // profile key 10 holds the bound phone number
                    if(Helper.isValidString(UserProfile.get(10))) {
                        setResultCode(1);
                        this.remove();
                    } else {
                        // no phone bound: clear the logged-in user and reset
                        UserProfile.put(11, "");
                        UserProfile.put(4, "");
                        UserProfile.put(12, "");
                        UserProfile.put(10, "");
                        UserProfile.put(21, 0);
                        // After the init, no result code is set and the fragment is not removed,
                        // so the user remains on phone entry.
                        GlobalInfo.getInstance().init();
                    }
                }
                break;
        }
        
    }
}
