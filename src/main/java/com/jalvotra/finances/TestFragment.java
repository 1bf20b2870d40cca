/*
 * Test screen with one view that, when clicked, pushes a LanrovanLoginFragment on top of this
 * fragment.
 */
package com.jalvotra.finances;

import android.view.View;

import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.jalvotra.financessdk.login.LanrovanLoginFragment;
import com.quarevan.financial.R;

public class TestFragment extends BaseFinancesFragment {

	@Override
	protected int getRootLayoutId() {
		return R.layout.te;
	}

	@Override
	protected void initUI() {
		super.initUI();
		findViewById(R.id.tvLanrovanLogin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				add(new LanrovanLoginFragment());
			}
		});
	}
}
