/*
 * Draws a fixed-height valuation gauge: a rounded background, a horizontal bar split into three
 * segments separated by mFragSpace, a fill for the current progress, and a title under each
 * segment. The split values come from XML sample data or from drawValuation. calcAndResetPaint
 * turns them into segment widths proportional to each value range, the filled width, and the
 * colors of the segment the progress falls in. onMeasure repeats that calculation once values
 * exist, because the widths depend on the measured width, and onDraw only reads the stored
 * results.
 */
package com.finance.sdk.home.module2.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.finance.sdk.home.R;

import java.util.Arrays;
import java.util.List;

public class ValuationView extends View {

    private float mBgRadius;// 背景圆角
    private float mProgress;// 当前进度
    private float mFragSpace;// 低估、正常、高估间隔
    /**
     * Field initializers run after View's constructor, so getContext() inside dp2px works here;
     * initAttr can still replace this value from XML.
     */
    private float mTitleTextSize = dp2px(13);// 文字大小
    private List<Integer> mFragValues;// 间隔对应的值


    private final int FIXED_HEIGHT = dp2px(64);// 固定高度
    private float mProgressWidth;// 进度条的宽度
    /**
     * The bar occupies the band from 20dp to 30dp from the top; onDraw changes only left and
     * right.
     */
    private final RectF mProgressRectF = new RectF(0, dp2px(20), 0, dp2px(30));// 进度条矩形
    private final float[] mFragWidths = new float[3];// 低估、正常、高估的进度条宽度
    private final RectF mBgRectF = new RectF();// 背景矩形
    private final String[] mProgressTitles = new String[]{"低估", "正常", "高估"};// 低估、正常、高估三个title
    /**
     * This is the 1-based index of the segment that holds the progress, and 0 before any
     * calculation; onDraw highlights the title at index count minus one.
     */
    private int mOccupyFragCount;// 当前占用的进度条
    private Paint mBarPaint;// 进度条背景画笔
    private Paint mProgressPaint;// 进度条画笔
    private Paint mBgPaint;// 背景图画笔
    private Paint mTitlePaint;// 文字画笔

    private static final int[] TEXT_COLORS = new int[]{0xff33c18a, 0xffd19e24, 0xffd94b40};
    private static final int[] BAR_COLORS = new int[]{0xffd5ebe4, 0xfffff1c0, 0xffffdfd9};
    private static final int[] PROGRESS_COLORS = new int[]{0xff33c18a, 0xfff5d27d, 0xffff766b};

    public ValuationView(Context context) {
        this(context, null);
    }

