/*
 * Fragment base that creates a LoadingDialog for its activity when initUI runs from
 * BaseFragment.onCreateView.
 */
package com.jalvotra.financessdk.iframe;

import com.jalvotra.financessdk.widget.LoadingDialog;

public abstract class BaseFinancesFragment extends BaseFragment
{
    protected LoadingDialog mLoading;

    @Override
    protected void initUI()
    {
        mLoading = new LoadingDialog(getBaseActivity());
    }
}
