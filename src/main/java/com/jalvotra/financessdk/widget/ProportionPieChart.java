package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalvotra.financessdk.R;

/**
 * A small ring showing how much of a product is sold: the coloured arc covers value percent of the
 * circle, starting at the top.
 */
public class ProportionPieChart extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int proportion;

    public ProportionPieChart(Context context) {
        this(context, null);
    }

    public ProportionPieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProportionPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0xFFE5E5E5);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeWidth(stroke);
        valuePaint.setColor(getResources().getColor(R.color.fin_sdk_red_text));
    }

    /** Sold share in percent; values outside 0..100 are clamped. */
    public void setProportionValue(int value) {
        proportion = Math.max(0, Math.min(100, value));
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        canvas.drawArc(bounds, -90, 360f * proportion / 100f, false, valuePaint);
    }
}
