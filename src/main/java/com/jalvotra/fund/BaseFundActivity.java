/*
 * Picks the fragment transition animations for the fund screens and shows or hides a shared
 * loading dialog. Web page fragments get the delayed slide-in animations and all others get the
 * plain ones, while removal always slides right.
 */
package com.jalvotra.fund;

import android.app.Dialog;

import com.quavovia.iframe.BaseActivity;
import com.quavovia.iframe.BaseFragment;

public abstract class BaseFundActivity extends BaseActivity {
	protected Dialog mDialog;
	
	/**
	 * BaseFundWebFragment instances and their subclasses use the delayed push-left pair so the
	 * page has time before it slides in; any other fragment uses the immediate pair.
	 */
	@Override
	public void addFragment(BaseFragment fragment) {
		if (fragment instanceof BaseFundWebFragment) {
			addFragment(fragment, R.anim.push_left_in_delay, R.anim.push_left_out_delay);
		}
		else {
			addFragment(fragment, R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	/**
	 * 使用动画链接新的fragment
	 * @param fragment 要链接的fragment
	 * @param requestCode 活动结果标识
	 */
	@Override
	public void addFragmentForResult(BaseFragment fragment, int requestCode) {
		// The request code is stored on the fragment before it is added, so it is in place when
		// the fragment later reports its result.
		fragment.setRequestCode(requestCode);
		if (fragment instanceof BaseFundWebFragment) {
			addFragment(fragment, R.anim.push_left_in_delay, R.anim.push_left_out_delay);
		}
		else {
			addFragment(fragment, R.anim.push_left_in, R.anim.push_left_out);
		}
	}
	
	@Override
	public void removeTopFragment() {
		removeTopFragment(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	@Override
	public void addFragmentForResult(BaseFragment fragment, int requestCode, boolean isAnim) {
		fragment.setRequestCode(requestCode);
		if (fragment instanceof BaseFundWebFragment) {
			addFragment(fragment, R.anim.push_left_in_delay, R.anim.push_left_out_delay, isAnim);
		}
		else
			addFragment(fragment, R.anim.push_left_in, R.anim.push_left_out, isAnim);
	}
	
	/**
	 * Neither method creates mDialog, so a subclass must assign it before either is called.
	 */
	public void showLoading(){
		mDialog.show();
	}
	
	public void hideLoading(){
		mDialog.dismiss();
	}
}
