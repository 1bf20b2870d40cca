/*
 * A text view that paints a filled rounded rectangle behind its text, with an optional stroked
 * border, and can break its text after the second character. XML attributes are read once in the
 * constructor into fields, and those fields then configure the two paints. onMeasure sizes the
 * background rectangle to the whole view and derives the inset border rectangle from it. onDraw
 * paints the background, then the border, then the text. Setters change a field and its paint,
 * then invalidate. setText keeps the unbroken text so that branching can be switched later.
 */
package com.finance.sdk.home.module2.home.view;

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
    //圆形半径
    private float mRadius = 0f;
    //圆形背景色
    private int mCircleBgColor = 0;
    //圆形背景画刷
    private Paint mBgPaint;
    //边框画刷
    private Paint mBorderPaint;
    //边框宽度
    private float mBorderWidth;
    //圆形背景矩形
    private final RectF mCircleBgRect = new RectF();
    //边框颜色
    private int mBorderColor = Color.RED;
    //边框矩形
    private final RectF mBorderRectF = new RectF();
    //用于判断是否换行
    private boolean mIsBranch = false;
    //换行处理前的原始文本
    private CharSequence mRawText;

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Drops the font's extra top and bottom padding so the text sits closer to the centre of
        // the drawn shape.
        setIncludeFontPadding(false);
        initAttr(attrs);
        initPaint();
        // The superclass constructor already sent the XML text through setText while mIsBranch was
        // still false, so that text was stored unbroken in mRawText (a field with no initializer,
        // so it keeps that value). Setting it again here applies the line break now that the
        // attribute has been read.
        if (mIsBranch) {
            setText(mRawText);
        }
    }

    private void initAttr(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // Each default is the field's current value, so a missing attribute leaves radius 0,
        // border width 0, border red and background 0 (fully transparent).
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircleTextView);
        // getDimension already returns pixels, so XML sizes are not passed through dp2px the way
        // the setters' arguments are.
        mRadius = typedArray.getDimension(R.styleable.CircleTextView_circleRadius, mRadius);
        mIsBranch = typedArray.getBoolean(R.styleable.CircleTextView_isBranch, mIsBranch);
        mBorderWidth = typedArray.getDimension(R.styleable.CircleTextView_borderWidth, mBorderWidth);
        mBorderColor = typedArray.getColor(R.styleable.CircleTextView_borderColor, mBorderColor);
        mCircleBgColor = typedArray.getColor(R.styleable.CircleTextView_circleBgColor, mCircleBgColor);

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // left and top stay 0, so the background covers the full measured view; the border
        // rectangle depends on it and is rebuilt right after.
        mCircleBgRect.right = getMeasuredWidth();
        mCircleBgRect.bottom = getMeasuredHeight();
        calcBorderRect();
    }

    private void initPaint() {
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(mCircleBgColor);

        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        // A stroke is centred on its path, which is why calcBorderRect insets the border rectangle
        // by half the width.
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(mBorderColor);
    }

    public void setBgColor(int color) {
        mCircleBgColor = color;
        mBgPaint.setColor(mCircleBgColor);
        invalidate();
    }

    /**
     * Takes dp, not pixels, and converts it; for example 2 at density 3 gives 6px, so the border
     * rectangle moves 3px inward on each side.
     */
    public void setBorderWidth(int borderWidth) {
        mBorderWidth = dp2px(borderWidth);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        calcBorderRect();
        invalidate();
    }

    /**
     * The radius is in dp and only affects drawing, not the rectangles, so no recalculation is
     * needed.
     */
    public void setRadius(int radius) {
        mRadius = dp2px(radius);
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        mBorderPaint.setColor(mBorderColor);
        invalidate();
    }

    /**
     * Re-applying mRawText also removes an earlier break when branching is turned off.
     */
    public void setBranch(boolean isBranch) {
        mIsBranch = isBranch;
        // Re-sends the original text through setText so the branching rule is applied to it.
        setText(mRawText);
    }

    /**
     * TextView's one-argument setText forwards here, so every text change passes through this
     * rule: "ABCD" becomes "AB\nCD", while text of two characters or fewer is left as it is.
     * Branched text is turned into a String, so any spans are lost.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The text is stored before the break is inserted, so toggling branching never inserts a
        // second break.
        mRawText = text;
        if (mIsBranch && text != null && text.length() > 2) {
            text = new StringBuilder(text).insert(2, "\n").toString();
        }
        super.setText(text, type);
    }

    /**
     * Example: a 100px-wide view with a 4px border gives left 2 and right 98, keeping the whole
     * stroke inside the view.
     */
    private void calcBorderRect() {
        mBorderRectF.left = mCircleBgRect.left + mBorderWidth / 2;
        mBorderRectF.top = mCircleBgRect.top + mBorderWidth / 2;
        mBorderRectF.right = mCircleBgRect.right - mBorderWidth / 2;
        mBorderRectF.bottom = mCircleBgRect.bottom - mBorderWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mCircleBgRect, mRadius, mRadius, mBgPaint);
        // The border is inset by half its width, so its corner radius shrinks by the same amount
        // to follow the background's curve; radius 20 with width 4 gives 18.
        float r = mRadius - mBorderWidth / 2;
        if (mBorderWidth > 0) {
            canvas.drawRoundRect(mBorderRectF, r, r, mBorderPaint);
        }
        // Called last so the text is drawn on top of both shapes.
        super.onDraw(canvas);
    }

    private int dp2px(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 +
        // 0.5 = 8.
        return (int) (dp * density + 0.5F);
    }
}
