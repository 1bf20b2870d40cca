/*
 * Activity that hosts TestFragment in the content container of the fund_web layout, added right
 * after the layout is set.
 */
package com.jalvotra.finances;

import android.os.Bundle;

import com.jalvotra.financessdk.iframe.BaseActivity;
import com.quarevan.financial.R;

public class TextActivity extends BaseActivity {

	@Override
	public int getFragmentContainer() {
		return R.id.content;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fund_web);
		addFragment(new TestFragment());
	}
}
