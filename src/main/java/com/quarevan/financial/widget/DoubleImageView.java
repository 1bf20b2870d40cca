/*
 * Builds a linear layout that holds two image views, either in a row or in a column, set up from
 * XML attributes and changeable later through setters. The three-argument constructor does all the
 * setup. It creates both children, sizes and spaces them from the styled attributes, sets any
 * initial drawables, and can add blank views around them. The public setters then act on imgOne or
 * imgTwo alone, taking a drawable, a resource id or a URL that is handed to ImageLoader2.
 */
package com.quarevan.financial.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.quarevan.financial.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ImageLoader2;
import unnamed.ImageLayoutParams;

public class DoubleImageView extends LinearLayoutCompat {
    public ImageView imgOne;
    public ImageView imgTwo;

    public DoubleImageView(Context context) {
        this(context, null);
    }

    public DoubleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The superclass constructor has already read the orientation, so the children are
        // centered across the layout's axis: vertically in a row and horizontally in a column.
        if (getOrientation() == HORIZONTAL) {
            setGravity(Gravity.CENTER_VERTICAL);
        } else {
            setGravity(Gravity.CENTER_HORIZONTAL);
        }
        setClipChildren(true);

        // A null attrs is accepted here and yields the default for every lookup below. That gives
        // two empty, rectangular, wrap-content images.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DoubleImageView);

        // The boolean at index 5 chooses a CircleImageView over a plain ImageView, and the one at
        // index 9 does the same for the second image.
        imgOne = typedArray.getBoolean(5, false) ? new CircleImageView(getContext()) : new ImageView(getContext());
        imgOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imgOne, new ImageLayoutParams(ImageLayoutParams.WRAP_CONTENT, ImageLayoutParams.WRAP_CONTENT));

        imgTwo = typedArray.getBoolean(9, false) ? new CircleImageView(getContext()) : new ImageView(getContext());
        imgTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imgTwo, new ImageLayoutParams(ImageLayoutParams.WRAP_CONTENT, ImageLayoutParams.WRAP_CONTENT));

        Drawable oneDrawable = typedArray.getDrawable(7);
        int oneWidth = (int) typedArray.getDimension(11, -1);
        int oneHeight = (int) typedArray.getDimension(3, -1);

        // The cast relies on getLayoutParams returning the ImageLayoutParams passed to addView.
        // The object is edited in place, which works because no layout pass has run yet.
        MarginLayoutParams oneParams = (ImageLayoutParams) imgOne.getLayoutParams();
        // Only a positive dimension replaces WRAP_CONTENT. The -1 default, or an explicit 0,
        // leaves the image sized by its content.
        if (oneWidth > 0) oneParams.width = oneWidth;
        if (oneHeight > 0) oneParams.height = oneHeight;

        // A missing attribute gives no gap.
        int onePadding = (int) typedArray.getDimension(13, 0);
        // The gap follows the first image only, so it separates the two images without adding
        // space at either end.
        if (getOrientation() == VERTICAL) {
            oneParams.bottomMargin = onePadding;
        } else {
            oneParams.rightMargin = onePadding;
        }

        if (oneDrawable != null) setImgOneDrawable(oneDrawable);

        Drawable twoDrawable = typedArray.getDrawable(8);
        int twoWidth = (int) typedArray.getDimension(12, -1);
        int twoHeight = (int) typedArray.getDimension(4, -1);

        MarginLayoutParams twoParams = (ImageLayoutParams) imgTwo.getLayoutParams();
        if (twoWidth > 0) twoParams.width = twoWidth;
        if (twoHeight > 0) twoParams.height = twoHeight;

        if (twoDrawable != null) setImgTwoDrawable(twoDrawable);

        // When the boolean at index 0 is set, one blank View goes before imgOne and one after
        // imgTwo, for four children in all.
        if (typedArray.getBoolean(0, false)) {
            addView(new View(getContext()), 0, new ImageLayoutParams(0));
            addView(new View(getContext()), getChildCount(), new ImageLayoutParams(0));
        }

        // The TypedArray is recycled after the last read and must not be touched after this point.
        typedArray.recycle();
    }

    public void setImgOneClick(OnClickListener l) {
        imgOne.setOnClickListener(l);
    }

    /**
     * Null is ignored, so passing null leaves the current image in place.
     */
    public void setImgOneDrawable(Drawable drawable) {
        if (drawable != null) imgOne.setImageDrawable(drawable);
    }

    public void setImgOneRes(int res) {
        imgOne.setImageResource(res);
    }

    /**
     * The URL is handed to ImageLoader2 together with this layout's context, with no null check
     * here.
     */
    public void setImgOneUrl(String url) {
        ImageLoader2.load(getContext(), url, imgOne);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE. With GONE, LinearLayout skips imgOne along with its
     * trailing margin.
     */
    public void setImgOneVisible(int visible) {
        imgOne.setVisibility(visible);
    }

    public void setImgTwoClick(OnClickListener l) {
        imgTwo.setOnClickListener(l);
    }

    /**
     * Null is ignored here as well, leaving imgTwo's current image.
     */
    public void setImgTwoDrawable(Drawable drawable) {
        if (drawable != null) imgTwo.setImageDrawable(drawable);
    }

    public void setImgTwoRes(int res) {
        imgTwo.setImageResource(res);
    }

    public void setImgTwoUrl(String url) {
        ImageLoader2.load(getContext(), url, imgTwo);
    }

    public void setImgTwoVisible(int visible) {
        imgTwo.setVisibility(visible);
    }
}
