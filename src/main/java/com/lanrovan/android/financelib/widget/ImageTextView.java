/*
 * A horizontal or vertical linear layout that pairs one image with one text label, so an
 * icon-with-caption can be set up in a single XML element. The constructor always adds the image
 * first and the text second, then init reads the XML attributes into both children and may add
 * spacer views around or between them. After construction, callers change the children through the
 * setters or through the exposed views.
 */
package com.lanrovan.android.financelib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanrovan.android.financelib.R;

import unnamed.ImageLayoutParams;
import unnamed.ImageLoader2;

public class ImageTextView extends LinearLayoutCompat {
    private ImageView imageView;
    private TextView textView;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The two children are added before init runs, so init can rely on the image being child 0
        // and the text child 1 when it inserts spacers.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new ImageLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        addView(textView, new ImageLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With no XML attributes, init returns at once, so gravity is centred here. When
        // attributes exist, init makes the same call with the forceGravityCenter attribute, which
        // defaults to true.
        forceGravityCenter(attrs == null);

        setClipChildren(true);
        init(attrs);
    }

    /**
     * Centres the children across the layout's axis: horizontally when they stack vertically,
     * vertically when they sit side by side. Orientation is read at call time, so a later
     * orientation change does not update the gravity.
     */
    private void forceGravityCenter(boolean forceGravityCenter) {
        if (!forceGravityCenter) return;
        if (getOrientation() == VERTICAL) {
            setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    private void init(AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImageTextView);
        Drawable src = a.getDrawable(R.styleable.ImageTextView_android_src);
        // -1 marks a missing size; the image keeps WRAP_CONTENT unless both width and height are
        // given and positive.
        int imgW = (int) a.getDimension(R.styleable.ImageTextView_imgWidth, -1);
        int imgH = (int) a.getDimension(R.styleable.ImageTextView_imgHeight, -1);
        int spaceSize = (int) a.getDimension(R.styleable.ImageTextView_spaceSize, 0);
        forceGravityCenter(a.getBoolean(R.styleable.ImageTextView_forceGravityCenter, true));

        ViewGroup.MarginLayoutParams imgLp = (ImageLayoutParams) imageView.getLayoutParams();
        if (imgW > 0 && imgH > 0) {
            imgLp.width = imgW;
            imgLp.height = imgH;
        }
        // The gap goes on the image's side that faces the text. For example, with spaceSize 8px it
        // becomes a bottom margin when vertical and a right margin when horizontal. This is chosen
        // once, at inflation.
        if (getOrientation() == VERTICAL) {
            imgLp.bottomMargin = spaceSize;
        } else {
            imgLp.rightMargin = spaceSize;
        }
        if (src != null) {
            imageView.setImageDrawable(src);
        }

        String text = a.getString(R.styleable.ImageTextView_android_text);
        textView.setText(text);
        ColorStateList textColor = a.getColorStateList(R.styleable.ImageTextView_android_textColor);
        if (textColor != null) {
            textView.setTextColor(textColor);
        }

        // getDimension already returns pixels, so the size is applied in PX to avoid scaling it
        // twice. The -1 default leaves the TextView's own size.
        float textSize = a.getDimension(R.styleable.ImageTextView_android_textSize, -1);
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        int textStyle = a.getInt(R.styleable.ImageTextView_android_textStyle, 0);
        textView.setTypeface(textView.getTypeface(), textStyle);

        String fontFamily = a.getString(R.styleable.ImageTextView_android_fontFamily);
        if (!TextUtils.isEmpty(fontFamily)) {
            textView.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
        }

        // The weighted zero-size view is placed at index 1, between image and text, so it takes
        // the layout's leftover space and pushes the two apart. This must run before the beCenter
        // block, which shifts indices by inserting at 0.
        boolean betweenSpace = a.getBoolean(R.styleable.ImageTextView_betweenSpace, false);
        if (betweenSpace) {
            View between = new View(getContext());
            ImageLayoutParams lp = new ImageLayoutParams(0, 0);
            lp.weight = 1.0f;
            between.setLayoutParams(lp);
            addView(between, 1);
        }

        boolean beCenter = a.getBoolean(R.styleable.ImageTextView_beCenter, false);
        if (beCenter) {
            View start = new View(getContext());
            // One spacer goes before the image and one after the text, the last at getChildCount()
            // so it ends up at the very end.
            addView(start, 0, new ImageLayoutParams(0));
            View end = new View(getContext());
            addView(end, getChildCount(), new ImageLayoutParams(0));
        }

        // The TypedArray must be recycled only after the last attribute read above.
        a.recycle();
    }

    public ImageView getImageView() {
        return this.imageView;
    }

    public TextView getTextView() {
        return this.textView;
    }

    public void setImgDrawable(Drawable drawable) {
        // A null drawable is ignored, so the previous image stays shown.
        if (drawable == null) return;
        imageView.setImageDrawable(drawable);
    }

    public void setImgRes(int res) {
        imageView.setImageResource(res);
    }

    public void setImgUrl(String imgUrl) {
        ImageLoader2.load(getContext(), imgUrl, imageView);
    }

    public void setImgVisible(int visibility) {
        imageView.setVisibility(visibility);
    }

    public void setLineSpacing(float lineSpacingExtra) {
        // The extra spacing is added to each line while the multiplier stays 1, so only the fixed
        // gap changes.
        this.textView.setLineSpacing(lineSpacingExtra, 1.0F);
    }

    public void setText(CharSequence text) {
        this.textView.setText(text);
    }

    public void setText(int stringResId) {
        this.textView.setText(stringResId);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextColorStateList(ColorStateList color) {
        // Null is ignored and the current text colour stays.
        if (color == null) {
            return;
        }
        textView.setTextColor(color);
    }

    public void setTextGravityCenter() {
        this.textView.setGravity(Gravity.CENTER);
    }
}
