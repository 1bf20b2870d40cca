/*
 * Lets the user enter a server address and port. On OK, the values are checked, written into the
 * static Frame.SITE_URL and Frame.SITE_PORT, and shown in a toast as url:port. Because they are
 * process-wide statics, every later read of those fields sees the new values.
 */
package com.jalvotra.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalvotra.iframe.BaseFinancesFragment;
import com.quavovia.Frame;
import com.quavovia.util.Helper;
import com.quarevan.financial.R;

public class TestSettingFragment extends BaseFinancesFragment implements View.OnClickListener {

	private EditText mEtServerUrl;
	private String mServerUrl;
	private EditText mEtServerPort;
	private String mServerPort;
	private Button mBtnServerOk;
	
	@Override
	protected int getRootLayoutId() {
		return R.layout.test_setting;
	}
	
	@Override
	protected void initUI() {
		mEtServerUrl = (EditText)findViewById(R.id.etUrl);
		mEtServerPort = (EditText)findViewById(R.id.etPort);
		
		mBtnServerOk = (Button)findViewById(R.id.btnOk);
		mBtnServerOk.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.btnOk :
				if(checkValid()) {
					Frame.SITE_URL = mServerUrl;
					// The port text is parsed into an int here, so "8080" becomes 8080.
					Frame.SITE_PORT = Integer.valueOf(mServerPort);
					
					Frame.getInstance().toastPrompt(Frame.SITE_URL + ":" + Frame.SITE_PORT);
				}
				break;
		}
	}

	/**
	 * Checks the URL field first and then the port field, and stops with a toast at the first
	 * failure. Along the way it copies each field's text into mServerUrl and mServerPort, which
	 * onClick reads, so it must run before those fields are used.
	 */
	private boolean checkValid() {
		boolean valid = false;
		if(mEtServerUrl == null) {
			Frame.getInstance().toastPrompt("server url cannot be null");
		} else {
			mServerUrl = mEtServerUrl.getText().toString();
			if(Helper.isInvalid(mServerUrl)) {
				Frame.getInstance().toastPrompt("server url is invalid");
			} else {
				if(mEtServerPort == null) {
					Frame.getInstance().toastPrompt("server url cannot be null");
				} else {
					mServerPort = mEtServerPort.getText().toString();
					if(Helper.isInvalid(mServerPort)) {
						Frame.getInstance().toastPrompt("server url is invalid");
					} else {
						valid = true;
					}
				}
			}
		}
		return valid;
	}
	
}
