/*
 * Builds the assets screen's title bar: the left button removes this fragment, and the right
 * button pushes a SettingFragment on top through the base class's add.
 */
package com.jalvotra.setting;

import android.view.View;
import android.widget.TextView;

import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.quarevan.financial.R;

public class AssetsFragment extends BaseFinancesFragment implements View.OnClickListener {

	@Override
	protected int getRootLayoutId() {
		return R.layout.assets_fragment;
	}

	@Override
	protected void initUI() {
		initTitle();
	}
	
	private void initTitle() {
		TextView vLeft = (TextView) findViewById(R.id.vLeft);
		vLeft.setText(R.string.txtBack);
		vLeft.setOnClickListener(this);
		TextView vTitle = (TextView)findViewById(com.soltabex.share.R.id.vTitle);
		vTitle.setText(R.string.titleMyAssets);
		
		TextView vRight = (TextView)findViewById(R.id.vRight);
		vRight.setText(R.string.titleSetting);
		vRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.vLeft :
				remove();
				break;
			case R.id.vRight :
				// Each tap adds a new SettingFragment instance.
				add(new SettingFragment());
				break;
		}
	}

}
