/*
 * Binds a phone number to the current account in two steps: it requests a verification code for
 * the typed number, then submits the number and the code together. Both requests go through
 * TaskProcessor with callbacks that may run off the UI thread, so each view change is posted with
 * runOnUiThread. A 60-second VerifyCountDownTimer held in mTimer locks the get-code label while it
 * counts, and it is cancelled or finished early when a request fails. On a successful bind the
 * phone is stored in UserProfile, the result code is set to 1 and the fragment closes.
 */
package com.jalvotra.financessdk.login;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.quavovia.Frame;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.util.Helper;

import org.json.JSONObject;

public class AccBindPhoneFragment extends BaseFinancesFragment implements View.OnClickListener {

	private EditText mEtVerify;
	private EditText mEtPhone;
	private TextView mTvGetVerify, mTvClearPhone;
	/**
	 * countDown creates a new timer for each code request, and the failure paths read this field
	 * to stop it; it stays null until the first request starts.
	 */
	private VerifyCountDownTimer mTimer;

	@Override
	protected int getRootLayoutId() {
		return R.layout.acc_bind_phone;
	}

	@Override
	protected void initUI() {
		super.initUI();
		initTitle();
		mEtVerify = (EditText) findViewById(R.id.etVerify);
		mEtPhone = (EditText) findViewById(R.id.etPhone);
		mTvClearPhone = (TextView) findViewById(R.id.tvClearPhone);
		TextView tvBindPhonePrompt = (TextView) findViewById(R.id.tvBindPhonePrompt);
		mTvGetVerify = (TextView) findViewById(R.id.tvGetVerify);
		mTvGetVerify.setOnClickListener(this);
		mTvClearPhone.setOnClickListener(this);
		findViewById(R.id.btnOk).setOnClickListener(this);

		// Enables the clear button only while the phone field holds a valid string, so an empty
		// field leaves it disabled.
		mEtPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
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
		String prompt = getString(R.string.promptAccBindPhone);

		tvBindPhonePrompt.setText(prompt);
	}

	private void initTitle() {
		TextView vLeft = (TextView) findViewById(R.id.vLeft);
		vLeft.setText(R.string.txtBack);
		vLeft.setOnClickListener(this);
		TextView vTitle = (TextView) findViewById(R.id.vTitle);
		vTitle.setText(R.string.titleBindPhone);
		TextView vRight = (TextView) findViewById(R.id.vRight);
		vRight.setText(R.string.txtOk);
		vRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Hides the keyboard before any branch runs, including clicks that then fail validation.
		hideSoftInput();
		final int id = v.getId();
		if (id == R.id.tvGetVerify) {
			// Action 5021 is logged and the code is sent only after the number passes; a failing
			// check has already shown its toast.
			if (checkPhoneValid()) {
				UserActionLog.getInstance().onSave(5021);
				String phone = mEtPhone.getText().toString();
				sendVerify(phone);
			}
		} else if (id == R.id.vLeft) {
			remove();
		} else if (id == R.id.vRight || id == R.id.btnOk) {
			// The title-bar button and the bottom button share this path: both fields must pass
			// checkValid before action 5022 is logged and bindPhone runs.
			if (checkValid()) {
				UserActionLog.getInstance().onSave(5022);
				bindPhone();
			}
		} else if (id == R.id.tvClearPhone) {
			mEtPhone.setText("");
		}
	}

