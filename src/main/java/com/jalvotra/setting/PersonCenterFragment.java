/*
 * Builds the password-management screen. It shows the user's name (with the first character
 * masked) and phone from the profile, a gesture-lock toggle, and entries for changing the gesture
 * or login password. Gesture actions open GestureFragment with a flow type under request code
 * RESULT_GESTURE_PASSWORD. When it returns, refreshGestureUI rereads profile key 8, so the toggle
 * matches whatever the child saved. The exit dialog either starts a reset task directly or, when
 * the gesture lock is on, first opens a reset check under RC_RESET and runs the reset only on
 * result 1.
 */
package com.jalvotra.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.financessdk.FinanceSDK;
import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.util.Helper;
import com.quarevan.financial.R;

/**
 * 密码管理页
 */
public class PersonCenterFragment extends BaseFinancesFragment implements View.OnClickListener {

	public static final int RC_RESET = 100;

    public static final int RESULT_GESTURE_PASSWORD = 101;
    public static final int RESULT_LOCAL_PASSWORD = 102;



	/**
	 * Cached from key 8 by refreshGestureUI; onClick uses it to choose between the off and on
	 * flows.
	 */
	private boolean mHasGesture;
	private ImageView mSettingGesture;				// 手势密码开关


	@Override
	protected int getRootLayoutId() {

		return R.layout.person_center;
	}

	@Override
	protected void initUI() {
        UserActionLog.getInstance().onSave(5052);
		initTitle();
		mSettingGesture = (ImageView) findViewById(R.id.cxGesture);
		mSettingGesture.setOnClickListener(this);
		findViewById(R.id.itemChangeGesture).setOnClickListener(this);
		findViewById(R.id.itemChangeGesture).setOnClickListener(this);

		findViewById(R.id.itemChangeLocal).setOnClickListener(this);
		findViewById(R.id.itemName).setOnClickListener(this);
		findViewById(R.id.itemPhone).setOnClickListener(this);
		findViewById(R.id.itemGes).setOnClickListener(this);
		findViewById(R.id.btnExit).setVisibility(View.GONE);

		TextView tvName = (TextView)findViewById(R.id.tvName);
		String name = UserProfile.get(13);
		// A name that Helper.isInvalid rejects shows the textUnSet string instead.
		if(Helper.isInvalid(name)){
			tvName.setText(R.string.textUnSet);
		}else {
			// 隐藏姓名首字
			name = "*" + name.substring(1,name.length());
			// For example, "Abc" becomes "*bc", and a one-character name becomes just "*".
			tvName.setText(name);
		}
		TextView tvPhone = (TextView)findViewById(R.id.tvAccount);
		String phone = UserProfile.get(10);
		// The phone number is shown unmasked; only an invalid value is replaced.
		if(Helper.isInvalid(phone)){
			phone = getString(R.string.textUnSet);
		}
		tvPhone.setText(phone);

		refreshGestureUI();

	}

	private void refreshGestureUI() {
		// A missing key defaults to 0, meaning off; only the value 1 counts as on.
		int gestureOn = UserProfile.get(8, 0);
		mHasGesture = gestureOn == 1 ? true : false;
		// Keeps FinanceSDK's gesture flag in step with the profile every time the UI is refreshed.
		FinanceSDK.setGesturesOpen(mHasGesture);
		Drawable on =  getResources().getDrawable(
				mHasGesture ? R.drawable.check_on : R.drawable.check_off);
		mSettingGesture.setBackgroundDrawable(on);
		// The change-gesture row and its divider are visible only while the lock is on.
		findViewById(R.id.itemChangeGesture).setVisibility(
				mHasGesture ? View.VISIBLE : View.GONE);
		findViewById(R.id.vChangDivider).setVisibility(
				mHasGesture ? View.VISIBLE : View.GONE);
	}