    public ValuationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttr(attrs);
        // initAttr runs first so that the title paint gets the text size read from XML.
        initPaint();
    }

    /**
     * 初始化属性
     *
     * @param attrs 属性
     */
    private void initAttr(AttributeSet attrs) {
        // Without attributes, radius, spacing and progress stay 0 and the 13dp text size is kept.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ValuationView);
        mBgRadius = typedArray.getDimension(R.styleable.ValuationView_android_radius, mBgRadius);
        mFragSpace = typedArray.getDimension(R.styleable.ValuationView_fragSpace, mFragSpace);
        mTitleTextSize = typedArray.getDimension(R.styleable.ValuationView_titleTextSize, mTitleTextSize);
        mProgress = typedArray.getFloat(R.styleable.ValuationView_progress, mProgress);
        // 是否展示样例
        boolean isExample = typedArray.getBoolean(R.styleable.ValuationView_showExample, false);
        // Sample split points. Otherwise mFragValues stays null until drawValuation supplies it,
        // and nothing is calculated before then.
        if (isExample) {
            this.mFragValues = Arrays.asList(50, 70, 100);
        }
        typedArray.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // 进度条背景画笔
        mBarPaint = new Paint();
        mBarPaint.setAntiAlias(true);
        mBarPaint.setStyle(Paint.Style.FILL);
        // 进度条进度画笔
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.FILL);
        // 背景画笔
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(0xfff6f8ff);
        // 文字画笔
        mTitlePaint = new Paint();
        mTitlePaint.setStrokeWidth(0);
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setTextSize(mTitleTextSize);
    }

    /**
     * 根据值画进度条
     *
     * @param progress   当前进度
     * @param fragValues 间隔分割点的值
     */
    public void drawValuation(float progress, @NonNull Integer[] fragValues) {
        drawValuation(progress, Arrays.asList(fragValues));
    }

    /**
     * 根据值画进度条
     *
     * @param progress   当前进度
     * @param fragValues 间隔分割点的值
     */
    public void drawValuation(float progress, @NonNull List<Integer> fragValues) {
        this.mProgress = progress;
        this.mFragValues = fragValues;
        // Before the first measure the measured width is 0, so these widths are replaced when
        // onMeasure recalculates.
        calcAndResetPaint();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec, with the suggested minimum as fallback; the
        // background rect spans the full measured size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), FIXED_HEIGHT);
        mBgRectF.right = getMeasuredWidth();
        mBgRectF.bottom = getMeasuredHeight();

        // Segment widths depend on the measured width, so they are recomputed on every measure
        // once split values are known.
        if (mFragValues != null) {
            calcAndResetPaint();
        }
    }

    /**
     * 计算各段宽度和进度宽度，并重置画笔颜色
     */
    private void calcAndResetPaint() {
        // 去掉padding和间隔，剩余的可用宽度
        float availableWidth = getMeasuredWidth() - getPaddingStart() - getPaddingEnd() - mFragSpace * 2;

        // Widths scale by the last split value, so values must ascend, the last one must be
        // non-zero, and at most three fit mFragWidths. Example: an available width of 300 with
        // values 50, 70 and 100 gives segment widths 150, 60 and 90.
        int size = mFragValues.size();
        Integer maxVal = mFragValues.get(size - 1);
        float preVal = 0;
        // 计算每段的宽度
        for (int i = 0; i < size; i++) {
            Integer fragVal = mFragValues.get(i);
            float fragWidth = (fragVal - preVal) / maxVal * availableWidth;
            mFragWidths[i] = fragWidth;
            preVal = fragVal;
        }
        // The filled width adds every full segment below the progress, then the fraction of the
        // segment that contains it. With progress 60, 60 > 50 adds 150, then (60-50)/(70-50)*60
        // adds 30, giving 180 and an occupied count of 2. totalProgressWidth is an int, so each
        // compound addition truncates.
        int totalProgressWidth = 0;
        int occupyFragCount = 0;
        preVal = 0;
        // 计算总进度的宽度
        for (int i = 0; i < size; i++) {
            Integer fragVal = mFragValues.get(i);
            float fragWidth = mFragWidths[i];
            occupyFragCount++;
            // A progress equal to a split value falls in that value's segment and fills it
            // exactly; a progress above the last value fills every segment and leaves the count at
            // size.
            if (mProgress > fragVal) {
                preVal = fragVal;
                totalProgressWidth += fragWidth;
            } else {
                totalProgressWidth += (mProgress - preVal) / (fragVal - preVal) * fragWidth;
                break;
            }
        }
        mProgressWidth = totalProgressWidth;
        mOccupyFragCount = occupyFragCount;
        // The occupied count picks the color-array entry used for both the fill and the unfilled
        // bar.
        int colorFraction = occupyFragCount != 0 ? occupyFragCount - 1 : 0;

        // 设置画笔颜色
        mProgressPaint.setColor(PROGRESS_COLORS[colorFraction]);
        mBarPaint.setColor(BAR_COLORS[colorFraction]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int paddingStart = getPaddingStart();
        canvas.drawRoundRect(mBgRectF, mBgRadius, mBgRadius, mBgPaint);
        float preTotalWidth = 0;
        for (int i = 0; i < mProgressTitles.length; i++) {
            // Each segment starts after the widths of the earlier ones plus one mFragSpace per
            // earlier gap, offset by the start padding.
            float lastLeft = paddingStart + preTotalWidth + mFragSpace * i;
            float fragWidth = mFragWidths[i];

            // 画进度条背景
            mProgressRectF.left = lastLeft;
            mProgressRectF.right = lastLeft + fragWidth;
            canvas.drawRect(mProgressRectF, mBarPaint);

            // 画进度条
            mProgressRectF.left = lastLeft;
            // This segment's fill is the total filled width minus the widths before it, clamped to
            // 0..fragWidth. With 180 filled and widths 150, 60 and 90, the segments get 150, 30
            // and 0.
            float progressWidth = (mProgressWidth - preTotalWidth);
            if (progressWidth < 0) {
                progressWidth = 0;
            } else if (progressWidth > fragWidth) {
                progressWidth = fragWidth;
            }
            mProgressRectF.right = lastLeft + progressWidth;
            canvas.drawRect(mProgressRectF, mProgressPaint);
            preTotalWidth += fragWidth;

            // 画文字
            String text = mProgressTitles[i];
            mTitlePaint.setColor(i == mOccupyFragCount - 1 ? TEXT_COLORS[i] : 0xff666666);
            float contentWidth = mTitlePaint.measureText(text);
            float x = lastLeft + (fragWidth - contentWidth) * 1.f / 2;
            Paint.FontMetricsInt fontMetrics = mTitlePaint.getFontMetricsInt();
            // This offset centers the text vertically on a line textSize/2 below the point it is
            // added to; adding 36dp puts the titles under the bar.
            float baseline =
                (fontMetrics.bottom - fontMetrics.top) * 1.f / 2 - fontMetrics.bottom +
                mTitlePaint.getTextSize() * 1.f / 2;
            canvas.drawText(text, x, baseline + dp2px(36), mTitlePaint);
        }
    }

    private int dp2px(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * View's background setters route through this method, so backgrounds from XML or code are
     * dropped and only the background drawn in onDraw shows.
     */
    @Override
    public void setBackgroundDrawable(Drawable d) {
        // 不允许设置
    }
}
