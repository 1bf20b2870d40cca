/*
 * Form for personal identity verification. It fills name, phone, ID card and email from
 * UserProfile and gives each field its own clear button. On confirm it validates all four, saves
 * them back to UserProfile and sends them through TaskProcessor. A progress bar shows while the
 * request runs. On success the fragment sets result code 1 and removes itself; on failure it shows
 * a toast and stays open. The phone field is locked when the profile already holds a phone.
 */
package com.jalvotra.finances;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.iframe.BaseFinancesFragment;
import com.jalvotra.widget.SmoothProgressBar;
import com.quavovia.Frame;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.util.Helper;
import com.quarevan.financial.R;

public class PersonInfoAuth extends BaseFinancesFragment implements View.OnClickListener {

	private EditText mEtRealName;
	private EditText mEtIdCard;
	private EditText mEtPhone;
	private EditText mEtEmail;
	private TextView mTvClearEmail;
	private TextView mTvClearIdCard;
	private TextView mTvClearName;
	private TextView mTvClearPhone;

	/**
	 * Hidden until the auth request starts, and hidden again when it finishes.
	 */
	private SmoothProgressBar mSmoothProgressBar;

	@Override
	protected int getRootLayoutId() {
		return R.layout.person_info_auth;
	}

	@Override
	protected void initUI() {
		initTitle();

		mEtRealName = (EditText)findViewById(R.id.etName);
		mEtIdCard = (EditText)findViewById(R.id.etIdCard);
		mEtPhone = (EditText)findViewById(R.id.etPhone);
		mEtEmail = (EditText)findViewById(R.id.etEmail);

		mTvClearEmail = (TextView)findViewById(R.id.tvClearEmail);
		mTvClearIdCard = (TextView)findViewById(R.id.tvClearIdCard);
		mTvClearName = (TextView)findViewById(R.id.tvClearName);
		mTvClearPhone = (TextView)findViewById(R.id.tvClearPhone);

		mTvClearEmail.setOnClickListener(this);
		mTvClearIdCard.setOnClickListener(this);
		mTvClearPhone.setOnClickListener(this);
		mTvClearName.setOnClickListener(this);

		findViewById(R.id.btnOk).setOnClickListener(this);

		// A known phone number cannot be edited
		if (Helper.isValidString(UserProfile.get(10))) {
			mEtPhone.setText(UserProfile.get(10));
			mEtPhone.setEnabled(false);
		} else{
			mEtPhone.setEnabled(true);
		}

		initEditText();


		mSmoothProgressBar = (SmoothProgressBar)findViewById(R.id.progress);
		mSmoothProgressBar.setSmoothProgressDrawableStrokeWidth(8);
		mSmoothProgressBar.setSmoothProgressDrawableMirrorMode(true);
		mSmoothProgressBar.setSmoothProgressDrawableReversed(true);
		mSmoothProgressBar.setSmoothProgressDrawableColors(getResources().getIntArray(R.array.colors));
		mSmoothProgressBar.setVisibility(View.INVISIBLE);
	}

	private void initTitle() {
		TextView vLeft = (TextView) findViewById(R.id.vLeft);
		vLeft.setText(R.string.txtBack);
		vLeft.setOnClickListener(this);

		((TextView)findViewById(com.soltabex.share.R.id.vTitle)).setText(R.string.titlePersonAuth);

		TextView vRight = (TextView) findViewById(R.id.vRight);
		vRight.setText(R.string.txtOk);
		vRight.setOnClickListener(this);
	}

	/**
	 * Each watcher is attached before its setText call, so loading the stored value already sets
	 * that field's clear button. In the reverse order the buttons would not match the loaded text
	 * until the user types.
	 */
	private void initEditText() {
		mEtRealName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Enabled only while Helper.isValidString accepts the current text.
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
		// The top-right and bottom confirm buttons share one path: validate, log action 50, then
		// send.
		switch (v.getId()){
			case R.id.vLeft:
				remove();
				break;
			case R.id.vRight:
			case R.id.btnOk:
				if (checkValid()) {
					UserActionLog.getInstance().onSave(50);
					authPersonInfo();
				}
				break;
			case R.id.tvClearName:
				mEtRealName.setText("");
				break;
			case R.id.tvClearPhone:
				// A phone loaded from the profile is disabled, so its clear button does nothing.
				if (mEtPhone.isEnabled()) {
					mEtPhone.setText("");
				}
				break;
			case R.id.tvClearIdCard:
				mEtIdCard.setText("");
				break;
			case R.id.tvClearEmail:
				mEtEmail.setText("");
				break;
			default:
				break;
		}
	}