	private void initTitle() {
		// 返回按钮
		TextView vLeft = (TextView) findViewById(R.id.vLeft);
		vLeft.setText(R.string.txtBack);
		vLeft.setOnClickListener(this);

		TextView title = (TextView) findViewById(com.soltabex.share.R.id.vTitle);
		title.setText("密码管理");
	}

	@Override
	public void onClick(View v) {
		GestureFragment checkOn;
		GestureFragment checkModify;

		Bundle bCheckOn;
		Bundle bCheckModify;

		switch (v.getId()) {
			case R.id.cxGesture:
				checkOn = new GestureFragment();
				bCheckOn = new Bundle();
				// When the lock is on, the toggle opens the off flow; when it is off, the on flow.
				// Both report back under RESULT_GESTURE_PASSWORD.
				int type = (mHasGesture ? GestureFragment.TYPE_CHECK_OFF : GestureFragment.TYPE_CHECK_ON);
				bCheckOn.putInt(GestureFragment.EXTRA_TYPE, type);
				checkOn.setRequestData(bCheckOn);
                // Logs "0" when switching off and "1" when switching on.
                UserActionLog.getInstance().onSave(5061, mHasGesture ? "0" : "1");
				addFragmentForResult(checkOn, PersonCenterFragment.RESULT_GESTURE_PASSWORD);
				break;
            case R.id.itemChangeGesture:
                UserActionLog.getInstance().onSave(5062);
                checkModify = new GestureFragment();
                bCheckModify = new Bundle();
                bCheckModify.putInt(GestureFragment.EXTRA_TYPE, GestureFragment.TYPE_CHECK_MODIFY);
                checkModify.setRequestData(bCheckModify);
                addFragmentForResult(checkModify, PersonCenterFragment.RESULT_GESTURE_PASSWORD);
                break;
            case R.id.itemChangeLocal:
                UserActionLog.getInstance().onSave(5063);
                // Added without a request code, so no result comes back here.
                add(new ChangeLoginPwdFragment());
                break;
			case R.id.btnExit:
                showExitDialog();
				break;
			case R.id.vLeft:
				remove();
				break;
			default:
				break;
		}
	}

	private void reset() {
		// When the reset task finishes, the host activity's reset() runs.
		TaskProcessor.getInstance().createResetTask(new ITaskCallback() {

			@Override
			public void onStart(Task task) {
			}

			@Override
			public boolean onFinish(Task task, Response res) {
				getBaseActivity().reset();
				return false;
			}
		});
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode,resultCode,data);
		switch (requestCode){

			case RC_RESET :
				// Only a passed gesture check (result 1) leads to the reset; any other result
				// leaves the user signed in.
				if(resultCode == 1){
					reset();
				}
				break;
            case RESULT_GESTURE_PASSWORD:
                // Refreshes whatever the result code, since the child may or may not have changed
                // key 8.
                refreshGestureUI();
                break;
			default:
				break;
		}

	}

	private void showExitDialog(){

		AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
		builder.setTitle(getString(com.jalvotra.financessdk.R.string.txtLoginOutSafe));
		builder.setMessage(getString(com.jalvotra.financessdk.R.string.promptExit));
		builder.setNegativeButton(getString(com.jalvotra.financessdk.R.string.txtLookAgain),null);

		builder.setPositiveButton(getString(com.jalvotra.financessdk.R.string.txtLoginOutSafe), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// 已开启手势密码时需先验证
				if(UserProfile.get(8,0) == 1){
					GestureFragment checkReset = new GestureFragment();
					Bundle bCheckReset = new Bundle();
					bCheckReset.putInt(GestureFragment.EXTRA_TYPE, GestureFragment.TYPE_CHECK_RESET);
					checkReset.setRequestData(bCheckReset);
					addFragmentForResult(checkReset, RC_RESET);
				}else {
					// With no gesture lock on, the reset runs with no extra check.
					reset();
				}
			}
		}).show();
	}
}
