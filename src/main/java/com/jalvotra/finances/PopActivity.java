/*
 * Separate activity that opens one FundFragment for a redirect taken from the URL passed in
 * EXTRA_URL. It applies the same gesture-lock check as the main activity when the user returns.
 * Unlike MainFundActivity, the check runs at once in onResume, and mIsFirst belongs to this
 * instance.
 */
package com.jalvotra.finances;

import android.os.Bundle;

import com.jalvotra.fund.BaseFundActivity;
import com.jalvotra.fund.util.Helper;
import com.jalvotra.setting.GestureFragment;
import com.quavovia.Frame;
import com.quavovia.UserProfile;
import com.quarevan.financial.R;

public class PopActivity extends BaseFundActivity {

	private boolean mIsFirst = true;

	public static final String EXTRA_URL = "extra.url";

	@Override
	public int getFragmentContainer() {
		return R.id.content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Frame.log("b", "b");

		super.onCreate(savedInstanceState);

		setContentView(R.layout.pop_activity);
		mDialog = new LoadingDialog(this);

		String url = getIntent().getStringExtra(EXTRA_URL);
		gotoWeb(url);
	}

	public void gotoWeb(String url){
		// The redirect is the text Helper.getSubStr finds between "gotoNew?" and "&hurl". If that
		// is invalid, the "goto?" marker is tried instead.
		String redirect = Helper.getSubStr(url, "gotoNew?", "&hurl");
		if(Helper.isInvalid(redirect)){
			redirect = Helper.getSubStr(url, "goto?", "&hurl");
		}

		FundFragment fragment = new FundFragment();
		fragment.setRedirect(redirect);

		mPopStack.add(fragment);
		getSupportFragmentManager().beginTransaction()
				.replace(getFragmentContainer(), fragment).commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mIsFirst) {
			mIsFirst = false;
		} else {
			if (FinancesApplication.mIsBack) {
				// Gesture lock enabled: ask for the gesture when coming back
				if (UserProfile.get(8, 0) == 1
						&& !(getTopFragment() instanceof GestureFragment)){
					GestureFragment gestureFragment = new GestureFragment();
					Bundle b = new Bundle();
					b.putInt("extra.type", 4);
					gestureFragment.setRequestData(b);
					addFragmentForResult(gestureFragment, 11, false);
				}
				// This always clears mIsBack, since the branch runs only when it was true.
				FinancesApplication.mIsBack = (FinancesApplication.mIsBack) ? false : true;
			}
		}
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		// Leaving before the first resume does not mark the app as left.
		if (!mIsFirst) {
			FinancesApplication.mIsBack = true;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish() to replace the closing animation with the right-push pair.
		this.overridePendingTransition(com.fund123.sdk.R.anim.push_right_in,
				com.fund123.sdk.R.anim.push_right_out);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
