/*
 * Shows a tip bubble with a message and a close control, inflated into this vertical, clickable
 * layout. showTip displays a message only when its level is not below the level already held.
 * Whether the level is 3 decides the margins and arrowMode, and the caller's callback is stored
 * for the shown tip.
 */
package com.quarevan.financial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.finance.sdk.home.R;

import unnamed.ClickDispatcher;
import unnamed.ActivityCallback;

/**
 * 从底部弹出的提示气泡
 */
public class MainBottomBubbleTipView extends LinearLayoutCompat {
    /**
     * Equals the initial tipLevel of 0, so at first any non-negative level is shown.
     */
    public static final int DEFAULT_LEVEL = 0;

    public final View contentView;
    public final TextView tipText;

    public int tipLevel; // 当前显示的level保存
    public int arrowMode;

    public ActivityCallback callback;

    public MainBottomBubbleTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.home_view_main_bubble, this);

        tipText = (TextView) findViewById(R.id.tip_text);
        contentView = findViewById(R.id.tip_content);
        findViewById(R.id.tip_close).setOnClickListener(new ClickDispatcher(this, 7));
    }

    public final void showTip(int level, String message, ActivityCallback callback) {
        // 低优先级重叠情况，不予展示
        if (level < tipLevel) return;

        boolean assets = level == 3;
        // The cast requires the bubble to be attached to a parent whose layout params are margin
        // params.
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        layoutParams.setMarginEnd(assets ? getResources().getDimensionPixelSize(R.dimen.home_size28) : 0);
        setLayoutParams(layoutParams);

        layoutParams = (MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.setMarginEnd(getResources().getDimensionPixelSize(assets ?  R.dimen.home_size78 : R.dimen.home_size30));
        contentView.setLayoutParams(layoutParams);

        // Level 3 selects arrowMode 2, and every other accepted level selects 1.
        arrowMode = level == 3 ? 2 : 1;
        tipLevel = level;
        tipText.setText(message);
        setVisibility(VISIBLE);

        this.callback = callback;
    }
}
