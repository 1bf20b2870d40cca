package com.quarevan.financial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarevan.financial.R;

import unnamed.ClickDispatcher;

/**
 * Title bar of the app's own pages: back button (finishes the page's activity), title, subtitle
 * and a bottom divider.
 */
public class Toolbar extends FrameLayout {
    public ImageView ivBack;
    public TextView tvTitle;
    public TextView tvSubTitle;
    public View vBottomDivider;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_toolbar, this);
        new Toolbar_ViewBinding(this, this);
        ivBack.setOnClickListener(new ClickDispatcher(this, 19));
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }
}
