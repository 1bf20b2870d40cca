/*
 * Lets the user set a new login password for a phone number after entering an SMS verification
 * code, either to reset the password or to bind the phone to the account. initUI reads the phone
 * from the request data, requests a code at once, masks the number in the prompt and wires the
 * views. onClick validates the input and picks the reset or bind task from the request code. View
 * updates from task callbacks are posted with runOnUiThread, and a shared 60-second
 * VerifyCountDownTimer drives the resend label. On success, the password's MD5 goes into
 * UserProfile, GlobalInfo is re-initialised, result code 1 is set and the fragment is removed.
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
 * @category 重置密码界面
 */
public class ResetPwdFragment extends BaseFinancesFragment implements View.OnClickListener {

	/**
	 * Timer values are in milliseconds: a 60000 ms countdown that ticks every 1000 ms.
	 */
	public static final int ONE_MINUTE = 60 * 1000;
	public static final int ONE_SECOND = 1000;

	private EditText mEtVerify;
	private EditText mEtLoginPwd;
	private EditText mEtSurePwd;

	private TextView mTvSafeLv; /* 密码安全等级标签 */
	private TextView mTvLookLoginPwd; /* 查看登录密码标签 */
	private TextView mTvLookSurePwd; /* 查看确认密码标签 */
	private TextView mTvGetVerify;

	/**
	 * Null until the first code request starts; each countDown replaces it with a fresh instance,
	 * so later cancel calls reach only the latest timer.
	 */
	private VerifyCountDownTimer mTimer;

	private String mPhone; /* 手机号 */

	/**
	 * Both flags start true to match the masked input; each tap on a show toggle flips one of them
	 * after swapping the transformation method.
	 */
	private boolean mIsHideLoginPwd = true; /* 是否隐藏登陆密码 */
	private boolean mIsHideSurePwd = true; /* 是否隐藏确认密码 */

	@Override
	protected int getRootLayoutId() {
		// 根布局
		return R.layout.reset_pwd;
	}

	@Override
	protected void initUI() {
		super.initUI();

		// The phone is read first because both sendVerify and the masked prompt use it; a code is
		// requested as soon as the screen opens, not only when the user taps.
		mPhone = getRequestData().getString("extra.phone");
		// 获取验证码
		sendVerify(mPhone);

		// Only an 11-character number is masked, keeping the first three and last four characters,
		// e.g. 12345678901 becomes "123 **** 8901"; any other value leaves the prompt with an
		// empty string.
		String pointPhone = "";
		if (Helper.isValidString(mPhone)) {
			if (mPhone.length() == 11) {
				pointPhone = mPhone.substring(0, 3) + " **** " + mPhone.substring(7, 11);
			}
		}
		// 发送验证码提示
		TextView tvSendVerifyPrompt = (TextView) findViewById(R.id.tvSendVerifyPrompt);
		tvSendVerifyPrompt.setText(getString(R.string.promptSendSms, pointPhone));
		// 标题
		initTitle();
		// 验证码
		mEtVerify = (EditText) findViewById(R.id.etVerify);
		// 登陆密码输入框
		mEtLoginPwd = (EditText) findViewById(R.id.etLoginPassword);
		// 确认密码输入框
		mEtSurePwd = (EditText) findViewById(R.id.etSurePassword);
		// 获取验证码标签
		mTvGetVerify = (TextView) findViewById(R.id.tvGetVerify);
		// 查看登陆密码标签
		mTvLookLoginPwd = (TextView) findViewById(R.id.tvLookLoginPwd);
		// 查看确认密码标签
		mTvLookSurePwd = (TextView) findViewById(R.id.tvLookSurePwd);
		// 密码安全等级提示
		mTvSafeLv = (TextView) findViewById(R.id.tvSafeLv);
		// 点击监听
		mTvGetVerify.setOnClickListener(this);
		mTvLookLoginPwd.setOnClickListener(this);
		mTvLookSurePwd.setOnClickListener(this);
		findViewById(R.id.btnOk).setOnClickListener(this);

		// Watchers are attached only after all views are looked up, because they use
		// mTvLookLoginPwd, mTvLookSurePwd and mTvSafeLv.
		initEditText();
	}

