/*
 * Base screen for the BaseActivity stack. It inflates its layout once and reuses it, and carries
 * request and result codes with bundles for passing results. It forwards add, remove and jump
 * calls to the hosting activity, which it casts to BaseActivity. A screen pushed for a result sets
 * its result code and data, then pops itself; BaseActivity reads them and calls onFragmentResult
 * on the screen below.
 */
package com.jalvotra.financessdk.iframe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavovia.util.Helper;

public abstract class BaseFragment extends Fragment
{
	public static final int RESULT_OK = 1;

	public static final int CANCEL_RESULT_CODE = -1;

	/**
	 * BaseActivity.removeTopFragment skips result delivery for this request code, which is also
	 * mRequestCode's default.
	 */
	public static final int NO_RETURN_REQUEST_CODE = -2;

	/**
	 * Stays CANCEL_RESULT_CODE unless setResultCode is called before the screen is popped.
	 */
	protected int mResultCode = CANCEL_RESULT_CODE;

	protected int mRequestCode = NO_RETURN_REQUEST_CODE;

	protected Bundle mRequestData;

	protected View mBaseView;

	protected Bundle mResultData;

	protected abstract int getRootLayoutId();

	protected abstract void initUI();

	public interface OnHeadLienSelectedListener
	{
		public void onArticleSelected(int requestCode, int resultCode, Bundle data);
	}

	public void setResultCode(int result)
	{
		mResultCode = result;
	}

	public int getResultCode()
	{
		return mResultCode;
	}

	public void setRequestCode(int requestCode)
	{
		mRequestCode = requestCode;
	}

	public int getRequestCode()
	{
		return mRequestCode;
	}

	public void setResultDta(Bundle resultDta)
	{
		mResultData = resultDta;
	}

	public Bundle getResultData()
	{
		return mResultData;
	}

	public void setRequestData(Bundle request)
	{
		mRequestData = request;
	}

	public Bundle getRequestData()
	{
		return mRequestData;
	}

	/**
	 * Searches only the inflated root view; mBaseView is null until onCreateView has run.
	 */
	public View findViewById(int resId)
	{
		return mBaseView.findViewById(resId);
	}

	/**
	 * Hides the soft keyboard, then pops whatever screen is currently on top of the activity's
	 * stack.
	 */
	public void remove()
	{
		hideSoftInput();
		((BaseActivity) getActivity()).removeTopFragment();
	}

	public void add(final BaseFragment fragment)
	{
		((BaseActivity) getActivity()).addFragment(fragment);
	}

	/**
	 * BaseActivity.addFragment pushes web screens hidden. The activity's loading dialog is shown
	 * when it is a BaseFundActivity, and the screen is shown only in loadFinish. On loadError the
	 * dialog is hidden and the screen stays hidden in the stack.
	 */
	public void add(final BaseFundWebFragment fragment)
	{
        if (getBaseActivity() instanceof BaseFundActivity)
        {
            ((BaseFundActivity) getBaseActivity()).showLoading();
        }
        fragment.setLoadListener(new BaseWebFragment.LoadListener()
        {
            @Override
            public void loadFinish()
            {
                if (getBaseActivity() instanceof BaseFundActivity)
                {
                    ((BaseFundActivity) getBaseActivity()).hideLoading();
                }
                ((BaseActivity) getActivity()).show(fragment);
            }

            @Override
            public void loadError(int errorCode, String description, String failingUrl)
            {
                if (getBaseActivity() instanceof BaseFundActivity)
                {
                    ((BaseFundActivity) getBaseActivity()).hideLoading();
                }
            }
        });
        ((BaseActivity) getActivity()).addFragment(fragment);
    }

    public void add(BaseFragment fragment,int enter, int exit)
    {
        ((BaseActivity) getActivity()).addFragment(fragment,enter,exit);
    }

	public void addFragmentForResult(BaseFragment fragment, int requestCode, int enter, int exit)
	{
		((BaseActivity) getActivity()).addFragmentForResult(fragment, requestCode, enter, exit);
	}

	public void addFragmentForResult(BaseFragment fragment, int requestCode)
	{
		((BaseActivity) getActivity()).addFragmentForResult(fragment, requestCode);
	}

    public void addFragmentForResult(BaseFragment fragment, int requestCode,boolean isAnim)
    {
        ((BaseActivity) getActivity()).addFragmentForResult(fragment, requestCode,isAnim);
    }

	/**
	 * Hook that goToIndexFragment calls on the target screen with fn; empty here.
	 */
	public void executeFragment(String jsFunction)
	{

	}

	public void goToIndexFragment(int index, String fn)
	{
		((BaseActivity) getActivity()).goToIndexFragment(index, fn);
	}

	public BaseActivity getBaseActivity()
	{
		return (BaseActivity) getActivity();
	}

	/**
	 * The inflated view is cached in mBaseView, so a screen shown again returns the same view and
	 * initUI runs once per fragment instance.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if (mBaseView != null)
		{
			return mBaseView;
		}
		else
		{
			mBaseView = inflater.inflate(getRootLayoutId(), null);
			initUI();
			return mBaseView;
		}
	}

	/**
	 * Called on the new top when a screen pushed with a request code is popped; empty here.
	 */
	public void onFragmentResult(int requestCode, int resultCode, Bundle data)
	{

	}

	public void hideSoftInput()
	{
		Helper.hideSoftInput(getBaseActivity());
	}

	/**
	 * Pops the top screen on BACK and returns true regardless of key code.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			((BaseActivity) getActivity()).removeTopFragment();
		}
		return true;
	}
}
