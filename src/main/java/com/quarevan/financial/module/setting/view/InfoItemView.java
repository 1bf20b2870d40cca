/*
 * Horizontal row widget with a label, a text content or an image, an optional icon and an arrow,
 * inflated from a fixed layout into itself. Content can be set in code or from XML attributes read
 * once in the constructor, and InfoMode picks whether the text content or the image is shown. When
 * no background is supplied it builds a default one whose color depends on view state.
 */
package com.quarevan.financial.module.setting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.quarevan.financial.R;

import unnamed.ImageLoader2;
import unnamed.InfoMode;

public class InfoItemView extends LinearLayoutCompat {

    public final TextView contentView;
    public final ImageView iconView;
    public final TextView labelView;
    public final ImageView imgView;
    public final ImageView arrowView;

    /**
     * Converts dp to pixels and rounds half up by adding 0.5 before the int cast; at density 1.5,
     * 10 dp gives 15.5 and becomes 15.
     */
    public final int dpToPx(float dpValue) {
        return (int) ((dpValue * getResources().getDisplayMetrics().density) + 0.5f);
    }

    public String getInfoContent() {
        return this.contentView.getText().toString();
    }

    public void setInfoContent(CharSequence content) {
        this.contentView.setText(content);
    }

    public void setInfoContentColor(int color) {
        this.contentView.setTextColor(color);
    }

    /**
     * Hands the url and the icon view to ImageLoader2.load; the icon's visibility is not changed
     * here.
     */
    public void setInfoIcon(String url) {
        ImageView imageView = this.iconView;
        ImageLoader2.load(url, imageView);
    }

    public void setInfoImg(String url) {
        ImageView imageView = this.imgView;
        ImageLoader2.load(url, imageView);
    }

    public void setInfoLab(CharSequence text) {
        this.labelView.setText(text);
    }

    /**
     * IMG_INFO shows the image and hides the text; every other mode shows the text and hides the
     * image, so the two never show together.
     */
    public void setInfoMode(InfoMode mode) {
        this.contentView.setVisibility(mode == InfoMode.IMG_INFO ? View.GONE : View.VISIBLE);
        this.imgView.setVisibility(mode == InfoMode.IMG_INFO ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps an XML integer to the InfoMode with that ordinal; a value with no match, such as -1,
     * falls back to TEXT_INFO.
     */
    private void setInfoMode(int mode) {
        InfoMode[] modes = InfoMode.values();
        int length = modes.length;
        int i = 0;
        InfoMode matchedMode;
        while (true) {
            if (i >= length) {
                matchedMode = InfoMode.TEXT_INFO;
                break;
            }
            matchedMode = modes[i];
            if (matchedMode.ordinal() == mode) {
                break;
            }
            i++;
        }
        setInfoMode(matchedMode);
    }

    public InfoItemView(Context context) {
        this(context, null);
    }

    public InfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sets 20 dp left and right and 10 dp top and bottom, replacing any padding that super
        // already applied from XML attributes.
        setPadding(dpToPx(20.0f), dpToPx(10.0f), dpToPx(20.0f), dpToPx(10.0f));
        // The child views must exist in this layout; the lookups below go into final fields
        // without null checks.
        inflate(getContext(), 2131493218, this);
        this.labelView = findViewById(2131297490);
        this.contentView = findViewById(2131297489);
        this.imgView = findViewById(2131296814);
        this.iconView = findViewById(2131296815);
        this.arrowView = findViewById(2131296802);
        // Without attributes the arrow shows and the row is in text mode, while the icon keeps
        // whatever visibility the layout gives it.
        if (attrs == null) {
            this.arrowView.setVisibility(VISIBLE);
            setInfoMode(InfoMode.TEXT_INFO);
        } else {
            int arrowVisibility;
            // Attribute indices are positions in the InfoItemView styleable: 6 label, 2 content, 3
            // content color, 5 image, 4 icon, 0 arrow hidden, 1 icon shown, 7 mode.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InfoItemView);
            setInfoLab(a.getString(6));
            setInfoContent(a.getString(2));
            setInfoContentColor(a.getInteger(3, -12303034));
            Drawable infoImg = a.getDrawable(5);
            // Image and icon are set only when a drawable is given, so an absent attribute leaves
            // the layout's own image in place.
            if (infoImg != null) {
                setInfoImg(infoImg);
            }
            Drawable infoIcon = a.getDrawable(4);
            if (infoIcon != null) {
                setInfoIcon(infoIcon);
            }
            ImageView imageView = this.arrowView;
            // The arrow is hidden only when attribute 0 is true, whereas the icon is shown only
            // when attribute 1 is true, so by default the arrow shows and the icon is hidden.
            if (a.getBoolean(0, false)) {
                arrowVisibility = GONE;
            } else {
                arrowVisibility = VISIBLE;
            }
            imageView.setVisibility(arrowVisibility);
            this.iconView.setVisibility(a.getBoolean(1, false) ? VISIBLE : GONE);
            setInfoMode(a.getInt(7, 0));
            // recycle comes after every read from the array, because the array must not be used
            // once recycled.
            a.recycle();
        }
        // Only a view with no background from XML or style gets this one: a flat #F3F3F3 fill for
        // the state set holding 16842919, and -1 (all bits set, opaque white) for every other
        // state. The empty state set matches any state and StateListDrawable picks the first
        // match, so that entry must stay last.
        if (getBackground() == null) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            int pressedColor = Color.parseColor("#F3F3F3");
            stateListDrawable.addState(new int[]{16842919}, new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{pressedColor, pressedColor}));
            stateListDrawable.addState(new int[0], new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-1, -1}));
            setBackground(stateListDrawable);
        }
    }

    public void setInfoIcon(int resId) {
        this.iconView.setImageResource(resId);
    }

    public void setInfoImg(int resId) {
        this.imgView.setImageResource(resId);
    }

    public void setInfoImg(Bitmap bitmap) {
        this.imgView.setImageBitmap(bitmap);
    }

    public void setInfoImg(Drawable drawable) {
        this.imgView.setImageDrawable(drawable);
    }

    public void setInfoIcon(Drawable drawable) {
        this.iconView.setImageDrawable(drawable);
    }
}