	private void initEditText() {
		// 登录密码框
		mEtLoginPwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The strength label is recomputed on every edit, and the show toggle is enabled
				// only while the field holds text that Helper.isValidString accepts.
				setSafeLv(s.toString());
				mTvLookLoginPwd.setEnabled(Helper.isValidString(s.toString()));
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// 确认密码框
		mEtSurePwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The confirm field only drives its show toggle; strength is judged from the login
				// field alone.
				mTvLookSurePwd.setEnabled(Helper.isValidString(s.toString()));
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		// 隐藏软键盘
		hideSoftInput();
		int viewId = v.getId();
		// 提交按钮
		if (viewId == R.id.vRight || viewId == R.id.btnOk) {
			// Only input that passes checkValid is submitted. Request code 2 sends the bind task
			// and 3 the reset task; any other code just logs action 5027.
			if (checkValid()) {
				UserActionLog.getInstance().onSave(5027);
				switch (getRequestCode()) {
				case 2:
					// 绑定手机账户
					sendAccBindPhoneTask();
					break;
				case 3:
					// 重置密码
					sendResetPwdTask();
					break;
				}

			}
		} else if (viewId == R.id.tvLookLoginPwd) {
			// 查看登录密码
			if (mIsHideLoginPwd) {
				UserActionLog.getInstance().onSave(5025);
				mEtLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); /* 输入的字符可见 */
				mTvLookLoginPwd.setText(R.string.txtHide);
			} else {
				mEtLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance()); /* 隐藏输入字符 */
				mTvLookLoginPwd.setText(R.string.txtLook);
			}
			// The flag flips after the branch, so it always matches the state that was just
			// applied.
			mIsHideLoginPwd = !mIsHideLoginPwd;

