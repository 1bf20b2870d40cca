/*
 * First step of binding a phone: the user enters an 11-character number under a prompt that names
 * the account stored at profile key 11. Next opens ResetPwdFragment with the number under
 * "extra.phone" as request 2. When that fragment returns result 1, this one passes 1 back to its
 * own caller and closes.
 */
package com.jalvotra.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.iframe.BaseFinancesFragment;
import com.quavovia.Frame;
import com.quavovia.UserProfile;
import com.quavovia.util.Helper;
import com.quarevan.financial.R;

public class BindFillPhone extends BaseFinancesFragment implements View.OnClickListener 
{
	private EditText mEtPhone;
	private TextView mTvClearPhone;
	
	@Override
	protected int getRootLayoutId() 
	{
		return R.layout.bind_fill_phone;
	}

	@Override
	protected void initUI() 
	{
		initTitle();
		
		String account = UserProfile.get(11);
		String prompt = getString(R.string.promptAccBindPhone, account);
		TextView tv = (TextView)findViewById(R.id.tvBindPhonePrompt);
		tv.setText(prompt);
		
		mEtPhone = (EditText)findViewById(R.id.etPhone);
		mTvClearPhone = (TextView)findViewById(R.id.tvClearPhone);
		
		mTvClearPhone.setOnClickListener(this);
		// vNext comes from a different R class; onClick matches it next to vRight, so both run the
		// same step.
		findViewById(com.jalvotra.fund.R.id.vNext).setOnClickListener(this);
		
		mEtPhone.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				mTvClearPhone.setEnabled(Helper.isValidString(s.toString()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) 
			{
			}

			@Override
			public void afterTextChanged(Editable s) 
			{
				
			}
		});
	}
	
	private void initTitle() 
	{
		TextView tv = (TextView)findViewById(R.id.vLeft);
		tv.setText(R.string.txtBack);
		tv.setOnClickListener(this);
		
		tv = (TextView)findViewById(com.soltabex.share.R.id.vTitle);
		tv.setText(R.string.titleBindPhone);
		
		tv = (TextView)findViewById(R.id.vRight);
		tv.setText(R.string.txtNextStep);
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
			
		case com.jalvotra.fund.R.id.vNext:
		case R.id.vRight:
			
			if (checkValid())
			{
				String phone = mEtPhone.getText().toString();
				Bundle b = new Bundle();
				b.putString("extra.phone", phone);
				
				ResetPwdFragment f = new ResetPwdFragment();
				f.setRequestData(b);
				
				addFragmentForResult(f, 2);
			}
			break;
		case R.id.tvClearPhone:
			mEtPhone.setText("");
			break;
		}
	}

	/**
	 * Checks in order for a missing field, empty text and a length other than 11, and toasts only
	 * the first failure.
	 */
	private boolean checkValid()
	{
		boolean isValid = false;
		if (mEtPhone == null)
		{
			Frame.getInstance().toastPrompt(getString(R.string.appErr));
		}
		else if (Helper.isInvalid(mEtPhone.getText().toString()))
		{
			Frame.getInstance().toastPrompt(getString(R.string.emptyPhone));
		}
		else if (mEtPhone.getText().toString().length() != 11)
		{
			Frame.getInstance().toastPrompt(getString(R.string.invalidPhone));
		}
		else
		{
			isValid = true;
		}
		
		return isValid;
	}
	
	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) 
	{
		// Only request 2 with result 1 is acted on; any other result leaves this fragment open so
		// the user can try again.
		super.onFragmentResult(requestCode, resultCode, data);
		switch(requestCode)
		{
		case 2:
			if (resultCode == 1)
			{
				setResultCode(resultCode);
				remove();
			}
			break;
		}
	}

}
