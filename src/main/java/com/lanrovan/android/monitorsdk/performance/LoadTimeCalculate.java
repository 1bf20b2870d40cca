/*
 * Measures how long an activity takes to show its first laid-out screen, from the monitor's create
 * time on a cold open or the resume time otherwise, to the time of the first layout pass whose
 * tree walk completes. Each global layout resets the per-pass counters, reads the Choreographer's
 * last frame time by reflection and posts a frame callback. On the next frame that callback adds
 * up layout time and calls doOnEndOfLayout, which walks the decor view tree and fixes the load
 * time. Below API 16, onGlobalLayout runs that walk directly. Pausing makes a last stop check,
 * clears the per-load state and removes the frame callback.
 */
package com.lanrovan.android.monitorsdk.performance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsSeekBar;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.android.monitorsdk.ActivityLifeCycleCallback;
import com.lanrovan.android.monitorsdk.interfaces.IMonitorEventObserver;
import com.lanrovan.android.monitorsdk.utils.Log;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * 页面首次加载时间计算
 * <p/>
 */
public class LoadTimeCalculate implements IMonitorEventObserver {
    /**
     * Deepest ViewGroup nesting found by the last walk, counting the decor view as depth 1;
     * onGlobalLayout and onActivityPaused reset it to 1.
     */
    private short mMaxLayoutDepth = 1;
    private short mMaxRelativeLayoutDepth;
    private short mFirstRelativeLayoutDepth;
    /**
     * Highest count of visible RelativeLayout ancestors seen above an empty, visible smooth view
     * during the last walk.
     */
    private int mSmoothViewOutRevLayoutDepth;
    private long mLastLayoutTime = 0;
    private long mLoadTime = 0;
    private int mViewGroupCount = 0;
    private Context mContext = null;
    private boolean mLoadTimeGetted;
    /**
     * Set during a walk when an empty, visible smooth view lies on screen; it stops further smooth
     * checks in that walk and blocks the pause-time stop in needStopLoadTimeCalculate.
     */
    private boolean mIsWaitDataFill = false;
    private int mScreenWidth = -1;
    private int mScreenHeight = -1;
    private View mDecorView;
    /**
     * Reset on each layout pass but not otherwise read or written here.
     */
    private Rect mRectResult = new Rect();
    private Rect mRectCurrent = new Rect();
    private Rect mRectScreen = new Rect();
    private ActivityLifeCycleCallback mActivityCallBack;
    private boolean mFrameIsTotalLoad;
    private long mLastFrameTimeNanos;
    private PerformanceMonitor mOnLineMonitor;
    /**
     * Estimated number of measure calls for the last walk, accumulated per ViewGroup by
     * getViewGroupCount.
     */
    private short mMeasureTimes;
    /**
     * Each visited ViewGroup adds its visible children plus one for itself;
     * needStopLoadTimeCalculate compares the total with mViewGroupCount.
     */
    private int mActivityVisibleViewCount;
    private boolean mIsLayouted = false;
    /**
     * Reused buffer for getLocationOnScreen, so the walk does not allocate an array per leaf view.
     */
    private int[] mLocationPos = new int[2];
    /**
     * One byte per screen column and row, set to 1 where a counted leaf view covers that pixel
     * line; sized once from the first activity's display metrics.
     */
    private byte[] mWidthLocation, mHeightLocation;
    /**
     * The same two arrays ordered by size, so onGlobalLayout can hand the longer one to the height
     * axis in portrait and to the width axis in landscape.
     */
    private byte[] mLargeLocation, mSmallLocation;
    private Choreographer mChoreographer;
    private Choreographer.FrameCallback mFrameCallback;
    /**
     * Reflected handle to the Choreographer's private last-frame timestamp, or null if the lookup
     * failed or the API level is below 16.
     */
    private Field mLastFrameTimeField;

    private short mLayoutTimesOnLoad;
    /**
     * Sum in milliseconds of the layout-to-frame times measured by MyFrameCallback.
     */
    private long mTotalLayoutUseTime;
    private long mMaxLayoutUseTime;
    private short mTotalLayOutTimes;

    /**
     * Start of the load: the monitor's activity create time, replaced by the resume time when the
     * open is not cold.
     */
    private long mLoadStartTime;

