package com.finance.sdk.home.module.home.base.base_shelf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a product's rate points as a line across the view. The link chart state picks the colour:
 * 1 rising (red), 2 falling (green), anything else grey.
 */
public class LineChartView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private List<Float> mPoints = new ArrayList<>();
    private int mState;
    private boolean mFill;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setLinkChartState(int state) {
        mState = state;
        invalidate();
    }

    /** Sets the points; with fill, the area under the line is shaded too. */
    public void setPoints(List<Float> points, boolean fill) {
        mPoints = points == null ? new ArrayList<Float>() : points;
        mFill = fill;
        invalidate();
    }

    public List<Float> getPoints() {
        return mPoints;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = mPoints.size();
        if (n < 2 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (Float p : mPoints) {
            min = Math.min(min, p);
            max = Math.max(max, p);
        }
        float range = max - min == 0 ? 1 : max - min;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        mPath.reset();
        for (int i = 0; i < n; i++) {
            float x = getPaddingLeft() + w * i / (n - 1);
            float y = getPaddingTop() + h * (1 - (mPoints.get(i) - min) / range);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        int color = mState == 1 ? Color.parseColor("#F04B3E") : mState == 2 ? Color.parseColor("#19A15F") : Color.GRAY;
        mPaint.setColor(color);
        if (mFill) {
            Path area = new Path(mPath);
            area.lineTo(getPaddingLeft() + w, getPaddingTop() + h);
            area.lineTo(getPaddingLeft(), getPaddingTop() + h);
            area.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAlpha(40);
            canvas.drawPath(area, mPaint);
            mPaint.setAlpha(255);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mPath, mPaint);
    }
}
