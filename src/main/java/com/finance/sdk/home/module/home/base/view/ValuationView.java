/*
 * A fixed-height view draws a valuation gauge: a rounded background, three segment bars with
 * titles, and a progress fill over them. drawValuation, or XML attributes, supply a progress value
 * and cumulative segment bounds. calcAndResetPaint turns these into pixel widths and picks colours
 * from the segment the progress reaches. onMeasure recalculates once the width is known, and
 * onDraw paints from the cached widths.
 */
package com.finance.sdk.home.module.home.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.finance.sdk.home.R;

import java.util.Arrays;
import java.util.List;

public class ValuationView extends View {

    // 文字颜色: 依次对应低估、正常、高估
    private static final int[] TEXT_COLORS = new int[]{0xFF33C18A, 0xFFD19E24, 0xFFD94B40};
    // 柱子颜色: 依次对应低估、正常、高估
    private static final int[] BAR_COLORS = new int[]{0xFFD5EBE4, 0xFFFFF1C0, 0xFFFFDFD9};
    // 进度颜色: 依次对应低估、正常、高估
    private static final int[] PROGRESS_COLORS = new int[]{0xFF33C18A, 0xFFF5D27D, 0xFFFF766B};

    /**
     * Valid in a field initializer because the superclass constructor has already set the context.
     */
    private final int FIXED_HEIGHT = dp2px(64);// 固定高度
    private float mBgRadius; //背景的圆角半径(px)
    private float mFragSpace; //三个分段条的间隔(px)
    private float mTitleTextSize; // 文字大小(px)
    private float mProgress;// 当前值
    /**
     * Cumulative upper bounds; the last entry is the maximum, as in 50, 70, 100. It must be
     * non-empty and hold at most three entries, because mFragWidths has three slots.
     */
    private List<Integer> mFragValues; // 分段的大小
    private Paint mBgPaint;
    private Paint mBarPaint;
    private Paint mProgressPaint;
    private Paint mTitlePaint;
    /**
     * The bar band runs from 20dp to 30dp vertically; left and right are rewritten for each bar
     * drawn.
     */
    private final RectF mProgressRectF = new RectF(0, dp2px(20), 0, dp2px(30));
    private final float[] mFragWidths = new float[3];// 分段的真实长度(px)
    private final RectF mBgRectF = new RectF();
    private float mProgressWidth;// 当前进度的 长度(px)
    private final String[] mProgressTitles = new String[]{"低估", "正常", "高估"};
    private int mOccupyFragCount;// 当前进度占了几个分段

    public ValuationView(Context context) {
        this(context, null);
    }

