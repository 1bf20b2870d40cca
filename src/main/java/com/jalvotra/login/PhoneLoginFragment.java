/*
 * Logs a user in with the phone number passed under extra.phone and a typed password, then makes
 * sure the account has a bound phone before closing with result code 1. login sends the
 * credentials through TaskProcessor; if the response's user data shows a bound phone the screen
 * closes at once, otherwise sendCheckBindPhone asks the server, and when no phone is bound
 * AccBindPhoneFragment is opened with request code 2, whose result onFragmentResult passes on. The
 * forgot-password link hands the same phone to FindPasswordFragment.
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

import com.jalvotra.iframe.BaseFinancesFragment;
import com.quavovia.Frame;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.task.protocol.LanrovanLoginHttpTask;
import com.quavovia.util.Helper;
import com.quarevan.financial.R;

import org.json.JSONObject;

public class PhoneLoginFragment extends BaseFinancesFragment implements View.OnClickListener {
	public PhoneLoginFragment() {}
	
	/**
	 * True means the next tap on the eye toggle reveals the password; it starts false, so the
	 * first tap applies masking.
	 */
	private boolean mIsHidePwd = false;
	
	private EditText mEtPassword;
	private TextView mTvLook;
	/**
	 * Starts as the passed-in number and is overwritten by the cz value of a successful login
	 * response.
	 */
	private String mPhone;
	
	@Override
	protected int getRootLayoutId() {
		return R.layout.phone_login;
	}
	
	@Override
	protected void initUI() {
		super.initUI();
		
		initTitle();
		
		Bundle b = this.getRequestData();
		// Without a request bundle mPhone stays null and the prompt shows an empty masked number.
		if (b != null)
			mPhone = b.getString("extra.phone");
		
		String hidePhone = "";
		// Same masking as registration: 12345678901 becomes 123 **** 8901.
		if (Helper.isValidString(mPhone) && mPhone.length() == 11) {
			hidePhone = mPhone.substring(0, 3) + " **** " + mPhone.substring(7, 11);
		}
		TextView prompt = (TextView) this.findViewById(R.id.tvPrompt);
		prompt.setText(getString(R.string.promptPhoneIsAcc, hidePhone));
		
		mEtPassword = (EditText) this.findViewById(R.id.etPassword);
		mTvLook = (TextView) this.findViewById(R.id.tvLook);
		
		mEtPassword.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The eye toggle is enabled only while the field holds valid text per
				// Helper.isValidString.
				mTvLook.setEnabled(Helper.isValidString(s.toString()));
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		mTvLook.setOnClickListener(this);
		this.findViewById(R.id.btnOk).setOnClickListener(this);
		this.findViewById(R.id.tvForget).setOnClickListener(this);
	}
	
	private void initTitle() {
		TextView vLeft = (TextView) this.findViewById(R.id.vLeft);
		vLeft.setText(R.string.txtBack);
		vLeft.setOnClickListener(this);
		
		TextView vTitle = (TextView) this.findViewById(com.soltabex.share.R.id.vTitle);
		vTitle.setText(R.string.titleLanrovanLogin);
		
		TextView vRight = (TextView) this.findViewById(R.id.vRight);
		vRight.setText(R.string.txtOk);
		vRight.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		hideSoftInput();
		switch (v.getId()) {
			case R.id.vLeft:
				UserActionLog.getInstance().onSave(5);
				remove();
				break;
			case R.id.btnOk:
			case R.id.vRight:
				if (this.checkValid()) {
					UserActionLog.getInstance().onSave(6);
					login();
				}
				break;
			case R.id.tvForget:
				UserActionLog.getInstance().onSave(4);
				// The forgot-password screen receives the phone under the same extra.phone key
				// this screen reads.
				Bundle b = new Bundle();
				b.putString("extra.phone", mPhone);
				FindPasswordFragment f = new FindPasswordFragment();
				f.setRequestData(b);
				this.add(f);
				break;
			case R.id.tvLook:
				if (mIsHidePwd) {
					UserActionLog.getInstance().onSave(3);
					mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					mTvLook.setText(R.string.txtHide);
				} else {
					mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
					mTvLook.setText(R.string.txtLook);
				}
				// After the transformation swap the state flips and the caret is moved to the end
				// of the text.
				mIsHidePwd = !mIsHidePwd;
				mEtPassword.postInvalidate();
				Editable etable = mEtPassword.getText();
				if (etable instanceof Spannable) {
					Selection.setSelection(etable, etable.length());
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Only requires the field to exist and be non-empty; no length range is checked at login.
	 */
	private boolean checkValid() {
		boolean result = false;
		if (null == mEtPassword) {
			Frame.getInstance().toastPrompt(getString(R.string.appErr));
		} else if (Helper.isInvalid(mEtPassword.getText().toString())) {
			Frame.getInstance().toastPrompt(getString(R.string.emptyLoginPwd));
		} else {
			result = true;
		}
		
		return result;
	}
	
	private void login() {
		String password = mEtPassword.getText().toString();
		TaskProcessor tp = TaskProcessor.getInstance();
		LanrovanLoginHttpTask.LanrovanReqData data = new LanrovanLoginHttpTask.LanrovanReqData();
		data.setPassword(password);
		data.setAccount(mPhone);
		
		tp.createLanrovanLoginTask(data, new ITaskCallback() {
			
			@Override
			public void onStart(Task task) {
				if (false == isVisible())
					return;
				
				getBaseActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mLoading.show();
					}
				});
			}
			
			@Override
			public boolean onFinish(Task task, Response res) {
				if (false == isVisible())
					return false;
				
				getBaseActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mLoading.dismiss();
					}
				});
				
				if (null != res && res.isSucceed()) {
					JSONObject json;
					boolean isBind = false;
					String acc = "";
					try {
						// Reads user.cz as the phone, user.en as the account and user.fk.fd as the
						// bound flag; a missing user or fk object throws, which is logged and
						// leaves isBind false, so control falls through to the server check.
						json = new JSONObject(res.getJsonContent());
						JSONObject user = json.optJSONObject("user");
						JSONObject statue = user.optJSONObject("fk");
						mPhone = user.optString("cz");
						acc = user.optString("en");
						isBind = statue.optBoolean("fd", false);
						
						// Binding counts only when fd is true and cz is a valid string.
						isBind = Helper.isValidString(mPhone) && isBind ? true : false;
					} catch (Exception e) {
						Frame.logFile(e);
					}
					
					if (isBind) {
						UserProfile.put(10, mPhone);
						setResultCode(1);
						remove();
					} else {
						// acc is still empty if parsing failed before en was read.
						sendCheckBindPhone(acc);
					}
				} else {
					// A failed login shows the response note, or appErr for a null response, and
					// returns false.
					Frame.getInstance().toastPrompt(res == null ? getString(R.string.appErr) : res.getNote());
					return false;
				}
				
				return true;
			}
		});
	}
	
	private void sendCheckBindPhone(String acc) {
		TaskProcessor.getInstance().createCheckAccountPhoneTask(acc, new ITaskCallback() {
			
			@Override
			public void onStart(Task task) {}
			
			@Override
			public boolean onFinish(Task task, Response res) {
				if (false == isVisible()) {
					return false;
				}
				
				// On failure the loading view is dismissed again and the note or appErr is shown.
				if (null == res || false == res.isSucceed()) {
					getBaseActivity().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							mLoading.dismiss();
						}
					});
					Frame.getInstance().toastPrompt(res == null ? getString(R.string.appErr) : res.getNote());
					return false;
				}
				
				JSONObject json;
				try {
					json = new JSONObject(res.getJsonContent());
					final boolean hasPhone = json.optBoolean("bind", false);
					final String phone = json.optString("mobile");
					// A phone counts as bound only when bind is true and mobile is a valid string;
					// it is then stored under key 10 and the screen closes with result 1.
					if (hasPhone && Helper.isValidString(phone)) {
						UserProfile.put(10, phone);
						Frame.getInstance().toastPrompt("登录成功");
						setResultCode(1);
						remove();
					} else {
						// Otherwise the bind screen opens under request code 2, which
						// onFragmentResult handles.
						AccBindPhoneFragment fragment = new AccBindPhoneFragment();
						addFragmentForResult(fragment, 2);
					}
				} catch (Exception e) {
					Frame.logFile(e);
				}
				
				// Every path past the visibility check returns false, success included.
				return false;
			}
		});
	}
	
	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		// Request code 2 closes this screen with the result code the bind screen returned (1 once
		// a phone is bound).
		switch (requestCode) {
			case 2:
				setResultCode(resultCode);
				remove();
				break;
			default:
				break;
		}
	}
}
