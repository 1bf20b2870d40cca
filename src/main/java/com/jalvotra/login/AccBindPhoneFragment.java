/*
 * Binds a phone number to the current account in two steps: the user asks for a verification code
 * for an 11-character number, then submits the number and the code. A code request starts a
 * 60-second countdown that keeps the get-code button disabled and shows the seconds left. A failed
 * request cancels the countdown and restores the button. Submitting runs a bind task: when the
 * server JSON has "bind" true, the phone is stored under profile key 10, result code 1 is set and
 * the fragment closes; otherwise the server note is shown and the button is reset. View updates
 * from task callbacks go through runOnUiThread.
 */
package com.jalvotra.login;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.quavovia.util.Helper;
import com.quarevan.financial.R;

import org.json.JSONObject;

public class AccBindPhoneFragment extends BaseFinancesFragment implements View.OnClickListener 
{
	private EditText mEtVerify;
	private EditText mEtPhone;
	private TextView mTvGetVerify;
	private TextView mTvClearPhone;
	private TextView mTvBindPhonePrompt;
	
	/**
	 * Current countdown; null until the first code request starts, and replaced by a new timer on
	 * each request.
	 */
	private VerifyCountDownTimer mTimer;

	@Override
	protected int getRootLayoutId() 
	{
		return R.layout.acc_bind_phone;
	}

	@Override
	protected void initUI() 
	{
		// Creates mLoading, which bindPhone shows and dismisses.
		super.initUI();
		
		initTitle();
		
		mEtVerify = (EditText)findViewById(R.id.etVerify);
		mEtPhone = (EditText)findViewById(R.id.etPhone);
		mTvClearPhone = (TextView)findViewById(R.id.tvClearPhone);
		mTvBindPhonePrompt = (TextView)findViewById(R.id.tvBindPhonePrompt);
		
		mTvGetVerify = (TextView)findViewById(R.id.tvGetVerify);
		mTvGetVerify.setOnClickListener(this);
		
		mTvClearPhone.setOnClickListener(this);
		findViewById(R.id.btnOk).setOnClickListener(this);
		
		mEtPhone.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				// The clear button is enabled only while the phone field holds text.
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
		
		String prompt = getString(R.string.promptAccBindPhone);
		mTvBindPhonePrompt.setText(prompt);
	}
	
	private void initTitle()
	{
		TextView tv = (TextView)findViewById(R.id.vLeft);
		tv.setText(R.string.txtBack);
		tv.setOnClickListener(this);
		
		tv = (TextView)findViewById(com.soltabex.share.R.id.vTitle);
		tv.setText(R.string.titleBindPhone);
		
		tv = (TextView)findViewById(R.id.vRight);
		tv.setText(R.string.txtOk);
		tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) 
	{
		// The keyboard is hidden before any click is handled, whichever view was clicked.
		hideSoftInput();
		
		switch (v.getId()) 
		{
		case R.id.vLeft:
			remove();
			break;
			
		// vRight has no break, so the title-bar OK runs the same validation and bind as btnOk.
		case R.id.vRight:
			
		case R.id.btnOk:
			
			if (checkValid())
			{
				UserActionLog.getInstance().onSave(22);
				bindPhone();
			}
			break;
			
		case R.id.tvClearPhone:
			mEtPhone.setText("");
			break;
			
		case R.id.tvGetVerify:
			if (checkPhoneValid())
			{
				UserActionLog.getInstance().onSave(21);
				final String phone = mEtPhone.getText().toString();
				sendVerify(phone);

			}
			break;
			
		}
	}
	
	/**
	 * Shows a toast for the first rule that fails and returns false; the only format rule is a
	 * length of exactly 11 characters, so "1380013800" (10 characters) gets the invalidPhone
	 * prompt.
	 */
	private boolean checkPhoneValid()
	{
		boolean isValid = false;
		if (mEtPhone == null)
		{
			Frame.getInstance().toastPrompt(getString(R.string.appErr));
		}
		else
		{
			String phone = mEtPhone.getText().toString();
			if (Helper.isInvalid(phone))
			{
				Frame.getInstance().toastPrompt(getString(R.string.emptyPhone));
			}
			else if (mEtPhone.getText().length() != 11)
			{
				Frame.getInstance().toastPrompt(getString(R.string.invalidPhone));
			}
			else
			{
				isValid = true;
			}
		}	
		
		return isValid;
	}
	
	/**
	 * The phone is checked first, so when both the phone and the code are bad, only the phone
	 * message is shown.
	 */
	private boolean checkValid()
	{
		boolean isValid = false;
		//手机验证
		if (checkPhoneValid())
		{
			//先判断有没有
			if (mEtVerify == null)
			{
				Frame.getInstance().toastPrompt(getString(R.string.appErr));
			}
			else
			{
				String verifyCode = mEtVerify.getText().toString();
				if (Helper.isInvalid(verifyCode))
				{
					Frame.getInstance().toastPrompt(getString(R.string.emptyVerify));
				}
				else
				{
					isValid = true;
				}
			}
		}
		
		return isValid;
	}
	
