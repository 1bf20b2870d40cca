/*
 * Guards a password-reset step behind a real-name check: the user enters a name and an
 * 18-character ID, and the next page opens only when both exactly match the values stored in
 * UserProfile. initUI wires the title bar, the next button, two clear buttons and their text
 * watchers, and onClick routes every tap. The next-step branch runs checkValid for format errors
 * first and then compares the text with the stored values. A FindPasswordFragment is pushed for a
 * result, and onFragmentResult closes this page and passes code 1 on only when that child returns
 * 1.
 */
package com.jalvotra.financessdk.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.quavovia.Frame;
import com.quavovia.UserProfile;
import com.quavovia.util.Helper;

/**
 * 实名制，提交完真实姓名和身份证后，由于涉及账户安全，因此需要和已保存的信息进行验证。
 *
 */
public class CheckNameIdCard extends BaseFinancesFragment implements View.OnClickListener {
    /**
     * Request code handed to addFragmentForResult and matched again in onFragmentResult to
     * recognise the reset page's reply.
     */
    public static final int RC_FIND_PASSWORD = 7;// 准备修改密码

    private EditText mEtRealName;
    private EditText mEtIdCard;

    /**
     * Clear buttons stay enabled only while their field holds text that Helper.isValidString
     * accepts, so they cannot be tapped on an empty field.
     */
    private TextView mTvClearIdCard, mTvClearName;

    @Override
    protected int getRootLayoutId() {
        return R.layout.check_name_idcard;
    }

    @Override
    protected void initUI() {
        initTitle();
        findViewById(R.id.btnNext).setOnClickListener(this);
        mEtRealName = (EditText) findViewById(R.id.etName);
        mEtIdCard = (EditText) findViewById(R.id.etIdCard);

        mTvClearIdCard = (TextView) findViewById(R.id.tvClearIdCard);
        mTvClearName = (TextView) findViewById(R.id.tvClearName);
        mTvClearIdCard.setOnClickListener(this);
        mTvClearName.setOnClickListener(this);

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

        mEtIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                mTvClearIdCard.setEnabled(Helper.isValidString(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initTitle() {
        final TextView left = (TextView) findViewById(R.id.vLeft);
        left.setText(R.string.txtBack);
        left.setOnClickListener(this);

        TextView center = (TextView) findViewById(R.id.vTitle);
        center.setText(R.string.titleFillPhone);

        TextView right = (TextView) findViewById(R.id.vRight);
        right.setText(R.string.txtNextStep);
        right.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The title's right view and the bottom btnNext share one branch, so both run the same
        // validation and comparison.
        if (vId == R.id.vLeft) {
            remove();
        } else if (vId == R.id.tvClearName) {
            mEtRealName.setText("");
        } else if (vId == R.id.tvClearIdCard) {
            mEtIdCard.setText("");
        } else if (vId == R.id.vRight || vId == R.id.btnNext) {
            if (checkValid()) {
                // Format checks run first; only then is the ID field compared with profile key 14
                // and the name field with key 13 using exact String.equals, so any extra space or
                // case difference counts as a mismatch.
                if (mEtIdCard.getText().toString().equals(UserProfile.get(14))
                        && mEtRealName.getText().toString().equals(UserProfile.get(13))) {
                    Bundle b = new Bundle();
                    // Uses the same key string as FillPhone.EXTRA_PHONE.
                    b.putString("extra.phone", "");
                    FindPasswordFragment findPassword = new FindPasswordFragment();
                    findPassword.setRequestData(b);
                    addFragmentForResult(findPassword, RC_FIND_PASSWORD);
                } else {
                    // A mismatch in either field shows the same error, so the user is not told
                    // which one was wrong.
                    Frame.getInstance().toastPrompt(getString(R.string.errorName));
                }
            }
        }
    }

    /**
     * Checks run in order (views, empty name, empty ID, ID length) and stop at the first failure
     * with its own toast; for example a 15-character ID fails only at the length step, while any
     * 18 characters pass here and are left to the stored-value comparison.
     */
    private boolean checkValid() {
        // Both fields are assigned in initUI, so they are null if a click arrives before it has
        // run.
        if (mEtRealName == null || mEtIdCard == null) {
            Frame.getInstance().toastPrompt(getString(R.string.appErr));
            return false;
        }
        String realName = mEtRealName.getText().toString();
        if (Helper.isInvalid(realName)) {
            Frame.getInstance().toastPrompt(getString(R.string.emptyRealName));
            return false;
        }

        String idCard = mEtIdCard.getText().toString();
        if (Helper.isInvalid(idCard)) {
            Frame.getInstance().toastPrompt(getString(R.string.emptyIdCard));
            return false;
        }

        if (idCard.length() != 18) {
            Frame.getInstance().toastPrompt(getString(R.string.invalidIdCard));
            return false;
        }
        return true;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_FIND_PASSWORD:
                // Any code other than 1 leaves this page open so the user can retry.
                if (resultCode == 1) {
                    setResultCode(1);
                    remove();
                }
                break;
        }
    }
}
