/*
 * Shows a list of strings one at a time, each in its own TextView stacked in this FrameLayout, and
 * swaps the shown one at a fixed interval by sliding it up and out while the next slides up from
 * below. setNoticeList builds the TextViews and starts the cycle. startScrolling posts a
 * NoticeRunnable on a main-thread Handler, and each run swaps the current and next views, advances
 * currentIndex with wrap-around, notifies the change listener and reposts itself. The start, stop,
 * attach and detach paths share the running flag, the queued runnable and currentIndex, so
 * scrolling pauses while detached and resumes on attach. Clicks report the notice at currentIndex.
 */
package com.finance.home.presentation.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sdkfinancehome.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Animate through a list of texts.
 */
public class NoticeView extends FrameLayout implements View.OnClickListener {

    /**
     * Length in milliseconds of each enter and exit slide. setNoticeList resets both sets to this
     * value whenever it rebuilds them.
     */
    private final long animationDuration = 400;
    /**
     * Default delay in milliseconds between swaps. The delay runs from the start of one swap to
     * the start of the next, so the slide time falls inside it.
     */
    private final long defaultNoticeDuration = 3600;
    private final int defaultTextColor = Color.BLACK;

    private long noticeDuration = defaultNoticeDuration;
    private int textColor = defaultTextColor;
    /**
     * Pixel size from the noticeTextSize attribute. It stays 0 when the attribute is absent, and
     * createTextView then keeps the TextView's default size.
     */
    private float textSize;

    /**
     * Index into textViews of the notice on show; every setNoticeList sets it back to 0.
     */
    private int currentIndex;
    private List<TextView> textViews;

    private AnimationSet enterAnimation;
    private AnimationSet exitAnimation;
    private OnItemClickListener onItemClickListener;
    private OnItemChangeListener onItemChangeListener;
    /**
     * True from startScrolling until stopScrolling. Detaching does not clear it, which is how
     * onAttachedToWindow knows to repost.
     */
    private boolean running;
    /**
     * Bound to the main looper, so every NoticeRunnable run touches the views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private NoticeRunnable noticeRunnable;
    private android.text.TextPaint textPaint;
    /**
     * Read only by createTextView, so setMaxLines affects only TextViews built by a later
     * setNoticeList.
     */
    private int maxLines = 2;

