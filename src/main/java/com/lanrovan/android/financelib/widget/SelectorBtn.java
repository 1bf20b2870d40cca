package com.lanrovan.android.financelib.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A text button whose background it draws itself: a left-to-right gradient for the normal and the
 * pressed state, with rounded corners and an optional stroke. Each setter redraws the background.
 */
public class SelectorBtn extends AppCompatTextView {
    private int normalStart;
    private int normalEnd;
    private int pressStart;
    private int pressEnd;
    private float cornersRadius;
    private int strokeWidth;
    private int strokeNormalColor;

    public SelectorBtn(Context context) {
        this(context, null);
    }

    public SelectorBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setNormalColorInt(int startColor, int endColor) {
        normalStart = startColor;
        normalEnd = endColor;
        refresh();
    }

    public void setPressColorInt(int startColor, int endColor) {
        pressStart = startColor;
        pressEnd = endColor;
        refresh();
    }

    /**
     * Colour resources of the normal state's gradient.
     */
    public void setNormalColor(int startColorRes, int endColorRes) {
        setNormalColorInt(ContextCompat.getColor(getContext(), startColorRes),
                ContextCompat.getColor(getContext(), endColorRes));
    }

    /**
     * Colour resources of the pressed state's gradient.
     */
    public void setPressColor(int startColorRes, int endColorRes) {
        setPressColorInt(ContextCompat.getColor(getContext(), startColorRes),
                ContextCompat.getColor(getContext(), endColorRes));
    }

    public void setCornersRadius(float radius) {
        cornersRadius = radius;
        refresh();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        refresh();
    }

    public void setStrokeNormalColorInt(int color) {
        strokeNormalColor = color;
        refresh();
    }

    private GradientDrawable shape(int start, int end) {
        GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{start, end});
        d.setCornerRadius(cornersRadius);
        if (strokeWidth > 0) {
            d.setStroke(strokeWidth, strokeNormalColor);
        }
        return d;
    }

    private void refresh() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, shape(pressStart, pressEnd));
        states.addState(new int[]{}, shape(normalStart, normalEnd));
        setBackground(states);
    }
}