	private void sendVerify(final String phone)
	{
		ITaskCallback callback = new ITaskCallback() 
		{			
			@Override
			public void onStart(Task task) 
			{
				// Starting the countdown and disabling the button when the request starts stops
				// repeated requests while it runs.
				getBaseActivity().runOnUiThread(new Runnable() 
				{					
					@Override
					public void run() 
					{
						countDown();
						mTvGetVerify.setEnabled(false);
					}
				});
			}
			
			@Override
			public boolean onFinish(Task task, Response res) 
			{
				// When the fragment is no longer visible, no views are touched and false is
				// returned.
				if(!isVisible())
					return false;
				getBaseActivity().runOnUiThread(new Runnable() 
				{					
					@Override
					public void run() 
					{
						mTvGetVerify.setEnabled(false);						
					}
				});
				// Only a failed or missing response cancels the timer and restores the button
				// label; on success the countdown keeps running.
				if(res ==null||res.isSucceed() != true)
				{
					getBaseActivity().runOnUiThread(new Runnable() 
					{					
						@Override
						public void run() 
						{
							if (mTimer != null)
								mTimer.cancel();
							mTvGetVerify.setEnabled(true);						
							mTvGetVerify.setClickable(true);
							mTvGetVerify.setText(getString(R.string.txtGetVerify));
						}
					});
				}

				return true;
			}
		};
		
		TaskProcessor.getInstance().createSendVerify(phone, callback);
	}
	
	/**
	 * The phone and code are read when the user submits, not when the code was requested.
	 */
	private void bindPhone()
	{
		final String phone = mEtPhone.getText().toString();
		String verify = mEtVerify.getText().toString();
		
		TaskProcessor.getInstance().createAccBindPhoneTask(phone, verify,  
				                     new ITaskCallback(){

					@Override
					public void onStart(Task task) 
					{
						if(!isVisible())
							return;
						getBaseActivity().runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								mLoading.show();
								mTvGetVerify.setEnabled(false);					
							}
						});
						
					}

					@Override
					public boolean onFinish(Task task, Response res) 
					{
						if(!isVisible())
							return false;
						getBaseActivity().runOnUiThread(new Runnable() 
						{
							
							@Override
							public void run() 
							{
								mLoading.dismiss();
								mTvGetVerify.setEnabled(false);								
							}
						});
						
						// If the JSON cannot be parsed, the error is logged and isBind stays
						// false, so the else branch shows the server note.
						if(res!=null&&res.isSucceed() == true)
						{							
							boolean isBind = false;
							try{
								String jsontext = res.getJsonContent();
								JSONObject json = new JSONObject(jsontext);
								isBind = json.optBoolean("bind");								
							}catch(Exception e)
							{
								Frame.logFile(e);
							}
							
							if(isBind == true)
							{
								// Stores the bound phone under profile key 10 and returns result
								// code 1 to the fragment that opened this one.
								UserProfile.put(10, phone);
								setResultCode(1);
								remove();
								
							}						
							else
							{
								Frame.getInstance().toastPrompt(res.getNote());
								resetGetVerify();
								return false;
							}
						}
						else
						{
							// With no response there is no note to show, so the generic appErr
							// text is used.
							Frame.getInstance().toastPrompt(res==null?getString(R.string.appErr):res.getNote());
							resetGetVerify();
							return false;
						}
						
						
						return true;
					}					
		});
	}
	
	
	
	/**
	 * If a timer exists, its onFinish is called directly to restore the button text and state, and
	 * cancel stops further ticks; with no timer, the button is only re-enabled.
	 */
	private void resetGetVerify()
	{
		getBaseActivity().runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				if (mTimer != null)
				{
					mTimer.onFinish();
					mTimer.cancel();
				}
				else
				{
					mTvGetVerify.setEnabled(true);
				}
			}
		});
	}
	
	private void countDown()
	{
		getBaseActivity().runOnUiThread(new Runnable() 
		{			
			@Override
			public void run() 
			{
				// 60000 ms in 1000 ms steps; onTick shows whole seconds by truncating, for example
				// 59800 ms left shows 59.
				mTimer = new VerifyCountDownTimer(60000L, 1000);
				mTimer.start();
			}
		});
	}
	
	private class VerifyCountDownTimer extends CountDownTimer 
	{
		public VerifyCountDownTimer(long millisInFuture, long countDownInterval) 
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() 
		{
			// Both callbacks skip view updates once the fragment is not visible, because the timer
			// can outlive the screen.
			if(!isVisible())
				return;
			mTvGetVerify.setEnabled(true);
			mTvGetVerify.setClickable(true);
			mTvGetVerify.setText(getString(R.string.txtGetVerify));
		}

		@Override
		public void onTick(long millisUntilFinished) 
		{
			if(!isVisible())
				return;
			mTvGetVerify.setEnabled(false);
			mTvGetVerify.setClickable(false);
			mTvGetVerify.setText(getString(R.string.secondGetVerify, millisUntilFinished / 1000));
		}
	}
}
