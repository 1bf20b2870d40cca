/*
 * A horizontal announcement bar built entirely in code. It holds a 15dp notice icon, a single-line
 * marquee message that takes the remaining width, and a 35dp close button. Every constructor calls
 * initViews, so the three children exist before bind is called. bind copies the item's title into
 * text and the message view, and shows or hides the close button from the item's canClose flag.
 * level and canClose also have plain accessors.
 */
package com.finance.asset.presentation.widget;

import android.app.Activity;

import com.finance.asset.presentation.viewmodel.AnnounceItemVM;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdkfinanceasset.R;

import unnamed.ApiConfig;

public class AnnounceView extends LinearLayout {
    public String text;
    public TextView messageView;
    public ImageView iconView;
    public ImageButton closeButton;
    public boolean canClose;
    public int level;

    public AnnounceView(Context context) {
        super(context);
        initViews();
    }

    public AnnounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AnnounceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Gives 10dp of left padding; dp2px converts dp to pixels for this context.
        setPadding(ApiConfig.dp2px(getContext(), 10), 0, 0, 0);
        setGravity(Gravity.CENTER);

        // build up message icon
        int size = ApiConfig.dp2px(getContext(), 15);
        iconView = new ImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        iconView.setImageResource(R.drawable.sdk_finance_asset_icon_notice);
        LayoutParams iconLayoutParams = new LayoutParams(size, size);
        int margin = ApiConfig.dp2px(getContext(), 8);
        // The icon gets 8dp margins on top, right and bottom and none on the left, because the
        // bar's own padding supplies that space.
        iconLayoutParams.setMargins(0, margin, margin, margin);
        addView(iconView, iconLayoutParams);

        // build up message view
        messageView = new TextView(getContext());
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        messageView.setGravity(Gravity.CENTER_VERTICAL);
        // A marquee only scrolls while the text view is selected and scrolls horizontally. A
        // repeat limit of -1 makes it repeat indefinitely.
        messageView.setHorizontallyScrolling(true);
        messageView.setSelected(true);
        messageView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        messageView.setMarqueeRepeatLimit(-1);
        messageView.setFocusableInTouchMode(true);
        // A weight of 1 lets the message stretch over the space between the icon and the close
        // button.
        LayoutParams messageLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
        int padding = ApiConfig.dp2px(getContext(), 10);
        messageLayoutParams.setMargins(0, 0, padding, 0);
        addView(messageView, messageLayoutParams);

        // build up close button
        closeButton = new ImageButton(getContext());
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton.setImageResource(R.drawable.sdk_finance_asset_icon_close);
        // With no background only the icon is drawn. The 10dp padding inside the 35dp square
        // leaves 35 - 2*10 = 15dp for the image, which matches the notice icon.
        closeButton.setBackgroundDrawable(null);
        padding = ApiConfig.dp2px(getContext(), 10);
        closeButton.setPadding(padding, padding, padding, padding);
        size = ApiConfig.dp2px(getContext(), 35);
        LayoutParams closeLayoutParams = new LayoutParams(size, size);
        addView(closeButton, closeLayoutParams);
    }

    /** Shows the announcement's title; the close button only where it may be closed. */
    public void bind(Activity activity, AnnounceItemVM item) {
        text = item.getTitle();
        messageView.setText(text);
        canClose = item.canClose;
        closeButton.setVisibility(canClose ? VISIBLE : GONE);
    }

    public int getLevel() {
        return level;
    }

    /**
     * Only the field changes here. The close button's visibility is updated only by bind.
     */
    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