    public ValuationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleTextSize = dp2px(13);
        initAttr(attrs);
        initPaint();
    }

    private void initAttr(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ValuationView);
        mBgRadius = typedArray.getDimension(R.styleable.ValuationView_android_radius, mBgRadius);
        mFragSpace = typedArray.getDimension(R.styleable.ValuationView_fragSpace, mFragSpace);
        mTitleTextSize = typedArray.getDimension(R.styleable.ValuationView_titleTextSize, mTitleTextSize);
        mProgress = typedArray.getFloat(R.styleable.ValuationView_progress, mProgress);

        // showExample supplies sample bounds so the gauge has data before drawValuation is called.
        boolean example = typedArray.getBoolean(R.styleable.ValuationView_showExample, false);

        if (example) {
            mFragValues = Arrays.asList(50, 70, 100);
        }
        typedArray.recycle();
    }

    private void initPaint() {
        mBarPaint = new Paint();
        mBarPaint.setAntiAlias(true);
        mBarPaint.setStyle(Paint.Style.FILL);


        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.FILL);


        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(0xFFF7F7F7);

        mTitlePaint = new Paint();
        mTitlePaint.setStrokeWidth(0);
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setTextSize(mTitleTextSize);
    }

    public void drawValuation(float progress, Integer[] fragValues) {
        // Arrays.asList wraps the array without copying it.
        drawValuation(progress, Arrays.asList(fragValues));
    }

    public void drawValuation(float progress, List<Integer> fragValues) {
        mProgress = progress;
        mFragValues = fragValues;
        calcAndResetPaint();
        invalidate();
    }

    // 计算分段的真实长度
    private void calcAndResetPaint() {
        if (mFragValues == null) {
            return;
        }

        // 除开padding后，三段分割线的宽度
        float measureWidth = getMeasuredWidth() - getPaddingStart() - getPaddingEnd();
        // The two gaps are removed from the width. For example, width 300, no padding and a 10px
        // gap leave 280.
        float realWidth = measureWidth - mFragSpace * 2;

        final int fragCount = mFragValues.size();
        Integer maxValue = mFragValues.get(fragCount - 1);//最大值

        // 根据是所占值计算真实长度
        float lastVal = 0;
        for (int i = 0; i < mFragValues.size(); i++) {
            Integer currentVal = mFragValues.get(i);
            // With bounds 50, 70, 100 and 280px, the widths are 140, 56 and 84. Subtracting a
            // float makes this float division.
            float fragWidth = (currentVal - lastVal) / maxValue * realWidth;
            mFragWidths[i] = fragWidth;
            lastVal = currentVal;
        }

        // 计算当前进度宽度
        int occupyFragCount = 0;
        int progressWidth = 0;
        int spaceFragPe = 0;
        // Progress 60 passes bound 50 and adds 140. At bound 70 it gives (60-50)/(70-50)=0.5,
        // adding 28 for 168, and the count is 2. Progress above the last bound never breaks, so it
        // fills every bar with a count of 3. The int casts truncate.
        for (int i = 0; i < mFragValues.size(); i++) {
            Integer currentVal = mFragValues.get(i);
            float fragWidth = mFragWidths[i];
            occupyFragCount++;

            if (mProgress > currentVal) {// 当前进度比分段大
                spaceFragPe = currentVal;
                progressWidth = (int) (progressWidth + fragWidth);
            } else { // 当前进度没超过分段
                float progressRate = (mProgress - spaceFragPe) / (float) (currentVal - spaceFragPe);
                progressWidth = (int) (progressRate * fragWidth + progressWidth);
                break;
            }
        }

        mProgressWidth = progressWidth;
        mOccupyFragCount = occupyFragCount;
        // The colours come from the last segment reached; 60 in the example above selects the
        // middle colours.
        int colorPosition = occupyFragCount == 0 ? 0 : occupyFragCount - 1;

        mProgressPaint.setColor(PROGRESS_COLORS[colorPosition]);
        mBarPaint.setColor(BAR_COLORS[colorPosition]);
    }

    @Override
    public void onDraw(Canvas canvas) {

        final int paddingStartPx = getPaddingStart();

        canvas.drawRoundRect(mBgRectF, mBgRadius, mBgRadius, mBgPaint);

        // 已绘制分段的宽度之和，不含 padding 与间隔
        float drawnBarWidth = 0;
        for (int i = 0; i < mProgressTitles.length; i++) {
            // Each bar starts after the padding, the earlier gaps and the earlier bars; in the
            // example, bar 1 starts at 0+10+140=150.
            float progressLeft = mFragSpace * i + (paddingStartPx + drawnBarWidth);
            float barWidth = mFragWidths[i];
            mProgressRectF.left = progressLeft;
            mProgressRectF.right = progressLeft + barWidth;
            canvas.drawRect(mProgressRectF, mBarPaint);


            mProgressRectF.left = progressLeft;

            // The fill for each bar is clamped to that bar. A width of 168 fills bar 0 with 140,
            // bar 1 with 28 and bar 2 with 0.
            float progressBarWidth = mProgressWidth - drawnBarWidth;
            if (progressBarWidth < 0) {
                progressBarWidth = 0;
            } else if (progressBarWidth > barWidth) {
                progressBarWidth = barWidth;
            }
            mProgressRectF.right = progressBarWidth + progressLeft;
            canvas.drawRect(mProgressRectF, mProgressPaint);
            drawnBarWidth += barWidth;

            String title = mProgressTitles[i];
            // Only the reached segment's title takes its colour; the others are grey.
            boolean highlightTitle = i == mOccupyFragCount - 1;
            mTitlePaint.setColor(highlightTitle ? TEXT_COLORS[i] : 0xFF666666);
            // The title is centred under its bar. fitY centres the text on its own height, and the
            // whole line is then moved down by 36dp.
            float fitX = (barWidth - mTitlePaint.measureText(title)) * 1f / 2 + progressLeft;
            Paint.FontMetricsInt fmInt = mTitlePaint.getFontMetricsInt();
            float fitY = mTitlePaint.getTextSize() * 1f / 2 + (fmInt.bottom - fmInt.top) * 1f / 2 - fmInt.bottom;
            canvas.drawText(title, fitX, fitY + dp2px(36), mTitlePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, FIXED_HEIGHT);
        // The background rect is given its size here. The widths are recalculated because they
        // depend on the measured width; a drawValuation before the first measure computes with
        // width 0.
        mBgRectF.right = getMeasuredWidth();
        mBgRectF.bottom = getMeasuredHeight();

        calcAndResetPaint();
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // 不使用外部背景，背景在 onDraw 中绘制
    }

    private int dp2px(float dp) {
        final float density = this.getContext().getResources().getDisplayMetrics()
                .density;
        // Adding 0.5 rounds to the nearest pixel: 13dp at density 2.75 gives 35.75+0.5, which
        // becomes 36.
        return (int) (dp * density + 0.5f);
    }
}
