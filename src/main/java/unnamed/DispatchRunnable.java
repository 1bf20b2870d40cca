package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.DropDownListView;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.finance.asset.presentation.record.FinanceRecordFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.quarevan.financial.activity.ContactUsActivity;
import com.quarevan.financial.widget.CircleProgressView;
import com.megvii.megcard.demo.R;
import com.megvii.megcard.demo.activity.MegCardDetectActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellebex.module.investment.InvestmentFrag;
import com.mellebex.view.mzbanner.MZBannerView;
import com.lanrovan.android.auth.view.BindAuthDialog;
import com.lanrovan.android.financelib.widget.CompatScrollView;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.activity.LrRegisterActivity;
import com.lanrovan.android.loginregistersdk.activity.LrThirdLoginWebActivity;
import com.lanrovan.lib.imagepicker.selector.PicSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs one of several small tasks on {@link #target}, selected by {@link #kind}.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(). Each value expects its own target type, and a mismatched target
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    /**
     * The action argument is stored as kind, and target must match the type that kind casts to.
     */
    public DispatchRunnable(Object target, int action) {
        this.kind = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Values 0 to 28 have their own branches. Any other value falls to the default branch,
        // which treats target as a SmartRefreshLayout.
        switch (kind) {
            case 0:
                ((Toast) target).show();
                break;
            case 1:
                runFlingAnimator();
                break;
            // Any exception from dismiss is swallowed, so this kind never throws out of run().
            case 2:
                try {
                    ((BindAuthDialog) target).dismiss();
                } catch (Exception e) {
                }
                break;
            case 3:
                runScheduledTaskHolderRun();
                break;
            case 4:
                runCircleProgressView();
                break;
            case 5:
                runFragmentActivity();
                break;
            case 6:
                runTimedQueueSchedule();
                break;
            case 7:
                runContactUsActivity();
                break;
            // The flag is set before invalidating so that the redraw sees the animating state.
            case 8:
                ((RefreshDrawable) target).setAnimating(true);
                ((RefreshDrawable) target).invalidateSelf();
                break;
            case 9:
                runDrawerSlideTask();
                break;
            case 10:
                runAnimatorHolder();
                break;
            case 11:
                ((FinanceRecordFragment) ((ComponentHolder) target).target).loadTradeList();
                break;
            case 12:
                ((androidx.fragment.app.j) target).O();
                break;
            case 13:
                runFragmentAnimationListener();
                break;
            case 14:
                androidx.fragment.app.n.i((ArrayList) target, 4);
                break;
            // The listeners and the timer start only when both views exist. Otherwise nothing is
            // attached and no subscription is stored.
            case 15: {
                InvestmentFrag investmentFrag = (InvestmentFrag) target;
                DisplayTimeTracker tracker = investmentFrag.displayTimeTracker;
                AppBarLayout appBarLayout = investmentFrag.appBarLayout;
                CompatScrollView scrollView = investmentFrag.scrollView;
                if (appBarLayout != null && scrollView != null) {
                    appBarLayout.addOnOffsetChangedListener(new TrackerOffsetListener(tracker, scrollView));
                    scrollView.addOnScrollChangeListener(new TrackerScrollListener(tracker, appBarLayout, scrollView));
                    // Ticks every second from 1 s on; the subscription is stored on the tracker,
                    // replacing any earlier one held there.
                    tracker.subscription = Observable.interval(1L, 1L, TimeUnit.SECONDS, Schedulers.computation())
                            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                            .subscribe(new TaskConsumer(tracker, 10), new IndexedErrorConsumer(10),
                                    Functions.EMPTY_ACTION);
                    // Updates once straight away instead of waiting for the first tick.
                    tracker.update(appBarLayout, scrollView, 0);
                }
                break;
            }
            case 16:
                runListPopupWindow();
                break;
            case 17:
                runLrLoginActivity();
                break;
            case 18:
                runLrRegisterActivity();
                break;
            case 19:
                ((LrThirdLoginWebActivity) ((ThirdLoginHolder) target).activity).handler.sendEmptyMessageAtTime(0, 100);
                break;
            case 20:
                ((ActionHolder) target).perform();
                break;
            case 21:
                runMZBannerView();
                break;
            case 22:
                ((ResultSink) target).deliver();
                break;
            // Kind 24 posts this with itself as target, so target here is a DispatchRunnable that
            // wraps the CardDetectThread.
            case 23:
                runCardDetectThread();
                break;
            case 24:
                runMegCardDetectActivity();
                break;
            case 25:
                ViewGroupHelper.refresh((ViewGroup) target);
                break;
            // retrieveMediaGroups posts this on the UI thread, and the wrapped runnable's target
            // is the PicSelector.
            case 26:
                ((PicSelector) ((DispatchRunnable) target).target).loadingDialog.dismiss();
                ((PicSelector) ((DispatchRunnable) target).target).picAdapter.notifyDataSetChanged();
                break;
            case 27:
                retrieveMediaGroups();
                break;
            case 28:
                copyStream();
                break;
            default:
                ((SmartRefreshLayout) target).i(2000, false);
                break;
        }
    }


    /**
     * Removes entries whose lastTime has passed and cancels their subscriptions. The scan stops at
     * the first entry that is not yet due, so the queue must be ordered by ascending lastTime. Any
     * due entries behind that stop point wait for a later run.
     */
    private void runScheduledTaskHolderRun() {
        ScheduledTaskHolder scheduledTaskHolder = (ScheduledTaskHolder) target;

        ConcurrentLinkedQueue<TimedExecutor> queue = scheduledTaskHolder.queue;
        if (!queue.isEmpty()) {
            long t = System.nanoTime();
            for (TimedExecutor timedExecutor : queue) {
                if (timedExecutor.lastTime <= t) {
                    // Cancels only when this call did the removal, so an entry removed elsewhere
                    // at the same moment is not cancelled twice.
                    if (queue.remove(timedExecutor)) {
                        scheduledTaskHolder.subscriptions.cancel(timedExecutor);
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * The header shows only when the stored flag is true. A missing key counts as false.
     */
    private void runContactUsActivity() {
        ContactUsActivity contactUsActivity = (ContactUsActivity) target;
        SharedPreferences preferences = contactUsActivity.getSharedPreferences("lanrovan_preferences", Context.MODE_PRIVATE);
        boolean hasNewVersion = preferences.getBoolean("key_have_new_version", false);
        contactUsActivity.headerView.setVisibility(hasNewVersion ? View.VISIBLE : View.GONE);
    }

    /**
     * Reopens the popup only when its list is laid out, holds more items than it has child views,
     * and has no more than m children.
     */
    private void runListPopupWindow() {
        ListPopupWindow listPopupWindow = (ListPopupWindow) target;

        DropDownListView dropDownListView = listPopupWindow.c;
        if (dropDownListView != null && ViewLayoutHelper.isLaidOut(dropDownListView)
                && listPopupWindow.c.getCount() > listPopupWindow.c.getChildCount()
                && listPopupWindow.c.getChildCount() <= listPopupWindow.m) {
            listPopupWindow.y.setInputMethodMode(2);
            listPopupWindow.show();
        }
    }

    private void runLrLoginActivity() {
        LrLoginActivity lrLoginActivity = (LrLoginActivity) ((FontQueryResult) target).c;
        lrLoginActivity.loadingView.setVisibility(View.GONE);
    }

    private void runLrRegisterActivity() {
        LrRegisterActivity lrLoginActivity = (LrRegisterActivity) ((FontQueryResult) target).c;
        lrLoginActivity.loadingView.setVisibility(View.GONE);
    }


    /**
     * Makes the closed drawer on edge peek in by touchSlop pixels, closes the opposite drawer and
     * cancels child touches. This happens only when the drawer exists, lies beyond the peek
     * position and is unlocked.
     */
    private void runDrawerSlideTask() {
        DrawerSlideTask drawerSlideTask = (DrawerSlideTask) target;

        DrawerLayout drawerLayout = drawerSlideTask.drawer;
        final int touchSlop = drawerSlideTask.dragHelper.o;
        final int edge = drawerSlideTask.edge;
        boolean leftEdge = edge == Gravity.LEFT;

        // Whether the drawer has not yet been pulled out as far as the target position.
        boolean thresholdExceeded;
        View toCapture;
        final int childLeft;
        if (leftEdge) {
            toCapture = drawerLayout.findDrawerWithGravity(Gravity.LEFT);
            // Example: a drawer width of 300 and a touchSlop of 20 give a childLeft of -280, and a
            // closed drawer at left -300 lies beyond it. With no drawer, the value is just
            // touchSlop.
            childLeft = (toCapture != null ? -toCapture.getWidth() : 0) + touchSlop;
            thresholdExceeded = toCapture != null && toCapture.getLeft() < childLeft;
        } else {
            toCapture = drawerLayout.findDrawerWithGravity(Gravity.RIGHT);
            // Example: a layout width of 1080 and a touchSlop of 20 give a childLeft of 1060, and
            // a closed right drawer at left 1080 lies beyond it.
            childLeft = drawerLayout.getWidth() - touchSlop;
            thresholdExceeded = toCapture != null && toCapture.getLeft() > childLeft;
        }

        if (toCapture != null && thresholdExceeded
                && drawerLayout.getDrawerLockMode(toCapture) == DrawerLayout.LOCK_MODE_UNLOCKED) {
            final androidx.drawerlayout.widget.b lp = (androidx.drawerlayout.widget.b) toCapture.getLayoutParams();
            drawerSlideTask.dragHelper.u(toCapture, childLeft, toCapture.getTop());
            lp.c = true;
            drawerLayout.invalidate();

            // Close the drawer on the opposite side.
            final int leftOrRight =
                    edge == Gravity.LEFT ? Gravity.RIGHT : Gravity.LEFT;
            View rightOrLeft = drawerLayout.findDrawerWithGravity(leftOrRight);
            if (rightOrLeft != null) {
                drawerLayout.closeDrawer(rightOrLeft);
            }

            // Sends a cancel to the children so that they drop the touch in progress.
            drawerLayout.cancelChildViewTouch();
        }
    }

    /**
     * Runs one scroll step per frame. It scrolls listView at a speed that rises and then falls,
     * and reposts itself until the time passes endTime plus holdTime or update() returns false.
     */
    protected final void runFlingAnimator() {
        FlingAnimator mAnimator = (FlingAnimator) target;
        View view = mAnimator.view;
        ScrollerState mState = mAnimator.scroller;
        if (mAnimator.running) {
            if (mAnimator.firstRun) {
                mAnimator.firstRun = false;

                mState.startTime = AnimationUtils.currentAnimationTimeMillis();
                // An endTime of -1 means no end is set yet, so the end check below is skipped
                // until a positive value is stored.
                mState.endTime = -1;
                mState.lastTime = mState.startTime;
                mState.progress = 0.5f;
            }

            if ((mState.endTime > 0 && AnimationUtils.currentAnimationTimeMillis()
                    > mState.endTime + mState.holdTime) || !mAnimator.update()) {
                mAnimator.running = false;
            } else {
                if (mAnimator.needTouchCancel) {
                    mAnimator.needTouchCancel = false;
                    long now = SystemClock.uptimeMillis();
                    // A single ACTION_CANCEL makes the view drop any touch in progress before the
                    // list starts moving.
                    MotionEvent event = MotionEvent.obtain(now, now,
                            MotionEvent.ACTION_CANCEL, 0, 0, 0);
                    view.onTouchEvent(event);
                    event.recycle();
                }
                // lastTime is set on the first run, so 0 here means the state was never started.
                if (mState.lastTime != 0) {
                    long currentTime = AnimationUtils.currentAnimationTimeMillis();
                    float p = mState.interpolate(currentTime);
                    // This is 4p(1 - p): it is 0 at p 0 and at p 1, and peaks at 1 when p is 0.5.
                    // For example, p 0.25 gives 0.75.
                    float ip = -4 * p * p + 4 * p;
                    long dt = currentTime - mState.lastTime;
                    mState.lastTime = currentTime;
                    // Example: dt 16 ms, ip 0.75 and scale 2 give a dy of 24. The int cast
                    // truncates toward zero, so small steps can come out as 0.
                    int dy = (int) (dt * ip * mState.scale);

                    ListViewScrollHelper.scrollListBy(mAnimator.listView, dy);

                    // Reposting this same runnable keeps the loop going. It ends once running is
                    // false.
                    ViewAnimationHelper.postOnAnimation(view, this);
                } else {
                    ErrorReporter.report("Cannot compute scroll delta before calling start()");
                }
            }
        }

    }

    /**
     * Loops until items is empty. While holding the queue lock, it removes expired or invalid
     * items, trims deferred items down to limit, and waits when nothing is due. Releases happen
     * outside the lock.
     */
    private void runTimedQueueSchedule() {
        TimedQueue timedQueue = ((TimedQueue) target);
        while (true) {
            ArrayList release;
            synchronized (timedQueue) {
                if (timedQueue.items.isEmpty()) {
                    return;
                }
                release = new ArrayList();

                long now = System.nanoTime();
                long nextDelay = timedQueue.delay;
                int deferredCount = 0;
                for (ListIterator it =
                     timedQueue.items.listIterator(timedQueue.items.size());
                     it.hasPrevious(); ) {
                    TimedItem item = (TimedItem) it.previous();
                    // Example: a getDelay of 3 000 000, a delay of 2 000 000 and a now of 4 000
                    // 000 leave 1 000 000 ns. A result of zero or less means the item has expired.
                    long timeLeft = item.getDelay() + timedQueue.delay - now;
                    if (timeLeft <= 0 || !item.isValid()) {
                        it.remove();
                        release.add(item);
                        continue;
                    }
                    if (item.isDeferred()) {
                        deferredCount++;
                        nextDelay = Math.min(nextDelay, timeLeft);
                    }
                }
                // Release deferred items while more of them than the limit remain.
                for (ListIterator it =
                     timedQueue.items.listIterator(timedQueue.items.size());
                     it.hasPrevious() && deferredCount > timedQueue.limit; ) {
                    TimedItem item = (TimedItem) it.previous();
                    if (item.isDeferred()) {
                        release.add(item);
                        it.remove();
                        deferredCount--;
                    }
                }
                if (release.isEmpty()) {
                    try {

                        // Splits the nanoseconds for wait(millis, nanos) so that nanos stays
                        // within 0 to 999 999. For example, 2 500 000 ns becomes 2 ms and 500 000
                        // ns.
                        long millis = nextDelay / 1000000L;
                        int nanos = (int) (nextDelay - (1000000L * millis));
                        timedQueue.wait(millis, nanos);
                        // After a timeout or a notify, the whole scan starts again.
                        continue;
                    } catch (InterruptedException ex) {
                        // Interrupted: check the queue again.
                    }
                }
            }
            // Items are released outside the lock, so release callbacks do not run while the queue
            // monitor is held.
            for (int i = 0, n = release.size(); i < n; i++) {
                CollectionUtil.release(((TimedItem) release.get(i)).value);
            }
        }
    }

    /**
     * Only an IllegalStateException with exactly this message is swallowed. Any other exception
     * propagates.
     */
    private void runFragmentActivity() {
        try {
            ComponentActivity.access$001((FragmentActivity) this.target);
        } catch (IllegalStateException e) {
            if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                throw e;
            }
        }
    }

    /**
     * State 1 first cancels the running animation. States 1 and 2 then animate from the current
     * value to 0 over 500 ms and set the state to 3. Other states do nothing.
     */
    private void runAnimatorHolder() {
        AnimatorHolder mHolder = (AnimatorHolder) this.target;
        ValueAnimator animator = mHolder.animator;
        switch (mHolder.state) {
            case 1:
                animator.cancel();
                // fall through
            case 2: {
                mHolder.state = 3;
                // The animator must hold float values, and its current value becomes the start
                // point.
                animator.setFloatValues((float) animator.getAnimatedValue(), 0f);
                animator.setDuration(500);
                animator.start();
            }
            default:
                return;
        }
    }

    /**
     * Advances startAngle by 4 and redraws every 16 ms, about 240 degrees per second, until
     * success or detach.
     */
    private void runCircleProgressView() {
        CircleProgressView circleProgressView = (CircleProgressView) this.target;


        Handler handler = circleProgressView.handler;
        // Pending posts of this runnable are cleared before deciding whether to post again.
        handler.removeCallbacks(this);
        if (circleProgressView.attached) {
            // On success there is one last redraw and no further posts.
            if (circleProgressView.isSuccess) {
                circleProgressView.invalidate();
            } else {
                circleProgressView.startAngle += 4;
                circleProgressView.invalidate();
                handler.postDelayed(circleProgressView.progressRunnable, 16);
            }
        }
    }

    /**
     * Acts only while the fragment still has an animating-away marker, so a second call after the
     * marker is cleared does nothing.
     */
    private void runFragmentAnimationListener() {
        FragmentAnimationListener listener = (FragmentAnimationListener) this.target;
        Fragment mFragment = listener.fragment;
        if (mFragment.getAnimatingAway() != null) {
            // Clear the finished animation and move the fragment to its pending state.
            mFragment.setAnimatingAway(null);
            listener.fragmentManager.c0(mFragment, mFragment.getStateAfterAnimating(),
                    0, 0, false);
        }
    }

    /**
     * Runs after a successful detection. For orientation 0 with previewOrientation 1, it switches
     * to the second pass and schedules a restart. Otherwise it returns the images and finishes.
     */
    private void runMegCardDetectActivity() {
        MegCardDetectActivity activity = ((CardDetectThread) this.target).activity;


        activity.successLayout.setVisibility(View.VISIBLE);


        MegCardDetectActivity.playMedia(activity);
        MegCardDetectActivity.notifyDetected(activity);

        if (activity.orientation == 0 && activity.previewOrientation == 1) {
            activity.successTipsTwo.setVisibility(View.VISIBLE);
            // Setting previewOrientation to 2 makes the next success take the finishing branch.
            activity.previewOrientation = 2;

            activity.detectConfig.ignoreShadow = false;
            DetectExecutor executor = ExecutorHolder.instance;
            // The config is set both on the executor and on its detector.
            executor.config = activity.detectConfig;
            ((ConfigurableDetector) executor.detector).setConfig(activity.detectConfig);
            // Restarts detection after 500 ms through kind 23, which reads the CardDetectThread
            // from this runnable's target.
            activity.successLayout.postDelayed(new DispatchRunnable(this, 23), 500);
        } else {
            activity.toastLayout.setVisibility(View.GONE);
            activity.breathView.setVisibility(View.GONE);
            Intent intent = new Intent();

            activity.frameCache = (byte[]) activity.overlayHolder.data;

            if (activity.orientation == 0) {
                DetectResult detectResult = activity.viewHolder;
                if (detectResult != null) {
                    // frameBuffer keeps its earlier value when orientation is not 0 or no result
                    // is held.
                    activity.frameBuffer = (byte[]) detectResult.data;
                }
            }

            Bundle bundle = new Bundle();
            ImageBinder binderArea = new ImageBinder(
                    activity.frameCache);
            // The image bytes are carried as binders in the result bundle under these keys.
            bundle.putBinder("cardimg_bitmap", binderArea);
            ImageBinder binderOriginal = new ImageBinder(
                    activity.frameBuffer);
            bundle.putBinder("cardimg_second", binderOriginal);
            intent.putExtras(bundle);
            ImageFontUtils.defaultQuality = 0;
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finishDetect();
        }
    }

    /**
     * Resets the view and timing state for the next detection pass, then starts it. Target is the
     * kind 24 runnable, whose target is the CardDetectThread.
     */
    private void runCardDetectThread() {
        CardType activeCardType = CardType.CardType_IDcard_National;
        CardDetectThread cardDetectThread = (CardDetectThread) ((DispatchRunnable) this.target).target;
        cardDetectThread.activity.successTipsTwo.setVisibility(View.GONE);
        cardDetectThread.activity.successLayout.setVisibility(View.GONE);
        if (cardDetectThread.activity.isVertical) {
            cardDetectThread.activity.guideView.setDrawImage(true);
        } else {
            cardDetectThread.activity.guideViewH.setDrawImage(true);
        }

        cardDetectThread.activity.breathView.setVisibility(View.VISIBLE);
        cardDetectThread.activity.emblemIcon.setVisibility(View.VISIBLE);
        cardDetectThread.activity.emblemIcon.setBackgroundResource(R.mipmap.meg_icon_vertical_card_side_emblem);
        if (cardDetectThread.activity.isVertical) {
            cardDetectThread.activity.tipsText.setText(cardDetectThread.activity.getResources()
                    .getString(R.string.idcard_cn_tips_emblem));
            cardDetectThread.activity.tipTextView.setText(
                    cardDetectThread.activity.getResources().getString(R.string.idcard_cn_tips_emblem_detail));
            cardDetectThread.activity.guideView.setCardSide(activeCardType);
        } else {
            cardDetectThread.activity.tipTextHView.setText(
                    cardDetectThread.activity.getResources().getString(R.string.idcard_cn_tips_emblem_detail));
            cardDetectThread.activity.titleTextH
                    .setText(cardDetectThread.activity.getResources().getString(R.string.idcard_cn_tips_emblem));
            cardDetectThread.activity.guideViewH.setCardSide(activeCardType);
        }
        cardDetectThread.activity.isFirstFrame = true;
        cardDetectThread.activity.retryCount = 15;
        cardDetectThread.activity.lastSuccessTime = 0;
        cardDetectThread.activity.lastDetectTime = 0;
        cardDetectThread.activity.lastResultTime = 0;
        cardDetectThread.activity.isWaitingFrame = true;
        cardDetectThread.activity.isDetecting = true;
        cardDetectThread.activity.isCardFound = false;
        // isFirstFrame was just set to true, so this always records a fresh startTime and clears
        // the flag.
        if (cardDetectThread.activity.isFirstFrame) {
            cardDetectThread.activity.startTime = System.currentTimeMillis();
            cardDetectThread.activity.isFirstFrame = false;
        }
        cardDetectThread.activity.lastFrameTime = System.currentTimeMillis();
        cardDetectThread.activity.startDetect();
    }

    /**
     * Reposts itself every interval even when autoPlay is off, so the loop keeps running and
     * starts advancing again once autoPlay is on.
     */
    private void runMZBannerView() {
        MZBannerView mzBanner = (MZBannerView) this.target;

        Handler handler = mzBanner.handler;
        if (mzBanner.autoPlay) {
            mzBanner.currentPosition = mzBanner.viewPager.getCurrentItem() + 1;
            // When the next position equals the last index, the pager jumps back to 0 without
            // animation. With 5 pages, moving on from item 3 gives 4, which resets to 0.
            if (mzBanner.currentPosition == mzBanner.adapter.getCount() - 1) {
                mzBanner.currentPosition = 0;
                mzBanner.viewPager.setCurrentItem(mzBanner.currentPosition, false);
                handler.postDelayed(this, mzBanner.interval);
            } else {
                mzBanner.viewPager.setCurrentItem(mzBanner.currentPosition);
                handler.postDelayed(this, mzBanner.interval);
            }
        } else {
            handler.postDelayed(this, mzBanner.interval);
        }
    }

    /**
     * Builds the folder list from the media store. Index 0 is an all-images folder, followed by
     * one folder per bucket in the order first seen. Kind 26 then takes the result to the UI
     * thread.
     */
    private void retrieveMediaGroups() {
        PicSelector selector = (PicSelector) target;
        ArrayList folders = new ArrayList<>();
        ImageFolder allImages = new ImageFolder();
        allImages.path = selector.getString(com.lanrovan.lib.imagepicker.R.string.p_path_sdcard);
        allImages.name = selector.getString(com.lanrovan.lib.imagepicker.R.string.p_all_pic);
        HashMap folderMap = new HashMap<>();
        folders.add(0, allImages);
        String[] projection = {"_id", "mime_type", "bucket_id", "bucket_display_name", "_data", "duration"};
        Cursor cursor = null;
        try {
            String selection = MediaQuery.buildSelection(MediaQuery.queryTypes());
            cursor = selector.getContentResolver()
                    .query(MediaQuery.contentUri, projection, selection, MediaQuery.selectionArgs, "datetaken DESC");
            if (cursor != null) {
                int dataIndex = cursor.getColumnIndex("_data");
                int bucketNameIndex = cursor.getColumnIndex("bucket_display_name");
                int bucketIdIndex = cursor.getColumnIndex("bucket_id");
                while (cursor.moveToNext()) {
                    int bucketId = cursor.getInt(bucketIdIndex);
                    String path = cursor.getString(dataIndex);
                    ImageItem item = new ImageItem();
                    item.path = path;
                    allImages.images.add(item);
                    allImages.imagePaths.add(path);
                    // The map is keyed by the boxed bucket id, and the first row seen for a bucket
                    // creates its folder.
                    ImageFolder folder = (ImageFolder) folderMap.get(bucketId);
                    if (folder == null) {
                        folder = new ImageFolder();
                        folder.name = cursor.getString(bucketNameIndex);
                        folder.cover = item;
                        folderMap.put(bucketId, folder);
                        folders.add(folder);
                        File parentFile = new File(item.path).getParentFile();
                        // A path with no parent leaves the folder path unset.
                        if (parentFile != null) {
                            folder.path = parentFile.getPath();
                        }
                    }
                    folder.images.add(item);
                    folder.imagePaths.add(path);
                }
            }
        } catch (Exception e) {
            // Keep the folders read before the failure.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Index 0 is always the all-images folder, added before the query, so this get never
        // fails.
        selector.picAdapter.images = ((ImageFolder) folders.get(0)).images;
        FolderAdapter folderAdapter = selector.folderAdapter;
        if (folders.size() > 0) {
            folderAdapter.folders = folders;
        } else {
            folderAdapter.folders.clear();
        }
        selector.currentFolderIndex = 0;
        selector.runOnUiThread(new DispatchRunnable(this, 26));
    }

    /**
     * Copies input to output, resuming at output's current position. It reports progress after
     * each chunk and once more at the end.
     */
    private void copyStream() {
        CopyTask copyTask = (CopyTask) this.target;
        long total = -1;
        long processed = 0;

        try {
            processed = copyTask.output.position();
            // Reading resumes at the offset output has reached. For example, with 16 384 bytes
            // already written, input is read from byte 16 384.
            copyTask.input.seek(processed);
            // total stays -1 if an error occurs before the length is read.
            total = copyTask.input.length();
            byte[] buf = new byte[8192];

            for (; ; ) {
                int size = copyTask.input.read(buf);
                if (size == -1) {
                    copyTask.onComplete();
                    copyTask.progress = 100;
                    copyTask.notifyProgress(copyTask.progress);
                    break;
                } else {
                    synchronized (copyTask.lock) {
                        // This check runs under the lock before every write, so once the task is
                        // cancelled or interrupted, no further chunk is written.
                        if (Thread.currentThread().isInterrupted() || copyTask.cancelled) {
                            break;
                        }

                        copyTask.output.write(buf, size);
                    }
                    // processed counts the starting offset plus the bytes copied, so it can be
                    // compared with total.
                    processed += size;

                    copyTask.publish(processed, total);
                }
            }
        } catch (Throwable e) {
            copyTask.errorCount.incrementAndGet();
            CopyTask.reportError(e);
        } finally {
            // Runs on success, cancel and error alike, followed by a final progress report.
            copyTask.finish();
            copyTask.publish(processed, total);
        }
    }
}