	/**
	 * The checks run in order and stop at the first failure, each showing one toast: missing view,
	 * empty text, then length. Only the length is tested, so any 11-character entry passes and a
	 * 10-character one shows the invalid-phone prompt.
	 */
	private boolean checkPhoneValid() {
		boolean result = false;
		if (mEtPhone == null) {
			Frame.getInstance().toastPrompt(getString(R.string.appErr));
		} else if (Helper.isInvalid(mEtPhone.getText().toString())) {
			Frame.getInstance().toastPrompt(getString(R.string.emptyPhone));
		} else if (mEtPhone.getText().length() != 11) {
			Frame.getInstance().toastPrompt(getString(R.string.invalidPhone));
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * checkPhoneValid runs first, so a bad number shows only its phone toast and the code field is
	 * not examined; the code only has to be non-empty.
	 */
	private boolean checkValid() {
		boolean result = false;
		if (checkPhoneValid()) {
			if (mEtVerify == null) {
				Frame.getInstance().toastPrompt(getString(R.string.appErr));
			} else if (Helper.isInvalid(mEtVerify.getText().toString())) {
				Frame.getInstance().toastPrompt(getString(R.string.emptyVerify));
			} else {
				result = true;
			}
		}
		return result;

	}

	private void sendVerify(String phone) {
		TaskProcessor.getInstance().createSendVerify(phone, new ITaskCallback() {

			@Override
			public void onStart(Task task) {
				// The countdown starts and the label is locked as soon as the task starts, before
				// any reply, so the label stays locked while the request is pending.
				getBaseActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						countDown();
						mTvGetVerify.setEnabled(false);
					}
				});
			}

			@Override
			public boolean onFinish(Task task, Response res) {
				boolean result = false;
				// Returns false once the fragment is not visible and skips all UI work; otherwise
				// it returns true even when the request failed.
				if (!isVisible()) {
					result = false;
				} else {
					getBaseActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mTvGetVerify.setEnabled(false);
						}
					});
					// A null or unsuccessful response cancels the running timer and restores the
					// label and its text, so the user can ask for a code again at once.
					if (res == null || !res.isSucceed()) {
						getBaseActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (mTimer != null) {
									mTimer.cancel();
								}
								mTvGetVerify.setEnabled(true);
								mTvGetVerify.setClickable(true);
								mTvGetVerify.setText(getString(R.string.txtGetVerify));
							}
						});

					}
					result = true;
				}
				return result;
			}
		});
	}

	private void bindPhone() {
		final String phone = mEtPhone.getText().toString();
		String verify = mEtVerify.getText().toString();
		TaskProcessor.getInstance().createAccBindPhoneTask(phone, verify, new ITaskCallback() {

			@Override
			public void onStart(Task task) {
				// The loading dialog is shown only when the fragment is still visible.
				if (isVisible()) {
					getBaseActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mLoading.show();
							mTvGetVerify.setEnabled(false);
						}
					});

				}
			}

			@Override
			public boolean onFinish(Task task, Response res) {
				// result starts as true and only the success branch keeps it; a hidden fragment, a
				// failed request and a false bind flag all return false.
				boolean result = true;
				if (!isVisible()) {
					result = false;
				} else {
					getBaseActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mLoading.dismiss();
							mTvGetVerify.setEnabled(false);
						}
					});
					if (res == null || !res.isSucceed()) {
						// verify error
						Frame.getInstance().toastPrompt(res == null ? getString(R.string.appErr) : res.getNote());
						// The get-code label is restored so that a new code can be requested after
						// a rejected one.
						resetGetVerify();
						result = false;
					} else {
						boolean status = false;
						// Reads the boolean "bind" field from the JSON body. optBoolean gives
						// false when the field is missing, and a parse error is logged and also
						// leaves status false, so both cases end in the failure branch with the
						// server's note.
						try {
							String json = res.getJsonContent();
							JSONObject jsonObject = new JSONObject(json);
							status = jsonObject.optBoolean("bind");
						} catch (Exception e) {
							Frame.logFile(e);
						}
						if (status) {
							// The phone is stored under profile key 10 before result code 1 is
							// reported and the fragment closes.
							UserProfile.put(10, phone);
							setResultCode(1);
							remove();
						} else {
							Frame.getInstance().toastPrompt(res.getNote());
							resetGetVerify();
							result = false;
						}
					}
				}
				return result;
			}
		});
	}

	/**
	 * When a timer exists, calling onFinish directly restores the label at once and cancel stops
	 * any later ticks; without a timer the label is only enabled.
	 */
	private void resetGetVerify() {
		getBaseActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mTimer != null) {
					mTimer.onFinish();
					mTimer.cancel();
				} else {
					mTvGetVerify.setEnabled(true);
				}
			}
		});
	}

	/**
	 * Drives the get-code label: each tick disables it and shows the whole seconds left, and
	 * finishing enables it again with its normal text; both do nothing once the fragment is
	 * hidden.
	 */
	private class VerifyCountDownTimer extends CountDownTimer {

		public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			if (isVisible()) {
				mTvGetVerify.setEnabled(true);
				mTvGetVerify.setClickable(true);
				mTvGetVerify.setText(getString(R.string.txtGetVerify));
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (isVisible()) {
				mTvGetVerify.setEnabled(false);
				mTvGetVerify.setClickable(false);
				// Integer division truncates, so 45,800 ms remaining shows 45.
				mTvGetVerify.setText(getString(R.string.secondGetVerify, millisUntilFinished / 1000));
			}
		}
	}

	private void countDown() {
		getBaseActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The timer runs 60,000 ms in total with a tick every 1,000 ms. Each call replaces
				// the reference, so only the latest timer can be cancelled through mTimer.
				mTimer = new VerifyCountDownTimer(60000, 1000);
				mTimer.start();
			}
		});
	}
}
