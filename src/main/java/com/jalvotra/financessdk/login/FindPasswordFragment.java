/*
 * A password-reset screen where the user enters a phone number, requests a verification code,
 * types a new password twice and submits. initUI binds the views, attaches the click handler and
 * text watchers, and pre-fills the phone number from the request bundle. onClick sends each tap to
 * validation, a show/hide toggle, sendVerify or sendFindPasswordTask. Task callbacks push UI work
 * through runOnUiThread and skip it when the fragment is not visible. The shared mTimer locks the
 * get-code button for a minute after a code request, and failure paths cancel it.
 */
package com.jalvotra.financessdk.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.util.Helper;
import com.quavovia.util.MD5;

/**
 * 找回密码界面
 */
public class FindPasswordFragment extends BaseFinancesFragment implements View.OnClickListener {
	
	/**
	 * True while the login password is masked; each tap on its look button flips it, so the button
	 * label and the transformation method must change together.
	 */
	private boolean mIsHideLoginPwd = true;
	private boolean mIsHideSurePwd = true;
	/**
	 * Null until the first code request; countDown replaces it on the UI thread each time a code
	 * is requested.
	 */
	private VerifyCountDownTimer mTimer;
	
	private EditText mEtLoginPwd;
	private EditText mEtSurePwd;
	private EditText mEtPhone;
	private EditText mEtVerify;
	private TextView mTvGetVerify;
	private TextView mTvLookLoginPwd;
	private TextView mTvLookSurePwd;
	private TextView mTvSafeLv;
	private TextView mTvClearPhone;


	/**
	 * CountDownTimer runs for ONE_MINUTE milliseconds and ticks every ONE_SECOND; ONE_SECOND also
	 * turns the remaining milliseconds into whole seconds for the label.
	 */
	public static final int ONE_SECOND = 1000;
	public static final int ONE_MINUTE = 60000;
	
	@Override
	protected int getRootLayoutId() {
		return R.layout.find_password;
	}

	@Override
	protected void initUI() {
		super.initUI();

		// Without request data the phone field starts from an empty string.
		Bundle data = getRequestData();
		String phone ="";
		if (data != null) {
			phone = data.getString("extra.phone");
		}
		initTitle();
		mEtVerify = (EditText) findViewById(R.id.etVerify);
		mEtLoginPwd = (EditText) findViewById(R.id.etLoginPassword);
		mEtSurePwd = (EditText) findViewById(R.id.etSurePassword);
		mEtPhone = (EditText) findViewById(R.id.etPhone);
		
		mTvGetVerify = (TextView) findViewById(R.id.tvGetVerify);
		mTvLookLoginPwd = (TextView) findViewById(R.id.tvLookLoginPwd);
		mTvLookSurePwd = (TextView) findViewById(R.id.tvLookSurePwd);
		mTvSafeLv = (TextView) findViewById(R.id.tvSafeLv);
		mTvClearPhone = (TextView) findViewById(R.id.tvClearPhone);
		
		mTvGetVerify.setOnClickListener(this);
		mTvLookLoginPwd.setOnClickListener(this);
		mTvLookSurePwd.setOnClickListener(this);
		mTvClearPhone.setOnClickListener(this);

		findViewById(R.id.btnOk).setOnClickListener(this);
		
		// Watchers are attached before the phone text is set, so the phone watcher fires on the
		// pre-filled number and enables the clear button.
		initEditText();
		
		mEtPhone.setText(String.valueOf(phone));
	}

