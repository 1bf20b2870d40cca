/*
 * Adds and removes fragments with slide animations chosen by fragment type, and resets navigation
 * to a fresh launcher screen. Fragments that extend BaseFinancesFragment slide in with
 * push_left_in/push_left_out, any other BaseFragment uses the delayed variants, and removing the
 * top fragment slides right. The ForResult overloads store the request code on the fragment before
 * adding it, so the result can later be routed back to the caller.
 */
package com.jalvotra.iframe;

import com.jalvotra.finances.LauncherFragment;
import com.quavovia.iframe.BaseActivity;
import com.quavovia.iframe.BaseFragment;
import com.fund123.sdk.R;

public abstract class BaseFinancesActivity extends BaseActivity implements BaseFragment.OnHeadLienSelectedListener
{	
	@Override
	public void addFragment(BaseFragment fragment)
	{
		// The animation pair depends only on the fragment's class, so finance screens and other
		// frame screens get different transitions.
		if (fragment instanceof BaseFinancesFragment)
		{
			addFragment(fragment, R.anim.push_left_in, R.anim.push_left_out);
		}
		else
		{
			addFragment(fragment, R.anim.push_left_in_delay, R.anim.push_left_out_delay);
		}
	}
	
	@Override
	public void addFragmentForResult(BaseFragment fragment, int requestCode)
	{
		fragment.setRequestCode(requestCode);
		if (fragment instanceof BaseFinancesFragment)
		{
			addFragment(fragment, R.anim.push_left_in, R.anim.push_left_out);
		}
		else
		{
			addFragment(fragment, R.anim.push_left_in_delay, R.anim.push_left_out_delay);
		}
	}

	/**
	 * The enter and exit arguments are not read here; the animation pair comes from the fragment
	 * type, as in the overloads above, and only isAnim is passed on.
	 */
	@Override
	public void addFragmentForResult(BaseFragment fragment, int requestCode,
			int enter, int exit, boolean isAnim) 
	{
		fragment.setRequestCode(requestCode);
		if (fragment instanceof BaseFinancesFragment)
		{
			addFragment(fragment, R.anim.push_left_in, R.anim.push_left_out, isAnim);
		}
		else
		{
			addFragment(fragment, R.anim.push_left_in_delay, R.anim.push_left_out_delay, isAnim);
		}
	}
	
	@Override
	public void addFragmentForResult(BaseFragment fragment, int requestCode, boolean isAnim)
	{
		fragment.setRequestCode(requestCode);
		// Passing 0 for both animation IDs supplies no transition resources; isAnim is forwarded
		// unchanged.
		addFragment(fragment, 0, 0, isAnim);
	}
	
	@Override
	public void removeTopFragment()
	{
		removeTopFragment(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	@Override
	public void reset() 
	{
		// The pop stack is cleared before the container is replaced, so no earlier entries remain
		// under the new LauncherFragment.
		if (mPopStack != null)
		{
			mPopStack.clear();
		}
		
		getSupportFragmentManager().beginTransaction()
				.replace(getFragmentContainer(), new LauncherFragment()).commit();
	}
}
