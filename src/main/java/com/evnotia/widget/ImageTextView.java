/*
 * Shows one image followed by one text label, in a row or column. The constructor adds the image
 * first and the text second, so the image always leads. It then sets gravity across the axis from
 * the parsed orientation and applies the XML attributes. The attributes cover the image source,
 * size and gap, the text content, colour and size, and optional centring with weighted spacer
 * views. Afterwards the setters pass values straight to the two child views, which the getters
 * also expose.
 */
package com.evnotia.widget;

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

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.evnotia.R;
import com.lanrovan.android.financelib.tools.ImageUtil;

public class ImageTextView extends LinearLayoutCompat {

    private ImageView imageView;
    private TextView textView;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Both children are added before applyAttributes runs, because that method reads the
        // image's layout params and inserts spacers around both children.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        int orientation = getOrientation();
        if (orientation == LinearLayoutCompat.VERTICAL) {
            setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            setGravity(Gravity.CENTER_VERTICAL);
        }
        setClipChildren(true);

        applyAttributes(attrs);
    }

    private void applyAttributes(@Nullable AttributeSet attrs) {
        // Without XML attributes nothing is applied: no gap, no spacers, and the text starts
        // empty.
        if (attrs == null) {
            return;
        }
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ImageTextView);

        Drawable imgSrc = array.getDrawable(R.styleable.ImageTextView_android_src);
        int imgWidth = (int) array.getDimension(R.styleable.ImageTextView_imgWidth, -1);
        int imgHeight = (int) array.getDimension(R.styleable.ImageTextView_imgHeight, -1);
        // Missing width and height read as -1; a missing space reads as 0.
        int space = (int) array.getDimension(R.styleable.ImageTextView_spaceSize, 0);
        LayoutParams paramsOne = (LayoutParams) imageView.getLayoutParams();
        // The size is applied only when both width and height are positive. Giving only one leaves
        // the image at WRAP_CONTENT in both directions.
        if (imgWidth > 0 && imgHeight > 0) {
            paramsOne.width = imgWidth;
            paramsOne.height = imgHeight;
        }
        int orientation = getOrientation();
        // The gap is a margin on the image's side facing the text: bottom in a column, right in a
        // row.
        if (orientation == LinearLayoutCompat.VERTICAL) {
            paramsOne.bottomMargin = space;
        } else {
            paramsOne.rightMargin = space;
        }
        if (imgSrc != null) {
            imageView.setImageDrawable(imgSrc);
        }

        String text = array.getString(R.styleable.ImageTextView_android_text);
        // A missing text attribute yields null, which leaves the label empty.
        textView.setText(text);
        ColorStateList textColor = array.getColorStateList(R.styleable.ImageTextView_android_textColor);
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        // getDimension already converts to pixels, so the size is set in COMPLEX_UNIT_PX to avoid
        // scaling it twice. The -1 default means the size was not given, and it is skipped.
        float textSize = array.getDimension(R.styleable.ImageTextView_android_textSize, -1);
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // 是否居中显示
        boolean center = array.getBoolean(R.styleable.ImageTextView_beCenter, false);
        // Weighted zero-size spacers at both ends split the spare space evenly, so the image and
        // text sit centred.
        if (center) {
            View leftHelper = new View(getContext());
            addView(leftHelper, 0, new LayoutParams(0, 0, 1.0f));

            View rightHelper = new View(getContext());
            addView(rightHelper, getChildCount(), new LayoutParams(0, 0, 1.0f));
        }

        array.recycle();
    }

    public void setImgRes(@DrawableRes int drawableRes) {
        imageView.setImageResource(drawableRes);
    }

    /**
     * Null is ignored rather than clearing the image.
     */
    public void setImgDrawable(Drawable drawable) {
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public void setImgVisible(int visible) {
        imageView.setVisibility(visible);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setText(@StringRes int stringRes) {
        textView.setText(stringRes);
    }

    public void setTextColor(int textColor) {
        textView.setTextColor(textColor);
    }

    /**
     * Null is ignored, so the current text colours stay.
     */
    public void setTextColorStateList(ColorStateList stateList) {
        if (stateList == null) {
            return;
        }
        textView.setTextColor(stateList);
    }

    public void setTextGravityCenter() {
        textView.setGravity(Gravity.CENTER);
    }

    /**
     * Adds lineSpacing pixels of extra space per line and keeps the multiplier at 1.0.
     */
    public void setLineSpacing(float lineSpacing) {
        textView.setLineSpacing(lineSpacing, 1.0f);
    }

    public void setImgUrl(String imgUrl) {
        ImageUtil.loadImage(getContext(), imgUrl, imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }
}
