/*
 * Drives the account-and-password login screen and three third-party sign-in buttons, then decides
 * which follow-up screen the user needs. Password login and the SDK-based third-party login both
 * send a login task answered by mLoginCallback. Type 4 instead opens a web auth fragment whose
 * JSON returns through onFragmentResult. Every successful path calls sendCheckBindPhone, which may
 * call checkHasPwd, and ends in handlerGoing. The shared flags mHasPhone and mHasPwd are set by
 * the login response, refined by those two tasks, and finally read by handlerGoing to choose
 * between finishing, resetting the password or binding a phone.
 */
package com.jalvotra.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.finances.CustomDialog;
import com.jalvotra.iframe.BaseFinancesFragment;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.task.protocol.LanrovanLoginHttpTask;
import com.quavovia.util.Helper;
import com.quarevan.financial.R;
import com.soltabex.share.controller.WCShareController;
import com.soltabex.share.data.UserInfo;
import com.soltabex.share.data.WeiboData;
import com.soltabex.share.listener.IWCAuthListener;
import com.soltabex.share.listener.IWCGetUserInfoListener;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the single onClick below handles every button wired in initUI
 * and initTitle.
 */
public class LanrovanLoginFragment extends BaseFinancesFragment implements View.OnClickListener {

	/**
	 * Request codes passed to addFragmentForResult and matched in onFragmentResult; the bind-phone
	 * and reset-password codes both forward the child's result code and close this fragment.
	 */
	public static final int RC_TENCENT_WEIBO_AUTH = 1;
	public static final int RC_BIND_PHONE = 2;
	public static final int RC_RESET_PWD = 3;
	/**
	 * Bundle key under which the web auth fragment returns a JSON string; onFragmentResult reads
	 * it when the result code is 1.
	 */
	public static final String EXTRA_USER_INFO = "extra.user.info";

	private EditText mEtAccount;
	private EditText mEtPassword;
	private TextView mLook;
	private TextView mClear;

	/**
	 * True while the password is masked; tvLook flips it and swaps the transformation method to
	 * match.
	 */
	private boolean mIsHidePwd = true;
	/**
	 * Both default to false, are overwritten by the login response and the phone/password checks,
	 * and are consumed only by handlerGoing.
	 */
	private boolean mHasPhone = false;
	private boolean mHasPwd = false;

	@Override
	protected int getRootLayoutId() {
		return R.layout.lanrovan_login;
	}

	@Override
	protected void initUI() {
		super.initUI();
		initTitle();

		mEtAccount = (EditText) findViewById(R.id.etAccount);
		mEtPassword = (EditText) findViewById(R.id.etPassword);
		mLook = (TextView) findViewById(R.id.tvLook);
		mClear = (TextView) findViewById(R.id.tvClear);
		mLook.setOnClickListener(this);
		mClear.setOnClickListener(this);
		findViewById(R.id.tvNext).setOnClickListener(this);
		findViewById(R.id.ivThirdQQ).setOnClickListener(this);
		findViewById(R.id.ivThirdSina).setOnClickListener(this);
		findViewById(R.id.ivThirdTweibo).setOnClickListener(this);
		findViewById(R.id.tvForget).setOnClickListener(this);
		// Must run after the fields above are assigned, because the watchers read mEtAccount,
		// mEtPassword, mClear and mLook.
		initEditText();
	}

	/**
	 * vRight acts like tvNext and vLeft closes the fragment; the title id comes from the share
	 * library's R class rather than the app's.
	 */
	private void initTitle() {
		TextView vLeft = (TextView) findViewById(R.id.vLeft);
		vLeft.setText(R.string.txtBack);
		vLeft.setOnClickListener(this);
		TextView title = (TextView) findViewById(com.soltabex.share.R.id.vTitle);
		title.setText(R.string.titleLanrovanLogin);
		TextView vRight = (TextView) findViewById(R.id.vRight);
		vRight.setText(R.string.txtNextStep);
		vRight.setOnClickListener(this);
	}

