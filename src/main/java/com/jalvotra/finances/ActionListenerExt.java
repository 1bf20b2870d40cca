/*
 * Routes callbacks from the finance SDK back into app features. Settings and news are pushed as
 * fragments onto the SDK's activity, and the gesture-password screen is opened for a result with
 * type 4 and request code 11. Analytics points are saved to the user action log.
 */
package com.jalvotra.finances;

import android.os.Bundle;

import com.jalvotra.financessdk.finances.ActionListener;
import com.jalvotra.newscenter.NewsCenter;
import com.jalvotra.setting.GestureFragment;
import com.jalvotra.setting.SettingFragment;
import com.quavovia.data.UserActionLog;

public class ActionListenerExt extends ActionListener {
	@Override
	public void onSetting() {
		if (mBaseFundActivity != null) {
			mBaseFundActivity.addFragment(new SettingFragment());
		}
	}

	@Override
	public void onGesturePassword() {
		GestureFragment gestureFragment = new GestureFragment();
		Bundle b = new Bundle();
		b.putInt("extra.type", 4);
		gestureFragment.setRequestData(b);
		mBaseFundActivity.addFragmentForResult(gestureFragment, 11, false);
	}

	@Override
	public void onNews() {
		if (mBaseFundActivity != null) {
			mBaseFundActivity.addFragment(new NewsCenter());
		}
	}

	@Override
	public void onBiPoint(int id, String content) {
		UserActionLog.getInstance().onSave(id, content);
	}
}
