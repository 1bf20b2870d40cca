/*
 * Lets a user finish signing up with a phone number passed in the request bundle under
 * extra.phone: a verification code is requested as soon as the UI is built, and the user enters
 * that code plus a password typed twice. Clicks from the title bar, the buttons and the eye
 * toggles all go through onClick, which validates input in checkValid before sendRegistTask
 * submits phone, code and password through TaskProcessor. The send-code callbacks and a one-minute
 * VerifyCountDownTimer share the get-code TextView, disabling it while a code is pending and
 * restoring it when the countdown ends or a request fails. Task callbacks switch to the UI thread
 * through runOnUiThread before touching views.
 */
package com.jalvotra.login;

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

import com.jalvotra.iframe.BaseFinancesFragment;
import com.quavovia.Frame;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.util.Helper;
import com.quarevan.financial.R;

public class PhonRegisFragment extends BaseFinancesFragment implements View.OnClickListener {
	/**
	 * Countdown length and tick interval in milliseconds for the resend-code timer, giving
	 * one-second steps over a minute.
	 */
	public static final int ONE_MINUTE = 60000;
	public static final int ONE_SECOND = 1000;
	
	public PhonRegisFragment() {}
	
	private TextView mTvLookLoginPwd;
	private TextView mTvLookSurePwd;
	
	/**
	 * True while the matching password field is masked; each tap on its eye toggle flips it, so
	 * the first tap reveals the text.
	 */
	private boolean mIsHideLoginPwd = true;
	private boolean mIsHideSurePwd = true;
	
	private EditText mEtVerify;
	private EditText mEtLoginPwd;
	private EditText mEtSurePwd;
	
	private TextView mTvGetVerify;
	
	/**
	 * Phone number from the request bundle, used for the code request, the registration task, the
	 * masked prompt and the profile entry stored on success.
	 */
	private String mPhone;
	
	@Override
	protected int getRootLayoutId() {
		return R.layout.fin_sdk_set_login_pwd;
	}
	
	@Override
	protected void initUI() {
		super.initUI();
		
		mPhone = getRequestData().getString("extra.phone");
		// A code is requested as soon as the screen is built, without waiting for a tap on the
		// get-code view.
		sendVerify(mPhone);
		
		String hidePhone = "";
		// Masks the middle four digits only for an 11-character number, e.g. 12345678901 becomes
		// 123 **** 8901; any other length puts an empty string into the prompt.
		if (Helper.isValidString(mPhone) && mPhone.length() == 11) {
			hidePhone = mPhone.substring(0, 3) + " **** " + mPhone.substring(7, 11);
		}
		
		TextView tvSendVerifyPrompt = (TextView) this.findViewById(R.id.tvSendVerifyPrompt);
		tvSendVerifyPrompt.setText(getString(R.string.promptSendSms, hidePhone));
				
		initTitle();
		
		mEtVerify = (EditText) this.findViewById(R.id.etVerify);
		mEtLoginPwd = (EditText) this.findViewById(R.id.etLoginPassword);
		mEtSurePwd = (EditText) this.findViewById(R.id.etSurePassword);
		
		mTvGetVerify = (TextView) this.findViewById(R.id.tvGetVerify);
		
		mTvLookLoginPwd = (TextView) this.findViewById(R.id.tvLookLoginPwd);
		mTvLookSurePwd = (TextView) this.findViewById(R.id.tvLookSurePwd);
		mTvSafeLv = (TextView) this.findViewById(R.id.tvSafeLv);
		
		mTvGetVerify.setOnClickListener(this);
		
		mTvLookLoginPwd.setOnClickListener(this);
		mTvLookSurePwd.setOnClickListener(this);
		
		this.findViewById(R.id.tvAgree).setOnClickListener(this);
		this.findViewById(R.id.btnOk).setOnClickListener(this);
		
		// Watchers are attached after every view lookup because they write to mTvSafeLv and the
		// eye toggles.
		initEditText();
	}
	
	/**
	 * Resend countdown, replaced on each countDown call and cancelled when a code request or
	 * registration fails.
	 */
	private VerifyCountDownTimer mTimer;
	private TextView mTvSafeLv;
	
