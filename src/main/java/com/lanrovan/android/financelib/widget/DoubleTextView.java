/*
 * Builds a two-part label: a LinearLayoutCompat that creates two TextViews in code and styles each
 * one from its own set of XML attributes (text, size, color, weight, single line, style, font
 * family). All constructors chain to the three-argument one, which calls init once. init reads the
 * attributes only when they are present, and it can insert empty spacer views between or around
 * the labels. After construction, callers change the text and color through the setters, or reach
 * each TextView through its getter.
 */
package com.lanrovan.android.financelib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanrovan.android.financelib.R;

import unnamed.ImageLayoutParams;

public class DoubleTextView extends LinearLayoutCompat {

    private TextView tvOne;
    private TextView tvTwo;

    public DoubleTextView(Context context) {
        // Passes null attributes, so init adds both TextViews with no styling and no spacers,
        // leaving TextView defaults such as multi-line text without ellipsis.
        this(context, null);
    }

    public DoubleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(true);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Both children are added before any attribute is read, because the styling below mutates
        // the layout params they already hold and the betweenSpace spacer relies on tvOne sitting
        // at index 0.
        tvOne = new TextView(getContext());
        tvOne.setIncludeFontPadding(false);
        addView(tvOne, new ImageLayoutParams(ImageLayoutParams.WRAP_CONTENT, ImageLayoutParams.WRAP_CONTENT));

        tvTwo = new TextView(getContext());
        tvTwo.setIncludeFontPadding(false);
        addView(tvTwo, new ImageLayoutParams(ImageLayoutParams.WRAP_CONTENT, ImageLayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.DoubleTextView);

            ImageLayoutParams lp = (ImageLayoutParams) tvOne.getLayoutParams();

            // The -1 default marks the attribute as absent; 0 is a real size and still sets a zero
            // margin.
            int spaceSize = (int) array.getDimension(R.styleable.DoubleTextView_spaceSize, -1);
            boolean betweenSpace = array.getBoolean(R.styleable.DoubleTextView_betweenSpace, false);
            // A zero-sized child with weight 1 is inserted at index 1, between tvOne and tvTwo,
            // and takes the leftover space, pushing tvTwo toward the far end.
            if (betweenSpace) {
                View view = new View(getContext());
                ImageLayoutParams layoutParams = new ImageLayoutParams(0, 0);
                layoutParams.weight = 1;
                view.setLayoutParams(layoutParams);
                addView(view, 1);
            }

            // The gap is a margin on tvOne's trailing side: bottomMargin when vertical,
            // rightMargin otherwise, e.g. spaceSize 8px in a horizontal layout gives tvOne
            // rightMargin 8.
            if (spaceSize >= 0) {
                if (getOrientation() == LinearLayoutCompat.VERTICAL) {
                    lp.bottomMargin = spaceSize;
                } else {
                    lp.rightMargin = spaceSize;
                }
            }
            String oneText = array.getString(R.styleable.DoubleTextView_oneText);
            tvOne.setText(oneText);

            //设置文字大小
            float oneTextSize = array.getDimension(R.styleable.DoubleTextView_oneTextSize, -1);
            if (oneTextSize >= 0) {
                // getDimension already converts to pixels, so the size is set in PX to avoid
                // scaling it a second time.
                tvOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, oneTextSize);
            }

            //设置文字颜色
            ColorStateList oneTextColor = array.getColorStateList(R.styleable.DoubleTextView_oneTextColor);
            if (oneTextColor != null) {
                tvOne.setTextColor(oneTextColor);
            }

            float oneWeight = array.getFloat(R.styleable.DoubleTextView_oneTextWeight, -1);
            // Only positive weights are applied; 0 or the -1 default keeps the weight the params
            // were created with.
            if (oneWeight > 0) {
                lp.weight = oneWeight;
            }

            //设置是否换行
            boolean singleLine = array.getBoolean(R.styleable.DoubleTextView_oneSingleLine, true);
            // Defaults to true, so each label is one line, ellipsized at the end, unless the
            // attribute is set to false.
            if (singleLine) {
                tvOne.setSingleLine();
                tvOne.setMaxLines(1);
                tvOne.setEllipsize(TextUtils.TruncateAt.END);
            }

