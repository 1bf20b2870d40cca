/*
 * Hosts the fund screens in one fragment container, starting from IndexFundFragment, and puts a
 * gesture lock in front of returns to the app. FinancesApplication.mIsBack is the shared flag. It
 * is set when the user leaves or the screen turns on, and cleared after a result comes back from
 * another activity. After every resume except the first, it decides whether a GestureFragment is
 * shown. Back presses go to the top fragment while more than one is stacked; otherwise exiting
 * needs a second press.
 */
package com.jalvotra.finances;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import com.jalvotra.fund.BaseFundActivity;
import com.jalvotra.setting.GestureFragment;
import com.quavovia.UserProfile;
import com.quarevan.financial.R;
import com.seltadex.sdk.SeltadexSdkInitializer;

public class MainFundActivity extends BaseFundActivity {

	/**
	 * Set by reset(); it is static, so it stays set for the rest of the process.
	 */
	public static boolean sIsReset = false;

	/**
	 * Static, so only the first resume in the whole process skips the gesture check, even if the
	 * activity is recreated.
	 */
	public static boolean mIsFirst = true;

	private long mClickExitTime;

	private ScreenObserver mObserver;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SeltadexSdkInitializer.init(this);

		setContentView(R.layout.fund_web);

		mDialog = new LoadingDialog(this);
		IndexFundFragment fragment = new IndexFundFragment();
		addFragment(fragment, com.fund123.sdk.R.anim.push_left_in, com.fund123.sdk.R.anim.push_left_out, false);

		mObserver = new ScreenObserver(this);
		mObserver.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {
			@Override
			public void onScreenOn() {
				if (!FinancesApplication.mIsBack) {
					FinancesApplication.mIsBack = true;
				}

			}

			@Override
			public void onScreenOff() {
			}
		});
	}

	@Override
	public int getFragmentContainer() {
		return R.id.content;
	}

	/**
	 * Empties mPopStack and starts over from a fresh IndexFundFragment added to the container.
	 */
	public void reset() {
		sIsReset = true;
		if (mPopStack != null) {
			mPopStack.clear();
		}

		IndexFundFragment fragment = new IndexFundFragment();
		mPopStack.add(fragment);
		getSupportFragmentManager().beginTransaction()
				.add(getFragmentContainer(), fragment).commit();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The top fragment always gets request code 101 and null data, whatever came in. Clearing
		// mIsBack makes the delayed check in onResume skip the gesture lock on this return.
		mPopStack.peek().onFragmentResult(101, resultCode, null);
		FinancesApplication.mIsBack = false;
	}

	protected void onResume() {
		super.onResume();

		if (mIsFirst) {
			mIsFirst = false;
		} else {
			// Runs 100 ms after this resume, so mIsBack is read once the resume has completed. The
			// flag is cleared after the check, so the lock is asked for once per return.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (FinancesApplication.mIsBack) {
						// Gesture lock enabled: ask for the gesture when coming back
						if (UserProfile.get(8, 0) == 1
								&& !(getTopFragment() instanceof GestureFragment)) {
							GestureFragment gestureFragment = new GestureFragment();
							Bundle b = new Bundle();
							b.putInt("extra.type", 4);
							gestureFragment.setRequestData(b);
							addFragmentForResult(gestureFragment, 11, false);
						}
						FinancesApplication.mIsBack = (FinancesApplication.mIsBack) ? false
								: true;
					}
				}
			}, 100);
		}
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		FinancesApplication.mIsBack = true;
	}

	protected void onPause() {
		super.onPause();

	}

	protected void onDestroy() {
		super.onDestroy();
		if (mObserver != null)
			mObserver.stopScreenStateUpdate();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mPopStack != null && mPopStack.size() > 1) {
				return mPopStack.peek().onKeyDown(keyCode, event);
			} else {
				// Counted in whole seconds. A press at 1000 shows the toast and stores 1000. A
				// press at 1002 falls through to super and exits, while one at 1003 would show the
				// toast again.
				long current = System.currentTimeMillis() / 1000;
				if (current - mClickExitTime > 2) {
					Toast.makeText(MainFundActivity.this,
							getString(R.string.promptExitAgain),
							Toast.LENGTH_LONG).show();
					mClickExitTime = current;
					return false;
				}
			}
		}

		return super.onKeyDown(keyCode, event);
	}
}
