/*
 * Packs many unrelated UI and background jobs into one Runnable. The int given at construction
 * picks a branch in run, and that branch casts target to the type it expects, so a wrong pairing
 * fails with ClassCastException only when run executes. Some branches chain further instances of
 * this class: the card-capture branch posts kind 23 wrapping itself, and the media scan posts kind
 * 26 to the UI thread. The banner branch reposts itself on its Handler.
 */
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


import com.finance.asset.presentation.record.FinanceRecordFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.quarevan.financial.activity.ContactUsActivity;
import com.quarevan.financial.widget.CircleProgressView;
import com.megvii.megcard.demo.R;
import com.megvii.megcard.demo.activity.MegCardDetectActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs one of several small tasks on {@link #target}, selected by {@link #kind}.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Fixed at construction, so a reposted instance always repeats the same job.
     */
    public final int kind;
    /**
     * For kinds 23 and 26 this is another DispatchRunnable, and the object actually worked on is
     * that runnable's own target.
     */
    public final Object target;

    /**
     * Arguments come in the order target, then kind, which is the reverse of the field order.
     */
    public DispatchRunnable(Object target, int action) {
        this.kind = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Values 0 to 28 have their own branches, apart from the copies of library internals
        // (AutoScrollHelper, RxJava's worker evictor and subscribe-on task, ComponentActivity,
        // OkHttp's connection pool cleanup, DrawerLayout, RecyclerView's fast scroller,
        // FragmentManager, ListPopupWindow),
        // which the libraries run themselves. Any
        // other value falls to the default branch, which treats target as a SmartRefreshLayout.
        switch (kind) {
            case 0:
                ((Toast) target).show();
                break;
            case 2:
                // Any exception from dismiss is swallowed, so a dismiss posted to a handler cannot
                // throw out of run.
                try {
                    ((BindAuthDialog) target).dismiss();
                } catch (Exception e) {
                }
                break;
            case 4:
                runCircleProgressView();
                break;
            case 7:
                runContactUsActivity();
                break;
            case 8:
                ((RefreshDrawable) target).setAnimating(true);
                ((RefreshDrawable) target).invalidateSelf();
                break;
            case 11:
                ((FinanceRecordFragment) ((ComponentHolder) target).target).loadTradeList();
                break;
            case 15: {
                InvestmentFrag investmentFrag = (InvestmentFrag) target;
                // The tracker and scroll view are read into locals here because the listener
                // lambda captures them.
                ScrollDepthTracker tracker = investmentFrag.displayTimeTracker;
                AppBarLayout appBarLayout = investmentFrag.appBarLayout;
                CompatScrollView scrollView = investmentFrag.scrollView;
                // Listeners and the ticker are registered only when both views exist. If either is
                // null, nothing is wired.
                if (appBarLayout != null && scrollView != null) {
                    appBarLayout.addOnOffsetChangedListener((bar, offset) -> {
                        // The offset is stored on the tracker before updateVisibleRatio runs, so
                        // the ratio uses the new offset together with the current scroll position.
                        tracker.offsetY = offset;
                        tracker.updateVisibleRatio(bar, scrollView, scrollView.getScrollY());
                    });
                    scrollView.addOnScrollChangeListener(new ScrollAppBarSync(tracker, appBarLayout, scrollView));
                    // Ticks every second from 1 s on; the observer is stored on the tracker,
                    // replacing any earlier one held there.
                    CallbackDispatcher ticks = new CallbackDispatcher(tracker, 10);
                    tracker.owner = (LambdaObserver) Observable.interval(1L, 1L, TimeUnit.SECONDS, Schedulers.computation())
                            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                            .subscribe(ticks::accept, Throwable::printStackTrace, Functions.EMPTY_ACTION);
                    // An initial ratio is computed with scroll 0, so the tracker has a value
                    // before any offset or scroll event arrives.
                    tracker.updateVisibleRatio(appBarLayout, scrollView, 0);
                }
                break;
            }
            case 17:
                runLrLoginActivity();
                break;
            case 18:
                runLrRegisterActivity();
                break;
            case 19:
                ((ThirdLoginChromeClient) target).activity.handler.sendEmptyMessageDelayed(0, 100);
                break;
            case 20:
                ((ActionHolder) target).perform();
                break;
            case 21:
                runMZBannerView();
                break;
            case 23:
                runCardDetectThread();
                break;
            case 24:
                runMegCardDetectActivity();
                break;
            case 25:
                ViewGroupHelper.refresh((ViewGroup) target);
                break;
            case 26:
                ((PicSelector) ((DispatchRunnable) target).target).loadingDialog.dismiss();
                ((PicSelector) ((DispatchRunnable) target).target).adapter.notifyDataSetChanged();
                break;
            case 27:
                retrieveMediaGroups();
                break;
            case 28:
                copyStream();
                break;
            default:
                ((SmartRefreshLayout) target).finishRefresh(2000, false, null);
                break;
        }
    }


    private void runContactUsActivity() {
        ContactUsActivity contactUsActivity = (ContactUsActivity) target;
        // A missing key reads as false, so the header stays hidden until the flag is stored as
        // true.
        SharedPreferences preferences = contactUsActivity.getSharedPreferences("lanrovan_preferences", Context.MODE_PRIVATE);
        boolean hasNewVersion = preferences.getBoolean("key_have_new_version", false);
        contactUsActivity.headerView.setVisibility(hasNewVersion ? View.VISIBLE : View.GONE);
    }

    private void runLrLoginActivity() {
        // The activity is taken from the result's c field, and only its gif view is hidden.
        LrLoginActivity lrLoginActivity = (LrLoginActivity) ((FontQueryResult) target).c;
        lrLoginActivity.gifView.setVisibility(View.GONE);
    }

    private void runLrRegisterActivity() {
        LrRegisterActivity lrLoginActivity = (LrRegisterActivity) ((FontQueryResult) target).c;
        lrLoginActivity.gifImageView.setVisibility(View.GONE);
    }


    private void runCircleProgressView() {
        // Animation step for the spinner. It first removes this runnable from the view's handler
        // so no earlier copy stays queued. While the view is attached, a successful view is drawn
        // once and the loop stops. Otherwise startAngle grows by 4 and progressRunnable is posted
        // again after 16 ms, about 62.5 steps or 250 units of angle per second. A detached view is
        // neither redrawn nor reposted, which ends the loop.
        CircleProgressView circleProgressView = (CircleProgressView) this.target;


        Handler handler = circleProgressView.handler;
        handler.removeCallbacks(this);
        if (circleProgressView.attached) {
            if (circleProgressView.isSuccess) {
                circleProgressView.invalidate();
            } else {
                circleProgressView.startAngle += 4;
                circleProgressView.invalidate();
                handler.postDelayed(circleProgressView.progressRunnable, 16);
            }
        }
    }

    private void runMegCardDetectActivity() {
        // Runs after a card side is captured, with a CardDetectThread as target.
        MegCardDetectActivity activity = ((CardDetectThread) this.target).activity;


        activity.successLayout.setVisibility(View.VISIBLE);


        MegCardDetectActivity.stopPreviewAndHideToast(activity);
        MegCardDetectActivity.hideScanHints(activity);

        // If this is side 0 in orientation 1, the branch prepares a second capture. It switches to
        // orientation 2, turns off ignoreShadow and pushes the config to the shared executor.
        // After 500 ms it runs kind 23 to reset the screen. Every other case returns the images
        // and finishes the activity.
        if (activity.cardSide == 0 && activity.previewOrientation == 1) {
            activity.successTipsTwo.setVisibility(View.VISIBLE);
            activity.previewOrientation = 2;

            activity.detectConfig.ignoreShadow = false;
            // The config is set on the shared detector.
            ExecutorHolder.EXECUTOR.config = activity.detectConfig;
            ExecutorHolder.EXECUTOR.applyConfig(activity.detectConfig);
            // The new instance wraps this one, so runCardDetectThread reaches the CardDetectThread
            // through two target hops.
            activity.successLayout.postDelayed(new DispatchRunnable(this, 23), 500);
        } else {
            activity.toastLayout.setVisibility(View.GONE);
            activity.breathView.setVisibility(View.GONE);
            Intent intent = new Intent();

            // frameCache always takes the overlay crop. frameBuffer is replaced only when cardSide
            // is 0 and viewHolder is non-null; otherwise it keeps its earlier value.
            activity.frameCache = activity.overlayHolder.croppedImage;

            if (activity.cardSide == 0) {
                DetectResult detectResult = activity.viewHolder;
                if (detectResult != null) {
                    activity.frameBuffer = detectResult.croppedImage;
                }
            }

            Bundle bundle = new Bundle();
            // Each image is wrapped in a ByteArrayBinder and stored with putBinder under its own
            // key in the result bundle.
            ByteArrayBinder binderArea = new ByteArrayBinder(
                    activity.frameCache);
            bundle.putBinder("cardimg_bitmap", binderArea);
            ByteArrayBinder binderOriginal = new ByteArrayBinder(
                    activity.frameBuffer);
            bundle.putBinder("cardimg_second", binderOriginal);
            intent.putExtras(bundle);
            ImageFontUtils.defaultQuality = 0;
            // The result is set before releaseAndFinish, because Android delivers only a result
            // that was set before the activity finishes.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.releaseAndFinish();
        }
    }

    private void runCardDetectThread() {
        // Resets the capture screen for the next card side. It hides the success views and shows
        // the emblem guide and tips in the vertical or horizontal layout. It then sets the retry
        // count to 15, clears the timing fields and restarts the preview.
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
        // isFirstFrame was set true just above, so this block always runs: startTime becomes the
        // current time and isFirstFrame ends false.
        if (cardDetectThread.activity.isFirstFrame) {
            cardDetectThread.activity.startTime = System.currentTimeMillis();
            cardDetectThread.activity.isFirstFrame = false;
        }
        cardDetectThread.activity.lastFrameTime = System.currentTimeMillis();
        cardDetectThread.activity.restartPreview();
    }

    private void runMZBannerView() {
        // Auto-play tick. It reposts itself after interval in every branch, so the loop keeps
        // running while autoPlay is off and the banner starts advancing again as soon as autoPlay
        // is true.
        MZBannerView mzBanner = (MZBannerView) this.target;

        Handler handler = mzBanner.handler;
        if (mzBanner.autoPlay) {
            mzBanner.currentPosition = mzBanner.viewPager.getCurrentItem() + 1;
            // Reaching index count - 1 makes the banner jump to 0 without animation. For example,
            // with count 5 and current item 3, the position becomes 4, which equals count - 1, so
            // the pager is set to 0.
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

    private void retrieveMediaGroups() {
        // Builds the picker's folder list from the media store. Index 0 is an all-images group,
        // followed by one group per bucket in order of first appearance. The list and the
        // selection state are stored on the selector, and the view refresh is then posted to the
        // UI thread.
        PicSelector selector = (PicSelector) target;
        ArrayList folders = new ArrayList<>();
        ItemGroup2 allImages = new ItemGroup2();
        allImages.title = selector.getString(com.lanrovan.lib.imagepicker.R.string.p_path_sdcard);
        allImages.label = selector.getString(com.lanrovan.lib.imagepicker.R.string.p_all_pic);
        HashMap folderMap = new HashMap<>();
        // The all-images group is always at index 0, so folders.get(0) further down always has an
        // element.
        folders.add(0, allImages);
        String[] projection = {"_id", "mime_type", "bucket_id", "bucket_display_name", "_data", "duration"};
        Cursor cursor = null;
        try {
            String selection = MediaQueryHelper.buildMediaSelection(MediaQueryHelper.buildDurationClause());
            // Rows come newest first by datetaken, so every group lists items newest first and
            // each bucket's primary item is its newest file.
            cursor = selector.getContentResolver()
                    .query(MediaQueryHelper.externalFilesUri, projection, selection, MediaQueryHelper.mediaTypeArgs, "datetaken DESC");
            if (cursor != null) {
                int dataIndex = cursor.getColumnIndex("_data");
                int bucketNameIndex = cursor.getColumnIndex("bucket_display_name");
                int bucketIdIndex = cursor.getColumnIndex("bucket_id");
                while (cursor.moveToNext()) {
                    int bucketId = cursor.getInt(bucketIdIndex);
                    String path = cursor.getString(dataIndex);
                    RouteItem item = new RouteItem();
                    item.path = path;
                    allImages.children.add(item);
                    allImages.pending.add(path);
                    // Groups are keyed by bucket_id. For example, rows in buckets A, B, A give
                    // [all(3), A(2), B(1)], and A's title is the parent directory of its first
                    // row.
                    ItemGroup2 folder = (ItemGroup2) folderMap.get(bucketId);
                    if (folder == null) {
                        folder = new ItemGroup2();
                        folder.label = cursor.getString(bucketNameIndex);
                        folder.primary = item;
                        folderMap.put(bucketId, folder);
                        folders.add(folder);
                        File parentFile = new File(item.path).getParentFile();
                        // A path with no parent directory leaves the folder title unset.
                        if (parentFile != null) {
                            folder.title = parentFile.getPath();
                        }
                    }
                    folder.children.add(item);
                    folder.pending.add(path);
                }
            }
        } catch (Exception e) {
            // Keep the folders read before the failure.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The picture grid shows the all-images group, and currentIndex 0 selects that same group.
        selector.adapter.items = ((ItemGroup2) folders.get(0)).children;
        FolderAdapter folderAdapter = selector.folders;
        if (folders.size() > 0) {
            folderAdapter.groups = folders;
        } else {
            folderAdapter.groups.clear();
        }
        selector.currentIndex = 0;
        // Posts kind 26 wrapping this instance, so the dialog dismissal and the adapter refresh
        // run on the UI thread.
        selector.runOnUiThread(new DispatchRunnable(this, 26));
    }

    private void copyStream() {
        // Resumable copy. It starts at the output's current length and seeks the input there, then
        // appends 8192-byte chunks until read returns -1. For example, with 20000 bytes already
        // copied from a 50000-byte input, it seeks to 20000 and reads three full chunks plus one
        // of 5424 bytes.
        CopyTask copyTask = (CopyTask) this.target;
        // Stays -1 if an error occurs before the input length is read, and the final publish
        // reports it that way.
        long total = -1;
        long processed = 0;

        try {
            processed = copyTask.output.getLength();
            copyTask.input.seek(processed);
            total = copyTask.input.length();
            byte[] buf = new byte[8192];

            for (; ; ) {
                int size = copyTask.input.read(buf);
                if (size == -1) {
                    // Completion sets progress to 100 and notifies, regardless of the byte counts.
                    copyTask.onComplete();
                    copyTask.progress = 100;
                    copyTask.notifyProgress(copyTask.progress);
                    break;
                } else {
                    synchronized (copyTask.lock) {
                        // The cancel and interrupt check and the append happen together under the
                        // lock. Once cancellation is seen, the chunk just read is neither written
                        // nor added to processed.
                        if (Thread.currentThread().isInterrupted() || copyTask.cancelled) {
                            break;
                        }

                        copyTask.output.appendChunk(buf, size);
                    }
                    processed += size;

                    copyTask.publish(processed, total);
                }
            }
        } catch (Throwable e) {
            // Any Throwable, including an Error, is counted and reported rather than rethrown.
            copyTask.errorCount.incrementAndGet();
            CopyTask.reportError(e);
        } finally {
            // finish and a last publish run after completion, cancellation or failure alike.
            copyTask.finish();
            copyTask.publish(processed, total);
        }
    }
}
