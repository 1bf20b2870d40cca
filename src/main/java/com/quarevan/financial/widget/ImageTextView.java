/*
 * Pairs an image with a text label in one linear layout, image first, with both children created
 * in the constructor and styled from XML attributes. After construction the setters update either
 * child directly. The image can come from a drawable, a resource id or a URL handed to
 * ImageLoader2.
 */
package com.quarevan.financial.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.quarevan.financial.R;

import unnamed.ImageLoader2;
import unnamed.ImageLayoutParams;

public class ImageTextView extends LinearLayoutCompat {
    public final ImageView imageView;
    public final TextView textView;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new ImageLayoutParams(ImageLayoutParams.WRAP_CONTENT, ImageLayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        addView(textView, new ImageLayoutParams(ImageLayoutParams.WRAP_CONTENT, ImageLayoutParams.WRAP_CONTENT));

        // The orientation was set by the superclass constructor, so this centers both children
        // across the layout's axis.
        if (getOrientation() == HORIZONTAL) {
            setGravity(Gravity.CENTER_VERTICAL);
        } else {
            setGravity(Gravity.CENTER_HORIZONTAL);
        }
        setClipChildren(true);
        // Without attrs nothing is styled. The image stays empty and wrap-content, the text stays
        // empty, and no TypedArray is obtained, so nothing needs recycling.
        if (attrs == null) return;

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ImageTextView);

        Drawable imgDrawable = typedArray.getDrawable(3);
        int imgWidth = (int) typedArray.getDimension(10, -1);
        int imgHeight = (int) typedArray.getDimension(9, -1);

        // 0 when unset, so no gap.
        int padding = (int) typedArray.getDimension(11, 0);

        MarginLayoutParams imageParams = (ImageLayoutParams) imageView.getLayoutParams();
        // Width and height apply only as a pair. If either is missing or not positive, both stay
        // WRAP_CONTENT.
        if (imgWidth > 0 && imgHeight > 0) {
            imageParams.width = imgWidth;
            imageParams.height = imgHeight;
        }
        // The gap follows the image along the layout's axis, separating it from the text.
        if (getOrientation() == VERTICAL) {
            imageParams.bottomMargin = padding;
        } else {
            imageParams.rightMargin = padding;
        }

        if (imgDrawable != null) imageView.setImageDrawable(imgDrawable);

        // A missing string attribute gives null, which TextView shows as empty text.
        textView.setText(typedArray.getString(4));

        ColorStateList colorStateList = typedArray.getColorStateList(2);

        if (colorStateList != null) textView.setTextColor(colorStateList);

        // The size is read in pixels and applied in pixels, so it is not scaled a second time. The
        // -1 default keeps the TextView's own size.
        float size = typedArray.getDimension(0, -1);
        if (size > 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        // The boolean at index 6 adds a blank View before the image and another after the text.
        if (typedArray.getBoolean(6, false)) {
            addView(new View(getContext()), 0, new ImageLayoutParams(0));
            addView(new View(getContext()), getChildCount(), new ImageLayoutParams(0));
        }

        typedArray.recycle();
    }

    public void setImgDrawable(Drawable drawable) {
        if (drawable != null) imageView.setImageDrawable(drawable);
    }

    public void setImgRes(int res) {
        imageView.setImageResource(res);
    }

    public void setImgUrl(String url) {
        ImageLoader2.load(getContext(), url, imageView);
    }

    public void setImgVisible(int visible) {
        imageView.setVisibility(visible);
    }

    /**
     * Adds spacing pixels between lines and keeps the multiplier at 1.
     */
    public void setLineSpacing(float spacing) {
        textView.setLineSpacing(spacing, 1);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextColorStateList(ColorStateList colorStateList) {
        // Null is ignored, keeping the current colors.
        if (colorStateList == null) return;
        textView.setTextColor(colorStateList);
    }

    public void setTextGravityCenter() {
        textView.setGravity(Gravity.CENTER);
    }

    /**
     * Takes a string resource id, where the other overload takes the text itself.
     */
    public void setText(int res) {
        textView.setText(res);
    }
}
