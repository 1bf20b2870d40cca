/*
 * Draws a circular progress ring: a filled disc, a full ring in the unfinished color, and on top
 * either a 60-degree gradient arc from startAngle or, once marked successful, a full gradient
 * ring, plus optional dots at both ends of the current progress. setProgress raises the target;
 * each onDraw moves currProgress one step toward it and schedules another frame 200 ms later.
 * onMeasure must run before a meaningful draw, since it sets arcBounds and builds the rotated
 * sweep gradient that onDraw applies. Styling is read once from attributes in the constructor into
 * fields and paints.
 */
package com.quarevan.financial.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.quarevan.financial.R;

import unnamed.ApiConfig;
import unnamed.DispatchRunnable;

public class CircleProgressView extends View
{
    /**
     * Size in pixels from ApiConfig.toPixels with 120; onMeasure uses it for a dimension whose
     * spec is UNSPECIFIED and as the cap when the spec is AT_MOST.
     */
    public final int defaultSize;

    // Border width of the progress bar
    public float strokeWidth;

    // Suffix for the number
    public String suffixText;

    // Suffix text color
    public int suffixTextColor;

    // Suffix text size
    public float suffixTextSize;

    // Bottom text size;
    public float bottomTextSize;

    // Bottom text
    public String bottomText;

    // Bottom text color
    public int bottomTextColor;

    // Text size (in pixels) of the inner text
    public float centerTextSize;

    // Text color of the inner text
    public int centerTextColor;

    // Background color for unfinished part of the circle
    public int unfinishedColor;

    // Background color
    public int backgroundColor;

    // Gradient colors for the finished part of the circle
    public int finishedStartColor;
    /**
     * onMeasure places this between two copies of finishedStartColor, so the sweep gradient runs
     * start, end, start and meets itself without a jump where the circle closes.
     */
    public int finishedEndColor;

    public float suffixTextMargin;

    // The text painter for inner text
    public final TextPaint centerTextPaint;

    /**
     * Fill paint for the two indicator dots; the constructor gives it backgroundColor, so the dots
     * appear in the background color on top of the ring.
     */
    public final Paint indicatorPaint;

    // The stroke paint of the progress circle
    public final Paint strokePaint;
    /**
     * Fills the disc behind the ring; its color is copied from backgroundColor in the constructor,
     * so a later setBackgroundColor changes only the field and what the getter returns.
     */
    public final Paint backgroundPaint;

    // The rect for drawing the progress circle
    public final RectF arcBounds;

    /**
     * Created in the constructor with the no-argument Handler, which binds to the constructing
     * thread's looper; onAttachedToWindow posts progressRunnable on it.
     */
    public final Handler handler;

    // Max progress value
    public int maxProgress;

    // Target progress value
    public int progress;

    // Current progress value
    public int currProgress;

    // Whether the indicator dots at both ends of the progress are drawn
    public Boolean showIndicator;

    /**
     * Start of the 60-degree arc drawn while isSuccess is false; the constructor sets 270, which
     * in Canvas angles (0 at three o'clock, clockwise) is twelve o'clock.
     */
    public float startAngle;

    /**
     * Built by onMeasure. Before the first measure it is null, and the progress arc is then drawn
     * in whatever color strokePaint holds, which onDraw has just set to unfinishedColor.
     */
    public SweepGradient shader;
    /**
     * False draws the 60-degree arc and true a full gradient ring; set through setmIsSuccess.
     */
    public boolean isSuccess;

    public float bottomTextMargin;

    /**
     * Read from attribute index 7; it becomes the bottom text when progress reaches maxProgress,
     * and it is null when the attribute is absent.
     */
    public final String finishedText;

    /**
     * True between onAttachedToWindow and onDetachedFromWindow.
     */
    public boolean attached;

    // Start drawing from this degree position in the progress circle
    public int startDegree;

    /**
     * Constructed with this view and 4, and posted 48 ms after the view is attached.
     */
    public final DispatchRunnable progressRunnable;

