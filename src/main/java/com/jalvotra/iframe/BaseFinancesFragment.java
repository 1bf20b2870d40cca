/*
 * Gives each finances fragment a LoadingDialog, created in initUI, so subclasses that override
 * initUI must call super.initUI() before using mLoading.
 */
package com.jalvotra.iframe;

import com.jalvotra.finances.LoadingDialog;
import com.quavovia.iframe.BaseFragment;

public abstract class BaseFinancesFragment extends BaseFragment
{	
	protected LoadingDialog mLoading;
	
	@Override
	protected void initUI() 
	{
		mLoading = new LoadingDialog(getBaseActivity());
	}
}
