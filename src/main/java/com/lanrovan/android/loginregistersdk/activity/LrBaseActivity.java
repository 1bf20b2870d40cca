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
        getWindow().setBackgroundDrawableResource(getBackgroundColor());
        findViewById(android.R.id.content).setBackgroundResource(getContentBackgroundColor());
        getWindow().setStatusBarColor(getResources().getColor(getStatusBarColor()));
        initTitleBar();
        TextView titleView = (TextView) findViewById(R.id.lr_title_text);
        if (titleView != null) {
            titleView.setTextColor(getResources().getColor(getTitleTextColor()));
        }
        if (getTitleText() != null) {
            setTitle(getTitleText());
        }
    }

    /** Colours (resource ids) and title of the screen; screens override them. A null title keeps the layout's. */
    public int getBackgroundColor() {
        return R.color.lr_main_bg;
    }

    public int getContentBackgroundColor() {
        return R.color.lr_main_bg;
    }

    public int getStatusBarColor() {
        return R.color.lr_white;
    }

    public int getTitleTextColor() {
        return R.color.lr_txt_black;
    }

    public String getTitleText() {
        return null;
    }

    /** Wires the back button; screens set their title here. */
    public void initTitleBar() {
        View back = findViewById(R.id.lr_title_back);
        if (back != null) {
            back.setOnClickListener(this);
        }
        TextView save = (TextView) findViewById(R.id.lr_title_right);
        if (save != null && getSaveLabel() != null) {
            save.setText(getSaveLabel());
            save.setVisibility(View.VISIBLE);
            save.setOnClickListener(this);
        }
    }

    /** The label of the title bar's save button; null (the default) hides it. */
    public String getSaveLabel() {
        return null;
    }

    /** Run by the title bar's save button. */
    public void submitNickName() {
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
        } else if (v.getId() == R.id.lr_title_right) {
            submitNickName();
        }
    }
}
