/*
 * LinearLayoutCompat that builds two image views from XML attributes. Each is optionally a
 * CircleImageView, uses center-crop scaling, and can have a fixed width and height. init reads the
 * styled attributes and adds both images. It puts the gap between them as a margin on the first,
 * optionally inserts spacer views, and applies visibility before recycling the TypedArray. Public
 * setters expose each image's click listener, drawable, resource, URL loading through
 * ImageLoader2, and visibility.
 */
package com.lanrovan.android.financelib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanrovan.android.financelib.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ImageLayoutParams;
import unnamed.ImageLoader2;

public class DoubleImageView extends LinearLayoutCompat {

    private ImageView imageView1;
    private ImageView imageView2;

    public DoubleImageView(Context context) {
        this(context, null);
    }

    public DoubleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DoubleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without XML attributes, children are centered across the layout axis. With attributes,
        // the choice is made again by the forceGravityCenter attribute in init.
        forceGravityCenter(attrs == null);
        setClipChildren(true);
        init(attrs);
    }

    private void forceGravityCenter(boolean forceHCenter) {
        if (!forceHCenter) {
            return;
        }
        // Centers perpendicular to the orientation: horizontally in a vertical layout, vertically
        // in a horizontal one.
        if (getOrientation() == LinearLayout.VERTICAL) {
            setGravity(Gravity.CENTER_HORIZONTAL);

        } else {
            setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    private void init(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DoubleImageView);
        final boolean isImgOneRound = a.getBoolean(R.styleable.DoubleImageView_imgOneBeRound, false);
        final boolean isImgTwoRound = a.getBoolean(R.styleable.DoubleImageView_imgTwoBeRound, false);

        final Drawable imgDrawableOne = a.getDrawable(R.styleable.DoubleImageView_imgSrcOne);
        // The -1 default combined with the > 0 checks below keeps wrap_content unless a positive
        // size is given.
        final int imgWidthOne = (int) a.getDimension(R.styleable.DoubleImageView_imgWidthOne, -1);
        final int imgHeightOne = (int) a.getDimension(R.styleable.DoubleImageView_imgHeightOne, -1);
        final Drawable imgDrawableTwo = a.getDrawable(R.styleable.DoubleImageView_imgSrcTwo);

        final int imgWidthTwo = (int) a.getDimension(R.styleable.DoubleImageView_imgWidthTwo, -1);
        final int imgHeightTwo = (int) a.getDimension(R.styleable.DoubleImageView_imgHeightTwo, -1);
        final int space = (int) a.getDimension(R.styleable.DoubleImageView_spaceSize, 0);
        // Visibility flags are read as integers and later multiplied by View.INVISIBLE: 0 gives
        // VISIBLE (0), 1 gives INVISIBLE (4), and 2 gives 8, which is View.GONE.
        final int imgOneVisiable = a.getInt(R.styleable.DoubleImageView_imgOneVisible, 0);
        final int imgTwoVisiable = a.getInt(R.styleable.DoubleImageView_imgTwoVisible, 0);

        if (isImgOneRound) {
            imageView1 = new CircleImageView(this.getContext());
        } else {
            imageView1 = new ImageView(this.getContext());
        }
        imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // imageView1 is added first, so it is child 0 until any spacers are inserted.
        this.addView(imageView1, new ImageLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (isImgTwoRound) {
            imageView2 = new CircleImageView(this.getContext());
        } else {
            imageView2 = new ImageView(this.getContext());
        }
        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.addView(imageView2, new ImageLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final ImageLayoutParams lp1 = (ImageLayoutParams) imageView1.getLayoutParams();
        if (imgWidthOne > 0) {
            lp1.width = imgWidthOne;
        }

        if (imgHeightOne > 0) {
            lp1.height = imgHeightOne;
        }

        // Defaults to true, so inflated views are centered unless the attribute is false; false
        // leaves the current gravity unchanged.
        final boolean forceHCenter = a.getBoolean(R.styleable.DoubleImageView_forceGravityCenter, true);
        forceGravityCenter(forceHCenter);

        // The gap goes on the side facing the second image: a bottom margin when vertical, a right
        // margin when horizontal.
        if (getOrientation() == LinearLayout.VERTICAL) {
            lp1.bottomMargin = space;
        } else {
            lp1.rightMargin = space;
        }
        if (imgDrawableOne != null) {
            setImgOneDrawable(imgDrawableOne);
        }

        final ImageLayoutParams lp2 = (ImageLayoutParams) imageView2.getLayoutParams();
        if (imgWidthTwo > 0) {
            lp2.width = imgWidthTwo;
        }

        if (imgHeightTwo > 0) {
            lp2.height = imgHeightTwo;
        }

        if (imgDrawableTwo != null) {
            setImgTwoDrawable(imgDrawableTwo);
        }

        final boolean betweenSpaceAdd = a.getBoolean(R.styleable.DoubleImageView_betweenSpace, false);
        // Inserts a zero-size view with weight 1 at index 1, between the two images, so it absorbs
        // spare space and pushes the images to opposite ends.
        if (betweenSpaceAdd) {
            final View space1 = new View(this.getContext());
            final ImageLayoutParams lp = new ImageLayoutParams(0, 0);
            lp.weight = 1;
            space1.setLayoutParams(lp);
            this.addView(space1, 1);
        }

        final boolean beCenter = a.getBoolean(R.styleable.DoubleImageView_beCenter, false);
        // Adds one spacer before all children and one after them, each with ImageLayoutParams(0).
        // After this, imageView1 is no longer child 0.
        if (beCenter) {
            final View space1 = new View(this.getContext());
            this.addView(space1, 0, new ImageLayoutParams(0));

            final View space2 = new View(this.getContext());
            this.addView(space2, this.getChildCount(), new ImageLayoutParams(0));
        }

        setImgOneVisible(imgOneVisiable * View.INVISIBLE);
        setImgTwoVisible(imgTwoVisiable * View.INVISIBLE);
        // Recycled only after the last attribute read.
        a.recycle();
    }

    public ImageView getImageViewOne() {
        return imageView1;
    }

    public ImageView getImageViewTwo() {
        return imageView2;
    }

    public void setImgOneClick(OnClickListener l) {
        imageView1.setOnClickListener(l);
    }

    public void setImgOneDrawable(Drawable drawable) {
        // Null is ignored and the current image stays in place; setImgTwoDrawable behaves the same
        // way.
        if (drawable == null) {
            return;
        }
        imageView1.setImageDrawable(drawable);
    }

    public void setImgOneRes(int resId) {
        imageView1.setImageResource(resId);
    }

    public void setImgOneUrl(String imageUrl) {
        // Loading is delegated to ImageLoader2 with this view's context; setImgTwoUrl does the
        // same for the second image.
        ImageLoader2.loadImage(this.getContext(), imageUrl, imageView1);
    }

    public void setImgOneVisible(int visibility) {
        imageView1.setVisibility(visibility);
    }

    public void setImgTwoClick(OnClickListener l) {
        imageView2.setOnClickListener(l);
    }

    public void setImgTwoDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        imageView2.setImageDrawable(drawable);
    }

    public void setImgTwoRes(int resId) {
        imageView2.setImageResource(resId);
    }

    public void setImgTwoUrl(String imageUrl) {
        ImageLoader2.loadImage(this.getContext(), imageUrl, imageView2);
    }

    public void setImgTwoVisible(int visibility) {
        imageView2.setVisibility(visibility);
    }
}
