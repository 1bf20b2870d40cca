/*
 * Confirms the user's login password by comparing the MD5 of the typed text with the value stored
 * under profile key 12. A match resets profile key 8 to 0, sets result code 1 and closes the
 * screen; a mismatch only shows a toast and keeps the screen open. The forget link opens one of
 * two recovery screens, chosen by profile key 17.
 */
package com.jalvotra.financessdk.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.quavovia.Frame;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;
import com.quavovia.util.Helper;
import com.quavovia.util.MD5;

/**
 * 验证登录密码.
 */
public class CheckLoginPwdFragment extends BaseFinancesFragment implements View.OnClickListener {

	@Override
	protected int getRootLayoutId() {
		return R.layout.check_login_pwd;
	}

	@Override
	protected void initUI() {
		initTitle();
		findViewById(R.id.btnOk).setOnClickListener(this);
		findViewById(R.id.tvForget).setOnClickListener(this);
	}

	private void initTitle() {
		TextView vLeft = (TextView) findViewById(R.id.vLeft);
		vLeft.setText(R.string.txtBack);
		vLeft.setOnClickListener(this);
		TextView vTitle = (TextView) findViewById(R.id.vTitle);
		vTitle.setText(R.string.titleOkGesturePwd);
		TextView vRight = (TextView) findViewById(R.id.vRight);
		vRight.setText(R.string.txtOk);
		vRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.vLeft) {
			remove();
		} else if (id == R.id.vRight || id == R.id.btnOk) {
			UserActionLog.getInstance().onSave(5082);
			check();
		} else if (id == R.id.tvForget) {
			UserActionLog.getInstance().onSave(5083);
			// Key 17 defaults to 0 when it is unset, so only a stored 1 opens CheckNameIdCard; any
			// other value opens FindPasswordFragment.
			if (UserProfile.get(17, 0) != 1) {
				add(new FindPasswordFragment());
			} else {
				add(new CheckNameIdCard());
			}
		}

	}

	private void check() {
		EditText et = (EditText) findViewById(R.id.etLoginPassword);
		// Nothing happens if the password field is not in the layout.
		if (et != null) {
			String pwd = et.getText().toString();
			// An empty entry shows its own prompt and is never hashed.
			if (Helper.isInvalid(pwd)) {
				Frame.getInstance().toastPrompt(getString(R.string.emptyLoginPwd));
			} else {
				String loginPwd = UserProfile.get(12);
				// A missing stored value shows the app-error toast instead of running the
				// comparison.
				if (Helper.isInvalid(loginPwd)) {
					Frame.getInstance().toastPrompt(getString(R.string.appErr));
				} else if (loginPwd.equals(MD5.toMD5(pwd))) {
					Frame.getInstance().toastPrompt(getString(R.string.promptCheckPwdSuc));
					// 输入密码正确，重置密码错误错误次数
					UserProfile.put(8, 0);
					setResultCode(1);
					remove();
				} else {
					Frame.getInstance().toastPrompt(getString(R.string.promptCheckPwdFailed));

				}
			}
		}
	}

}
