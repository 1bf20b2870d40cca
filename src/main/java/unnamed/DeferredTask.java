package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.megvii.megcard.demo.R;
import com.megvii.megcard.demo.activity.MegCardDetectActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrovan.lib.imagepicker.selector.PicSelector;

public final class DeferredTask implements Runnable {

    public final Object target;
    public final int kind;
    /**
     * Meaning depends on kind: failure reason, detection result, folder index, direction sign or
     * list position.
     */
    public final int arg;

    /**
     * Fixes kind 5, which reaches the default branch and scrolls the list to position arg.
     */
    public DeferredTask(RecyclerView owner, int arg) {
        this.kind = 5;
        this.arg = arg;
        this.target = owner;
    }

    public DeferredTask(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final int arg = this.arg;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                // A null callback means the failure is dropped.
                final FontRetrievalCallback callback = (FontRetrievalCallback) ((WrapperHolder) target).wrapped;
                if (callback != null) {
                    callback.onFontRetrievalFailed(arg);
                }
                return;
            }
            case 1: {
                final MegCardDetectActivity activity = ((CardDetectThread) target).activity;
                final int flag = MegCardDetectActivity.DEFAULT_FLAG;
                try {
                    // tips are throttled: 200 ms apart and not within a second of the last result change
                    if (System.currentTimeMillis() - activity.lastSuccessTime >= 200L && System.currentTimeMillis() - activity.lastResultTime >= 1000L) {
                        // After 3 s without a result change, and no card found yet, the three
                        // breath animations start. isCardFound keeps them from starting twice.
                        if (System.currentTimeMillis() - activity.lastResultTime >= 3000L && !activity.isCardFound) {
                            activity.breathAnimator = MegCardDetectActivity.startBreathAnimation(activity.breathView);
                            activity.alphaAnimatorH = MegCardDetectActivity.startBreathAnimation(activity.emblemIcon);
                            activity.emblemAnimator = MegCardDetectActivity.startBreathAnimation(activity.toastTipIcon);
                            activity.isCardFound = true;
                        }
                        // A repeated result makes lastDetectTime the time since that result first
                        // appeared. A new result resets the timing and stops the animations.
                        if (arg == activity.retryCount) {
                            if (activity.isWaitingFrame) {
                                activity.lastResultTime = System.currentTimeMillis();
                                activity.lastDetectTime = 0L;
                                activity.isWaitingFrame = false;
                            }
                            activity.lastDetectTime = System.currentTimeMillis() - activity.lastResultTime;
                        } else {
                            activity.lastResultTime = System.currentTimeMillis();
                            activity.lastDetectTime = 0L;
                            activity.cancelAnimations();
                            activity.isCardFound = false;
                            activity.retryCount = arg;
                        }
                        // A failure while applying camera settings is only printed, so the tip
                        // below still shows.
                        try {
                            final DetectionSettings cameraManager = activity.cameraManager;
                            if (cameraManager != null) {
                                cameraManager.apply();
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        activity.retryCount = arg;
                        // Values not listed leave the text empty and show no tip. Value 4 shows a
                        // tip only when detectConfig is disabled and cardSide is 3.
                        String text = "";
                        if (arg == 2) {
                            if (activity.cardSide == 3) {
                                text = activity.getResources().getString(R.string.remind_bank_quality_failed_1);
                            } else {
                                text = activity.getResources().getString(R.string.remind_bank_quality_failed_1_1);
                            }
                        } else if (arg == 5) {
                            text = activity.getResources().getString(R.string.remind_bank_quality_failed_2);
                        } else if (arg == 3) {
                            text = activity.getResources().getString(R.string.remind_bank_quality_failed_3);
                        } else if (arg == 6) {
                            text = activity.getResources().getString(R.string.remind_bank_quality_failed_4);
                        } else if (arg == 7) {
                            text = activity.getResources().getString(R.string.remind_bank_quality_failed_5);
                        } else if (arg == 4) {
                            if (!activity.detectConfig.enabled && activity.cardSide == 3) {
                                text = activity.getResources().getString(R.string.remind_bank_quality_failed_6);
                            } else {
                                text = "";
                            }
                        } else if (arg == 8) {
                            text = activity.getResources().getString(R.string.remind_bank_quality_failed_7);
                        } else if (arg == 9) {
                            text = activity.getResources().getString(R.string.remind_bank_quality_failed_8);
                        } else if (arg == 10) {
                            text = activity.getResources().getString(R.string.remind_bank_quality_failed_9);
                        } else if (arg == 11) {
                            text = activity.getResources().getString(R.string.remind_bank_quality_failed_10);
                        } else if (arg == 12) {
                            text = activity.getResources().getString(R.string.remind_bank_quality_failed_11);
                        }
                        if (!"".equals(text)) {
                            // 0 is View.VISIBLE.
                            activity.toastLayout.setVisibility(0);
                            activity.toastText.setText(text);
                        }
                        // Updated only when the throttle let this result through.
                        activity.lastSuccessTime = System.currentTimeMillis();
                    }
                } catch (Throwable t2) {
                    // Any exception is printed and dropped, so the runnable itself never throws.
                    t2.printStackTrace();
                }
                return;
            }
            case 2: {
                final PicSelector selector = (PicSelector) ((SelectorHolder) target).selector;
                // The dialog always closes; the list reloads only when another folder index is
                // picked.
                selector.dialog.dismiss();
                if (selector.currentIndex != arg) {
                    selector.currentIndex = arg;
                    final ItemGroup2 folder = (ItemGroup2) selector.folders.groups.get(arg);
                    // A null folder keeps the old items and title but still refreshes the adapter.
                    if (folder != null) {
                        selector.adapter.items = folder.items;
                        selector.titleView.setText(folder.name);
                    }
                    selector.adapter.notifyDataSetChanged();
                }
                return;
            }
            case 3: {
                final SmoothScrollRunnable runnable = (SmoothScrollRunnable) target;
                final SmartRefreshLayout layout = runnable.layout;
                CollapsingToolbarState updateListener;
                // Only with N set and a negative arg is a listener fetched and given a zero-range
                // update. If one exists, the spinner below is reset at once instead of animated.
                if (layout.N && arg < 0) {
                    updateListener = layout.s0.f(layout.b);
                    if (updateListener != null) {
                        updateListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                    }
                } else {
                    updateListener = null;
                }
                final RefreshAnimatorListener listener = new RefreshAnimatorListener(this, 2);
                final KernelHolder kernel = layout.v0;
                final int spinner = layout.b;
                Animator animator;
                // A positive spinner always animates back to 0.
                if (spinner > 0) {
                    animator = kernel.animateSpinner(0);
                } else if (updateListener == null && spinner != 0) {
                    // A negative spinner goes back to 0 unless refreshAfter and H are both set.
                    // Then it stops at -i0 if pulled beyond it; otherwise the state becomes None
                    // with no animation.
                    if (!runnable.refreshAfter || !layout.H) {
                        animator = kernel.animateSpinner(0);
                    } else {
                        final int footerOffset = -layout.i0;
                        if (spinner < footerOffset) {
                            animator = kernel.animateSpinner(footerOffset);
                        } else {
                            layout.o(LegacyRefreshState.None);
                            animator = null;
                        }
                    }
                } else {
                    // The rebound animator gets zero duration before it is cancelled, and is
                    // cleared so it is not reused.
                    final ValueAnimator reboundAnimator = layout.I0;
                    if (reboundAnimator != null) {
                        reboundAnimator.setDuration(0L);
                        layout.I0.cancel();
                        layout.I0 = null;
                    }
                    layout.v0.moveSpinner(0, false);
                    layout.v0.changeState(LegacyRefreshState.None);
                    animator = null;
                }
                // With no animator the listener is called directly with null, so its end work
                // still runs.
                if (animator != null) {
                    animator.addListener(listener);
                } else {
                    listener.onAnimationEnd(null);
                }
                return;
            }
            // Same steps as kind 3 for the other SmartRefreshLayout class, using y0, k0 and
            // finishAfter.
            case 4: {
                final RefreshSettleRunnable runnable = (RefreshSettleRunnable) target;
                final com.scwang.smart.refresh.layout.SmartRefreshLayout layout = runnable.layout;
                CollapsingToolbarState updateListener;
                if (layout.N && arg < 0) {
                    updateListener = layout.v0.g(layout.b);
                    if (updateListener != null) {
                        updateListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                    }
                } else {
                    updateListener = null;
                }
                final RefreshAnimatorListener listener = new RefreshAnimatorListener(this, 3);
                final ComponentHolder kernel = layout.y0;
                final int spinner = layout.b;
                Animator animator;
                if (spinner > 0) {
                    animator = kernel.animateSpinner(0);
                } else if (updateListener == null && spinner != 0) {
                    if (!runnable.finishAfter || !layout.H) {
                        animator = kernel.animateSpinner(0);
                    } else {
                        final int footerOffset = -layout.k0;
                        if (spinner < footerOffset) {
                            animator = kernel.animateSpinner(footerOffset);
                        } else {
                            layout.p(RefreshState2.None);
                            animator = null;
                        }
                    }
                } else {
                    final ValueAnimator reboundAnimator = layout.I0;
                    if (reboundAnimator != null) {
                        reboundAnimator.setDuration(0L);
                        layout.I0.cancel();
                        layout.I0 = null;
                    }
                    layout.y0.moveSpinner(0, false);
                    layout.y0.applyRefreshState(RefreshState2.None);
                    animator = null;
                }
                if (animator != null) {
                    animator.addListener(listener);
                } else {
                    listener.onAnimationEnd(null);
                }
                return;
            }
            default:
                ((RecyclerView) target).smoothScrollToPosition(arg);
                return;
        }
    }
}
