/*
 * Keeps a stack of BaseFragments in one container and mirrors it in fragment transactions. The
 * animated add methods push the new fragment, add it and hide the one below. removeTopFragment
 * pops the top, removes it and shows the one below. If the popped fragment has a request code, its
 * result code and data then go to the new top's onFragmentResult through onArticleSelected. With
 * one fragment left, removal finishes the activity with RESULT_OK instead. Subclasses supply the
 * container id through getFragmentContainer.
 */
package com.quavovia.iframe;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import java.util.Stack;

public abstract class BaseActivity extends FragmentActivity implements
		BaseFragment.OnHeadLienSelectedListener {
	/**
	 * The top entry is the fragment being shown. The stack order must match the committed add and
	 * remove transactions, or the wrong fragment gets shown or hidden.
	 */
	protected Stack<BaseFragment> mPopStack = new Stack<BaseFragment>();

	public void addFragment(BaseFragment fragment, int inAnim, int outAnim,
			boolean isAnim) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		BaseFragment beforeFragment = null;
		// The current top is read before the push so it can be hidden in the same transaction that
		// adds the new fragment.
		if (mPopStack.size() > 0) {
			beforeFragment = mPopStack.peek();
		}
		mPopStack.add(fragment);
		if (isAnim) {
			ft.setCustomAnimations(inAnim, outAnim);
		}
		ft.add(getFragmentContainer(), fragment);
		if (beforeFragment != null) {
			ft.hide(beforeFragment);
		}
		ft.commit();
	}

	public void addFragment(BaseFragment fragment, int inAnim, int outAnim) {
		addFragment(fragment, inAnim, outAnim, true);
	}

	public void addFragment(BaseFragment fragment) {

	}

	public abstract int getFragmentContainer();

	public void reset() {
	}

	public void addFragmentForResult(BaseFragment fragment, int requestCode,
			int inAnim, int outAnim) {
		fragment.setRequestCode(requestCode);
		addFragment(fragment, inAnim, outAnim);
	}

	public void addFragmentForResult(BaseFragment fragment, int requestCode,
			int inAnim, int outAnim, boolean isAnim) {
		fragment.setRequestCode(requestCode);
		addFragment(fragment, inAnim, outAnim, isAnim);
	}

	public void addFragmentForResult(BaseFragment fragment, int requestCode) {

	}

	public void addFragmentForResult(BaseFragment fragment, int requestCode,
			boolean isAnim) {

	}

	public void removeTopFragment(int inAnim, int outAnim, boolean isAnim) {
		// The last fragment is never popped: with one entry or none, the else branch finishes the
		// activity.
		if (mPopStack != null && mPopStack.size() > 1) {
			BaseFragment fragment = mPopStack.pop();
			BaseFragment beforeFragment = null;
			if (mPopStack.size() > 0) {
				beforeFragment = mPopStack.peek();
			}
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			if (isAnim) {
				ft.setCustomAnimations(inAnim, outAnim);
			}
			ft.remove(fragment);
			if (beforeFragment != null) {
				ft.show(beforeFragment);
			}
			ft.commit();
			// By this point the popped fragment is off the stack, so the result goes to the
			// fragment now on top. For example, with A under B, B opened with request code 5 hands
			// its result to A.
			if (fragment.getRequestCode() != BaseFragment.NO_RETURN_REQUEST_CODE) {
				onArticleSelected(fragment.getRequestCode(),
						fragment.getResultCode(), fragment.getResultData());
			}
		} else {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	public void removeTopFragment(int inAnim, int outAnim) {
		removeTopFragment(inAnim, outAnim, true);
	}

	public void removeTopFragment() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the top fragment only when it has one below it; with a single fragment, the
		// activity's default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && mPopStack != null
				&& mPopStack.size() > 1) {
			return mPopStack.peek().onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	protected void onResume() {
		super.onResume();
	};

	@Override
	public void onArticleSelected(final int requestCode, final int resultCode,
			final Bundle data) {
		if (mPopStack == null || mPopStack.size() == 0) {
			return;
		}
		// The top is read when run executes, not when this is called, so it is whatever fragment
		// is on top at that moment.
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mPopStack.peek().onFragmentResult(requestCode, resultCode, data);
			}
		});
	}

	/**
	 * Returns null when the stack is empty.
	 */
	public BaseFragment getTopFragment() {
		if (mPopStack != null && mPopStack.size() > 0) {
			return mPopStack.peek();
		} else {
			return null;
		}
	}
}
