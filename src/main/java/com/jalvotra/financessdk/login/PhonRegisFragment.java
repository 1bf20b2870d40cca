/*
 * Second step of phone sign-up: requests an SMS code for the phone from the request bundle as soon
 * as the UI is built, then collects that code plus a password typed twice and submits them as a
 * registration task. A one-minute VerifyCountDownTimer, held in mTimer, keeps the get-code button
 * disabled and shows the seconds left. The task callbacks start that timer, or cancel it early
 * when a send or the registration fails. Callbacks hand view updates to the UI thread with
 * runOnUiThread. A successful registration saves the phone to UserProfile, sets result code 1 and
 * removes the fragment.
 */
package com.jalvotra.financessdk.login;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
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

/**
 * 手机号注册：输入验证码并设置登录密码。
 */
public class PhonRegisFragment extends BaseFinancesFragment implements
		View.OnClickListener {

	private EditText mEtVerify;
	private EditText mEtLoginPwd;
	private EditText mEtSurePwd;
	private TextView mTvGetVerify;
	private TextView mTvLookLoginPwd;
	private TextView mTvLookSurePwd;
	private TextView mTvSafeLv;
	/**
	 * True while the login password is masked, so the first tap on tvLookLoginPwd reveals the
	 * text; each tap flips the flag.
	 */
	private boolean mIsHideLoginPwd = true;
	private boolean mIsHideSurePwd = true;
	public static final int ONE_SECOND = 1000;//一秒 毫秒
	public static final int ONE_MINUTE = 60 * ONE_SECOND;
	/**
	 * Replaced by a new timer in countDown for every code send, and null until the first send
	 * starts, which is why the cancel sites check it first.
	 */
	private VerifyCountDownTimer mTimer;

	private String mPhone;

	protected int getRootLayoutId() {
		return R.layout.fin_sdk_set_login_pwd;
	}

	protected void initUI() {
		super.initUI();

		// The phone is read under the extra.phone key, and a code is requested for it right away,
		// before the views below are looked up.
		mPhone = getRequestData().getString("extra.phone");
		sendVerify(mPhone);
		String string = "";
		// Only an 11-character number is masked for the prompt, e.g. 12345678901 becomes 123 ****
		// 8901; any other length leaves the prompt argument empty.
		if(Helper.isValidString(mPhone)&&mPhone.length()==11){
			string = mPhone.substring(0, 3)+" **** "+mPhone.substring(7, 11);
		}
		TextView tv = (TextView) findViewById(R.id.tvSendVerifyPrompt);
		tv.setText(getString(R.string.promptSendSms, string));
		
		initTitle();
		mEtVerify = (EditText) findViewById(R.id.etVerify);
		mEtLoginPwd = (EditText) findViewById(R.id.etLoginPassword);
		mEtSurePwd = (EditText) findViewById(R.id.etSurePassword);
		mTvGetVerify = (TextView) findViewById(R.id.tvGetVerify);
		mTvLookLoginPwd = (TextView) findViewById(R.id.tvLookLoginPwd);
		mTvLookSurePwd = (TextView) findViewById(R.id.tvLookSurePwd);
		mTvSafeLv = (TextView) findViewById(R.id.tvSafeLv);

		mTvGetVerify.setOnClickListener(this);
		mTvLookLoginPwd.setOnClickListener(this);
		mTvLookSurePwd.setOnClickListener(this);
		
		findViewById(R.id.tvAgree).setOnClickListener(this);
		findViewById(R.id.btnOk).setOnClickListener(this);

		// Watchers are attached last, once every field and label is assigned, because they write
		// to mTvSafeLv and the reveal buttons.
		initEditText();
	}

	private void initEditText() {
		mEtLoginPwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each edit recomputes the strength label, and the reveal button is enabled only
				// while the field holds valid text.
				setSafeLv(s.toString());
				mTvLookLoginPwd.setEnabled(Helper.isValidString(s.toString()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		mEtSurePwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				mTvLookSurePwd.setEnabled(Helper.isValidString(s.toString()));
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

	/**
	 * Maps the level from Helper.getPasswordSafeLv to a color and a label: 3 is high, 2 is mid and
	 * 1 is low. Any other level keeps color 0 and the low label.
	 */
	private void setSafeLv(String s) {
		if (s != null) {
			int lv = Helper.getPasswordSafeLv(s);
			int color = 0;
			int content = R.string.txtLow;
			switch (lv) {
			case 3:
				color = R.color.safeHigh;
				content = R.string.txtHigh;
				break;
			case 2:
				color = R.color.safeMid;
				content = R.string.txtMid;
				break;
			case 1:
				color = R.color.safeLow;
				content = R.string.txtLow;
				break;

			default:
				break;
			}

			mTvSafeLv.setTextColor(getResources().getColor(color));

			mTvSafeLv.setText(content);
		}
	}

	private void initTitle() {

		TextView tvLeft = (TextView) findViewById(R.id.vLeft);
		tvLeft.setText(R.string.txtBack);
		tvLeft.setOnClickListener(this);

		TextView tvTitle = (TextView) findViewById(R.id.vTitle);
		tvTitle.setText(R.string.titleSetLoginPwd);

		TextView tvRight = (TextView) findViewById(R.id.vRight);
		tvRight.setText(R.string.txtOk);

		tvRight.setOnClickListener(this);
	}

	/**
	 * Hides the keyboard first, then dispatches by view id. The title's right button and btnOk
	 * share the same validate-then-register path.
	 */
	public void onClick(View v) {
		hideSoftInput();

		int id = v.getId();
		if (id == R.id.vLeft) {
			remove();
		} else if (id == R.id.vRight || id == R.id.btnOk) {
			if (checkValid()) {
				UserActionLog.getInstance().onSave(5015);
				sendRegistTask();
			}
		} else if (id == R.id.tvLookLoginPwd) {

			// Revealing uses HideReturnsTransformationMethod and logs an action, while masking
			// uses PasswordTransformationMethod. The label switches between hide and look to match
			// the current state.
			if (mIsHideLoginPwd) {
				UserActionLog.getInstance().onSave(5013);
				mEtLoginPwd
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());

				mTvLookLoginPwd.setText(R.string.txtHide);

			} else {
				mEtLoginPwd
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				mTvLookLoginPwd.setText(R.string.txtLook);
			}
			mIsHideLoginPwd = !mIsHideLoginPwd;
			mEtLoginPwd.postInvalidate();

			// 切换后将EditText光标置于末尾
			CharSequence cs = mEtLoginPwd.getText();
			if (cs instanceof Spannable) {
				Spannable spanText = (Spannable) cs;
				Selection.setSelection(spanText, cs.length());
			}
		} else if (id == R.id.tvLookSurePwd) {
			if (mIsHideSurePwd) {
				UserActionLog.getInstance().onSave(5014);
				mEtSurePwd
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());

				mTvLookSurePwd.setText(R.string.txtHide);
			} else {
				mEtSurePwd
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				mTvLookSurePwd.setText(R.string.txtLook);
			}
			mIsHideSurePwd = !mIsHideSurePwd;
			mEtSurePwd.postInvalidate();

			// 切换后将EditText光标置于末尾
			CharSequence cs = mEtSurePwd.getText();
			if (cs instanceof Spannable) {
				Spannable spanText = (Spannable) cs;
				Selection.setSelection(spanText, cs.length());
			}
		} else if (id == R.id.tvGetVerify) {
			// The log entry joins the phone and the current Unix time in whole seconds with a
			// semicolon.
			UserActionLog.getInstance().onSave(5012,mPhone+";"+ System.currentTimeMillis()/1000);
			sendVerify(mPhone);
		} else if (id == R.id.tvAgree) {
			add(new LanrovanAgreement());
		}

	}

	/**
	 * Checks run in order and only the first failure is toasted. They require a code, a login
	 * password of 6 to 18 characters, a confirmation of 6 to 18 characters, the two passwords
	 * equal, and finally the agreement box ticked. For example, a 5-character password stops at
	 * validLoginPwd whatever the confirmation holds.
	 */
	private boolean checkValid() {

		boolean valid = false;
		if (mEtSurePwd == null || mEtLoginPwd == null || mEtVerify == null) {
			Frame.getInstance().toastPrompt(getString(R.string.appErr));
		} else if (Helper.isInvalid(mEtVerify.getText().toString())) {
			Frame.getInstance().toastPrompt(getString(R.string.emptyVerify));
		} else if (Helper.isInvalid(mEtLoginPwd.getText().toString())) {
			Frame.getInstance().toastPrompt(getString(R.string.emptyLoginPwd));
		} else if (mEtLoginPwd.getText().toString().length()<6||mEtLoginPwd.getText().toString().length()>18) {
			Frame.getInstance().toastPrompt(getString(R.string.validLoginPwd));
		} else if (Helper.isInvalid(mEtSurePwd.getText().toString())) {
			Frame.getInstance().toastPrompt(getString(R.string.emptySurePwd));
		} else if (mEtSurePwd.getText().toString().length()<6||mEtSurePwd.getText().toString().length()>18) {
			Frame.getInstance().toastPrompt(getString(R.string.validSurePwd));
		} else if(!(mEtLoginPwd.getText().toString().equals(mEtSurePwd.getText().toString()))){
			Frame.getInstance().toastPrompt(getString(R.string.differencePwd));
		}else {
			CheckBox cb = (CheckBox) findViewById(R.id.cxAgree);
			if (!cb.isChecked()) {
				Frame.getInstance().toastPrompt(getString(R.string.txtAgreeOn));
			} else {
				valid = true;
			}
		}

		return valid;
	}

	/**
	 * Asks TaskProcessor to send a code to phone. onStart starts the countdown and disables the
	 * button. A null or failed response cancels the timer and restores the button so the user can
	 * ask again at once.
	 */
	private void sendVerify(String phone) {
		TaskProcessor tp = TaskProcessor.getInstance();
		tp.createSendVerify(phone, new ITaskCallback() {

			@Override
			public void onStart(Task task) {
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

				// Once the fragment is no longer visible the result is dropped and false is
				// returned without touching any view.
				if (!isVisible()) {
					return false;
				}

				getBaseActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mTvGetVerify.setEnabled(false);
					}
				});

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
				return true;
			}
		});
	}

	/**
	 * Submits the phone, the typed code and the confirmation password; by this point checkValid
	 * has ensured the confirmation equals the login password.
	 */
	private void sendRegistTask() {
		String verify = mEtVerify.getText().toString();
		TaskProcessor.getInstance().createPhoneRegistTask(mPhone, verify,
				mEtSurePwd.getText().toString(), new ITaskCallback() {

					@Override
					public void onStart(Task task) {
						if (isVisible()) {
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
						if (!isVisible()) {
							return false;
						}

						getBaseActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mLoading.dismiss();
							}
						});

						// On failure the response note, or appErr when there is no response, is
						// toasted. The running countdown is then ended early through onFinish,
						// which re-enables the get-code button, and cancelled.
						if (res == null || !res.isSucceed()) {
							Frame.getInstance().toastPrompt(
									res == null ? getString(R.string.appErr)
											: res.getNote());

							if (mTimer != null) {
								getBaseActivity().runOnUiThread(
										new Runnable() {
											
											@Override
											public void run() {
												mTimer.onFinish();
												mTimer.cancel();
											}
										});
							}
							return false;
						}
						UserProfile.put(10, mPhone);//保存账户号码
						
						Frame.getInstance().toastPrompt("注册成功");
						// Result code 1 marks success for whoever opened this fragment for a
						// result, before it removes itself.
						setResultCode(1);
						remove();
						return true;
					}
				});
	}
	/**
	 * Drives the get-code button for the minute after a send: each tick disables it and shows the
	 * whole seconds left, and onFinish restores it. Both skip view work when the fragment is not
	 * visible.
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
				// Integer division floors the remaining time, e.g. 45300 ms left shows 45.
				mTvGetVerify.setText(getString(R.string.secondGetVerify,
						millisUntilFinished / ONE_SECOND));
			}
		}

	}

	/**
	 * Creates and starts a fresh 60-second timer that ticks every second, doing both on the UI
	 * thread.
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

}