    public LoadTimeCalculate(ActivityLifeCycleCallback activityCallBack, PerformanceMonitor
            onLineMonitor) {
        mOnLineMonitor = onLineMonitor;
        mActivityCallBack = activityCallBack;
        // The reflected field is looked up once here so each layout pass only has to read it.
        initGetLastFrameTimeField();
    }

    /**
     * Walks the subtree depth-first and returns how many ViewGroups it holds, leaves counting 0: a
     * decor view holding two groups of plain views returns 3. Depth and the layout counters are
     * passed by value, so each branch only sees its own ancestors, while depth maxima, measure
     * estimate, visible count and coverage arrays build up in fields.
     */
    private int getViewGroupCount(View view, short depth, short relativeLayoutCount, short
            linearLayoutCount) {
        boolean isViewGroup = view instanceof ViewGroup;
        int totalCount = 0;
        if (isViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            depth++;
            boolean visible = view.getVisibility() == View.VISIBLE;
            if (view instanceof RelativeLayout) {
                if (visible) {
                    // Only a visible RelativeLayout adds to the nesting count its descendants
                    // inherit.
                    relativeLayoutCount++;
                    if (mFirstRelativeLayoutDepth == 0) {
                        mFirstRelativeLayoutDepth = depth;
                    }
                    if (mMaxRelativeLayoutDepth < relativeLayoutCount) {
                        mMaxRelativeLayoutDepth = relativeLayoutCount;
                    }
                }
            } else if (view instanceof LinearLayout) {
                // A LinearLayout counts once if any child has a positive weight; the cast assumes
                // every child carries LinearLayout.LayoutParams.
                for (int i = 0; i < count; i++) {
                    if (((LinearLayout.LayoutParams) viewGroup.getChildAt(i).getLayoutParams())
                            .weight > 0) {
                        linearLayoutCount++;
                        break;
                    }
                }
            }
            // An empty, visible ViewGroup that the smooth calculator recognises is treated as a
            // list still waiting for data if any part of it is on screen.
            if (count == 0 && visible && !mIsWaitDataFill) {
                if (mOnLineMonitor.mSmoothCalculate.isSmoothView(view)) {
                    if (mSmoothViewOutRevLayoutDepth < relativeLayoutCount) {
                        mSmoothViewOutRevLayoutDepth = relativeLayoutCount;
                    }
                    view.getGlobalVisibleRect(mRectCurrent);
                    // 只判断是否相交，不修改屏幕区域
                    if (Rect.intersects(mRectScreen, mRectCurrent)) {
                        mIsWaitDataFill = true;
                    }
                }
            }
            if (mMaxLayoutDepth < depth) {
                mMaxLayoutDepth = depth;
            }
            int visibleChildCount = 0;
            for (int i = 0; i < count; i++) {
                View childView = viewGroup.getChildAt(i);
                // A child counts as visible only when both it and this group are visible.
                if (!(!visible || childView.getVisibility() != View.VISIBLE)) {
                    visibleChildCount++;
                }
                totalCount += getViewGroupCount(childView, depth, relativeLayoutCount,
                        linearLayoutCount);
            }

            int layoutCount = relativeLayoutCount + linearLayoutCount;

            // Groups under RelativeLayouts or weighted LinearLayouts are charged two measures per
            // visible child per such layout: one RelativeLayout level with 3 visible children adds
            // 2*3*1+1 = 7, while a plain group with 3 adds 3+1 = 4.
            if (layoutCount > 0) {
                mMeasureTimes += 2 * visibleChildCount * layoutCount + 1;
            } else {
                mMeasureTimes += visibleChildCount + 1;
            }

            totalCount++;
            mActivityVisibleViewCount += visibleChildCount + 1;
        } else {
            // Leaf views only mark screen coverage; a visible leaf of zero width or height is
            // skipped.
            if (!mFrameIsTotalLoad && view != null && view.getVisibility() == View.VISIBLE) {
                int width = view.getWidth();
                int height = view.getHeight();
                //view 显示面积是否太小
                if (width > 0 && height > 0) {
                    boolean indexed = false;
                    // The checks below leave indexed false, which means the view is marked: a
                    // CompoundButton always, a TextView only with a bitmap background and
                    // non-empty text, an ImageView or AbsSeekBar only with a bitmap unless it is a
                    // strip under 10 px thick spanning a quarter of the screen, and any other view
                    // only when it has no background.
                    if (view instanceof CompoundButton) {
                        indexed = false;
                    } else if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        if (!(textView.getBackground() instanceof BitmapDrawable) || TextUtils
                                .isEmpty(textView.getText())) {
                            indexed = true;
                        } else {
                            indexed = false;
                        }
                    } else if (view instanceof ImageView) {
                        ImageView imageView = (ImageView) view;
                        if (imageView.getBackground() instanceof BitmapDrawable || imageView
                                .getDrawable() instanceof BitmapDrawable) {
                            indexed = false;
                        } else {
                            indexed = true;
                        }
                        if (!indexed) {
                            if ((width < 10 && height >= mScreenHeight / 4) || (height < 10 &&
                                    width >= mScreenWidth / 4)) {
                                indexed = true;
                            }
                        }
                    } else if (view instanceof AbsSeekBar) {
                        boolean flag = view.getBackground() instanceof BitmapDrawable;
                        if (!flag) {
                            indexed = true;
                        } else {
                            indexed = false;
                        }
                        if (flag) {
                            if ((width < 10 && height >= mScreenHeight / 4) || (height < 10 &&
                                    width >= mScreenWidth / 4)) {
                                indexed = true;
                            }
                        }
                    } else {
                        indexed = view.getBackground() != null;
                    }

                    if (!indexed) {
                        int begin;
                        int end;
                        int[] position = mLocationPos;
                        view.getLocationOnScreen(position);
                        // Start is clamped to 0 and end to the last pixel and the array length: a
                        // view at x = -20 and 100 px wide on a 1080 px screen fills indices 0 to
                        // 79.
                        begin = position[0] >= 0 ? position[0] : 0;
                        end = position[0] + width;

                        if (end > mScreenWidth - 1) {
                            end = mScreenWidth - 1;
                        }
                        if (end > begin) {
                            try {
                                int length = (end > mWidthLocation.length ? mWidthLocation.length :
                                        end);
                                // Errors from the fill, such as a start beyond the array, are
                                // ignored so a bad position cannot abort the walk.
                                Arrays.fill(mWidthLocation, begin, length, (byte) 1);
                            } catch (Exception e) {
                            }
                        }
                        begin = position[1] >= 0 ? position[1] : 0;
                        end = position[1] + height;
                        if (end > mScreenHeight - 1) {
                            end = mScreenHeight - 1;
                        }
                        if (end > begin) {
                            try {
                                int length = (end > mHeightLocation.length ? mHeightLocation.length :
                                        end);
                                Arrays.fill(mHeightLocation, begin, length, (byte) 1);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
            // Leaves add nothing to the ViewGroup count.
            totalCount = 0;
        }
        return totalCount;
    }

    public static boolean isOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration
                .ORIENTATION_PORTRAIT;
    }

    /**
     * Runs the tree walk on the current decor view, records now as the end of layout and fixes the
     * load time; with no decor view it does nothing.
     */
    public void doOnEndOfLayout(boolean enableStat) {
        if (mDecorView != null) {
            mViewGroupCount = getViewGroupCount(mDecorView, (short) 0, (short) 0, (short) 0);
            long time = System.currentTimeMillis();
            if (mLastLayoutTime <= 0) {
                mLastLayoutTime = time;
            }
            mLastLayoutTime = time;

            stopLoadTimeCalculate();
        }
    }

    /**
     * API Level < 16,暂时设置为0ms
     */
    @SuppressLint("NewApi")
    public void getLastFrameTime() {
        // Below API 16 the previous value is kept, which is 0 until a read succeeds.
        if (PerformanceMonitor.sApiLevel >= 16) {
            if (mChoreographer != null && mLastFrameTimeField != null) {
                try {
                    // Reads the time of the Choreographer's last frame, which MyFrameCallback
                    // subtracts from the time of the next frame.
                    mLastFrameTimeNanos = mLastFrameTimeField.getLong(mChoreographer);
                } catch (Exception ignore) {
                }
            }
        }
    }

    @SuppressLint("NewApi")
    public void initGetLastFrameTimeField() {
        // Any reflection failure leaves mLastFrameTimeField null, which makes getLastFrameTime a
        // no-op.
        if (PerformanceMonitor.sApiLevel >= 16) {
            try {
                mChoreographer = Choreographer.getInstance();
                mLastFrameTimeField = mChoreographer.getClass().getDeclaredField
                        ("mLastFrameTimeNanos");
                if (mLastFrameTimeField != null) {
                    mLastFrameTimeField.setAccessible(true);
                }
            } catch (Exception ignore) {
            }
        }
    }

    //通过判定停止统计
    public void needStopLoadTimeCalculate(boolean isCallFromSuper) {
        // Acts only while the load time is still open, a decor view is attached, and at least one
        // layout pass has run unless the open is warm.
        if (!mLoadTimeGetted && (mTotalLayOutTimes != 0 || !mOnLineMonitor.mIsActivityColdOpen)
                && mDecorView != null) {
            long time = System.currentTimeMillis();
            if (isCallFromSuper) {
                // The pause-time path stops without a new walk, and only if a layout ran, no
                // on-screen list is empty, and the last walk counted more visible views than
                // ViewGroups.
                if (mTotalLayOutTimes >= 1 && !mIsWaitDataFill) {
                    if (mActivityVisibleViewCount > mViewGroupCount) {
                        stopLoadTimeCalculate();
                    }
                }
            } else {
                // Any other caller forces a full walk, which always fixes the load time.
                doOnEndOfLayout(true);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Screen size and coverage arrays are set up once, from the first activity created; later
        // activities reuse them.
        if (mContext == null) {
            mContext = activity.getApplicationContext();
            if (mScreenWidth <= 0) {
                try {
                    mScreenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                    mScreenHeight = activity.getResources().getDisplayMetrics().heightPixels;
                } catch (Throwable e) {
                    // Fallback when reading metrics from resources throws.
                    WindowManager wm = activity.getWindowManager();
                    DisplayMetrics metrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(metrics);
                    mScreenWidth = metrics.widthPixels;
                    mScreenHeight = metrics.heightPixels;
                }
                mRectScreen.left = 0;
                mRectScreen.right = mScreenWidth;
                mRectScreen.top = 0;
                mRectScreen.bottom = mScreenHeight;
                mWidthLocation = new byte[mScreenWidth];
                mHeightLocation = new byte[mScreenHeight];
                if (mScreenHeight > mScreenWidth) {
                    mLargeLocation = mHeightLocation;
                    mSmallLocation = mWidthLocation;
                } else {
                    mLargeLocation = mWidthLocation;
                    mSmallLocation = mHeightLocation;
                }
            }
        }
        if (PerformanceMonitor.sApiLevel >= 16 && mFrameCallback == null) {
            mFrameCallback = new MyFrameCallback();
        }
        // Warm opens overwrite this start time in onActivityResumed.
        mLoadStartTime = mOnLineMonitor.mActivityCreateTime;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The decor view is taken from the lifecycle callback once the activity starts;
        // onGlobalLayout and the walk do nothing until it is set.
        mDecorView = mActivityCallBack.mDecorView;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!mOnLineMonitor.mIsActivityColdOpen) {
            mLoadStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onDraw(long time) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!mLoadTimeGetted) {
            // A last chance to fix the load time before the per-load state below is cleared.
            needStopLoadTimeCalculate(true);
        }
        mDecorView = null;
        mMaxLayoutDepth = 1;
        mLoadTime = 0;
        mLastLayoutTime = 0;
        mMaxRelativeLayoutDepth = 0;
        mLoadTimeGetted = false;
        mIsWaitDataFill = false;
        mFrameIsTotalLoad = false;

        mLayoutTimesOnLoad = 0;
        mTotalLayoutUseTime = 0;
        mMaxLayoutUseTime = 0;
        mIsLayouted = false;
        mTotalLayOutTimes = 0;
        // Both arrays are created together, so checking one is enough before clearing coverage for
        // the next activity.
        if (mWidthLocation != null) {
            Arrays.fill(mWidthLocation, 0, mWidthLocation.length, (byte) 0);
            Arrays.fill(mHeightLocation, 0, mHeightLocation.length, (byte) 0);
        }
        // Keeps a pending frame callback from measuring a layout of the paused activity.
        removeFromChoreographer();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public String onDispatchTouchEvent(Window.Callback callback, MotionEvent event) {
        return null;
    }

    @Override
    public void onGlobalLayout() {
        // Layout passes after the load time is fixed, or with a dead tree observer, are ignored.
        if (!mLoadTimeGetted && mDecorView != null && mDecorView.getViewTreeObserver().isAlive()) {
            // Swaps the coverage arrays so the longer one follows the longer screen axis after a
            // rotation.
            if (isOriatationPortrait(mDecorView.getContext())) {
                mHeightLocation = mLargeLocation;
                mWidthLocation = mSmallLocation;
            } else {
                mHeightLocation = mSmallLocation;
                mWidthLocation = mLargeLocation;
            }
            // Tells the next frame callback that a layout happened and should be timed.
            mIsLayouted = true;
            mTotalLayOutTimes++;
            Handler threadHandler = mOnLineMonitor.mThreadHandler;
            if (threadHandler != null) {
                threadHandler.removeMessages(16);
            }
            mMaxLayoutDepth = 1;
            mMaxRelativeLayoutDepth = 0;
            mIsWaitDataFill = false;
            mRectResult.set(0, 0, 0, 0);
            mFirstRelativeLayoutDepth = 0;
            // Counters that the walk adds to are zeroed so each walk reflects only the current
            // tree.
            mMeasureTimes = 0;

            mActivityVisibleViewCount = 0;
            if (!mLoadTimeGetted) {
                mLayoutTimesOnLoad++;
            }
            mSmoothViewOutRevLayoutDepth = 0;
            // Capturing the frame time before posting the callback makes the next frame's delta
            // cover this layout pass.
            getLastFrameTime();
            postFrameCallback();

            if (PerformanceMonitor.sApiLevel < 16) {
                doOnEndOfLayout(false);
            }
        }
    }

    @Override
    public boolean onPreDraw() {
        return false;
    }

    @SuppressLint("NewApi")
    public void postFrameCallback() {
        if (PerformanceMonitor.sApiLevel >= 16) {
            if (mChoreographer != null) {
                // Each layout pass posts the callback for one frame only; it is posted again on
                // the next layout.
                mChoreographer.postFrameCallback(mFrameCallback);
            }
        }
    }

    @SuppressLint("NewApi")
    public void removeFromChoreographer() {
        if (PerformanceMonitor.sApiLevel >= 16) {
            if (mFrameCallback != null) {
                try {
                    // Removal goes through the shared Choreographer instance; errors are ignored.
                    Choreographer.getInstance().removeFrameCallback(mFrameCallback);
                } catch (Exception ignore) {

                }
            }
        }
    }

    /**
     * Fixes the load time once; later calls do nothing until onActivityPaused clears
     * mLoadTimeGetted.
     */
    public void stopLoadTimeCalculate() {
        if (!mLoadTimeGetted) {
            mLoadTimeGetted = true;
            // If no layout was recorded mLastLayoutTime is 0, the result is negative and is
            // clamped to 0.
            mLoadTime = mLastLayoutTime - mLoadStartTime;
            if (mLoadTime < 0) {
                mLoadTime = 0;
            }

            Handler threadHandler = mOnLineMonitor.mThreadHandler;
            if (threadHandler != null) {
                threadHandler.removeMessages(16);
            }
            Log.d("monitorSDK", "coldload:" + mOnLineMonitor.mIsActivityColdOpen + mOnLineMonitor
                    .mActivityName + " LoadTime=" + mLoadTime + ",LayoutTimesOnLoad="
                    + mLayoutTimesOnLoad + ",TotalLayoutTime=" + mTotalLayoutUseTime);

            Log.d("monitorSDK", "mMaxLayoutUseTime=" + mMaxLayoutUseTime + ",mTotalLayoutUseTime=" +
                    mTotalLayoutUseTime + ",mLayoutTimesOnLoad=" + mLayoutTimesOnLoad);
        }
    }

    @SuppressLint("NewApi")
    public class MyFrameCallback implements Choreographer.FrameCallback {
        @Override
        public void doFrame(long frameTimeNanos) {
            // Frames without a layout since the last sample are ignored.
            if (mIsLayouted) {
                mIsLayouted = false;
                // Converts nanoseconds to milliseconds: a last frame at 1,000,000,000 ns and now
                // at 1,016,000,000 ns gives 16 ms.
                long useTime = (System.nanoTime() - mLastFrameTimeNanos) / 1000000;
                if (mMaxLayoutUseTime < useTime) {
                    mMaxLayoutUseTime = useTime;
                }
                mTotalLayoutUseTime += useTime;
                if (PerformanceMonitor.sApiLevel >= 16) {
                    doOnEndOfLayout(false);
                }
            }
        }
    }

}
