/*
 * Runs one of four deferred actions, chosen by kind, using target and arg. Kind 0 passes arg as a
 * failure reason to a font request callback held in a WrapperHolder. Kind 1 turns the card
 * detection result in arg into a throttled on-screen tip and updates the activity's timing and
 * animation state. Kind 2 switches the image picker to the folder at index arg. Any other kind,
 * including the 5 set by the RecyclerView constructor, smooth-scrolls that RecyclerView to
 * position arg. Kind 1 reads and writes activity fields on every run, so its timers carry over
 * from one run to the next.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.provider.FontsContractCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.megvii.megcard.demo.R;
import com.megvii.megcard.demo.activity.MegCardDetectActivity;
import com.lanrovan.lib.imagepicker.selector.PicSelector;

public final class DeferredTask implements Runnable {

    /**
     * The runtime type must match kind: WrapperHolder for 0, CardDetectThread for 1,
     * SelectorHolder for 2, RecyclerView otherwise; a mismatch throws ClassCastException in run.
     */
    public final Object target;
    public final int kind;
    /**
     * Meaning depends on kind: failure reason, detection result, folder index or list position.
     */
    public final int arg;

    /**
     * Kind 5 has no case in run, so this task takes the default branch and scrolls owner to
     * position arg.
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
                // A null wrappedValue makes the failure reason go nowhere.
                final FontsContractCompat.FontRequestCallback callback = (FontsContractCompat.FontRequestCallback) ((WrapperHolder) target).wrappedValue;
                if (callback != null) {
                    callback.onTypefaceRequestFailed(arg);
                }
                return;
            }
            case 1: {
                final MegCardDetectActivity activity = ((CardDetectThread) target).activity;
                try {
                    // tips are throttled: 200 ms apart and not within a second of the last result change
                    if (System.currentTimeMillis() - activity.lastSuccessTime >= 200L && System.currentTimeMillis() - activity.lastResultTime >= 1000L) {
                        // After 3 s with no change in the result, and only while isCardFound is
                        // false, this starts the three breath animations; setting isCardFound
                        // keeps them from restarting until a new result clears it.
                        if (System.currentTimeMillis() - activity.lastResultTime >= 3000L && !activity.isCardFound) {
                            activity.breathAnimator = MegCardDetectActivity.startBreathAnimation(activity.breathView);
                            activity.alphaAnimatorH = MegCardDetectActivity.startBreathAnimation(activity.emblemIcon);
                            activity.emblemAnimator = MegCardDetectActivity.startBreathAnimation(activity.toastTipIcon);
                            activity.isCardFound = true;
                        }
                        // The same result as last time extends lastDetectTime as the time since
                        // the last change; for example, a change at 10000 ms and a run at 11500 ms
                        // give 1500. If isWaitingFrame is set, the clock restarts first, so this
                        // comes out near 0.
                        if (arg == activity.retryCount) {
                            if (activity.isWaitingFrame) {
                                activity.lastResultTime = System.currentTimeMillis();
                                activity.lastDetectTime = 0L;
                                activity.isWaitingFrame = false;
                            }
                            activity.lastDetectTime = System.currentTimeMillis() - activity.lastResultTime;
                        } else {
                            // A different result restarts the clock, stops the animations and
                            // clears isCardFound, so the 3 s wait begins again.
                            activity.lastResultTime = System.currentTimeMillis();
                            activity.lastDetectTime = 0L;
                            activity.cancelAnimations();
                            activity.isCardFound = false;
                            activity.retryCount = arg;
                        }
                        // A focus failure is caught here, so the tip below is still shown.
                        try {
                            final DetectionSettings cameraManager = activity.cameraManager;
                            if (cameraManager != null) {
                                cameraManager.focus();
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        activity.retryCount = arg;
                        // text stays empty for results with no case, such as 0 or 1, and for 4
                        // when highlight is ignored or cardSide is not 3.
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
                            if (!activity.detectConfig.ignoreHighlight && activity.cardSide == 3) {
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
                        // An empty text leaves the toast's visibility and text as they were.
                        if (!"".equals(text)) {
                            activity.toastLayout.setVisibility(View.VISIBLE);
                            activity.toastText.setText(text);
                        }
                        // This is set whenever the throttle passes, even when no text was shown,
                        // so the next tip waits at least 200 ms.
                        activity.lastSuccessTime = System.currentTimeMillis();
                    }
                } catch (Throwable t2) {
                    // Every failure in this branch is printed and swallowed, so run never throws
                    // for kind 1.
                    t2.printStackTrace();
                }
                return;
            }
            case 2: {
                final PicSelector selector = (PicSelector) ((SelectorHolder) target).selector;
                // The dialog closes even when the chosen folder is already the current one.
                selector.dialog.dismiss();
                // Choosing the current folder again changes nothing else.
                if (selector.currentIndex != arg) {
                    selector.currentIndex = arg;
                    final ItemGroup2 folder = (ItemGroup2) selector.folders.groups.get(arg);
                    // If there is no folder at arg, the index still changes and the adapter is
                    // refreshed, but its items and the title are kept.
                    if (folder != null) {
                        selector.adapter.items = folder.children;
                        selector.titleView.setText(folder.label);
                    }
                    selector.adapter.notifyDataSetChanged();
                }
                return;
            }
            default:
                ((RecyclerView) target).smoothScrollToPosition(arg);
                return;
        }
    }
}