    private float getProgressAngle()
    {
        // Share of the ring covered by currProgress, in degrees: 25 of 100 gives 90. The division
        // is done in float, so a maxProgress of 0 yields infinity or NaN rather than an exception.
        return (float)this.getCurrProgress() / (float)this.getMaxProgress() * 360.0F;
    }

    public final void drawIndicator(Canvas canvas, float indicatorRadius, float canvasHalfWidth, float degree)
    {
        // Places a dot on the ring's center line, the circle of radius canvasHalfWidth around
        // (canvasHalfWidth + strokeWidth/2) on both axes, which is the view center for a square
        // view. With width 120 and stroke 10, canvasHalfWidth is 55 and the center is 60, so
        // degree 270 gives cos about 0 and sin about -1, the point (60, 5) at the top.
        float startCircleHalfWidth = this.strokeWidth / (float)2;
        double degreeInRadians = (double)(degree / (float)180 * (float)3.1415);
        float indicatorX = canvasHalfWidth + (float)Math.cos(degreeInRadians) * canvasHalfWidth + startCircleHalfWidth;
        float indicatorY = canvasHalfWidth + (float)Math.sin(degreeInRadians) * canvasHalfWidth + startCircleHalfWidth;
        canvas.drawCircle(indicatorX, indicatorY, indicatorRadius, this.indicatorPaint);
    }

    private int getCurrProgress()
    {
        return this.currProgress;
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        this.attached = true;
        DispatchRunnable runnable = this.progressRunnable;
        long delay = (long)48;
        // The first post of progressRunnable happens 48 ms after each attach.
        this.handler.postDelayed(runnable, delay);
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        this.attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Radius of the ring's center line, since the stroke is centered on the path: width 120
        // with stroke 10 gives 55, so the outer edge of the stroke reaches 60, the view edge.
        float canvasHalfWidth = (this.getWidth() - this.strokeWidth) / (float)2;
        float backgroundCircleRadius = canvasHalfWidth;
        float backgroundX = this.getWidth() / (float)2;
        float backgroundY = this.getHeight() / (float)2;
        // The disc is centered on the view, but its radius depends on the width only.
        canvas.drawCircle(backgroundX, backgroundY, backgroundCircleRadius, this.backgroundPaint);
        Paint paint = this.strokePaint;
        // The previous frame left the gradient shader on strokePaint. Clearing it lets the
        // unfinished ring use the plain unfinishedColor, and the shader is put back right after
        // for the progress arc.
        paint.setShader(null);
        paint.setColor(this.unfinishedColor);
        RectF bounds = this.arcBounds;
        canvas.drawArc(bounds, (float)0, (float)360, false, this.strokePaint);
        paint.setShader(this.shader);

        if(!this.isSuccess)
        {
            // Brings a non-negative start angle below 360: 630 becomes 270.
            float progressStartAngle = this.startAngle % (float)360;
            float sweepAngle = (float)60;
            canvas.drawArc(bounds, progressStartAngle, sweepAngle, false, this.strokePaint);
        }
        else
        {
            canvas.drawArc(bounds, (float)0, (float)360, false, this.strokePaint);
        }

        // Dots appear only strictly between 0 and maxProgress; showIndicator is a Boolean and is
        // unboxed here.
        if(this.getCurrProgress() < this.maxProgress && this.getCurrProgress() > 0 && this.showIndicator)
        {
            float indicatorRadius = this.strokeWidth / (float)4;
            this.drawIndicator(canvas, indicatorRadius, canvasHalfWidth, (float)this.getStartDegree());
            // The second dot sits at startDegree plus the progress angle: with startDegree 270 and
            // 25 of 100, 270 + 90 = 360, the three o'clock point.
            this.drawIndicator(canvas, indicatorRadius, canvasHalfWidth, (float)this.getStartDegree() + this.getProgressAngle());
        }

        // Animate the current progress one step towards the target progress
        if(this.currProgress < this.progress)
        {
            // One step per frame: with progress 50 and currProgress 0, fifty redraws bring
            // currProgress to 50, each one scheduling the next 200 ms later.
            this.currProgress = this.currProgress + 1;
            long delay = 200;
            this.postInvalidateDelayed(delay);
            // Reaching maxProgress by stepping also switches the bottom text to finishedText, as
            // setProgress does for the target.
            if(this.currProgress == this.maxProgress)
            {
                setBottomText(this.finishedText);
            }
            // currProgress never exceeds progress here, so this call leaves the target unchanged
            // and only posts another invalidate, provided currProgress is still within
            // maxProgress.
            setProgress(this.currProgress);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // For each dimension, EXACTLY takes the spec size, AT_MOST takes the smaller of
        // defaultSize and the spec size, and UNSPECIFIED keeps defaultSize; with AT_MOST 100 and a
        // defaultSize of 360 the result is 100.
        int w = this.defaultSize;
        int width = this.defaultSize;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if(1073741824 == widthMode)
        {
            width = widthSize;
        }
        else if(-2147483648 == widthMode)
        {
            width = Math.min(w, widthSize);
        }
        int height = this.defaultSize;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if(1073741824 == heightMode)
        {
            height = heightSize;
        }
        else if(-2147483648 == heightMode)
        {
            height = Math.min(height, heightSize);
        }
        this.setMeasuredDimension(width, height);

        float halfStroke = this.strokeWidth / (float)2;
        float measuredWidth = width;
        float measuredHeight = height;
        // Insets the arc bounds by half the stroke so the stroke stays inside the view: 120 wide
        // with stroke 10 gives 5 to 115.
        this.arcBounds.set(halfStroke, halfStroke, measuredWidth - halfStroke, measuredHeight - halfStroke);

        float centerX = (float)width / (float)2;
        float centerY = (float)height / (float)2;
        int[] colors = new int[3];
        int startColor = this.finishedStartColor;
        colors[0] = startColor;
        int endColor = this.finishedEndColor;
        colors[1] = endColor;
        colors[2] = startColor;
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, colors, null);
        this.shader = sweepGradient;
        Matrix matrix = new Matrix();
        float rotation = ((float)this.getStartDegree());
        // A SweepGradient starts at three o'clock; rotating it by startDegree about the center
        // moves the gradient's start to where the progress starts, and 270 puts it at the top.
        matrix.setRotate(rotation, centerX, centerY);
        this.shader.setLocalMatrix(matrix);
    }

