package com.quarevan.financial.widget.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading bar of dots: the dot firstPaint draws moves from startOffset to endOffset as offset
 * grows (ProgressAnimation sets offset), the others are drawn with secondPaint; their colours are
 * animated by DotProgressBarColorListener.
 */
public class DotProgressBar extends View {
    private static final int DOT_COUNT = 3;

    public final Paint firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float startOffset;
    public float endOffset;
    public float offset;

    public DotProgressBar(Context context) {
        this(context, null);
    }

    public DotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstPaint.setColor(Color.DKGRAY);
        secondPaint.setColor(Color.LTGRAY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float step = w / (float) DOT_COUNT;
        startOffset = step / 2;
        endOffset = w - step / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = getWidth() / (float) DOT_COUNT;
        float radius = Math.min(step, getHeight()) / 4;
        float cy = getHeight() / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            canvas.drawCircle(step * i + step / 2, cy, radius, secondPaint);
        }
        canvas.drawCircle(startOffset + offset, cy, radius, firstPaint);
    }
}
