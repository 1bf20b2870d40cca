/*
 * Draws a filled rounded rectangle and an optional stroked border behind its text, and in branch
 * mode breaks the text after its first two characters. The constructor reads XML attributes into
 * fields, builds two paints from them, then reapplies the text. onMeasure sizes the rectangles to
 * the measured size. onDraw paints the fill, then the border, then the text. The setters update
 * the matching paint and redraw.
 */
package com.finance.sdk.home.module.home.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.finance.sdk.home.R;

public class CircleTextView extends AppCompatTextView {

    /**
     * When true, setText inserts a line break after the first two characters.
     */
    private boolean mIsBranch = false;
    /**
     * Pixels: the XML value is already a dimension in pixels, while setRadius converts from dp.
     */
    private float mRadius = 0;
    private float mBorderWidth;
    private int mCircleBgColor = 0;
    private int mBorderColor = Color.RED;

    /**
     * Both rectangles are sized in onMeasure; the background rectangle's left and top stay 0.
     */
    private final RectF mCircleBgRect = new RectF();
    private final RectF mBorderRectF = new RectF();
    private Paint mBgPaint;
    private Paint mBorderPaint;

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
        initAttr(attrs);
        initPaint();
        // The superclass constructor sets the XML text before initAttr has read isBranch, so the
        // text is set again here to get the break inserted.
        if (mIsBranch) {
            setText(getText());
        }
    }

    /**
     * Rounds to the nearest pixel: 2 dp at density 2.75 is 5.5 + 0.5, giving 6.
     */
    private int dp2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
    private void initAttr(AttributeSet attrs) {
        // Without attributes the defaults stay: radius 0, no border, background colour 0 (fully
        // transparent), border red.
        if (attrs == null) return;

        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.CircleTextView);
        mRadius = attributes.getDimension(R.styleable.CircleTextView_circleRadius, mRadius);
        mIsBranch = attributes.getBoolean(R.styleable.CircleTextView_isBranch, mIsBranch);
        mBorderWidth = attributes.getDimension(R.styleable.CircleTextView_borderWidth, mBorderWidth);
        mBorderColor = attributes.getColor(R.styleable.CircleTextView_borderColor, mBorderColor);
        mCircleBgColor = attributes.getColor(R.styleable.CircleTextView_circleBgColor, mCircleBgColor);
        attributes.recycle();
    }

    private void initPaint() {
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(mCircleBgColor);

        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(mBorderColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mCircleBgRect, mRadius, mRadius, mBgPaint);
        if (mBorderWidth > 0) {
            // A stroke is centred on its path, so the border uses a rectangle inset by half the
            // width and a radius reduced by the same amount to keep the curves concentric: radius
            // 10 and width 4 give radius 8.
            float borderRadius = mRadius - mBorderWidth / 2;
            canvas.drawRoundRect(mBorderRectF, borderRadius, borderRadius, mBorderPaint);
        }
        // Called last so the text is painted over the background and border.
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mCircleBgRect.right = getMeasuredWidth();
        mCircleBgRect.bottom = getMeasuredHeight();
        calcBorderRect();
    }

    private void calcBorderRect() {
        // With a 100×40 view and a border of 4, the border rectangle is (2, 2, 98, 38).
        mBorderRectF.left = mCircleBgRect.left + mBorderWidth / 2;
        mBorderRectF.top = mCircleBgRect.top + mBorderWidth / 2;
        mBorderRectF.right = mCircleBgRect.right - mBorderWidth / 2;
        mBorderRectF.bottom = mCircleBgRect.bottom - mBorderWidth / 2;
    }

    public void setBgColor(int color) {
        mCircleBgColor = color;
        mBgPaint.setColor(mCircleBgColor);
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        mBorderPaint.setColor(mBorderColor);
        invalidate();
    }

    /**
     * Takes dp, unlike the XML attribute, and recomputes the border rectangle at once because
     * onMeasure may not run again.
     */
    public void setBorderWidth(int borderWidth) {
        mBorderWidth = dp2px(borderWidth);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        calcBorderRect();
        invalidate();
    }

    /**
     * Turning branch mode off does not remove a break that was already inserted, since the current
     * text is only reapplied.
     */
    public void setBranch(boolean isBranch) {
        mIsBranch = isBranch;
        setText(getText());
    }

    public void setRadius(int radius) {
        mRadius = dp2px(radius);
        invalidate();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Checking for an existing break keeps a reapplied text from gaining a second one: "ABCD"
        // becomes "AB\nCD" and then stays the same. Text of two characters or fewer is unchanged,
        // and any spans are lost when the break is inserted.
        if (mIsBranch && text != null && text.length() > 2 && text.charAt(2) != '\n') {
            text = new StringBuilder(text).insert(2, "\n").toString();
        }
        super.setText(text, type);
    }
}