	/**
	 * Enables tvClear only while the account text passes Helper.isInvalid, and tvLook likewise for
	 * the password; enabled state changes only on edits, so the initial state comes from the
	 * layout.
	 */
	private void initEditText() {
		mEtAccount.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (mEtAccount != null && !Helper.isInvalid(mEtAccount.getText().toString()))
					mClear.setEnabled(true);
				else
					mClear.setEnabled(false);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mEtPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (mEtPassword != null && !Helper.isInvalid(mEtPassword.getText().toString()))
					mLook.setEnabled(true);
				else
					mLook.setEnabled(false);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Runs for every click, including ids that fall to the default case.
		hideSoftInput();
		switch (v.getId()) {
			case R.id.vLeft:
				remove();
				break;
			case R.id.vRight:
			case R.id.tvNext:
				// checkValid already toasts the reason on failure, so nothing else is needed here.
				if (checkValid()) {
					UserActionLog.getInstance().onSave(20);
					login();
				}
				break;
			case R.id.tvClear:
				// Skips logging and clearing when the account is already empty.
				if (mEtAccount == null || mEtAccount.getText().toString().length() < 1)
					break;
				UserActionLog.getInstance().onSave(16);
				mEtAccount.setText("");
				break;
			case R.id.tvLook:
				// When masked, HideReturnsTransformationMethod shows plain text and the label
				// becomes "hide"; otherwise the mask is restored.
				if (mIsHidePwd) {
					UserActionLog.getInstance().onSave(17);
					mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					mLook.setText(R.string.txtHide);
				}
				else {
					mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
					mLook.setText(R.string.txtLook);
				}
				mIsHidePwd = !mIsHidePwd;
				mEtPassword.postInvalidate();
				// Resetting the transformation can move the caret, so it is placed after the last
				// character again.
				CharSequence text = mEtPassword.getText();
				if (text instanceof Spannable) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}
				break;
			case R.id.ivThirdQQ:
				UserActionLog.getInstance().onSave(18, "qq");
				// Types 7 and 3 go through the SDK auth in authLocalThird, while type 4 goes
				// through the web fragment in authWebThird.
				authLocalThird(7);
				break;
			case R.id.ivThirdTweibo:
				UserActionLog.getInstance().onSave(18, "tencent weibo");
				authWebThird(4);
				break;
			case R.id.ivThirdSina:
				UserActionLog.getInstance().onSave(18, "sina");
				authLocalThird(3);
				break;
			case R.id.tvForget:
				UserActionLog.getInstance().onSave(19);
				showFogotDialog();
				break;
			default:
				break;
		}
	}

	private void authLocalThird(int type) {
		if (isVisible()) {
			getBaseActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
		// The auth result arrives later on ThirdLoginListener, not here.
		IWCAuthListener listener = new ThirdLoginListener();
		WCShareController.doAuth(getBaseActivity(), type, listener);
	}

	private void authWebThird(int type) {
		// Only type 4 is handled; any other type does nothing.
		switch (type) {
			case 4:
				AuthWebFragment web = new AuthWebFragment();
				Bundle args = new Bundle();
				args.putInt("extra_type", type);
				web.setRequestData(args);
				// The web fragment's result comes back to onFragmentResult under
				// RC_TENCENT_WEIBO_AUTH.
				addFragmentForResult(web, RC_TENCENT_WEIBO_AUTH);
				break;
			default:
				break;
		}

	}

	/**
	 * On auth success it fetches the user's profile, builds ThirdReqData from the auth tokens plus
	 * the nickname, and sends a third-party login task answered by the same mLoginCallback as
	 * password login.
	 */
	public class ThirdLoginListener implements IWCAuthListener {

		@Override
		public void onError(String errorMessage, int type) {
			if (isVisible()) {
				getBaseActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mLoading.dismiss();
					}
				});
			}
			Frame.getInstance().toastPrompt(errorMessage);
		}

		@Override
		public void onSuccess(final WeiboData data, int type) {
			WCShareController.getUserInfo(getBaseActivity(), type, new IWCGetUserInfoListener() {

				@Override
				public void onError(String errorMessage, int type) {
					if (isVisible()) {
						getBaseActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mLoading.dismiss();
							}
						});
						Frame.getInstance().toastPrompt(errorMessage);
					}
				}

				@Override
				public void onCancel(int type) {
					if (isVisible()) {
						getBaseActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mLoading.dismiss();
							}
						});
					}
					Frame.getInstance().toastPrompt("取消");
				}

				@Override
				public void onSuccess(final UserInfo userInfo, int type) {
					// The login request is built only while the fragment is visible; otherwise the
					// fetched user info is dropped.
					if (isVisible()) {
						getBaseActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mLoading.dismiss();
							}
						});
						LanrovanLoginHttpTask.ThirdReqData thirdData = new LanrovanLoginHttpTask.ThirdReqData();
						try {
							thirdData.setRefreshToken(data.getRefreshToken());
							thirdData.setToken(data.getToken());
							thirdData.setNickName(userInfo.getNickName());
							// The source system is sent as the numeric auth type turned into a
							// string.
							thirdData.setSourceSystem(data.getType() + "");
							thirdData.setSourceSystemId(data.getSourceAccount());
							TaskProcessor.getInstance().createThirdLoginTask(thirdData, mLoginCallback);
						}
						catch (Exception e) {
						}
					}
				}
			});
		}

		@Override
		public void onCancel(int type) {
		}

	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		switch (requestCode) {
			case RC_TENCENT_WEIBO_AUTH:
				// Any result code other than 1 leaves the state untouched.
				if (resultCode == 1) {
					String userinfo = data.getString(EXTRA_USER_INFO);
					try {
						JSONObject jsUser = new JSONObject(userinfo);
						JSONObject result = jsUser.optJSONObject("user");
						// A missing "user" or "fk" object throws inside the try and is only
						// logged, so the flow stops here.
						JSONObject statue = result.optJSONObject("fk");
						String acc = result.optString("en");
						String uuid = result.optString("eo");
						String password = result.optString("ep").trim();
						String phone = result.optString("cz");
						UserProfile.put(11, acc);
						UserProfile.put(4, uuid);
						UserProfile.put(12, password);
						UserProfile.put(10, phone);
						// 强制设置下登回来的数据
						GlobalInfo.getInstance().init();
						UserProfile.put(21, 1);
						mHasPhone = statue.optBoolean("fd", false);
						// The contains test looks at the whole serialized status object, so "gy"
						// anywhere in it triggers the read; otherwise mHasPwd keeps its previous
						// value.
						if (statue.toString().contains("gy"))
							mHasPwd = statue.optBoolean("gy", false);
						// Unlike the password path, mHasPhone here comes from "fd" alone, but
						// sendCheckBindPhone overwrites it anyway.
						sendCheckBindPhone(acc);
					}
					catch (Exception e) {
						Frame.logFile(e);
					}
				}
				break;
			// The child's result is passed straight up and this fragment closes, ending the login
			// flow.
			case RC_BIND_PHONE:
			case RC_RESET_PWD:
				setResultCode(resultCode);
				remove();
				break;
		}
	}

	/**
	 * Asks the server whether acc has a bound phone and replaces mHasPhone with the answer;
	 * example: "bind" true with an empty "mobile" gives false. If a password is already known it
	 * finishes via handlerGoing, otherwise it asks checkHasPwd, which dismisses the spinner
	 * itself.
	 */
	private void sendCheckBindPhone(String acc) {
		TaskProcessor.getInstance().createCheckAccountPhoneTask(acc, new ITaskCallback() {

			@Override
			public void onStart(Task task) {
			}

			@Override
			public boolean onFinish(Task task, Response res) {
				if (isVisible()) {
					// Results are ignored entirely once the fragment is no longer visible.
					if (res != null && res.isSucceed()) {
						try {
							JSONObject json = new JSONObject(res.getJsonContent());
							String phone = json.optString("mobile");
							mHasPhone = json.optBoolean("bind") && Helper.isValidString(phone);
							if (mHasPhone)
								UserProfile.put(10, phone);
							if (mHasPwd) {
								getBaseActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										mLoading.dismiss();
									}
								});
								handlerGoing();
							}
							else
								checkHasPwd();
						}
						catch (Exception e) {
							Frame.logFile(e);
						}
					}
					else {
						getBaseActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mLoading.dismiss();
							}
						});
						Frame.getInstance().toastPrompt(res == null ? getString(R.string.appErr) : res.getNote());
					}

				}
				// Returns false in every branch.
				return false;
			}
		});
	}

	/**
	 * Checks in order: missing views, then account, then password; the first failure toasts its
	 * message and returns false.
	 */
	private boolean checkValid() {
		String prompt;
		boolean res = false;
		if (mEtPassword == null || mEtAccount == null) {
			prompt = getString(R.string.appErr);
			Frame.getInstance().toastPrompt(prompt);
		}
		else if (Helper.isInvalid(mEtAccount.getText().toString())) {
			prompt = getString(R.string.invalidAccount);
			Frame.getInstance().toastPrompt(prompt);
		}
		else if (Helper.isInvalid(mEtPassword.getText().toString())) {
			prompt = getString(R.string.invalidPassword);
			Frame.getInstance().toastPrompt(prompt);
		}
		else {
			res = true;
		}
		return res;
	}

	private void login() {
		// Text is sent as typed, without trimming.
		String acc = mEtAccount.getText().toString();
		String password = mEtPassword.getText().toString();
		LanrovanLoginHttpTask.LanrovanReqData data = new LanrovanLoginHttpTask.LanrovanReqData();
		data.setAccount(acc);
		data.setPassword(password);
		TaskProcessor tp = TaskProcessor.getInstance();
		tp.createLanrovanLoginTask(data, mLoginCallback);
	}

	/**
	 * Shared by password login and third-party login; onStart shows the spinner, which stays up
	 * through the phone and password checks until one of them dismisses it.
	 */
	private ITaskCallback mLoginCallback = new ITaskCallback() {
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
			boolean handled = true;
			// Reports false when not visible or on failure, and true on success even if parsing
			// below throws.
			if (!isVisible())
				handled = false;
			else if (res == null || !res.isSucceed()) {
				getBaseActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mLoading.dismiss();
					}
				});
				Frame.getInstance().toastPrompt(res == null ? getString(R.string.appErr) : res.getNote());
				handled = false;
			}
			else {
				try {
					UserProfile.put(21, 1);
					JSONObject jsUser = new JSONObject(res.getJsonContent());
					JSONObject result = jsUser.optJSONObject("user");
					JSONObject statue = result.optJSONObject("fk");
					String phone = result.optString("cz");
					GlobalInfo.getInstance().init();
					UserProfile.put(21, 1);

					// Requires both "fd" and a valid "cz" phone before storing the phone under key
					// 10.
					mHasPhone = statue.optBoolean("fd", false) && Helper.isValidString(phone);
					if (mHasPhone)
						UserProfile.put(10, phone);
					if (statue.toString().contains("gy"))
						mHasPwd = statue.optBoolean("gy", false);
					// Uses the account from GlobalInfo after init, or an empty string when it has
					// no user.
					sendCheckBindPhone(GlobalInfo.getInstance().getUser() != null ? GlobalInfo.getInstance().getUser()
					        .getAccount() : "");
				}
				catch (Exception e) {
					Frame.logFile(e);
				}
			}
			return handled;
		}
	};

	/**
	 * Asks the server whether the account has a password and reads it from "ps"; the flag is reset
	 * to false first, so a parse failure still proceeds to handlerGoing with false.
	 */
	private void checkHasPwd() {
		TaskProcessor tp = TaskProcessor.getInstance();
		tp.createCheckHasPwdTask(new ITaskCallback() {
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
				boolean handled;
				if (!isVisible()) {
					handled = false;
				}
				else {
					getBaseActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mLoading.dismiss();
						}
					});
					if (res != null && res.isSucceed()) {
						mHasPwd = false;
						String json = res.getJsonContent();
						try {
							JSONObject resp = new JSONObject(json);
							mHasPwd = resp.optBoolean("ps", false);
						}
						catch (Exception e) {
							Frame.logFile(e);
						}
						// Only a successful response reaches handlerGoing; a failure just toasts
						// and leaves the user on this screen.
						handlerGoing();
						handled = true;
					}
					else {
						Frame.getInstance().toastPrompt(res == null ? getString(R.string.appErr) : res.getNote());
						handled = false;
					}
				}
				return handled;
			}
		});
	}

	/**
	 * Stores mHasPwd as 1 or 0 under key 22, then picks: phone and password finish with result 1;
	 * phone only opens password reset; password only opens AccBindPhoneFragment; neither opens
	 * BindFillPhone.
	 */
	private void handlerGoing() {
		UserProfile.put(22, mHasPwd ? 1 : 0);
		if (mHasPhone) {
			if (mHasPwd) {
				setResultCode(1);
				remove();
			}
			else {
				Bundle args = new Bundle();
				// The phone is the value stored under key 10 earlier in this flow by the login or
				// phone-check response.
				args.putString("extra.phone", UserProfile.get(10));
				ResetPwdFragment resetFragment = new ResetPwdFragment();
				resetFragment.setRequestData(args);
				addFragmentForResult(resetFragment, RC_RESET_PWD);
			}
		}
		else {
			if (mHasPwd) {
				AccBindPhoneFragment fragment = new AccBindPhoneFragment();
				// Both binding screens share RC_BIND_PHONE, so onFragmentResult treats them the
				// same way.
				addFragmentForResult(fragment, RC_BIND_PHONE);
			}
			else {
				BindFillPhone bindFragment = new BindFillPhone();
				addFragmentForResult(bindFragment, RC_BIND_PHONE);
			}
		}
	}

	/**
	 * Shows an information-only dialog whose single button just dismisses it; no reset request is
	 * started from here.
	 */
	private void showFogotDialog() {
		final CustomDialog dialog = new CustomDialog(getBaseActivity(), R.layout.custom_dialog);
		dialog.setCustomTitle("忘记密码");
		dialog.setCustomContent(getString(R.string.forgotPasswordPrompt));
		dialog.setCustomSure("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
