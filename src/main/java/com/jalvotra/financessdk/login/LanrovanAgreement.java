/*
 * Shows the registration agreement screen from the agree_ment layout: initUI sets the title bar
 * text, and a tap on the left title view closes the fragment through remove().
 */
package com.jalvotra.financessdk.login;

import android.view.View;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.iframe.BaseFinancesFragment;

/**
 * 
 * @category 注册协议
 */
public class LanrovanAgreement extends BaseFinancesFragment implements android.view.View.OnClickListener {

	@Override
	protected int getRootLayoutId() {
		return R.layout.agree_ment;
	}

	@Override
	protected void initUI() {
		// 标题初始化
		initTitle();
	}

	/**
	 * 标题初始化
	 */
	private void initTitle() {
		TextView vLeft = (TextView) findViewById(R.id.vLeft);
		vLeft.setText(R.string.txtBack);
		// Registering the fragment itself as listener sends the back tap to onClick, where it is
		// matched by view id.
		vLeft.setOnClickListener(this);
		TextView vTitle = (TextView) findViewById(R.id.vTitle);
		vTitle.setText(R.string.titleAgree);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.vLeft) {
			remove();
		}
	}
}