    public int getBackgroundColor()
    {
        return this.backgroundColor;
    }

    public int getBottomTextColor()
    {
        return this.bottomTextColor;
    }

    public float getBottomTextMargin()
    {
        return this.bottomTextMargin;
    }

    public float getBottomTextSize()
    {
        return this.bottomTextSize;
    }

    public int getCenterTextColor()
    {
        return this.centerTextColor;
    }

    public float getCenterTextSize()
    {
        return this.centerTextSize;
    }

    public int getFinishedEndColor()
    {
        return this.finishedEndColor;
    }

    public int getFinishedStartColor()
    {
        return this.finishedStartColor;
    }

    public int getMaxProgress()
    {
        return this.maxProgress;
    }

    public int getProgress()
    {
        return this.progress;
    }


    public int getStartDegree()
    {
        return this.startDegree;
    }


    public float getStrokeWidth()
    {
        return this.strokeWidth;
    }

    public String getBottomText()
    {
        return this.bottomText;
    }

    public String getSuffixText()
    {
        return this.suffixText;
    }

    public int getSuffixTextColor()
    {
        return this.suffixTextColor;
    }

    public float getSuffixTextMargin()
    {
        return this.suffixTextMargin;
    }

    public float getSuffixTextSize()
    {
        return this.suffixTextSize;
    }

    public int getUnfinishedColor()
    {
        return this.unfinishedColor;
    }

    @Override
    public void setBackgroundColor(int backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }

    public void setSuffixText(String suffixText)
    {
        this.suffixText = suffixText;
    }

    public void setUnfinishedColor(int unfinishedColor)
    {
        this.unfinishedColor = unfinishedColor;
    }