	private void initEditText() {
		// Each edit of the login password re-rates its strength and enables its eye toggle only
		// while the text is valid per Helper.isValidString.
		mEtLoginPwd.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setSafeLv(s.toString());
				mTvLookLoginPwd.setEnabled(Helper.isValidString(s.toString()));
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		mEtSurePwd.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mTvLookSurePwd.setEnabled(Helper.isValidString(s.toString()));
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}
	
	/**
	 * Maps Helper.getPasswordSafeLv levels 1, 2 and 3 to low, mid and high text and color; any
	 * other level keeps the low text.
	 */
	private void setSafeLv(String s) {
		if (null != s) {
			int color = 0;
			int text = R.string.txtLow;
			switch (Helper.getPasswordSafeLv(s.toString())) {
				case 1:
					color = R.color.safeLow;
					text = R.string.txtLow;
					break;
				case 2:
					color = R.color.safeMid;
					text = R.string.txtMid;
					break;
				case 3:
					color = R.color.safeHigh;
					text = R.string.txtHigh;
					break;
				default:
					break;
			}
			mTvSafeLv.setTextColor(getResources().getColor(color));
			mTvSafeLv.setText(text);
		}
	}
	
	private void initTitle() {
		TextView vLeft = (TextView) this.findViewById(R.id.vLeft);
		vLeft.setText(R.string.txtBack);
		vLeft.setOnClickListener(this);
		
		TextView vTitle = (TextView) this.findViewById(com.soltabex.share.R.id.vTitle);
		vTitle.setText(R.string.titleSetLoginPwd);
		
		TextView vRight = (TextView) this.findViewById(R.id.vRight);
		vRight.setText(R.string.txtOk);
		vRight.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// The keyboard is hidden before every click is dispatched, including the eye toggles.
		hideSoftInput();
		
		switch (v.getId()) {
			case R.id.vLeft:
				remove();
				break;
			case R.id.btnOk:
			case R.id.vRight:
				// Logging and submission happen only after every field check passes.
				if (this.checkValid()) {
					UserActionLog.getInstance().onSave(15);
					this.sendRegistTask();
				}
				break;
			case R.id.tvLookLoginPwd:
				if (mIsHideLoginPwd) {
					UserActionLog.getInstance().onSave(13);
					mEtLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					mTvLookLoginPwd.setText(R.string.txtHide);
				} else {
					mEtLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
					mTvLookLoginPwd.setText(R.string.txtLook);
				}
				
				// The state flips after the transformation swap, then the caret is moved to the
				// end of the text so typing continues after the last character.
				mIsHideLoginPwd = !mIsHideLoginPwd;
				mEtLoginPwd.postInvalidate();
				Editable etable = mEtLoginPwd.getText();
				if (etable instanceof Spannable) {
					Selection.setSelection(etable, etable.length());
				}
				
				break;
			case R.id.tvLookSurePwd:
				if (mIsHideSurePwd) {
					UserActionLog.getInstance().onSave(14);
					mEtSurePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					mTvLookSurePwd.setText(R.string.txtHide);
				} else {
					mEtSurePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
					mTvLookSurePwd.setText(R.string.txtLook);
				}
				
				mIsHideSurePwd = !mIsHideSurePwd;
				mEtSurePwd.postInvalidate();
				etable = mEtSurePwd.getText();
				if (etable instanceof Spannable) {
					Selection.setSelection(etable, etable.length());
				}
				break;
			case R.id.tvAgree:
				this.add(new LanrovanAgreement());
				break;
			case R.id.tvGetVerify:
				// Logs the phone with the current time in whole seconds, then requests a fresh
				// code; the countdown restarts in that request's onStart.
				UserActionLog.getInstance().onSave(12, mPhone + ";"
						+ System.currentTimeMillis()/1000);
				
				sendVerify(mPhone);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Checks run in order and stop at the first failure, which shows a single toast: code present,
	 * login password present and 6 to 18 characters inclusive, confirmation likewise, both equal,
	 * then the agreement box ticked. A 5-character password fails, an 18-character one passes.
	 * Only the final branch returns true.
	 */
	private boolean checkValid() {
		final boolean result = false;
		
		if (null == mEtSurePwd || null == mEtLoginPwd || null == mEtVerify) {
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
			//校验是否勾选阅读协议
			CheckBox cb = (CheckBox) this.findViewById(R.id.cxAgree);
			if (!cb.isChecked()) {
				Frame.getInstance().toastPrompt(getString(R.string.txtAgreeOn));
			} else {
				return true;
			}
		}
		
		return result;
	}
	
	private void sendVerify(String phone) {
		TaskProcessor.getInstance().createSendVerify(phone, new ITaskCallback() {
			
			@Override
			public void onStart(Task task) {
				// Starts the countdown and disables the get-code view while the code request is in
				// flight; countDown posts to the UI thread on its own as well.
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
				// Once the fragment is no longer visible the callback returns false without
				// touching any view.
				if (false == PhonRegisFragment.this.isVisible()) {
					return false;
				} else {
					getBaseActivity().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							mTvGetVerify.setEnabled(false);
						}
					});
					
					// On a failed or null response the countdown is stopped and the get-code view
					// re-enabled with its original label, so the user can ask again at once.
					if (null == res || false == res.isSucceed()) {
						getBaseActivity().runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								if (null != mTimer) {
									mTimer.cancel();
								}
								mTvGetVerify.setEnabled(true);
								mTvGetVerify.setClickable(true);
								mTvGetVerify.setText(getString(R.string.txtGetVerify));
							}
						});
					}
				}
				return true;
			}
		});
	}
	
	private void sendRegistTask() {
		String verify = mEtVerify.getText().toString();
		// Sends the confirmation field's text; checkValid has already required it to equal the
		// login password.
		final String password = mEtSurePwd.getText().toString();
		
		TaskProcessor.getInstance().createPhoneRegistTask(mPhone, verify, password, new ITaskCallback() {
			
			@Override
			public void onStart(Task task) {
				if (false == PhonRegisFragment.this.isVisible()) {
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
			public boolean onFinish(Task task, Response res) {
				if (false == PhonRegisFragment.this.isVisible()) {
					return false;
				} else {
					getBaseActivity().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							mLoading.dismiss();
						}
					});
					
					// On success the phone is stored in UserProfile under key 10, result code 1 is
					// set and the screen closes.
					if (null != res && res.isSucceed()) {
						UserProfile.put(10, mPhone);
						Frame.getInstance().toastPrompt("注册成功");
						setResultCode(1);
						remove();
					} else {
						Frame.getInstance().toastPrompt(res == null ? getString(R.string.appErr) : res.getNote());
						// Calling the timer's onFinish directly re-enables the get-code view now,
						// and cancel then stops further ticks, so a new code can be requested
						// right away.
						if (null != mTimer) {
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
				}
				return true;
			}
		});
	}
	
	private void countDown() {
		getBaseActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// CountDownTimer delivers its callbacks on the thread that creates it, so the
				// timer is built and started on the UI thread.
				mTimer = new VerifyCountDownTimer(ONE_MINUTE, ONE_SECOND);
				mTimer.start();
			}
		});
	}
	
	/**
	 * Drives the get-code view: each tick shows the remaining whole seconds and keeps it disabled,
	 * and finish restores its label; both skip view updates once the fragment is not visible.
	 */
	private class VerifyCountDownTimer extends CountDownTimer {
		
		public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		
		@Override
		public void onFinish() {
			if (false == PhonRegisFragment.this.isVisible()) {
				return;
			}
			
			mTvGetVerify.setEnabled(true);
			mTvGetVerify.setClickable(true);
			mTvGetVerify.setText(getString(R.string.txtGetVerify));
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			if (false == PhonRegisFragment.this.isVisible()) {
				return;
			}
			
			mTvGetVerify.setEnabled(false);
			mTvGetVerify.setClickable(false);
			// Integer division rounds down, so 59400 ms left shows as 59.
			mTvGetVerify.setText(getString(R.string.secondGetVerify, millisUntilFinished / 1000));
		}
	}
}