    private FrameLayout.LayoutParams itemLayoutParams;

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NoticeView);
        textColor = a.getColor(R.styleable.NoticeView_noticeTextColor, defaultTextColor);
        textSize = a.getDimension(R.styleable.NoticeView_noticeTextSize, textSize);
        a.recycle();

        createExitAnimation();
        createEnterAnimation();
        textPaint = new TextPaint();
    }

    private void createExitAnimation() {
        // Passing false lets each child keep its own interpolator. Y moves from the view's own
        // position to minus twice the parent height, which carries it out above the parent.
        exitAnimation = new AnimationSet(false);
        // Translate the text up and we're done.
        Animation outToTop = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_PARENT, -2.0f);

        exitAnimation.addAnimation(outToTop);
        exitAnimation.setDuration(animationDuration);
    }

    private void createEnterAnimation() {
        enterAnimation = new AnimationSet(false);
        // Translate the text up from the bottom.
        Animation inFromBottom = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.RELATIVE_TO_PARENT, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        enterAnimation.addAnimation(inFromBottom);
        enterAnimation.setDuration(animationDuration);
    }

    public void setNoticeList(@Nullable List<String> noticeList) {
        // A null or empty list returns before anything is touched, so any previous notices keep
        // cycling.
        if (noticeList == null || noticeList.size() == 0) {
            return;
        }

        // With one notice both animations are cleared, so each run swaps the view with itself and
        // nothing moves. The change listener still fires with 0 every noticeDuration.
        if (noticeList.size() == 1) {
            setEnterAnimation(null);
            setExitAnimation(null);
        } else {
            // Fresh sets replace any custom ones from setEnterAnimation or setExitAnimation, and
            // any duration from setAnimationDuration.
            createEnterAnimation();
            createExitAnimation();
        }

        // Stopping first removes the queued run, so it cannot index textViews while the list is
        // being cleared and refilled. startScrolling at the end reposts it after a full
        // noticeDuration.
        stopScrolling();
        removeAllViews();

        if (textViews == null) {
            textViews = new ArrayList<>();
        }
        textViews.clear();

        // Every TextView starts GONE; only index 0 is made visible after the loop.
        for (int i = 0; i < noticeList.size(); i++) {

            TextView textView = createTextView(noticeList.get(i));

            textViews.add(textView);
            addView(textView);
        }

        currentIndex = 0;
        textViews.get(currentIndex).setVisibility(VISIBLE);

        startScrolling();
    }

    public void stopScrolling() {
        if (!running) {
            return;
        }

        if (noticeRunnable != null) {
            handler.removeCallbacks(noticeRunnable);
        }

        running = false;
    }

    private TextView createTextView(String item) {

        // One LayoutParams instance is created lazily and shared by every TextView, so a change to
        // it affects all notices.
        if (itemLayoutParams == null) {
            itemLayoutParams = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            itemLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        }

        TextView textView = new TextView(getContext());
        textView.setLayoutParams(itemLayoutParams);
        textView.setLineSpacing(0, 1.2f);
        textView.setMaxLines(maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(textColor);
        textView.setVisibility(GONE);
        textView.setText(item);

        if (this.textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        }
        return textView;
    }

    public void startScrolling() {
        if (running) {
            return;
        }

        // The runnable is reused. Removing its callbacks before posting keeps at most one run
        // queued. The run reads textViews, so setNoticeList must have filled it first.
        if (noticeRunnable == null) {
            noticeRunnable = new NoticeRunnable();
        } else {
            handler.removeCallbacks(noticeRunnable);
        }

        handler.postDelayed(noticeRunnable, noticeDuration);

        running = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resume a scroll that was pending when the view was detached.
        if (running && noticeRunnable != null) {
            // After a reattach the next swap waits a full noticeDuration, not the time that was
            // left. Removing first avoids a second queued copy.
            handler.removeCallbacks(noticeRunnable);
            handler.postDelayed(noticeRunnable, noticeDuration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keep running as is so a later attach resumes scrolling.
        if (noticeRunnable != null) {
            handler.removeCallbacks(noticeRunnable);
        }
        super.onDetachedFromWindow();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
        // This view becomes its own click listener even when null is passed; onClick then skips
        // the callback.
        setOnClickListener(this);
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Set the time a notice is displayed until it moves to the next one.
     *
     * @param duration Duration the notice is displayed until it changes to the
     *                 next notice
     */
    public void setNoticeDuration(long duration) {
        // Zero or negative values are ignored. The new value applies from the next post.
        if (duration > 0) {
            this.noticeDuration = duration;
        }
    }

    /**
     * Set the duration of enter and exit animations.
     *
     * @param duration the duration of enter and exit animations
     */
    public void setAnimationDuration(long duration) {

        if (duration <= 0) {
            return;
        }

        // The null checks matter because a one-item list leaves both sets null. A later multi-item
        // setNoticeList resets both durations to 400.
        if (enterAnimation != null) {
            enterAnimation.setDuration(duration);
        }

        if (exitAnimation != null) {
            exitAnimation.setDuration(duration);
        }
    }

    /**
     * Set the in animation.
     *
     * @param inAnimation the incoming animation.
     */
    public void setEnterAnimation(AnimationSet inAnimation) {
        // The same set is reused for every run, and each run replaces its listener.
        this.enterAnimation = inAnimation;
    }

    /**
     * Set the out animation.
     *
     * @param outAnimation the outgoing animation.
     */
    public void setExitAnimation(AnimationSet outAnimation) {
        this.exitAnimation = outAnimation;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both checks cover clicks that arrive before any list is set. The reported view is the
        // one at currentIndex when the click arrives.
        if (onItemClickListener != null && textViews != null) {
            if (textViews.size() > 0) {
                onItemClickListener.onItemClick(textViews.get(currentIndex), currentIndex);
            }
        }
        // The click goes to the analytics helper whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public OnItemChangeListener getOnItemChangeListener() {
        return onItemChangeListener;
    }

    public void setOnItemChangeListener(@Nullable OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    class NoticeRunnable implements Runnable {

        @Override
        public void run() {
            // The notice that will be swapped out.
            final TextView currentView = textViews.get(currentIndex);

            if (exitAnimation != null) {
                currentView.startAnimation(exitAnimation);
                // The listener is attached to the shared set right after startAnimation and
                // replaces the previous run's listener. When the slide ends, the outgoing view is
                // hidden.
                exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        // Hide it once it has moved out.
                        currentView.setVisibility(GONE);
                    }
                });
            }

            // Wraps to the start. With three notices, index 2 advances to 3, which becomes 0.
            currentIndex++;
            if (currentIndex >= textViews.size()) {
                currentIndex = 0;
            }

            if (onItemChangeListener != null) {
                // Called before the incoming slide starts, with the new index.
                onItemChangeListener.onItemChange(currentIndex);
            }
            // This is the incoming notice.
            final TextView nextView = textViews.get(currentIndex);

            if (enterAnimation != null) {
                nextView.startAnimation(enterAnimation);
                enterAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        // Make it visible
                        nextView.setVisibility(VISIBLE);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {

                    }
                });
            }

            // Reposting itself keeps the cycle going until stopScrolling or a detach removes the
            // callback. The delay starts now, while both slides are still running.
            handler.postDelayed(this, noticeDuration);
        }


    }

    /**
     * Receives the TextView on show and its index when the whole view is clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(TextView view, int position);
    }

    /**
     * Receives the new index each time a run advances it, including a wrap to 0.
     */
    public interface OnItemChangeListener {
        void onItemChange(int position);
    }
}
