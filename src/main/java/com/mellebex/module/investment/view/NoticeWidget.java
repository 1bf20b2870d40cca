/*
 * A horizontal notice bar. Every constructor ends in the three-argument one, which sets the
 * orientation, inflates the top-notice layout into this view and keeps the notice text and close
 * button as public final fields for callers.
 */
package com.mellebex.module.investment.view;

import com.mellebex.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;


public class NoticeWidget extends LinearLayoutCompat {
    public static final int DEFAULT_STYLE = 0;

    public final TextView noticeText;
    public final ImageView closeButton;


    public NoticeWidget(Context context) {
        this(context, null);
    }

    public NoticeWidget(Context context, AttributeSet attrs) {
        // A defStyle of 0 means no default style attribute is applied.
        this(context, attrs, DEFAULT_STYLE);
    }

    public NoticeWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOrientation(LinearLayoutCompat.HORIZONTAL);

        inflate(context, R.layout.home_top_notice_layout, this);
        noticeText = (TextView) findViewById(R.id.tv_notice);
        closeButton = (ImageView) findViewById(R.id.iv_btn_close);
    }

}