			mEtLoginPwd.postInvalidate(); /* 刷新 */
			/** 切换后将EditText光标置于末尾 */
			CharSequence charSequence = mEtLoginPwd.getText();
			// After the switch, the selection is put at the end of the text; the instanceof check
			// guards the cast to Spannable.
			if (charSequence instanceof Spannable) {
				Spannable spanText = (Spannable) charSequence;
				Selection.setSelection(spanText, charSequence.length());
			}
		} else if (viewId == R.id.tvLookSurePwd) {
			// 查看确认密码
			if (mIsHideSurePwd) {
				UserActionLog.getInstance().onSave(5026);
				mEtSurePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); /* 输入的字符可见 */
				mTvLookSurePwd.setText(R.string.txtHide);
			} else {
				mEtSurePwd.setTransformationMethod(PasswordTransformationMethod.getInstance()); /* 隐藏输入字符 */
				mTvLookSurePwd.setText(R.string.txtLook);
			}
			// Same toggle as the login field, logged with action 5026 only when revealing.
			mIsHideSurePwd = !mIsHideSurePwd;

			mEtSurePwd.postInvalidate(); /* 刷新 */
			/** 切换后将EditText光标置于末尾 */
			CharSequence charSequence = mEtSurePwd.getText();
			if (charSequence instanceof Spannable) {
				Spannable spanText = (Spannable) charSequence;
				Selection.setSelection(spanText, charSequence.length());
			}
		} else if (viewId == R.id.tvGetVerify) {
			// 获取验证码
			UserActionLog.getInstance().onSave(5021);
			// A resend uses the phone read in initUI; onStart disables the label, which blocks
			// another request while the countdown runs.
			sendVerify(mPhone);
		} else if (viewId == R.id.vLeft) {
			remove();
		}
	}

	/**
	 * 验证数据合法性
	 * 
	 * @return 数据是否合法
	 */
	private boolean checkValid() {
		// Checks run in order and stop at the first failure, showing a single toast: views
		// present, code non-empty, login password non-empty and 6–18 characters, confirm password
		// the same, then both equal. A 5-character login password, for example, fails the length
		// check before the confirm field is read.
		boolean isValid = false;
		if (mEtSurePwd == null || mEtLoginPwd == null || mEtVerify == null) {
			Frame.getInstance().toastPrompt(getString(R.string.appErr));
		} else if (Helper.isInvalid(mEtVerify.getText().toString())) {
			Frame.getInstance().toastPrompt(getString(R.string.emptyVerify));
		} else if (Helper.isInvalid(mEtLoginPwd.getText().toString())) {
			Frame.getInstance().toastPrompt(getString(R.string.emptyLoginPwd));
		} else if (mEtLoginPwd.getText().toString().length() < 6
				|| mEtLoginPwd.getText().toString().length() > 18) {
			Frame.getInstance().toastPrompt(getString(R.string.validLoginPwd));
		} else if (Helper.isInvalid(mEtSurePwd.getText().toString())) {
			Frame.getInstance().toastPrompt(getString(R.string.emptySurePwd));
		} else if (mEtSurePwd.getText().toString().length() < 6
				|| mEtSurePwd.getText().toString().length() > 18) {
			Frame.getInstance().toastPrompt(getString(R.string.validSurePwd));
		} else if (!mEtLoginPwd.getText().toString()
				.equals(mEtSurePwd.getText().toString())) {
			Frame.getInstance().toastPrompt(getString(R.string.differencePwd));
		} else {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * 获取验证码
	 * 
	 * @param phone
	 */
	private void sendVerify(String phone) {
		// onStart starts the countdown and disables the resend label; onFinish does no UI work and
		// returns false once the fragment is not visible.
		TaskProcessor.getInstance().createSendVerify(phone,
				new ITaskCallback() {
					@Override
					public void onStart(Task task) {
						getBaseActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// 倒计时
								countDown();
								// 禁止重复
								mTvGetVerify.setEnabled(false);
							}
						});
					}

					@Override
					public boolean onFinish(Task task, Response res) {
						if (!isVisible())
							return false;
						getBaseActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mTvGetVerify.setEnabled(false);
							}
						});

						// On a null or failed response the countdown is cancelled and the label is
						// restored, so a new code can be requested at once; onFinish returns true
						// for both outcomes.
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
	 * 重置密码
	 */
	private void sendResetPwdTask() {
		String verify = mEtVerify.getText().toString();
		// The confirm field's text is sent as the new password; checkValid has already made sure
		// it equals the login field.
		TaskProcessor.getInstance().createFindPasswordTask(mPhone, verify,
				mEtSurePwd.getText().toString(), new ITaskCallback() {

					@Override
					public void onStart(Task task) {
						// No loading dialog is shown once the fragment is not visible; onFinish
						// likewise returns false early in that case.
						if (!isVisible())
							return;
						// 显示加载框
						getBaseActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mLoading.show();
							}
						});

					}

					@Override
					public boolean onFinish(Task task, Response res) {
						if (!isVisible())
							return false;
						// 隐藏加载框
						getBaseActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mLoading.dismiss();
							}
						});
						// isSuc starts true and is cleared only on failure. On success, the MD5 of
						// the password is stored under UserProfile key 12 and key 22 is set to 1
						// before GlobalInfo is re-initialised, so the refresh sees the new values;
						// then result code 1 is set and the fragment is removed.
						boolean isSuc = true;
						// A null response shows the generic appErr text, otherwise the response's
						// note; the returned flag reports the outcome to the task processor.
						if (res == null || !res.isSucceed()) {
							isSuc = false;
							Frame.getInstance().toastPrompt(
									res == null ? getString(R.string.appErr)
											: res.getNote());
						} else {
							// 将密码存入UserProfile
							UserProfile.put(12, MD5
									.toMD5(mEtSurePwd.getText().toString()));
							// 将标记改为1
							UserProfile.put(22, 1);
							// 刷新一下GlobalInfo
							GlobalInfo.getInstance().init();
							// 设置结果码
							setResultCode(1);
							// 关闭当前界面
							remove();
						}
						return isSuc;
					}
				});
	}

	/**
	 * 绑定手机账户
	 */
	private void sendAccBindPhoneTask() {
		String verify = mEtVerify.getText().toString();
		TaskProcessor.getInstance().createAccBindPhoneTask(mPhone, verify,
				mEtSurePwd.getText().toString(), new ITaskCallback() {

					@Override
					public void onStart(Task task) {
						if (!isVisible())
							return;
						// 显示加载框
						getBaseActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mLoading.show();
							}
						});
					}

					@Override
					public boolean onFinish(Task task, Response res) {
						if (!isVisible())
							return false;
						// 隐藏加载框
						getBaseActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mLoading.dismiss();
							}
						});
						boolean isSuc = true;
						// Unlike the reset path, a failure here also ends the countdown: calling
						// onFinish directly re-enables the resend label right away, and cancel
						// stops further ticks. Success also stores the phone under key 10, and
						// otherwise matches the reset path.
						if (res == null || !res.isSucceed()) {
							isSuc = false;
							Frame.getInstance().toastPrompt(
									res == null ? getString(R.string.appErr)
											: res.getNote());
							// 停止倒计时
							if (mTimer != null) {
								getBaseActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										mTimer.onFinish();
										mTimer.cancel();
									}
								});
							}
						} else {
							// 将密码存入UserProfile
							UserProfile.put(12, MD5
									.toMD5(mEtSurePwd.getText().toString()));
							// 将账户名设置为手机号
							UserProfile.put(10, mPhone);
							// 将是否设置密码标记改为1
							UserProfile.put(22, 1);
							// 刷新一下GlobalInfo
							GlobalInfo.getInstance().init();
							// 设置界面返回结果码
							setResultCode(1);
							// 关闭当前界面
							remove();
						}
						return isSuc;
					}
				});
	}

	/**
	 * 设置密码安全等级
	 * 
	 * @param pwd
	 */
	private void setSafeLv(String pwd) {
		// A null string is ignored and leaves the label unchanged.
		if (pwd == null) {
			return;
		}
		// 获取密码安全等级
		int safeLv = Helper.getPasswordSafeLv(pwd.toString());
		int colorId = 0;
		int strId = R.string.txtLow;
		// Helper.getPasswordSafeLv picks the colour and text, e.g. level 2 gives safeMid with
		// txtMid.
		switch (safeLv) {
		case 1:
			colorId = R.color.safeLow;
			strId = R.string.txtLow;
			break;
		case 2:
			colorId = R.color.safeMid;
			strId = R.string.txtMid;
			break;
		case 3:
			colorId = R.color.safeHigh;
			strId = R.string.txtHigh;
			break;
		}
		mTvSafeLv.setTextColor(getResources().getColor(colorId));
		mTvSafeLv.setText(strId);
	}

	/**
	 * 标题初始化
	 */
	private void initTitle() {
		// The left title view goes back and the right one submits; both are handled in onClick by
		// view id.
		TextView vLeft = (TextView) findViewById(R.id.vLeft);
		vLeft.setText(R.string.txtBack);
		vLeft.setOnClickListener(this);
		TextView vTitle = (TextView) findViewById(R.id.vTitle);
		vTitle.setText(R.string.titleSetLoginPwd);
		TextView vRight = (TextView) findViewById(R.id.vRight);
		vRight.setText(R.string.txtOk);
		vRight.setOnClickListener(this);
	}

	/**
	 * 开始验证码倒计时
	 */
	private void countDown() {
		getBaseActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Each call creates and starts a new 60-second timer on the UI thread, so its
				// onTick and onFinish callbacks arrive on that thread and may touch views.
				mTimer = new VerifyCountDownTimer(ONE_MINUTE, ONE_SECOND);
				mTimer.start();
			}
		});
	}

	/**
	 * @category 验证码倒计时
	 */
	private class VerifyCountDownTimer extends CountDownTimer {

		public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Once the fragment is not visible, finish and tick skip all view updates, so a
			// running timer leaves the hidden screen alone.
			if (!isVisible())
				return;
			mTvGetVerify.setEnabled(true);
			mTvGetVerify.setClickable(true);
			mTvGetVerify.setText(getString(R.string.txtGetVerify));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (!isVisible())
				return;
			mTvGetVerify.setEnabled(false);
			mTvGetVerify.setClickable(false);
			// Integer division shows whole seconds left, e.g. 42500 ms gives 42.
			mTvGetVerify.setText(getString(R.string.secondGetVerify,
					millisUntilFinished / ONE_SECOND));
		}
	}

}
