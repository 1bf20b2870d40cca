/*
 * Image view that, for crop modes other than 1, scales its drawable with its own matrix: mode 2
 * fits the width and centers vertically, mode 3 fits the height and centers horizontally, and mode
 * 4 fits the width and aligns the bottom. The constructor maps the layout attribute value to a
 * mode once. setFrame recomputes the matrix on each frame change, before the base class lays the
 * view out. Mode 1 keeps the view's normal scale type.
 */
package com.quarevan.financial.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.quarevan.financial.R;

import unnamed.ErrorHelper;
import unnamed.StringUtils;

public class CustomCropImageView extends AppCompatImageView
{
    /**
     * Always one of 1 to 4 after construction, since the constructor throws for any tag outside
     * that range or any attribute value that matches none.
     */
    public final int cropMode;

    @Override
    public final boolean setFrame(int positionLeft, int positionTop, int positionRight, int positionBottom)
    {
        // Without a drawable there is no intrinsic size to scale from, so the base behavior
        // applies.
        if (this.getDrawable() == null)
        {
            return super.setFrame(positionLeft, positionTop, positionRight, positionBottom);
        }
        else
        {
            if (1 == this.cropMode)
            {
                return super.setFrame(positionLeft, positionTop, positionRight, positionBottom);
            }
            else
            {
                float scaleFactor;
                float positionX;
                float positionY;
                // setScale below replaces any earlier scale and translation in the matrix, so
                // repeated frame changes do not build on each other.
                Matrix imageMatrix = this.getImageMatrix();

                int drawableWidth = this.getDrawable().getIntrinsicWidth();
                int drawableHeight = this.getDrawable().getIntrinsicHeight();
                int availableWidth = (positionRight - positionLeft) - this.getPaddingLeft() - this.getPaddingRight();
                int availableHeight = (positionBottom - positionTop) - this.getPaddingTop() - this.getPaddingBottom();

                if (2 == this.cropMode)
                {
                    scaleFactor = (float) availableWidth / (float) drawableWidth;
                    imageMatrix.setScale(scaleFactor, scaleFactor);
                    // Example: 300 by 200 available and a 100 by 100 drawable give scale 3 and a
                    // scaled height of 300, so (200 - 300) * 0.5 + 0.5 = -49.5, truncated toward
                    // zero to -49, which shifts the image up to center it.
                    positionY = (float) ((int) ((availableHeight - drawableHeight * scaleFactor) * 0.5F + 0.5F));
                    imageMatrix.postTranslate(0, positionY);
                    this.setImageMatrix(imageMatrix);
                }
                else if (3 == this.cropMode)
                {
                    scaleFactor = (float) availableHeight / (float) drawableHeight;
                    imageMatrix.setScale(scaleFactor, scaleFactor);
                    // The same rounding as mode 2, applied horizontally: the scaled width is
                    // centered in the available width, and a negative shift crops both sides.
                    positionX = (float) ((int) ((availableWidth - drawableWidth * scaleFactor) * 0.5F + 0.5F));
                    imageMatrix.postTranslate(positionX, 0);
                    this.setImageMatrix(imageMatrix);
                }
                else if (4 == this.cropMode)
                {
                    scaleFactor = (float) availableWidth / (float) drawableWidth;
                    imageMatrix.setScale(scaleFactor, scaleFactor);
                    // Shifts by the full height difference so the image bottom meets the bottom of
                    // the available area: available height 200 and scaled height 300 give -100,
                    // cropping the top.
                    positionY = (float) ((int) (availableHeight - (float) drawableHeight * scaleFactor));
                    imageMatrix.postTranslate(0, positionY);
                    this.setImageMatrix(imageMatrix);
                }

                // The matrix is already set when the base class applies the new frame.
                return super.setFrame(positionLeft, positionTop, positionRight, positionBottom);
            }
        }
    }

    public CustomCropImageView(Context context, AttributeSet attrs, int defaultStyleAttr)
    {
        super(context, attrs, defaultStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomCropImageView, defaultStyleAttr, 0);

        int cropModeTypeArrayIndex = 0;
        // The attribute defaults to 0, which the mapping below pairs with tag 1.
        int indexInTypeArray = typedArray.getInt(0, cropModeTypeArrayIndex);
        // Each tag in the array returned by StringUtils.copyIdSequence(4) is checked in order
        // against the attribute value.
        int[] cropModeTypeArray = StringUtils.copyIdSequence(4);

        int cropTag;
        for (int j = 0; j < cropModeTypeArray.length; j++)
        {
            cropTag = cropModeTypeArray[j];
            int attrValue = 0;

            // Attribute value of each crop mode
            if (cropTag != 1)
            {
                if (cropTag != 2)
                {
                    if (cropTag != 3)
                    {
                        if (cropTag != 4)
                        {
                            throw null;
                        }

                        attrValue = 300;
                    }
                    else
                    {
                        attrValue = 200;
                    }
                }
                else
                {
                    attrValue = 100;
                }
            }

            // The first tag whose value equals the attribute becomes the mode; for example, 200
            // selects mode 3.
            if (attrValue == indexInTypeArray)
            {
                this.cropMode = cropTag;
                typedArray.recycle();
                if (1 != this.cropMode)
                {
                    // MATRIX scale type is needed for the matrix set in setFrame to take effect.
                    this.setScaleType(ImageView.ScaleType.MATRIX);
                }
                return;
            }
        }

        // No tag matched: ErrorHelper.throwIllegalArgument is called, and throw null ensures the
        // constructor cannot complete normally, so cropMode is never left unassigned.
        ErrorHelper.throwIllegalArgument();
        throw null;
    }

    public CustomCropImageView(Context context, AttributeSet attrs)
    {
        // Chains with no default style attribute; the crop mode then comes only from the attribute
        // set and the theme.
        this(context, attrs, 0);
    }

    public CustomCropImageView(Context context)
    {
        // With no attribute set the attribute read returns its default 0, which selects mode 1.
        this(context, null);
    }
}
