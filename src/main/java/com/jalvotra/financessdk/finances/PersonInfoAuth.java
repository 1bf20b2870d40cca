/*
 * Collects a real name, phone number, ID card number and email for identity verification, and
 * submits them. initUI binds the fields and clear buttons and locks the phone field when the
 * profile already holds a value under key 10. It then pre-fills the fields from the profile and
 * hides a progress bar. Pressing OK, either the bottom button or the title bar item, runs
 * checkValid, logs an action, saves the entries to the profile and starts an auth task. The task
 * callbacks show and hide the progress bar on the UI thread. On success the fragment sets result
 * code 1 and removes itself; on failure it shows the server's note or a generic error.
 */
package com.jalvotra.financessdk.finances;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.jalvotra.widget.SmoothProgressBar;
import com.quavovia.Frame;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.util.Helper;

public class PersonInfoAuth extends BaseFinancesFragment implements View.OnClickListener {
    private EditText mEtRealName;
    private EditText mEtIdCard;
    private EditText mEtPhone;
    private EditText mEtEmail;
    /**
     * Clear buttons next to each field; each is enabled only while its field holds text that
     * Helper.isValidString accepts.
     */
    private TextView mTvClearEmail;
    private TextView mTvClearIdCard;
    private TextView mTvClearName;
    private TextView mTvClearPhone;

    private SmoothProgressBar mSmoothProgressBar;

    @Override
    protected int getRootLayoutId() {
        return R.layout.person_info_auth;
    }

    @Override
    protected void initUI() {
        initTitle();

        mEtRealName = (EditText) findViewById(R.id.etName);
        mEtIdCard = (EditText) findViewById(R.id.etIdCard);
        mEtPhone = (EditText) findViewById(R.id.etPhone);
        mEtEmail = (EditText) findViewById(R.id.etEmail);
        mTvClearEmail = (TextView) findViewById(R.id.tvClearEmail);
        mTvClearIdCard = (TextView) findViewById(R.id.tvClearIdCard);
        mTvClearName = (TextView) findViewById(R.id.tvClearName);
        mTvClearPhone = (TextView) findViewById(R.id.tvClearPhone);

        mTvClearEmail.setOnClickListener(this);
        mTvClearIdCard.setOnClickListener(this);
        mTvClearPhone.setOnClickListener(this);
        mTvClearName.setOnClickListener(this);
        findViewById(R.id.btnOk).setOnClickListener(this);

        // A phone already stored under key 10 is shown read-only; otherwise the field stays
        // editable.
        if (Helper.isValidString(UserProfile.get(10))) {
            mEtPhone.setText(UserProfile.get(10));
            mEtPhone.setEnabled(false);
        } else {
            mEtPhone.setEnabled(true);
        }

        // Must run after the fields are looked up, because it attaches watchers to them and then
        // fills them from the profile.
        initEditText();

        // The bar's stroke width, mirror mode, reverse mode and colours from R.array.colors are
        // set here; it starts invisible and only the auth task callbacks show it.
        mSmoothProgressBar = (SmoothProgressBar) findViewById(R.id.progress);
        mSmoothProgressBar.setSmoothProgressDrawableStrokeWidth(8.0F);
        mSmoothProgressBar.setSmoothProgressDrawableMirrorMode(true);
        mSmoothProgressBar.setSmoothProgressDrawableReversed(true);
        mSmoothProgressBar.setSmoothProgressDrawableColors(getResources().getIntArray(R.array.colors));
        mSmoothProgressBar.setVisibility(View.INVISIBLE);
    }

    private void initTitle() {
        TextView view = (TextView) findViewById(R.id.vLeft);
        view.setText(R.string.txtBack);
        view.setOnClickListener(this);

        view = (TextView) findViewById(R.id.vTitle);
        view.setText(R.string.titlePersonAuth);

        view = (TextView) findViewById(R.id.vRight);
        view.setText(R.string.txtOk);
        view.setOnClickListener(this);
    }

