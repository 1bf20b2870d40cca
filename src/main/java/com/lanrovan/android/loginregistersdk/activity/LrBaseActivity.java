package com.lanrovan.android.loginregistersdk.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.loginregistersdk.R;

import unnamed.LoadingDialog2;

/**
 * Base of the SDK's screens: the title bar of each layout (back button and title), the loading
 * dialog, and back on the title bar's back button.
 */
public class LrBaseActivity extends FragmentActivity implements View.OnClickListener {
    public LoadingDialog2 loadingDialog;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initTitleBar();
    }

    /** Wires the back button; screens set their title here. */
    public void initTitleBar() {
        View back = findViewById(R.id.lr_title_back);
        if (back != null) {
            back.setOnClickListener(this);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getText(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView titleView = (TextView) findViewById(R.id.lr_title_text);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Hides the loading dialog when it shows. */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lr_title_back) {
            finish();
        }
    }
}
