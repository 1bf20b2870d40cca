/*
 * Password step of phone login: shows the masked phone from the request bundle, lets the user
 * reveal or mask the password, and submits the phone and password as a login task. After a
 * successful login the code looks for a bound phone, first in the login response and then through
 * an account-phone check. If either step finds one, the phone is saved to UserProfile, result code
 * 1 is set and the page is removed. Otherwise AccBindPhoneFragment is opened for a result. The
 * forget link passes the phone to FindPasswordFragment.
 */
package com.jalvotra.financessdk.login;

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

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.quavovia.Frame;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.task.protocol.LanrovanLoginHttpTask;
import com.quavovia.util.Helper;

import org.json.JSONObject;

/**
 * 手机号登陆输入密码页面
 */
public class PhoneLoginFragment extends BaseFinancesFragment implements
		View.OnClickListener {

	private EditText mEtPassword;

	private String mPhone;
	/**
	 * Starts false, so the first tap on tvLook applies the password mask and shows the look label;
	 * each later tap flips between masked and plain.
	 */
	private boolean mIsHidePwd = false;

	private TextView mTvLook;

	protected int getRootLayoutId() {
		return R.layout.phone_login;
	}

	protected void initUI() {
		super.initUI();

		initTitle();
		Bundle b=getRequestData();
		// Without a bundle mPhone stays null, so the prompt gets an empty number and the login
		// submits a null account.
		if(b!=null){
			mPhone = b.getString("extra.phone");
		}

		String string = "";
		// Same masking as sign-up, e.g. 12345678901 is shown as 123 **** 8901; other lengths show
		// nothing.
		if(Helper.isValidString(mPhone)&&mPhone.length()==11){
			string = mPhone.substring(0, 3)+" **** "+mPhone.substring(7, 11);
		}
		TextView tv=(TextView) findViewById(R.id.tvPrompt);
		tv.setText(getString(R.string.promptPhoneIsAcc, string));
		
		
		mEtPassword = (EditText) findViewById(R.id.etPassword);
		mTvLook = (TextView) findViewById(R.id.tvLook);
		
		mEtPassword.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The reveal button is enabled only while the field holds valid text.
				mTvLook.setEnabled(Helper.isValidString(s.toString()));
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

		mTvLook.setOnClickListener(this);
		findViewById(R.id.btnOk).setOnClickListener(this);
		findViewById(R.id.tvForget).setOnClickListener(this);
	}

	private void initTitle() {

		TextView tvLeft = (TextView) findViewById(R.id.vLeft);
		tvLeft.setText(R.string.txtBack);
		tvLeft.setOnClickListener(this);

		TextView tvTitle = (TextView) findViewById(R.id.vTitle);
		tvTitle.setText(R.string.titleLanrovanLogin);

		TextView tvRight = (TextView) findViewById(R.id.vRight);
		tvRight.setText(R.string.txtOk);

		tvRight.setOnClickListener(this);
	}

	/**
	 * Hides the keyboard first; the right title button and btnOk share the validate-then-login
	 * path.
	 */
	public void onClick(View v) {
		hideSoftInput();

		int id = v.getId();
		if (id == R.id.vLeft) {
			UserActionLog.getInstance().onSave(5005);
			remove();
		} else if (id == R.id.tvForget) {
			UserActionLog.getInstance().onSave(5004);
			// The current mPhone is handed on under the same extra.phone key this page reads.
			Bundle b = new Bundle();
			b.putString("extra.phone", mPhone);
			FindPasswordFragment f = new FindPasswordFragment();
			f.setRequestData(b);
			
			add(f);
		} else if (id == R.id.tvLook) {
			if (mIsHidePwd) {
				UserActionLog.getInstance().onSave(5003);
				mEtPassword
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());

				mTvLook.setText(R.string.txtHide);

			} else {
				mEtPassword
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				mTvLook.setText(R.string.txtLook);
			}
			mIsHidePwd = !mIsHidePwd;
			mEtPassword.postInvalidate();

			// 切换后将EditText光标置于末尾
			CharSequence cs = mEtPassword.getText();
			if (cs instanceof Spannable) {
				Spannable spanText = (Spannable) cs;
				Selection.setSelection(spanText, cs.length());
			}
		} else if (id == R.id.btnOk || id == R.id.vRight) {
			if (checkValid()) {
				UserActionLog.getInstance().onSave(5006);
				
							login();
			}
		}

	}

	/**
	 * Only requires a password to be present; no length rule is applied here, unlike sign-up.
	 */
	private boolean checkValid() {
		boolean valid = false;
		if (mEtPassword == null) {
			Frame.getInstance().toastPrompt(getString(R.string.appErr));
		} else if (Helper.isInvalid(mEtPassword.getText().toString())) {
			Frame.getInstance().toastPrompt(getString(R.string.emptyLoginPwd));
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * 用手机号和输入的密码提交登陆。
	 */
	private void login() {
		String account =mPhone;
		String password = mEtPassword.getText().toString();

		TaskProcessor tp = TaskProcessor.getInstance();
		LanrovanLoginHttpTask.LanrovanReqData data=new LanrovanLoginHttpTask.LanrovanReqData();
		data.setPassword(password);
		data.setAccount(account);
		tp.createLanrovanLoginTask(data, new ITaskCallback() {
		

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
				// Stays false when the fragment is gone or the login fails. It becomes true once a
				// successful response has been handled, whichever branch follows.
				boolean result = false;
				if (isVisible()) {
					getBaseActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mLoading.dismiss();
						}
					});

					if (res == null || !res.isSucceed()) {
						Frame.getInstance().toastPrompt(
								res == null ? getString(R.string.appErr) : res
										.getNote());
					} else {
						boolean isBind = false;
						//需要从返回信息中去取得fk中fd对应的值，true代表已经绑定。如果为false，需要调用绑定接口。
						boolean isOtherBind = false;
						String acc = "";
						try {
							// Reads user.fk.fd as the bound flag, user.cz as the phone and user.en
							// as the account for the follow-up check. The cz value overwrites
							// mPhone even when it is empty. Any parse error is logged and leaves
							// isBind false, so control falls through to that check.
							JSONObject user = new JSONObject(res.getJsonContent()).optJSONObject("user");
							JSONObject status = user.optJSONObject("fk");
							mPhone = user.optString("cz");
							acc = user.optString("en");
							isBind = status.optBoolean("fd", false);
							//从cz中读绑定手机号码。
							if(Helper.isValidString(mPhone)){
								isOtherBind = true;
							}else{
								isOtherBind = false;
							}
						} catch (Exception e) {
							Frame.logFile(e);
						}
						// Both the flag and a non-empty cz are needed to finish here; e.g. fd true
						// with an empty cz still runs the account-phone check.
						if (isBind&&isOtherBind) {
							//登陆时返回了已绑定的手机号码，直接保存不用绑定。
							UserProfile.put(10, mPhone);
							setResultCode(1);
							remove();
						}else{
							sendCheckBindPhone(acc);
						}

						result = true;
					}
				}
				return result;
			}
		});
	}

	//查询账户是否绑定手机号码，已绑定则直接保存该号码，否则进入绑定手机号码页面。
	private void sendCheckBindPhone(String acc) {
		TaskProcessor tp = TaskProcessor.getInstance();
		tp.createCheckAccountPhoneTask(acc, new ITaskCallback() {
			

			@Override
			public void onStart(Task task) {
			
			}

			@Override
			public boolean onFinish(Task task, Response res) {

				if (!isVisible()) {
					return false;
				}
				// On failure the loading dialog is dismissed and the note or appErr is toasted,
				// and this page stays open so the user can retry.
				if (res == null || !res.isSucceed()) {
					getBaseActivity().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							mLoading.dismiss();
						}
					});
					
					Frame.getInstance().toastPrompt(
							res == null ? getString(R.string.appErr) : res
									.getNote());
				}else{
					try {
						JSONObject json=new JSONObject(res.getJsonContent());
						boolean hasPhone=json.optBoolean("bind", false);
						String phone=json.optString("mobile");
						//已绑定且返回了号码则保存，否则前往绑定界面。
						if(hasPhone&&Helper.isValidString(phone)){
							UserProfile.put(10, phone);
							Frame.getInstance().toastPrompt("登录成功");
							setResultCode(1);
							remove();
						}else{
							// Request code 2 is the one matched in onFragmentResult when the bind
							// page returns.
							AccBindPhoneFragment f=new AccBindPhoneFragment();
							addFragmentForResult(f,2);
							
						}
					} catch (Exception e) {
						Frame.logFile(e);
					}
				}
				return false;
			}
		});
		}
	
	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		
		super.onFragmentResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Any return from the bind page closes this page with the bind page's result code (1 once
		// a phone is bound).
		case 2:
			setResultCode(resultCode);
			remove();
			break;

		default:
			break;
		}
	}
	
	

}