    private void initEditText() {
        // Each watcher is attached before the field's text is set from the profile, so that
        // setText fires onTextChanged and the matching clear button starts in the right enabled
        // state.
        mEtRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvClearName.setEnabled(Helper.isValidString(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtRealName.setText(UserProfile.get(13));

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvClearPhone.setEnabled(Helper.isValidString(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtPhone.setText(UserProfile.get(10));

        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvClearEmail.setEnabled(Helper.isValidString(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtEmail.setText(UserProfile.get(16));

        mEtIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvClearIdCard.setEnabled(Helper.isValidString(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtIdCard.setText(UserProfile.get(14));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The left title item acts as back; the bottom OK button and the right title item both
        // submit.
        if (id == R.id.vLeft) {
            remove();
        } else if (id == R.id.tvClearEmail) {
            mEtEmail.setText("");
        } else if (id == R.id.tvClearIdCard) {
            mEtIdCard.setText("");
        } else if (id == R.id.tvClearName) {
            mEtRealName.setText("");
        } else if (id == R.id.tvClearPhone) {
            mEtPhone.setText("");
        } else if (id == R.id.btnOk || id == R.id.vRight) {
            if (checkValid()) {
                // The action is logged only after validation passes, just before the request
                // starts.
                UserActionLog.getInstance().onSave(5050);
                authPersonInfo();
            }
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one toast for it:
     * name, phone, phone length, ID card, ID length, email, email format. For example, a 10-digit
     * phone with a valid name fails at the length test and shows invalidPhone without checking the
     * ID card.
     */
    private boolean checkValid() {
        boolean isValid = false;
        if (mEtEmail == null || mEtRealName == null || mEtIdCard == null || mEtPhone == null) {
            Frame.getInstance().toastPrompt(getString(R.string.appErr));
        } else if (Helper.isInvalid(mEtRealName.getText().toString())) {
            Frame.getInstance().toastPrompt(getString(R.string.emptyRealName));
        } else if (Helper.isInvalid(mEtPhone.getText().toString())) {
            Frame.getInstance().toastPrompt(getString(R.string.emptyPhone));
        } else if (mEtPhone.getText().toString().length() != 11) {
            Frame.getInstance().toastPrompt(getString(R.string.invalidPhone));
        } else if (Helper.isInvalid(mEtIdCard.getText().toString())) {
            Frame.getInstance().toastPrompt(getString(R.string.emptyIdCard));
        } else if (mEtIdCard.getText().toString().length() != 18) {
            Frame.getInstance().toastPrompt(getString(R.string.invalidIdCard));
        } else if (Helper.isInvalid(mEtEmail.getText().toString())) {
            Frame.getInstance().toastPrompt(getString(R.string.emptyEmail));
        } else if (!Helper.isValidEmail(mEtEmail.getText().toString())) {
            Frame.getInstance().toastPrompt(getString(R.string.invalidEmail));
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void authPersonInfo() {
        String name = mEtRealName.getText().toString();
        String phone = mEtPhone.getText().toString();
        String idCard = mEtIdCard.getText().toString();
        String email = mEtEmail.getText().toString();
        // The entries are written to the profile before the request is sent, so they stay stored
        // even if the task fails; the phone is written under key 15.
        UserProfile.put(13, name);
        UserProfile.put(15, phone);
        UserProfile.put(14, idCard);
        UserProfile.put(16, email);
        // Every view change in these callbacks is posted with runOnUiThread, so it runs on the UI
        // thread whichever thread invokes the callback.
        TaskProcessor.getInstance().createAuthPersonInfoTask(name, phone, idCard, email, 0, new ITaskCallback() {
            @Override
            public void onStart(Task task) {
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSmoothProgressBar.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public boolean onFinish(Task task, final Response res) {
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSmoothProgressBar.setVisibility(View.INVISIBLE);
                    }
                });

                // A null response, or one not marked as succeeded, counts as failure; true is
                // returned only on success.
                if (res != null && res.isSucceed()) {
                    getBaseActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The result code is set before remove, so it is already in place when
                            // the fragment leaves.
                            setResultCode(1);
                            remove();
                        }
                    });
                    return true;
                } else {
                    // A null response shows txtAuthError; otherwise the server's note is shown.
                    Frame.getInstance().toastPrompt((res == null) ? getString(R.string.txtAuthError) : res.getNote());
                    return false;
                }
            }
        });
    }
}
