/*
 * Confirms the user's login password by comparing the MD5 of the typed text with the hash stored
 * at profile key 12. On a match it shows success, writes 0 to profile key 8, returns result 1 and
 * closes. The forget link opens FindPasswordFragment unless profile key 17 equals 1, in which case
 * it opens CheckNameIdCard. User actions are logged with IDs 82 and 83.
 */
package com.jalvotra.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.iframe.BaseFinancesFragment;
import com.quavovia.Frame;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;
import com.quavovia.util.Helper;
import com.quavovia.util.MD5;
import com.quarevan.financial.R;

public class CheckLoginPwdFragment extends BaseFinancesFragment implements View.OnClickListener 
{

	@Override
	protected int getRootLayoutId() 
	{
		return R.layout.check_login_pwd;
	}

	@Override
	protected void initUI() 
	{
		initTitle();
		
		findViewById(R.id.btnOk).setOnClickListener(this);
		findViewById(R.id.tvForget).setOnClickListener(this);
	}

	private void initTitle() 
	{
		TextView tv = (TextView)findViewById(R.id.vLeft);
		tv.setText(R.string.txtBack);
		tv.setOnClickListener(this);
		
		tv = (TextView)findViewById(com.soltabex.share.R.id.vTitle);
		tv.setText(R.string.titleOkGesturePwd);
		
		tv = (TextView)findViewById(R.id.vRight);
		tv.setText(R.string.txtOk);
		tv.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.vLeft:
			remove();
			break;
			
		case R.id.btnOk:
        case R.id.vRight:
        	UserActionLog.getInstance().onSave(82);
			check();
			break;
			
		case R.id.tvForget:
			UserActionLog.getInstance().onSave(83);
			// An absent key 17 reads as the default 0, so FindPasswordFragment is opened.
			if (UserProfile.get(17, 0) != 1)
			{
				add(new FindPasswordFragment());
			}
			else
			{
				add(new CheckNameIdCard());
			}
			break;
		}
	}

	private void check()
	{
		// If the password field is missing, nothing happens and no toast is shown.
		EditText et = (EditText)findViewById(R.id.etLoginPassword);
		if (et != null)
		{
			String pwd = et.getText().toString();
			if (Helper.isInvalid(pwd))
			{				
				Frame.getInstance().toastPrompt(getString(R.string.emptyLoginPwd));
			}
			else
			{
				String loginPwd = UserProfile.get(12);
				// With no stored hash there is nothing to compare against, so the generic appErr
				// prompt is shown.
				if (Helper.isInvalid(loginPwd))
				{
					Frame.getInstance().toastPrompt(getString(R.string.appErr));
				}
				else
				{
					// The stored value must have exactly the same form as MD5.toMD5's output,
					// because the comparison is a plain String.equals.
					if (loginPwd.equals(MD5.toMD5(pwd)))
					{
						Frame.getInstance().toastPrompt(getString(R.string.promptCheckPwdSuc));
						UserProfile.put(8, 0);
						setResultCode(1);
						remove();
					}
					else
					{
						Frame.getInstance().toastPrompt(getString(R.string.promptCheckPwdFailed));
					}
				}
			}
		}
	}
}