    public void setStartDegree(int startDegree)
    {
        this.startDegree = startDegree;
    }

    public void setStrokeWidth(float strokeWidth)
    {
        this.strokeWidth = strokeWidth;
    }

    public void setBottomTextColor(int textColor)
    {
        this.bottomTextColor = textColor;
    }

    public void setSuffixTextColor(int textColor)
    {
        this.suffixTextColor = textColor;
    }

    public void setSuffixTextMargin(float suffixTextMargin)
    {
        this.suffixTextMargin = suffixTextMargin;
    }

    public void setCenterTextSize(float textSize)
    {
        this.centerTextSize = textSize;
    }

    public void setSuffixTextSize(float suffixTextSize)
    {
        this.suffixTextSize = suffixTextSize;
    }

    public void setBottomTextSize(float bottomTextSize)
    {
        this.bottomTextSize = bottomTextSize;
    }

    public void setBottomText(String bottomText)
    {
        this.bottomText = bottomText;
    }

    public void setCenterTextColor(int centerTextColor)
    {
        this.centerTextColor = centerTextColor;
    }

    public void setBottomTextMargin(float bottomTextMargin)
    {
        this.bottomTextMargin = bottomTextMargin;
    }

    public void setFinishedStartColor(int finishedStartColor)
    {
        this.finishedStartColor = finishedStartColor;
    }

    public void setFinishedEndColor(int finishedEndColor)
    {
        this.finishedEndColor = finishedEndColor;
    }

    public void setmIsSuccess(boolean isSuccess)
    {
        this.isSuccess = isSuccess;
    }

    public void setMaxProgress(int maxProgress)
    {
        this.maxProgress = maxProgress;
    }

