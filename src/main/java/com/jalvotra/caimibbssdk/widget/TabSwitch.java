/*
 * Draws a two-option pill-shaped toggle on a canvas: a rounded border, a filled half-pill under
 * the selected side, and two labels whose colors swap with the selection. XML attributes set the
 * colors, border width, text size and both labels. onLayout caches the hit and drawing rectangles
 * from the view size. onDraw paints from those rectangles and the isLeft state. Lifting a finger
 * over the unselected half flips isLeft, redraws and notifies the listener, while setIsLeft
 * changes the state without notifying.
 */
package com.jalvotra.caimibbssdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalvotra.caimibbssdk.R;

public class TabSwitch extends View {

    public interface OnSwitchListener {
        /**
         * Receives the new state after a user tap: true means the left option is now selected.
         */
        void onSwitch(boolean isLeft);
    }

    private boolean isLeft = true;
    /**
     * Each of leftRect and rightRect is half the view; they serve only as touch hit areas.
     */
    private Rect leftRect;
    private RectF roundRect;
    private Rect rightRect;
    private Paint shapePaint;
    private Paint textPaint;

    private int selectedColor = Color.BLACK;
    private int unSelectedColor = Color.WHITE;
    private int borderWidth = 5;
    private int textSize = 48;

    private String leftText;
    private String rightText;

    /**
     * Each thumb runs from one end circle's centre to the view's midline, so together with a
     * circle of the same inset it fills half the pill.
     */
    private Rect leftThumbRect; // region left selected thumb;
    private Rect rightThumbRect; // region right selected thumb;
    private OnSwitchListener switchListener;

    public TabSwitch(Context context) {
        this(context, null);
    }