	/**
	 * The do/while(false) is a block with early exit. The first failed check shows its toast and
	 * breaks with ret still false, so only one message appears. Checks run in order: name, phone,
	 * phone length, ID card, ID length, email, email format. For example, a 10-character phone
	 * stops at invalidPhone and the ID card is never checked.
	 */
	private boolean checkValid() {
		boolean ret = false;

		do {
			if(null == mEtEmail || null == mEtRealName
					|| null == mEtIdCard || null == mEtPhone) {
				Frame.getInstance().toastPrompt(getString(R.string.appErr));
				break;
			}

			if (Helper.isInvalid(mEtRealName.getText().toString())) {
				Frame.getInstance().toastPrompt(getString(R.string.emptyRealName));
				break;
			}

			if (Helper.isInvalid(mEtPhone.getText().toString())) {
				Frame.getInstance().toastPrompt(getString(R.string.emptyPhone));
				break;
			}

			// Checks length only: exactly 11 characters passes, with no digit check here.
			if (mEtPhone.getText().toString().length() != 11) {
				Frame.getInstance().toastPrompt(getString(R.string.invalidPhone));
				break;
			}

			if (Helper.isInvalid(mEtIdCard.getText().toString())) {
				Frame.getInstance().toastPrompt(getString(R.string.emptyIdCard));
				break;
			}

			// The ID card needs exactly 18 characters.
			if (mEtIdCard.getText().toString().length() != 18) {
				Frame.getInstance().toastPrompt(getString(R.string.invalidIdCard));
				break;
			}

			if (Helper.isInvalid(mEtEmail.getText().toString())) {
				Frame.getInstance().toastPrompt(getString(R.string.emptyEmail));
				break;
			}

			if (!Helper.isValidEmail(mEtEmail.getText().toString())) {
				Frame.getInstance().toastPrompt(getString(R.string.invalidEmail));
				break;
			}

			ret = true;
		} while (false);

		return ret;
	}

	private void authPersonInfo() {
		final String name = mEtRealName.getText().toString();
		final String phone = mEtPhone.getText().toString();
		final String idCard = mEtIdCard.getText().toString();
		final String email = mEtEmail.getText().toString();

		// The values are written to UserProfile before the request is sent, so they stay stored
		// even if verification fails.
		UserProfile.put(13, name);
		UserProfile.put(15, phone);
		UserProfile.put(14, idCard);
		UserProfile.put(16, email);

		TaskProcessor.getInstance().createAuthPersonInfoTask(name, phone, idCard, email, 0,
				new ITaskCallback() {
					@Override
					public void onStart(Task task) {
						// UI changes go through runOnUiThread so they run on the main thread,
						// whichever thread calls back.
						getBaseActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mSmoothProgressBar.setVisibility(View.VISIBLE);
							}
						});
					}

					@Override
					public boolean onFinish(Task task, Response res) {
						// Returns true only on success. A null response shows txtAuthError, and a
						// failed one shows the response's note.
						boolean ret = false;

						getBaseActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mSmoothProgressBar.setVisibility(View.INVISIBLE);
							}
						});

						do {
							if (null == res || !res.isSucceed()) {
								Frame.getInstance().toastPrompt(null == res ? getString(R.string.txtAuthError) : res.getNote());
								break;
							}

							ret = true;
							// The result code is set before remove(), so it is in place when the
							// fragment closes.
							getBaseActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									setResultCode(1);
									remove();
								}
							});
						} while (false);

						return ret;
					}
				});
	}
}