    /**
     * Only raises the target. setProgress(60) while progress is 30 and currProgress is 10 jumps
     * currProgress to 30 and sets progress to 60, so onDraw animates from 30 to 60. A value not
     * above progress changes nothing but still redraws.
     */
    public void setProgress(int progress)
    {
        // Once currProgress is above maxProgress, calls are ignored and no redraw is requested.
        if(this.currProgress <= this.maxProgress)
        {
            if(progress > this.progress)
            {
                this.currProgress = this.progress;
                this.progress = progress;
                // Setting the target to exactly maxProgress switches the bottom text right away,
                // before the animation gets there.
                if(progress == this.maxProgress)
                {
                    setBottomText(this.finishedText);
                }
            }
            this.postInvalidate();
        }
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.startAngle = (float)270;
        this.isSuccess = false;
        this.arcBounds = new RectF();
        this.handler = new Handler();
        Boolean initialShowIndicator = true;
        this.showIndicator = initialShowIndicator;
        this.attached = false;
        DispatchRunnable runnable = new DispatchRunnable(this, 4);
        this.progressRunnable = runnable;

        // Pixel defaults from ApiConfig.toPixels for the two margins, the stroke width and
        // defaultSize.
        int defaultSuffixTextMargin = ApiConfig.toPixels(this.getContext(), 0.0F);
        int defaultBottomTextMargin = ApiConfig.toPixels(this.getContext(), 5.0F);
        int defaultProgressWidth = ApiConfig.toPixels(this.getContext(), 10.0F);
        this.defaultSize = ApiConfig.toPixels(this.getContext(), 120.0F);
        // Text-size defaults convert sp to pixels with rounding: at scaledDensity 3, 25 sp gives
        // 75.5, truncated to 75.
        int defaultSuffixTextSize = ((int)(this.getContext().getResources().getDisplayMetrics().scaledDensity * 25.0F + 0.5F));
        int defaultCenterTextSize = ((int)(this.getContext().getResources().getDisplayMetrics().scaledDensity * 25.0F + 0.5F));
        int defaultBottomTextSize = (int)(this.getContext().getResources().getDisplayMetrics().scaledDensity * (float)12 + 0.5f);


        int defaultUnfinishedStrokeColor = Color.parseColor("#F6F6F6");
        int defaultFinishedStrokeStartColor = Color.parseColor("#F05B56");
        int defaultFinishedStrokeEndColor = Color.parseColor("#F05B56");
        int defaultTextColor = Color.parseColor("#FF5E5B");
        int defaultSuffixTextColor = Color.parseColor("#FF5E5B");
        int defaultBottomTextColor = Color.parseColor("#FF5E5B");
        // The numeric indexes below are positions in R.styleable.CircleProgressView; each read
        // falls back to the default computed above.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressView, defStyle, 0);

        this.strokeWidth = attributes.getDimension(14, (float)defaultProgressWidth);
        this.suffixText = ((String)attributes.getText(15));
        this.suffixTextColor = attributes.getColor(16, defaultSuffixTextColor);
        this.suffixTextSize = attributes.getDimension(18, (float)defaultSuffixTextSize);
        float defaultMargin = (float)defaultSuffixTextMargin;

        this.suffixTextMargin = attributes.getDimension(17, defaultMargin);
        this.bottomText = ((String)attributes.getText(1));
        this.bottomTextColor = attributes.getColor(2, defaultBottomTextColor);
        this.bottomTextSize = attributes.getDimension(4, (float)defaultBottomTextSize);
        defaultMargin = (float)defaultBottomTextMargin;

        this.bottomTextMargin = attributes.getDimension(3, defaultMargin);
        this.centerTextSize = attributes.getDimension(6, (float)defaultCenterTextSize);
        this.centerTextColor = attributes.getColor(5, defaultTextColor);
        int defaultBackgroundColor = Color.WHITE;
        this.backgroundColor = attributes.getColor(0, defaultBackgroundColor);
        // Without attributes, maxProgress is 100 and progress is 0.
        this.maxProgress = attributes.getInt(10, 100);
        this.progress = attributes.getInt(12, 0);
        this.finishedStartColor = attributes.getColor(9, defaultFinishedStrokeStartColor);
        this.finishedEndColor = attributes.getColor(8, defaultFinishedStrokeEndColor);
        this.unfinishedColor = attributes.getColor(19, defaultUnfinishedStrokeColor);

        this.startDegree = attributes.getInt(13, 270);
        this.finishedText = attributes.getString(7);

        // Replaces the true set above, so the indicator is off unless the attribute enables it.
        this.showIndicator = attributes.getBoolean(11, false);

        // currProgress starts equal to the target, so a progress given in the layout is drawn at
        // once rather than animated.
        this.currProgress = this.progress;

        // A missing suffix attribute becomes the percent sign.
        if (suffixText == null)
        {
            suffixText = "%";
        }

        // The TypedArray goes back to the pool after the last read and must not be used after
        // this.
        attributes.recycle();

        TextPaint textPaint = new TextPaint();
        this.centerTextPaint = textPaint;
        this.centerTextPaint.setColor(this.centerTextColor);
        this.centerTextPaint.setTextSize(this.centerTextSize);
        this.centerTextPaint.setAntiAlias(true);

        Paint stroke = new Paint();
        this.strokePaint = stroke;
        // The paint takes the stroke width only once; a later setStrokeWidth changes the arc
        // geometry computed in onMeasure and onDraw, but not this paint.
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // Round caps give both ends of the 60-degree arc rounded ends that extend half a stroke
        // beyond the arc's angles.
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setAntiAlias(true);

        Paint background = new Paint();
        this.backgroundPaint = background;
        this.backgroundPaint.setColor(this.backgroundColor);
        this.backgroundPaint.setAntiAlias(true);
        Paint indicator = new Paint();
        this.indicatorPaint = indicator;
        this.indicatorPaint.setColor(this.backgroundColor);
        this.indicatorPaint.setAntiAlias(true);
    }

    public CircleProgressView(Context context, AttributeSet attrs)
    {
        // Chains with defStyle 0, so values come only from the attribute set and the theme.
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context)
    {
        // A view created in code has no attribute set, so every field takes the constructor's
        // defaults.
        this(context, null);
    }
}
