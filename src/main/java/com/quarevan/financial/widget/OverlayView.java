/*
 * Draws a full-size bitmap filled with the overlay color. Whatever the Shape paints on it with a
 * CLEAR paint is erased, leaving a transparent hole over the content behind. The mask is built
 * lazily on the first draw from the measured size and reused until release resets it.
 */
package com.quarevan.financial.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.quarevan.financial.R;

/**
 * OverlayView provide a view that can create mask on a specific area.
 */
public class OverlayView extends View{
    private Paint bitmapPaint = new Paint ();
    private Paint clearPaint = new Paint ();
    private Canvas maskCanvas = new Canvas ();
    private Paint backgroundPaint = new Paint ();
    private Bitmap maskBitmap;
    private Shape  shape;
    /**
     * Defaults to 0, fully transparent; the one-argument constructor leaves it there.
     */
    private int    overlayColor = 0;
    /**
     * Guards createMask so color or shape changes after the first draw take effect only after
     * release.
     */
    private boolean maskCreated = false;

    public OverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Overlay, defStyle, 0);
        // Index 0 of the Overlay styleable supplies the color, defaulting to 0.
        overlayColor = typedArray.getColor(0, 0);
        typedArray.recycle();
    }

    public OverlayView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public OverlayView(Context context){
        super(context);
    }

    /**
     * set the overlay color
     */
    public void setOverlayColor(int color){
        this.overlayColor = color;
    }

    /**
     * set the overlay color from a color resource
     */
    public void setOverlayColorResId(int resId){
        this.overlayColor = getResources().getColor(resId);
    }

    /**
     * set the shape for mask;
     */
    public void setShape(Shape shape){
        this.shape = shape;
    }

    /**
     * recycle the bitmap and reset the mask state;
     */
    public void release(){
        if(maskBitmap!=null){
            maskBitmap.recycle();
        }
        maskCanvas = null;
        clearPaint = null;
        maskCreated = false;
    }

    /**
     * draw the mask if not have been created;
     */
    public void createMask(){
        if(maskCreated){
            return;
        }
        maskCreated = true;
        // The view must already be measured with a non-zero width and height; Bitmap.createBitmap
        // rejects zero sizes.
        maskBitmap = Bitmap.createBitmap(this.getMeasuredWidth(),
                this.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas (maskBitmap);
        backgroundPaint.setColor(overlayColor);

        clearPaint =  new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR mode sets every pixel the shape covers to transparent, which cuts the hole.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Fills the whole bitmap first, so only the shape's area ends up uncovered.
        maskCanvas.drawRect(0, 0, maskCanvas.getWidth(), maskCanvas.getHeight(), backgroundPaint);
        if(shape!=null){
            shape.draw(maskCanvas, clearPaint);
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Building the mask here ensures it exists before the bitmap is drawn, including after a
        // release.
        createMask();
        canvas.drawBitmap(maskBitmap, 0 , 0, bitmapPaint);
    }
}
