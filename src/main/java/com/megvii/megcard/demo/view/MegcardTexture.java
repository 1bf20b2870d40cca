/*
 * Camera preview surface whose measured size can be pinned. When ratioWidth and ratioHeight are
 * both nonzero, onMeasure replaces the parent-derived size with them exactly; otherwise default
 * measuring stands.
 */
package com.megvii.megcard.demo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class MegcardTexture extends TextureView {
    public MegcardTexture(Context context) {
        super(context);
    }

    public MegcardTexture(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read only in onMeasure, so a new value applies at the next measure pass.
     */
    public int ratioWidth;
    public int ratioHeight;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratioWidth == 0 || ratioHeight == 0) {

        } else {
            setMeasuredDimension(ratioWidth, ratioHeight);
        }
    }

}
