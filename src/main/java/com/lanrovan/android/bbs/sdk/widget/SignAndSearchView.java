package com.lanrovan.android.bbs.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.android.bbs.R;

/** The home tab's top bar: a search box and the daily sign-in button. */
public class SignAndSearchView extends LinearLayout {
    /** Preference key of the cached "signed in today" flag. */
    public static final String KEY_SIGN_STATUS = "bbs_sign_status";
    /** The same flag as the "jz" home tab stores it. */
    public static final String KEY_SIGN_STATE = "bbs_sign_state";

    private final TextView searchView;
    private final TextView signView;

    public SignAndSearchView(Context context) {
        this(context, null);
    }

    public SignAndSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        searchView = new TextView(context);
        searchView.setText(R.string.bbs_home_search_hint);
        addView(searchView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        signView = new TextView(context);
        addView(signView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setSignStatus(false);
    }

    public void setSearchListener(OnClickListener listener) {
        searchView.setOnClickListener(listener);
    }

    public void setSignListener(OnClickListener listener) {
        signView.setOnClickListener(listener);
    }

    public void setSignStatus(boolean signed) {
        signView.setText(signed ? R.string.bbs_home_signed : R.string.bbs_home_sign);
    }
}
