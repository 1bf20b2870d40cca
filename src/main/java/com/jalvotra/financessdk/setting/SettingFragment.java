/*
 * Builds a settings screen that records an action log entry on setup, shows a back button and
 * title, fills a name row and an account row from UserProfile, and handles clicks. The back button
 * removes this fragment, and the wacaibao row pushes a BaseWebFragment pointed at a settings page
 * under Frame.SITE_URL, with parameters from BaseFundWebFragment.generateParam().
 */
package com.jalvotra.financessdk.setting;

import android.view.View;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.jalvotra.financessdk.iframe.BaseFundWebFragment;
import com.jalvotra.financessdk.iframe.BaseWebFragment;
import com.quavovia.Frame;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;
import com.quavovia.util.Helper;

/**
 * 设置
 */
public class SettingFragment extends BaseFinancesFragment implements View.OnClickListener {

	@Override
	protected int getRootLayoutId() {
		return R.layout.setting;
	}

	@Override
	protected void initUI() {
		super.initUI();
		UserActionLog.getInstance().onSave(5051);
		initTitle();
		findViewById(R.id.itemWacaibao).setOnClickListener(this);
		findViewById(R.id.itemName).setOnClickListener(this);
		findViewById(R.id.itemPhone).setOnClickListener(this);
		TextView tvName = (TextView) findViewById(R.id.tvName);
		String name = UserProfile.get(13);
		if (Helper.isInvalid(name)) {
			tvName.setText("首次购买时绑定");
		} else {
			// Masks only the first character, so "ABC" shows as "*BC" and a one-character name
			// shows as "*".
			name = "*" + name.substring(1, name.length());
			tvName.setText(name);
		}
		TextView tvPhone = (TextView) findViewById(R.id.tvAccount);
		String phone = UserProfile.get(10);
		// An invalid phone value is replaced by the unset text resource rather than shown as is.
		if (Helper.isInvalid(phone)) {
			phone = getString(R.string.textUnSet);
		}
		tvPhone.setText(phone);
	}

	private void initTitle() {
		TextView v = (TextView) findViewById(R.id.vLeft);
		v.setText(R.string.txtBack);
		v.setOnClickListener(this);
		TextView vTitle = (TextView) findViewById(R.id.vTitle);
		vTitle.setText(R.string.titleSetting);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.vLeft) {
			remove();
		} else if (id == R.id.itemWacaibao) {
			goToLanrovanToken();
		}
	}

	private void goToLanrovanToken() {
		String redirect = Frame.SITE_URL + "/finance/direct/settings/setting.jsp?app&"
				+ BaseFundWebFragment.generateParam();
		BaseWebFragment fragment = new BaseWebFragment();
		fragment.setRedirect(redirect);
		add(fragment);
	}
	
}
