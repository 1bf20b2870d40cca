/*
 * Only inflates web_view_activity; all other behavior comes from BaseActivity.
 */
package com.quarevan.financial.activity;

import android.os.Bundle;

import com.quarevan.financial.R;

public class WebViewActivity extends BaseActivity {


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view_activity);

	}
}
