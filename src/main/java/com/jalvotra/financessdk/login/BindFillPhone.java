/*
 * Collects a phone number for the account shown in the prompt and passes it on to
 * ResetPwdFragment. Once the number is non-empty and 11 characters long, it starts that fragment
 * for result with request code 2 and puts the number under "extra.phone". When request 2 returns
 * result code 1, that code is passed to this fragment's caller and the fragment closes; any other
 * outcome leaves it open.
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

public class BindFillPhone extends BaseFinancesFragment implements View.OnClickListener {

	private EditText mEtPhone;
	private TextView mTvClearPhone;

	@Override
	protected int getRootLayoutId() {
		return R.layout.bind_fill_phone;
	}

	@Override
	protected void initUI() {
		initTitle();
		// Profile key 11 supplies the value inserted into the prompt string.
		String account = UserProfile.get(11);
		String prompt = getString(R.string.promptAccBindPhone, account);

		TextView tvBindPhonePrompt = (TextView) findViewById(R.id.tvBindPhonePrompt);

		tvBindPhonePrompt.setText(prompt);
		mEtPhone = (EditText) findViewById(R.id.etPhone);
		mTvClearPhone = (TextView) findViewById(R.id.tvClearPhone);
		mTvClearPhone.setOnClickListener(this);
		findViewById(R.id.vNext).setOnClickListener(this);
		mEtPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The clear button is enabled only while the field holds a valid string.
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
		TextView vLeft = (TextView) findViewById(R.id.vLeft);
		vLeft.setText(R.string.txtBack);
		vLeft.setOnClickListener(this);
		TextView vTitle = (TextView) findViewById(R.id.vTitle);
		vTitle.setText(R.string.titleBindPhone);
		TextView vRight = (TextView) findViewById(R.id.vRight);
		vRight.setText(R.string.txtNextStep);
		vRight.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.vLeft) {
			remove();
		} else if (id == R.id.vRight || id == R.id.vNext) {
			// The title-bar next button and the bottom next button share this path, and each valid
			// click starts a new ResetPwdFragment.
			if (checkValid()) {
				String phone = mEtPhone.getText().toString();
				Bundle bundle = new Bundle();
				bundle.putString("extra.phone", phone);
				final ResetPwdFragment resetPwdFragment = new ResetPwdFragment();
				resetPwdFragment.setRequestData(bundle);
				addFragmentForResult(resetPwdFragment, 2);
			}
		} else if (id == R.id.tvClearPhone) {
			mEtPhone.setText("");
		}

	}

	/**
	 * Stops at the first failure with one toast. Only the length is checked, so a 12-character
	 * entry shows the invalid-phone prompt.
	 */
	private boolean checkValid() {
		boolean result = false;
		if (mEtPhone == null) {
			Frame.getInstance().toastPrompt(getString(R.string.appErr));
		} else if (Helper.isInvalid(mEtPhone.getText().toString())) {
			Frame.getInstance().toastPrompt(getString(R.string.emptyPhone));
		} else if (mEtPhone.getText().toString().length() != 11) {
			Frame.getInstance().toastPrompt(getString(R.string.invalidPhone));
		} else {
			result = true;
		}
		return result;
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		// The base handler runs first; then only request 2 with result 1 is forwarded.
		super.onFragmentResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 2:
			if (resultCode == 1) {
				setResultCode(resultCode);
				remove();
			}
			break;

		default:
			break;
		}
	}

}
