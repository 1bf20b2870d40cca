/*
 * Base screen for the SDK's activities. It hides the platform action bar, can wrap each subclass
 * layout in a shared title bar, and tracks resume and destroy state. With wrapping on,
 * setContentView inflates the bar layout and puts the subclass layout inside its content
 * container; findViewById then searches only that container. Subclasses style the bar through
 * overridable hooks that createBaseLayout reads once. Bar and tab clicks come back through onClick
 * and onCheckedChanged and are reported to onTabClicked. Actions queued by runWhenResumed run on
 * the next onResume, and the loading dialog is created lazily and dropped on destroy.
 */
package com.lanrovan.android.creditguardsdk.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.dialog.CgLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class CgBaseActivity extends FragmentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private TextView rightBarText;
	private TextView titleView;
	private ViewGroup contentContainer;
	private RadioGroup titleTabGroup;
	private RadioButton leftTab;
	private RadioButton rightTab;
	/**
	 * Set by any checked change in the tab group and cleared when a tab click is reported, so a
	 * tab click is reported only after the checked tab has changed.
	 */
	private boolean tabSelectionChanged;
	private int leftTabValue;
	private int rightTabValue;
	private CgLoadingDialog loadingDialog;
	/**
	 * Created by the first runWhenResumed call and set to null again in onDestroy.
	 */
	private List<Runnable> pendingActions = null;
	private boolean resumed = false;
	private boolean destroyed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && getActionBar() != null)
			getActionBar().hide();
		destroyed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		// Actions run in queue order and the list is then cleared, so each runs once; an action
		// queued while already resumed waits for the following onResume.
		if(pendingActions != null) {
			for(Runnable action : pendingActions)
				action.run();
			pendingActions.clear();
		}
	}

	/**
	 * 将任务放到一个列表里，在下一次onResume时执行。
	 * @param action {@link java.lang.Runnable}
	 */
	public void runWhenResumed(Runnable action) {
		if(action == null)
			return;
		if(pendingActions == null)
			pendingActions = new ArrayList<Runnable>();

		pendingActions.add(action);
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Dismissing here keeps the dialog from outliving the window, and dropping the list
		// discards actions that never ran.
		dismissLoading();
		pendingActions = null;
	}

	public boolean isResumedState() { return resumed; }

	public boolean hasBeenDestroyed() { return destroyed; }

	protected boolean shouldWrapWithBaseLayout() { return true; }

	protected void showLoading() {
		// An empty message leaves the dialog's own default text in place.
		showLoadingMessage("");
	}

	protected void showLoadingMessage(String message) {
		if(loadingDialog == null)
			loadingDialog = new CgLoadingDialog(CgBaseActivity.this);
		// If the dialog is already showing, nothing happens, so a new message is not applied to
		// it.
		if(!loadingDialog.isShowing()) {
			loadingDialog.show();
			if(!TextUtils.isEmpty(message))
				loadingDialog.setMessage(message);
		}
	}

	protected void dismissLoading() {
		if(loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		// Cleared even when it was not showing, so the next showLoadingMessage builds a fresh
		// dialog.
		loadingDialog = null;
	}

	@Override
	public void setContentView(int layoutResId) {
		if(shouldWrapWithBaseLayout()) {
			View view = createBaseLayout();
			// Inflating into contentContainer places the subclass layout under the title bar; the
			// call below goes to the framework's View overload, because only the int overload is
			// overridden here.
			getLayoutInflater().inflate(layoutResId, contentContainer, true);
			CgBaseActivity.this.setContentView(view);
		}
		else {
			super.setContentView(layoutResId);
		}
		// Drops the window background so it is not drawn behind the layout.
		getWindow().setBackgroundDrawable(null);
	}

	@Override
	public View findViewById(int id) {
		// contentContainer is set only by setContentView, so with wrapping on, lookups must come
		// after it, and title-bar views are not found through this method.
		if(shouldWrapWithBaseLayout())
			return contentContainer.findViewById(id);
		else
			return super.findViewById(id);
	}

	protected void setRightBarVisible(boolean visible) {
		if(rightBarText != null)
			rightBarText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	protected int getContainerColorRes() {
		return R.color.cg_global_white;
	}

	protected boolean isRedTitleBar() {
		return false;
	}

	protected boolean isBarLineVisible() {
		return true;
	}

	private View createBaseLayout() {
		// Lookups here go through the inflated view itself rather than the overridden
		// findViewById, which would search the still-unset container.
		View view = getLayoutInflater().inflate(R.layout.cg_lay_base, null);

		titleView = (TextView) view.findViewById(R.id.tvBarTitle);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(getTitle());


		TextView barLeft = (TextView) view.findViewById(R.id.tvBarLeft);
		int leftResId = getLeftBarTextRes();
		// A value of -1 hides the back text; otherwise its click reaches onClick, which calls
		// onBackPressed.
		if(leftResId == -1) {
			barLeft.setVisibility(View.GONE);
		}
		else {
			barLeft.setVisibility(View.VISIBLE);
			barLeft.setText(leftResId);
			barLeft.setOnClickListener(CgBaseActivity.this);
		}

		rightBarText = (TextView) view.findViewById(R.id.tvBarRight);
		// The listener is set even while hidden, so showing the view later with setRightBarVisible
		// makes it clickable at once.
		rightBarText.setOnClickListener(CgBaseActivity.this);
		int rightRes = getRightBarTextRes();
		if(rightRes == -1)
			hideTextView(rightBarText);
		else {
			rightBarText.setVisibility(View.VISIBLE);
			rightBarText.setText(rightRes);
		}

		// The red style turns the title, both bar texts and the back arrow white on a red bar.
		if(isRedTitleBar()) {
			rightBarText.setTextColor(Color.WHITE);
			titleView.setTextColor(Color.WHITE);
			view.findViewById(R.id.barLayout).setBackgroundColor(getResources().getColor(R.color.cg_global_red));
			barLeft.setTextColor(Color.WHITE);
			barLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cg_icon_arrow_left_white, 0, 0, 0);
		}

		view.findViewById(R.id.barLine).setVisibility(isBarLineVisible() ? View.VISIBLE : View.GONE);

		titleTabGroup = (RadioGroup) view.findViewById(R.id.rgTitleTab);
		// Tabs start hidden and take the title's place only after setTabs.
		titleTabGroup.setVisibility(View.GONE);
		titleTabGroup.setOnCheckedChangeListener(CgBaseActivity.this);

		leftTab = (RadioButton) view.findViewById(R.id.rbItemLeft);
		leftTab.setOnClickListener(CgBaseActivity.this);
		rightTab = (RadioButton) view.findViewById(R.id.rbItemRight);
		rightTab.setOnClickListener(CgBaseActivity.this);

		contentContainer = (ViewGroup) view.findViewById(R.id.llContainer);
		contentContainer.setBackgroundColor(getResources().getColor(getContainerColorRes()));
		return view;
	}

	/**
	 * Needs the wrapped layout, since the tab fields come from createBaseLayout. Ids of 0 or below
	 * clear the text or keep the current color and background, and a color that fails to load is
	 * ignored. The values are what onTabClicked receives; for example, leftValue 1 and rightValue
	 * 2 make a switch to the right tab report 2.
	 */
	protected void setTabs(int leftResId, int leftColorRes, int leftValue, int leftBgRes, int rightResId, int rightColorRes, int rightValue, int rightBgRes) {
		if(leftResId > 0)
			leftTab.setText(leftResId);
		else
			leftTab.setText("");
		if(leftColorRes > 0) {
			try {
				ColorStateList csl = getResources().getColorStateList(leftColorRes);
				leftTab.setTextColor(csl);
			} catch(Exception e) {}
		}
		if(leftBgRes > 0)
			leftTab.setBackgroundResource(leftBgRes);
		if(rightResId > 0)
			rightTab.setText(rightResId);
		else
			rightTab.setText("");
		if(rightColorRes > 0) {
			try {
				ColorStateList csl = getResources().getColorStateList(rightColorRes);
				rightTab.setTextColor(csl);
			} catch(Exception e) {}
		}
		if(rightBgRes > 0)
			rightTab.setBackgroundResource(rightBgRes);



		leftTabValue = leftValue;
		rightTabValue = rightValue;
		// Checking the left tab fires onCheckedChanged if it was not already checked.
		titleTabGroup.check(leftTab.getId());
		titleView.setVisibility(View.GONE);
		titleTabGroup.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// The right bar text reports its own view id as the tab value.
		int viewId = v.getId();
		if(R.id.tvBarLeft == viewId)
			onBackPressed();
		else if(R.id.tvBarRight == viewId) {
			onTabClicked(v, v.getId());
		}
		else if(R.id.rbItemLeft == viewId) {
			// A RadioButton toggles its checked state before running its click listener, so the
			// flag shows whether this click changed the selection.
			if(tabSelectionChanged) {
				tabSelectionChanged = false;
				onTabClicked(v, leftTabValue);
			}
		}
		else if(R.id.rbItemRight == viewId) {
			if(tabSelectionChanged) {
				tabSelectionChanged = false;
				onTabClicked(v, rightTabValue);
			}
		}
	}

	/**
	 * Empty hook for subclasses; tab is leftTabValue, rightTabValue or the right bar's view id.
	 */
	protected void onTabClicked(View tabView, int tab) {

	}

	protected int getLeftBarTextRes() {
		return R.string.cg_back;
	}

	protected int getRightBarTextRes() {
		return -1;
	}

	protected void hideTextView(TextView textView) {
		textView.setVisibility(View.GONE);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int i) {
		tabSelectionChanged = true;
	}

	public void hideTabs() {
		titleTabGroup.setVisibility(View.GONE);
	}

	public void showTabs() {
		titleTabGroup.setVisibility(View.VISIBLE);
	}

	public void hideKeyboard() {
		final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Acts only when an input method is active and some view has focus, using that view's
		// window token.
		if (imm != null && imm.isActive()) {
			View view = getCurrentFocus();
			if (view != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}
}
