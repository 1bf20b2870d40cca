/*
 * Offline screen with a title, a bottom navigation bar and a retry button, whose handlers are
 * dispatched through CallbackDispatcher and ClickDispatcher. A back press marks the exit as
 * user-requested, and only then does onDestroy kill the whole process.
 */
package com.quarevan.financial.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrovan.android.financelib.widget.SelectorBtn;

import unnamed.CallbackDispatcher;
import unnamed.ClickDispatcher;
import unnamed.FinanceUtils;
import unnamed.SdkHelper;

public final class VisitorNoNetAct extends AppCompatActivity {
	public boolean exitRequested;
	public TextView titleView;
	public BottomNavigationView bottomMenu;
	public SelectorBtn retryButton;
	/**
	 * Holds a reference to this activity, assigned at the start of onCreate.
	 */
	public VisitorNoNetAct instance;

	/**
	 * Must be called after onCreate; a null titleView goes to throwUninitialized, and throw null
	 * raises a NullPointerException if that call returns.
	 */
	public final void setTitleText(int strId) {
		TextView textView = titleView;
		if (textView != null) {
			textView.setText(getText(strId));
		} else {
			SdkHelper.throwUninitialized("mViewTitle");
			throw null;
		}
	}


	@Override
	public final void onBackPressed() {
		// The flag is set before super so it is already true when the resulting onDestroy runs.
		exitRequested = true;
		super.onBackPressed();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		instance = this;
		// Status bar light mode is set before super.onCreate.
		FinanceUtils.setStatusBarLightMode(getWindow());
		super.onCreate(savedInstanceState);
		setContentView(2131492896);
		titleView = findViewById(R.id.title);
		bottomMenu = findViewById(2131296431);
		retryButton = findViewById(2131297098);

		bottomMenu.setOnItemSelectedListener(new CallbackDispatcher(this, 28));
		View retry = retryButton;
		if (retry != null) {
			retry.setOnClickListener(new ClickDispatcher(this, 22));
		} else {
			SdkHelper.throwUninitialized("mRetry");
			throw null;
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Destruction for any other reason, such as a configuration change, leaves the process
		// running.
		if (!exitRequested) {
			return;
		}

		// Kills the process, with System.exit as a fallback; the throw is reached only if both
		// calls return.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
		throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
	}

	public static final int defaultValue = 0;
}
