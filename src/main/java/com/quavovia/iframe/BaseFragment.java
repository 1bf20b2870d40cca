/*
 * Base for fragments hosted by a BaseActivity. It holds the request code, result code and bundles
 * that the activity reads when it pops this fragment. The root layout is inflated once and cached,
 * and later onCreateView calls reuse it. Navigation calls such as add, remove and
 * addFragmentForResult go to the host activity.
 */
package com.quavovia.iframe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavovia.util.Helper;

public abstract class BaseFragment extends Fragment {

	protected abstract int getRootLayoutId();

	protected abstract void initUI();

	public void setResultCode(int resultCode) {
		this.mResultCode = resultCode;
	}

	public int getResultCode() {
		return mResultCode;
	}

	public void setRequestCode(int requestCode) {
		this.mRequestCode = requestCode;
	}

	public int getRequestCode() {
		return this.mRequestCode;
	}

	public void setResultDta(Bundle resultDta) {
		this.mResultData = resultDta;
	}

	public Bundle getResultData() {
		return this.mResultData;
	}
	public void setRequestData(Bundle request) {
		this.mRequestData = request;
	}

	public Bundle getRequestData() {
		return this.mRequestData;
	}

	/**
	 * Searches the cached root view, so it only works after onCreateView has set mBaseView.
	 */
	public View findViewById(int id) {
		return mBaseView.findViewById(id);
	}

	public void remove() {
		hideSoftInput();
		getBaseActivity().removeTopFragment();
	}

	public void add(BaseFragment fragment, int enterAnim, int exitAnim) {
		getBaseActivity().addFragment(fragment, enterAnim, exitAnim);
	}

	public void add(BaseFragment fragment) {
		getBaseActivity().addFragment(fragment);
	}

	public void addFragmentForResult(BaseFragment fragment, int requestCode,
			int enterAnim, int exitAnim) {
		getBaseActivity().addFragmentForResult(fragment, requestCode, enterAnim,
				exitAnim);
	}

	public void addFragmentForResult(BaseFragment fragment, int requestCode) {
		getBaseActivity().addFragmentForResult(fragment, requestCode);
	}

	public void addFragmentForResult(BaseFragment fragment, int requestCode,
			boolean anim) {
		getBaseActivity().addFragmentForResult(fragment, requestCode, anim);
	}

	/**
	 * Casts the host, so this fragment must be attached to a BaseActivity.
	 */
	public BaseActivity getBaseActivity() {
		return (BaseActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returning the cached view keeps initUI from running again when the view is recreated.
		if (mBaseView != null) {
			return mBaseView;
		}
		mBaseView = inflater.inflate(getRootLayoutId(), null);
		initUI();
		return mBaseView;
	}

	/**
	 * Does nothing by default. Subclasses override it to receive results from fragments they
	 * opened with a request code.
	 */
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {

	}
	
	public void hideSoftInput(){
		Helper.hideSoftInput(getBaseActivity());
	}

	/**
	 * Always returns true, so every key passed here counts as handled. Back also calls the host's
	 * no-argument removeTopFragment.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			getBaseActivity().removeTopFragment();
		}
		return true;
	}

	public interface OnHeadLienSelectedListener {
		public void onArticleSelected(int requestCode, int resultCode,
				Bundle data);

	}

	protected View mBaseView;
	/**
	 * -2 is the sentinel the activity checks before delivering a result, so fragments without a
	 * request code send nothing back.
	 */
	public static final int NO_RETURN_REQUEST_CODE = -2;
	public static final int CANCEL_RESULT_CODE = -1;
	public static final int RESULT_OK = 1;
	/**
	 * A fragment that never calls setResultCode reports CANCEL_RESULT_CODE (-1) to its opener.
	 */
	protected int mResultCode = CANCEL_RESULT_CODE;
	protected int mRequestCode = NO_RETURN_REQUEST_CODE;
	protected Bundle mResultData;
	protected Bundle mRequestData;
}
