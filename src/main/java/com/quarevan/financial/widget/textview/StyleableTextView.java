package com.quarevan.financial.widget.textview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A bottom-tab label whose colours can come from the server: {@link #setTextColors} sets the
 * normal and the selected colour ("#RRGGBB"); null or a colour that does not parse goes back to
 * the layout's colours.
 */
public class StyleableTextView extends AppCompatTextView {
    private final ColorStateList defaultColors;

    public StyleableTextView(Context context) {
        this(context, null);
    }

    public StyleableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultColors = getTextColors();
    }

    public void setTextColors(String offColor, String onColor) {
        try {
            if (offColor != null && onColor != null) {
                setTextColor(new ColorStateList(
                        new int[][]{{android.R.attr.state_selected}, {}},
                        new int[]{Color.parseColor(onColor), Color.parseColor(offColor)}));
                return;
            }
        } catch (IllegalArgumentException e) {
            // falls back to the layout's colours
        }
        setTextColor(defaultColors);
    }
}
