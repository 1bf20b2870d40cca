/*
 * Lays out two child images in a row or column, configured from XML attributes and then changed
 * through per-image setters. The constructor reads the orientation that the superclass has already
 * parsed and sets gravity across that axis. It then calls applyAttributes, which creates both
 * images, sizes them, loads their sources and can wrap them in spacer views to centre them. Later
 * setters load a resource, drawable or URL into one image or the other, and the getters expose
 * both views for any further changes.
 */
package com.evnotia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.evnotia.R;
import com.lanrovan.android.financelib.tools.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoubleImageView extends LinearLayoutCompat {

    /**
     * Created in applyAttributes as either a circular or a plain image. This field still points to
     * the first image after centring spacers shift the child indices.
     */
    private ImageView imageOne;
    private ImageView imageTwo;

    public DoubleImageView(Context context) {
        this(context, null);
    }

    public DoubleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // getOrientation already returns the XML orientation because the superclass constructor
        // has parsed it. Gravity then centres the images across the layout axis.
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
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.DoubleImageView);

        // 第一个Image
        boolean imageOneBeRound = array.getBoolean(R.styleable.DoubleImageView_imgOneBeRound, false);
        // The round or plain choice is fixed here. Changing it later means replacing the child
        // view, not setting a flag.
        imageOne = imageOneBeRound ? new CircleImageView(getContext()) : new ImageView(getContext());
        imageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageOne, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // 第二个Image
        boolean imageTwoBeRound = array.getBoolean(R.styleable.DoubleImageView_imgTwoBeRound, false);
        imageTwo = imageTwoBeRound ? new CircleImageView(getContext()) : new ImageView(getContext());
        imageTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageTwo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // 第一个的src
        Drawable imgSrcOne = array.getDrawable(R.styleable.DoubleImageView_imgSrcOne);
        // A missing size reads as -1, and the positive-only checks below then keep WRAP_CONTENT. A
        // zero dimension is skipped the same way.
        int widthOne = (int) array.getDimension(R.styleable.DoubleImageView_imgWidthOne, -1);
        int heightOne = (int) array.getDimension(R.styleable.DoubleImageView_imgHeightOne, -1);
        LayoutParams paramsOne = (LayoutParams) imageOne.getLayoutParams();
        if (widthOne > 0) {
            paramsOne.width = widthOne;
        }
        if (heightOne > 0) {
            paramsOne.height = heightOne;
        }
        // The gap goes only on the first image: as a bottom margin in a column, or a right margin
        // in a row. That places it between the two images and nowhere else.
        int space = (int) array.getDimension(R.styleable.DoubleImageView_spaceSize, 0);
        int orientation = getOrientation();
        if (orientation == LinearLayoutCompat.VERTICAL) {
            paramsOne.bottomMargin = space;
        } else {
            paramsOne.rightMargin = space;
        }
        if (imgSrcOne != null) {
            setImgOneDrawable(imgSrcOne);
        }

        // 第二个的src
        Drawable imgSrcTwo = array.getDrawable(R.styleable.DoubleImageView_imgSrcTwo);
        int widthTwo = (int) array.getDimension(R.styleable.DoubleImageView_imgWidthTwo, -1);
        int heightTwo = (int) array.getDimension(R.styleable.DoubleImageView_imgHeightTwo, -1);
        LayoutParams paramsTwo = (LayoutParams) imageTwo.getLayoutParams();
        if (widthTwo > 0) {
            paramsTwo.width = widthTwo;
        }
        if (heightTwo > 0) {
            paramsTwo.height = heightTwo;
        }
        if (imgSrcTwo != null) {
            setImgTwoDrawable(imgSrcTwo);
        }

        // 是否居中显示
        boolean center = array.getBoolean(R.styleable.DoubleImageView_beCenter, false);
        // Two zero-size views with weight 1 share all the leftover space equally, which pushes the
        // images to the middle. They are added after the images, so index 0 puts one first and
        // getChildCount puts the other last.
        if (center) {
            View leftHelper = new View(getContext());
            addView(leftHelper, 0, new LayoutParams(0, 0, 1.0f));

            View rightHelper = new View(getContext());
            addView(rightHelper, getChildCount(), new LayoutParams(0, 0, 1.0f));
        }

        // The integer attribute is multiplied by INVISIBLE (4). So 0 gives VISIBLE (0), 1 gives
        // INVISIBLE (4) and 2 gives GONE (8).
        setImgOneVisible(array.getInt(R.styleable.DoubleImageView_imgOneVisible, 0) * INVISIBLE);
        setImgTwoVisible(array.getInt(R.styleable.DoubleImageView_imgTwoVisible, 0) * INVISIBLE);
        // Recycle must come last because every read above uses the array.
        array.recycle();
    }

    public void setImgOneRes(@DrawableRes int drawableRes) {
        imageOne.setImageResource(drawableRes);
    }

    public void setImgTwoRes(@DrawableRes int drawableRes) {
        imageTwo.setImageResource(drawableRes);
    }

    /**
     * A null drawable is ignored, so passing null does not clear the current image.
     */
    public void setImgOneDrawable(Drawable drawable) {
        if (drawable != null) {
            imageOne.setImageDrawable(drawable);
        }
    }

    public void setImgTwoDrawable(Drawable drawable) {
        if (drawable != null) {
            imageTwo.setImageDrawable(drawable);
        }
    }

    /**
     * Expects a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public void setImgOneVisible(int visible) {
        imageOne.setVisibility(visible);
    }

    public void setImgTwoVisible(int visible) {
        imageTwo.setVisibility(visible);
    }

    /**
     * Loading is delegated to ImageUtil with this view's context and the first image as the
     * target.
     */
    public void setImgOneUrl(String imgUrl) {
        ImageUtil.loadImage(getContext(), imgUrl, imageOne);
    }

    public void setImgTwoUrl(String imgUrl) {
        ImageUtil.loadImage(getContext(), imgUrl, imageTwo);
    }

    public void setImgOneClick(OnClickListener listener) {
        imageOne.setOnClickListener(listener);
    }

    public void setImgTwoClick(OnClickListener listener) {
        imageTwo.setOnClickListener(listener);
    }

    public ImageView getImageViewOne() {
        return imageOne;
    }

    public ImageView getImageViewTwo() {
        return imageTwo;
    }
}
