/*
 * Draws a capture overlay: a dim layer with a rounded card frame marked in it, and an optional
 * scan-line bitmap. onMeasure sizes the frame from the view height and centres it both ways.
 * onDraw composes the dim layer on a cached bitmap and copies that onto the view.
 * getScreenPosition returns the frame bounds in pixels, and the setters change flags or the line
 * position, then invalidate or relayout.
 */
package com.megvii.megcard.demo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.megcard.demo.R;

import unnamed.AbstractSubscriber2;
import unnamed.CardType;

public class MegCardGuideH extends View {
    public Paint bgPaint;
    public final Paint linePaint;
    public float left;
    public float right;
    public float top;
    public float bottom;

    public final float ratio = 1.5851852f;
    public float heightRatio = 0.67f;
    public Paint maskPaint;
    public final RectF maskRect;// 中间矩形
    public final float scale = 1f;
    public final RectF destRect;
    public final float lineOffset;
    public final Bitmap lineBitmap;
    public Bitmap cacheBitmap;
    public Canvas cacheCanvas;
    public Rect srcRect = new Rect();
    public int viewWidth = 0;
    public int viewHeight = 0;
    public boolean drawImage = true;
    public boolean drawLine = false;

    public int lineColor = Color.parseColor("#FFFFFF");

    public float lineRatio = 0f;
    public final Rect lineSrcRect;
    public PorterDuffXfermode xfermode;

    public MegCardGuideH(Context context) {
        this(context, null);
    }

    public MegCardGuideH(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MegCardGuideH(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        destRect = new RectF();
        maskRect = new RectF();
        lineSrcRect = new Rect();

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        // The context is cast to Activity, so building this view with any other context throws
        // ClassCastException. On a wide fold screen the frame takes 45% of the height instead of
        // 67%.
        if (AbstractSubscriber2.isWideFoldScreen((Activity) context)) {
            heightRatio = 0.45f;
        }
        // Used in onDraw as the thickness of the scan line, not as an offset from the frame.
        lineOffset = getResources().getDimension(R.dimen.card_cn_dimen_1);
        lineBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.meg_icon_vertical_card_line);
    }

    public void setCardSide(CardType side) {
        drawImage = true;
        drawLine = true;
        lineColor = Color.parseColor("#FFFFFF");
        requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        // For h = 1080 and w = 1920: mh = 723.6, mw ≈ 1147.0, left ≈ 386.5, right ≈ 1533.5. With
        // 0.45, mh = 486 and mw ≈ 770.4.
        float mh = h * heightRatio;
        float mw = mh * ratio;
        left = (w - mw) / 2f;
        right = left + mw;
        // h / 2 is integer division, so for an odd height the centre sits half a pixel above the
        // true middle. For h = 1080, top = 540 - 361.8 = 178.2.
        top = h / 2 - mh / 2f;
        bottom = h / 2 + mh / 2f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        viewWidth = getWidth();
        viewHeight = getHeight();

        int mh, mw;

        // bgPaint is also the paint for the cache-to-view copy below, so its alpha scales that
        // copy as well.
        bgPaint.setColor(Color.argb(125, 0, 0, 0));
        // The cache is sized at the first draw and recreated whenever the view size changes.
        if (null == cacheBitmap || cacheBitmap.getWidth() != (int) (viewWidth / scale)
                || cacheBitmap.getHeight() != (int) (viewHeight / scale)) {
            // scale is 1, so the cache matches the view in pixels. A canvas is bound at once here,
            // so the null check below only matters if cacheCanvas is cleared from outside while
            // the bitmap stays.
            cacheBitmap = Bitmap.createBitmap((int) (viewWidth / scale), (int) (viewHeight / scale),
                    Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
        }
        if (null == cacheCanvas) {
            cacheCanvas = new Canvas(cacheBitmap);
        }
        srcRect.set(0, 0, (int) (viewWidth / scale), (int) (viewHeight / scale));
        cacheCanvas.drawRect(srcRect, bgPaint);

        if (drawImage) {
            if (xfermode == null) {
                xfermode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
            }
            // XOR-compositing the mask paint over the dim layer marks the rounded frame, so its
            // inside renders differently from the surrounding dim. The xfermode is reset
            // afterwards for the next frame.
            maskPaint.setXfermode(xfermode);
            maskRect.set(left / scale, top / scale, right / scale, bottom / scale);
            cacheCanvas.drawRoundRect(maskRect, 30, 30, maskPaint);
            maskPaint.setXfermode(null);
        }
        float w = getWidth(), h = getHeight();

        destRect.set(0, 0, w, h);
        canvas.drawBitmap(cacheBitmap, srcRect, destRect, bgPaint);

        if (drawImage) {
            linePaint.setColor(lineColor);
            if (!drawLine) {
                linePaint.setStrokeWidth(getResources().getDimension(R.dimen.dimen_3));
            } else {
                linePaint.setStrokeWidth(getResources().getDimension(R.dimen.dimen_1));
            }
            linePaint.setStyle(Paint.Style.STROKE);
            maskRect.set(left, top, right, bottom);
            if (drawLine) {
                float offset = maskRect.bottom - maskRect.top;
                mw = lineBitmap.getWidth();
                mh = lineBitmap.getHeight();
                lineSrcRect.set(0, 0, mw, mh);
                w = left;
                // A ratio of 0.25 on a frame from 178.2 to 901.8 puts the line top at 178.2 +
                // 723.6 × 0.25 = 359.1. The bitmap is stretched to the frame width and is
                // lineOffset tall.
                h = top + offset * lineRatio;
                destRect.set(w, h, right, h + lineOffset);
                canvas.drawBitmap(lineBitmap, lineSrcRect, destRect, null);
            }

        }

    }

    public RectF getScreenPosition() {
        RectF r = new RectF();
        r.left = left;
        r.top = top;
        r.right = right;
        r.bottom = bottom;
        return r;
    }

    public void setDrawImage(boolean drawImage) {
        this.drawImage = drawImage;
        invalidate();
    }

    /**
     * Turning the line off also switches lineColor away from white. Turning it on keeps the
     * current color, and only setCardSide restores white.
     */
    public void setDrawLine(boolean drawLine) {
        this.drawLine = drawLine;
        if (!drawLine) {
            this.lineColor = Color.parseColor("#218FFF");
        }
        invalidate();
    }

    /**
     * onMeasure does not read lineRatio; only onDraw uses it to place the line.
     */
    public void setLineRatio(float ratio) {
        this.lineRatio = ratio;
        requestLayout();
    }
}