	/**
	 * Each watcher acts only in onTextChanged: a look or clear button is enabled only while its
	 * field holds a string Helper.isValidString accepts, and the strength label is recomputed on
	 * every login-password edit.
	 */
	private void initEditText() {
		mEtLoginPwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setSafeLv(s.toString());
				mTvLookLoginPwd.setEnabled(Helper.isValidString(s.toString()));
			}
		});
		mEtSurePwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mTvLookSurePwd.setEnabled(Helper.isValidString(s.toString()));
			}
		});
		mEtPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mTvClearPhone.setEnabled(Helper.isValidString(s.toString()));
			}
		});
	}

	/**
	 * Maps Helper's level 1, 2 or 3 to a colour and label, for example level 2 gives safeMid and
	 * txtMid; any other level falls to colour 0 with the low label, and a null password leaves the
	 * label unchanged.
	 */
	private void setSafeLv(String pwd) {
		if (pwd != null) {
			int safeLv = Helper.getPasswordSafeLv(pwd);
			int resColor = 0;
			int resText = R.string.txtLow;
			switch (safeLv) {
			case 1:
				resColor = R.color.safeLow;
				resText = R.string.txtLow;
				break;
			case 2:
				resColor = R.color.safeMid;
				resText = R.string.txtMid;
				break;
			case 3:
				resColor = R.color.safeHigh;
				resText = R.string.txtHigh;
				break;
			default:
				resColor = 0;
				resText = R.string.txtLow;
				break;
			}
			mTvSafeLv.setTextColor(getResources().getColor(resColor));
			mTvSafeLv.setText(resText);
		}
	}

	/**
	 * The right title button submits like btnOk, and the left one closes the screen through
	 * onClick.
	 */
	private void initTitle() {
		TextView tvLeft = (TextView) findViewById(R.id.vLeft);
		tvLeft.setText(R.string.txtBack);
		tvLeft.setOnClickListener(this);

		TextView tvTile = (TextView) findViewById(R.id.vTitle);
		tvTile.setText(R.string.titleFindLoginPwd);

		TextView tvRight = (TextView) findViewById(R.id.vRight);
		tvRight.setText(R.string.txtOk);
		tvRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden first, whichever view was tapped.
		hideSoftInput();

		int id = v.getId();
		if (id == R.id.btnOk || id == R.id.vRight) {
			// The action is logged and the task sent only after every field check passes.
			if (checkValid()) {
				UserActionLog.getInstance().onSave(5011);
				sendFindPasswordTask();
			}
		} else if (id == R.id.tvLookLoginPwd) {
			// The field's text is masked or shown by swapping its transformation method, and the
			// flag flips afterwards so the next tap does the opposite.
			if (mIsHideLoginPwd) {
				UserActionLog.getInstance().onSave(5009);
				mEtLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				mTvLookLoginPwd.setText(R.string.txtHide);
			} else {
				mEtLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				mTvLookLoginPwd.setText(R.string.txtLook);
			}
			mIsHideLoginPwd = !mIsHideLoginPwd;
			mEtLoginPwd.postInvalidate();
			CharSequence loginPwdText = mEtLoginPwd.getText();
			// The caret is set back to the end of the text after the transformation change.
			if (loginPwdText instanceof Spannable) {
				Spannable spanText = (Spannable) loginPwdText;
				Selection.setSelection(spanText, loginPwdText.length());
			}
		} else if (id == R.id.tvLookSurePwd) {
			if (mIsHideSurePwd) {
				UserActionLog.getInstance().onSave(5010);
				mEtSurePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				mTvLookSurePwd.setText(R.string.txtHide);
			} else {
				mEtSurePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				mTvLookSurePwd.setText(R.string.txtLook);
			}
			mIsHideSurePwd = !mIsHideSurePwd;
			mEtSurePwd.postInvalidate();
			CharSequence surePwdText = mEtSurePwd.getText();
			if (surePwdText instanceof Spannable) {
				Spannable spanText = (Spannable) surePwdText;
				Selection.setSelection(spanText, surePwdText.length());
			}
		} else if (id == R.id.tvGetVerify) {
			// A code is requested only for a phone number that passes checkPhoneValid.
			if (checkPhoneValid()) {
				UserActionLog.getInstance().onSave(5008);
				String number = mEtPhone.getText().toString();
				sendVerify(number);
			}
		} else if (id == R.id.vLeft) {
			remove();
		} else if (id == R.id.tvClearPhone) {
			mEtPhone.setText("");
		}
	}

	/**
	 * 检查手机号码是否有效
	 */
	private boolean checkPhoneValid() {
		// Each failing check shows one toast and returns false; the only format rule is exactly 11
		// characters, so "1380013800" with 10 characters gets invalidPhone.
		boolean valid = false;
		if (mEtPhone == null) {
			Frame.getInstance().toastPrompt(getString(R.string.appErr));
		} else if (Helper.isInvalid(mEtPhone.getText().toString())) {
			Frame.getInstance().toastPrompt(getString(R.string.emptyPhone));
		} else if (mEtPhone.getText().toString().length() != 11) {
			Frame.getInstance().toastPrompt(getString(R.string.invalidPhone));
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * 检查输入是否有效
	 */
	private boolean checkValid() {
		// Checks run in order and stop at the first failure: phone, non-empty code, then each
		// password non-empty and 6 to 18 characters inclusive, then both passwords equal; a
		// 5-character "abc12" gets validLoginPwd.
		boolean valid = false;
		if (checkPhoneValid()) {
			if (mEtSurePwd == null || mEtLoginPwd == null || mEtVerify == null) {
				Frame.getInstance().toastPrompt(getString(R.string.appErr));
			} else if (Helper.isInvalid(mEtVerify.getText().toString())) {
				Frame.getInstance().toastPrompt(getString(R.string.emptyVerify));
			} else if (Helper.isInvalid(mEtLoginPwd.getText().toString())) {
				Frame.getInstance().toastPrompt(getString(R.string.emptyLoginPwd));
			} else if (mEtLoginPwd.getText().toString().length() < 6 || mEtLoginPwd.getText().toString().length() > 18) {
				Frame.getInstance().toastPrompt(getString(R.string.validLoginPwd));
			} else if (Helper.isInvalid(mEtSurePwd.getText().toString())) {
				Frame.getInstance().toastPrompt(getString(R.string.emptySurePwd));
			} else if (mEtSurePwd.getText().toString().length() < 6 || mEtSurePwd.getText().toString().length() > 18) {
				Frame.getInstance().toastPrompt(getString(R.string.validSurePwd));
			} else if (!mEtLoginPwd.getText().toString().equals(mEtSurePwd.getText().toString())) {
				Frame.getInstance().toastPrompt(getString(R.string.differencePwd));
			} else {
				valid = true;
			}
		}
		return valid;
	}
	
	
	/**
	 * 获取验证码
	 */
	private void sendVerify(String phone) {
		// onStart starts the countdown and disables the get-code button; onFinish keeps it
		// disabled and, on failure, restores it. onFinish returns false when the fragment is not
		// visible and true otherwise.
		TaskProcessor.getInstance().createSendVerify(phone, new ITaskCallback() {
			@Override
			public void onStart(Task task) {
				if (!isVisible()) {
					return;
				}
				
				getBaseActivity().runOnUiThread(new Runnable() {							
					@Override
					public void run() {
						countDown();
						mTvGetVerify.setEnabled(false);
					}
				});
			}

			@Override
			public boolean onFinish(Task task, final Response res) {
				if (!isVisible()) {
					return false;
				}
				
				getBaseActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The button stays disabled while the countdown set up in onStart runs.
						mTvGetVerify.setEnabled(false);
					}
				});
				
				// Failure stops the timer so no further tick relabels the button; cancel does not
				// call the timer's onFinish, so the button is reset here by hand.
				if (res == null || !res.isSucceed()) {
					// 发送验证码失败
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
				return true;
			}
		});
	}
	
	

	/**
	 * 提交找回登陆密码任务
	 */
	private void sendFindPasswordTask() {
		// The confirmed password is sent; checkValid has already made it equal to the login
		// password.
		String verify = mEtVerify.getText().toString();
		String m = mEtPhone.getText().toString();
		TaskProcessor.getInstance().createFindPasswordTask(m, verify, mEtSurePwd.getText().toString(), new ITaskCallback() {
			@Override
			public void onStart(Task task) {
				if (!isVisible()) {
					return;
				}

				getBaseActivity().runOnUiThread(new Runnable() {							
					@Override
					public void run() {
						mLoading.show();
					}
				});
			}

			@Override
			public boolean onFinish(Task task, final Response res) {
				if (!isVisible()) {
					return false;
				}
				getBaseActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mLoading.dismiss();
					}
				});
				// On success a stored password hash under UserProfile key 12 is replaced with the
				// MD5 of the new password only if one already exists. Global info is then
				// re-initialised, result code 1 is set and the screen closes.
				if (res != null && res.isSucceed()) {
					if (Helper.isValidString(UserProfile.get(12))) {
						UserProfile.put(12, MD5.toMD5(mEtSurePwd.getText().toString()));
					}
					GlobalInfo.getInstance().init();
					
					
					Frame.getInstance().toastPrompt("重置成功");
					setResultCode(1);
					remove();
					
				} else {
					// On failure the server note is shown, or appErr when there is no response.
					// Calling the timer's onFinish re-enables the get-code button at once, and
					// cancel stops later ticks.
					Frame.getInstance().toastPrompt(res==null?getString(R.string.appErr):res.getNote());
					if (mTimer != null) {
						getBaseActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mTimer.onFinish();
								mTimer.cancel();
							}
						});
					}
					return false;
				}
				return true;
			}
		});
	}

	/**
	 * The timer is built and started on the UI thread, replacing mTimer.
	 */
	private void countDown() {
		getBaseActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mTimer = new VerifyCountDownTimer(ONE_MINUTE, ONE_SECOND);
				mTimer.start();
			}
		});
	}

	/**
	 * 验证码倒计时
	 */
	private class VerifyCountDownTimer extends CountDownTimer {

		public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);

		}

		@Override
		public void onFinish() {
			if (!isVisible()) {
				return;
			}
			mTvGetVerify.setEnabled(true);
			mTvGetVerify.setClickable(true);
			mTvGetVerify.setText(getString(R.string.txtGetVerify));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (!isVisible()) {
				return;
			}
			mTvGetVerify.setEnabled(false);
			mTvGetVerify.setClickable(false);
			// Integer division truncates, so 42500 ms remaining shows 42.
			mTvGetVerify.setText(getString(R.string.secondGetVerify, millisUntilFinished / ONE_SECOND));
		}

	}
}
