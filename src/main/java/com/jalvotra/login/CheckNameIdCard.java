/*
 * Collects a real name and an ID card number, checks them locally against the values already
 * stored in UserProfile, and on a match opens FindPasswordFragment for a result. Each field has a
 * clear view that is enabled only while the field holds text that Helper.isValidString accepts.
 * When the password fragment reports result code 1, this screen passes code 1 to its own caller
 * and removes itself; the title's left view removes it with no result. initUI assigns the views,
 * so clicks and checkValid depend on it having run.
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
import com.quavovia.UserProfile;
import com.quavovia.util.Helper;
import com.quarevan.financial.R;

public class CheckNameIdCard extends BaseFinancesFragment implements View.OnClickListener{

    /**
     * Request code given to addFragmentForResult and matched in onFragmentResult; results under
     * any other code are ignored.
     */
    public static final int RC_FIND_PASSWORD = 7;

    private EditText mEtRealName;
    private EditText mEtIdCard;

    private TextView mTvClearName;
    private TextView mTvClearIdCard;

    @Override
    protected int getRootLayoutId() {
        return R.layout.check_name_idcard;
    }

    @Override
    protected void initUI() {
        // Wires the title bar: the left view backs out and the right view acts exactly like the
        // Next button in onClick.
        initTitle();
        findViewById(R.id.btnNext).setOnClickListener(this);

        mEtRealName = (EditText) findViewById(R.id.etName);
        mEtIdCard = (EditText) findViewById(R.id.etIdCard);

        mTvClearIdCard = (TextView) findViewById(R.id.tvClearIdCard);
        mTvClearName = (TextView) findViewById(R.id.tvClearName);
        mTvClearIdCard.setOnClickListener(this);
        mTvClearName.setOnClickListener(this);

        // Fires on every edit, including setText("") from the clear view, so clearing the field
        // also disables its clear view again.
        mEtRealName.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvClearName.setEnabled(Helper.isValidString(s.toString()));
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                
            }
        });
        
        mEtIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvClearIdCard.setEnabled(Helper.isValidString(s.toString()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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
        switch(v.getId()) {
            // The button and the title's right view run the same path. The comparison uses
            // String.equals with no trimming, so extra spaces or a different letter case count as
            // a mismatch.
            case R.id.btnNext:
            case R.id.vRight:
                if(checkValid()) {
                    // profile keys 14 and 13 hold the stored ID card number and real name
                    if (mEtIdCard.getText().toString().equals(UserProfile.get(14))
                            && mEtRealName.getText().toString().equals(UserProfile.get(13))) {
                        Bundle b = new Bundle();
                        b.putString(FillPhone.EXTRA_PHONE, "");
                        FindPasswordFragment f = new FindPasswordFragment();
                        f.setRequestData(b);
                        addFragmentForResult(f, RC_FIND_PASSWORD);
                    } else {
                        // A mismatch in either field gives the same toast, and the screen stays
                        // open for another try.
                        Frame.getInstance().toastPrompt(getString(R.string.errorName));
                    }
                }
                break;
            case R.id.tvClearName:
                mEtRealName.setText("");
                break;
            case R.id.tvClearIdCard:
                mEtIdCard.setText("");
                break;
            case R.id.vLeft:
                remove();
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is toasted. For example, a non-empty
     * 17-character ID card passes the earlier branches and fails the length test. Only the
     * character count is checked, not which characters are used.
     */
    private boolean checkValid() {
        if(mEtRealName == null || mEtIdCard == null) {
            Frame.getInstance().toastPrompt(getString(R.string.appErr));
        } else if(Helper.isInvalid(mEtRealName.getText().toString())) {
            Frame.getInstance().toastPrompt(getString(R.string.emptyRealName));
        } else if(Helper.isInvalid(mEtIdCard.getText().toString())) {
            Frame.getInstance().toastPrompt(getString(R.string.emptyIdCard));
        } else if(mEtIdCard.getText().toString().length() != 18) {
            Frame.getInstance().toastPrompt(getString(R.string.invalidIdCard));
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        switch (requestCode) {
            case RC_FIND_PASSWORD:
                // Any other result code leaves this screen open so the user can edit and retry.
                if (resultCode == 1) {
                    setResultCode(1);
                    this.remove();
                }
                break;
            default:
                break;
        }
    }
}