    public TabSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any attribute that is not set keeps the field default assigned above.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.bbs_TabSwitch);
        selectedColor = attributes.getColor(R.styleable.bbs_TabSwitch_bbs_selectedColor, selectedColor);
        unSelectedColor = attributes.getColor(R.styleable.bbs_TabSwitch_bbs_unSelectedColor, unSelectedColor);
        borderWidth = attributes.getDimensionPixelSize(R.styleable.bbs_TabSwitch_bbs_borderWidth, borderWidth);
        textSize = attributes.getDimensionPixelSize(R.styleable.bbs_TabSwitch_bbs_textSize, textSize);
        leftText = attributes.getString(R.styleable.bbs_TabSwitch_bbs_leftStr);
        rightText = attributes.getString(R.styleable.bbs_TabSwitch_bbs_rightStr);
        attributes.recycle();

        // initPaints must run after the attributes are read, because it copies textSize into
        // textPaint.
        initPaints(context);
    }

    private void initPaints(Context context) {
        shapePaint = new Paint();
        shapePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);

        roundRect = new RectF();
        leftRect = new Rect();
        rightRect = new Rect();

        leftThumbRect = new Rect();
        rightThumbRect = new Rect();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int measureWidth = widthSize;

        // With wrap_content (AT_MOST), the width is 1.875 times the combined label widths; for
        // example, labels of 100 px and 60 px give 300 px. Other modes use the spec size as given.
        if (widthMode == MeasureSpec.AT_MOST) {
            measureWidth = (int) ((textPaint.measureText(leftText) + textPaint.measureText(rightText)) * 1.875);
        }

        final int heightMode =  MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);


        int measuredHeight = heightSize;
        if (heightMode == MeasureSpec.AT_MOST) {
            // With AT_MOST, the height is 2.3 times textSize; the default 48 gives 110 (110.4
            // truncated).
            measuredHeight = (int) (textSize * 2.3);
        }

        setMeasuredDimension(measureWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The rectangles are recomputed only when the bounds change; onDraw reads them without
        // resizing.
        if (changed) {
            int width = getWidth();
            int height = getHeight();
            leftRect.set(0, 0, width >> 1, height);
            rightRect.set(width >> 1, 0, width, height);

            roundRect.set(borderWidth, borderWidth, width - borderWidth, height - borderWidth);

            // For width 300, height 100 and border 5, leftThumb is (50,5,150,95). The offset
            // (300-100)>>1 = 100 moves rightThumb to (150,5,250,95), which meets the right end
            // circle centred at x=250.
            leftThumbRect.set(height >> 1, borderWidth, width >> 1, height - borderWidth);
            rightThumbRect.set(leftThumbRect);
            rightThumbRect.offset((width - height) >> 1, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Using half the height as the radius makes both ends of the pill full semicircles.
        int radius = getHeight() >> 1;

        // One paint serves both the stroke and the fill, so its style and width are reset on every
        // draw.
        shapePaint.setColor(selectedColor);
        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setStrokeWidth(borderWidth);
        canvas.drawRoundRect(roundRect, radius, radius, shapePaint);

        shapePaint.setStyle(Paint.Style.FILL);
        if (isLeft) {
            canvas.drawCircle(radius, radius, radius - borderWidth, shapePaint);
            canvas.drawRect(leftThumbRect, shapePaint);
        } else {
            canvas.drawCircle(getWidth() - radius, radius, radius - borderWidth, shapePaint);
            canvas.drawRect(rightThumbRect, shapePaint);
        }

        // The labels are pushed outward by a quarter of the radius, toward the rounded ends; with
        // height 100 the radius is 50, the offset is 12, and the left label's centre goes from 100
        // to 88.
        int offset = radius >> 2;
        setTextPaintColor(true);
        canvas.drawText(leftText, leftThumbRect.centerX() - offset,  getTextBaseline(textPaint, leftThumbRect), textPaint);

        setTextPaintColor(false);
        canvas.drawText(rightText, rightThumbRect.centerX() + offset,  getTextBaseline(textPaint, rightThumbRect), textPaint);
    }

    private int getTextBaseline(Paint paint, Rect rect) {
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // This centres the font's top-to-bottom box in the rect; top is negative. For rect 5..95
        // and metrics top -50, bottom 13, the result is 5 + ((90-63)>>1) + 50 = 68.
        int startY = rect.top + ((rect.bottom - rect.top - fontMetricsInt.bottom + fontMetricsInt.top) >> 1) - fontMetricsInt.top;
        return startY;
    }

    /**
     * The parameter picks which label is being drawn and shadows the field. The selected label
     * gets unSelectedColor so it stands out on the filled thumb; the other label gets
     * selectedColor.
     */
    private void setTextPaintColor(boolean isLeft) {
        if (isLeft) {
            textPaint.setColor(this.isLeft ?unSelectedColor :selectedColor);
        } else {
            textPaint.setColor(this.isLeft ?selectedColor:unSelectedColor);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Only the finger-up event acts, and only over the half that is not yet selected; a tap on
        // the selected side changes nothing.
        if(MotionEvent.ACTION_UP == action){
            int x = (int) event.getX();
            int y = (int) event.getY();
            if((leftRect.contains(x, y) && !this.isLeft)
                || (rightRect.contains(x, y) && this.isLeft)){
                this.isLeft = !this.isLeft;
                invalidate();
                if(switchListener != null){
                    switchListener.onSwitch(isLeft);
                }
            }
        }
        // Returning true for every event keeps the gesture routed here, so ACTION_UP arrives after
        // ACTION_DOWN.
        return true;
    }

    /**
     * 设置切换的监听器
     */
    public void setOnSwitchListener(OnSwitchListener stateSwitchListener){
        this.switchListener = stateSwitchListener;
    }


    /**
     * 设置TabSwitch 当前的状态
     *
     * @param isLeft 当前的状态 true为选中左边  false 则选中右边
     */
    public void setIsLeft(boolean isLeft) {
        // Unlike a tap, this redraws without calling the switch listener.
        this.isLeft = isLeft;
        invalidate();
    }
}