            //设置文字样式
            int oneTextStyle = array.getInt(R.styleable.DoubleTextView_oneTextStyle, Typeface.NORMAL);
            // The style is applied to the current typeface first; a given font family replaces
            // that typeface below with the same style reapplied, so the style holds in both cases.
            tvOne.setTypeface(tvOne.getTypeface(), oneTextStyle);

            //设置字体
            String oneFontFamily = array.getString(R.styleable.DoubleTextView_oneFontFamily);
            if (!TextUtils.isEmpty(oneFontFamily)) {
                Typeface typeface = Typeface.create(oneFontFamily, Typeface.NORMAL);
                tvOne.setTypeface(typeface, oneTextStyle);
            }

            // The second label repeats the first label's steps with the two* attributes; the
            // spacing margin applies only to tvOne.
            String twoText = array.getString(R.styleable.DoubleTextView_twoText);
            tvTwo.setText(twoText);

            //设置文字大小
            float twoTextSize = array.getDimension(R.styleable.DoubleTextView_twoTextSize, -1);
            if (twoTextSize >= 0) {
                tvTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, twoTextSize);
            }

            //设置文字颜色
            ColorStateList twoTextColor = array.getColorStateList(R.styleable.DoubleTextView_twoTextColor);
            if (twoTextColor != null) {
                tvTwo.setTextColor(twoTextColor);
            }

            ImageLayoutParams layoutParams = (ImageLayoutParams) tvTwo.getLayoutParams();
            float twoWeight = array.getFloat(R.styleable.DoubleTextView_twoTextWeight, -1);
            if (twoWeight > 0) {
                layoutParams.weight = twoWeight;
            }
            //设置是否换行
            singleLine = array.getBoolean(R.styleable.DoubleTextView_twoSingleLine, true);
            if (singleLine) {
                tvTwo.setSingleLine();
                tvTwo.setMaxLines(1);
                tvTwo.setEllipsize(TextUtils.TruncateAt.END);
            }

            //设置文字样式
            int twoTextStyle = array.getInt(R.styleable.DoubleTextView_twoTextStyle, Typeface.NORMAL);
            tvTwo.setTypeface(tvTwo.getTypeface(), twoTextStyle);

            //设置字体
            String twoFontFamily = array.getString(R.styleable.DoubleTextView_twoFontFamily);
            if (!TextUtils.isEmpty(twoFontFamily)) {
                Typeface typeface = Typeface.create(twoFontFamily, Typeface.NORMAL);
                tvTwo.setTypeface(typeface, twoTextStyle);
            }

            // Empty views are placed before tvOne and after tvTwo to frame the pair; this runs
            // after the betweenSpace spacer went in at index 1, so that spacer stays between the
            // labels.
            if (array.getBoolean(R.styleable.DoubleTextView_beCenter, false)){
                addView(new View(getContext()),0,new ImageLayoutParams(0));
                addView(new View(getContext()),getChildCount(),new ImageLayoutParams(0));
            }


            // Returns the TypedArray for reuse; it must not be read after this.
            array.recycle();
        }
    }

    public TextView getOneTextView() {
        return tvOne;
    }

    public TextView getTwoTextView() {
        return tvTwo;
    }

    public void setOneText(String text) {
        tvOne.setText(text);
    }

    public void setTextOneColor(int color) {
        tvOne.setTextColor(color);
    }

    public void setTextOneColorStateList(ColorStateList states) {
        tvOne.setTextColor(states);
    }

    public void setTextTwoColor(int color) {
        tvTwo.setTextColor(color);
    }

    public void setTextTwoColorStateList(ColorStateList states) {
        tvTwo.setTextColor(states);
    }

    public void setTwoText(CharSequence text) {
        tvTwo.setText(text);
    }

    /**
     * Same effect as setOneText(String).
     */
    public void settOneText(String text) {
        tvOne.setText(text);
    }

    /**
     * All setOneText overloads set tvOne's text; a resource id that is not a string makes TextView
     * throw.
     */
    public void setOneText(@StringRes int resId) {
        tvOne.setText(resId);
    }

    public void setTwoText(@StringRes int resId) {
        tvTwo.setText(resId);
    }

    public void setOneText(CharSequence text) {
        tvOne.setText(text);
    }
}
