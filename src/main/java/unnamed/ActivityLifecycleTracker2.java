/*
 * Android activity-lifecycle callbacks whose behaviour is fixed by the type chosen at
 * construction. Every type keeps startedCount as activity starts minus stops, and acts only when
 * that count goes from 0 to 1. Type 0 then starts the push controller. Type 1 tells the shared
 * ComponentHolder the app came to the foreground and reports every start and stop to
 * ActivityStack. Any other type sets ForegroundState.isForeground and posts a
 * ForegroundEventPayload on the default EventBus, then clears the flag when the count returns to
 * 0. Types 0 and 1 ignore every other callback, while other types pass them to empty handlers.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import de.greenrobot.event.EventBus;

public final class ActivityLifecycleTracker2 implements Application.ActivityLifecycleCallbacks {

    /**
     * Selects the branch in each callback: 0 and 1 have their own cases, and any other value takes
     * the default branch.
     */
    public final int type;
    /**
     * Holds started minus stopped activities, so it stays correct only if the platform pairs each
     * start with a stop.
     */
    public int startedCount;

    /**
     * Always sets type 2, so every callback takes its default branch.
     */
    public ActivityLifecycleTracker2(AppLifecycleManager manager) {
        this.type = 2;
    }

    public ActivityLifecycleTracker2(int type) {
        this.type = type;
    }

    private void handleCreated(Activity activity, Bundle savedInstanceState) {
    }

    private void handleSaveState(Activity activity, Bundle outState) {
    }

    private void handleDestroyed(Activity activity) {
    }

    private void handlePaused(Activity activity) {
    }

    private void handleResumed(Activity activity) {
    }

    /**
     * Counts started activities and starts the push controller on the first one.
     */
    private void handleStartedHook(Activity activity) {
        startedCount++;
        // Only the first start acts; a second activity starting while one is visible just raises
        // the count to 2.
        if (startedCount == 1) {
            PushController.getInstance().start();
        }
    }

    private void handleStoppedHook(Activity activity) {
        startedCount--;
    }

    private void handleFinished(Activity activity) {
    }

    private void handleSaveHook(Activity activity, Bundle outState) {
    }

    private void handleRestoreHook(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        switch (type) {
            case 0:
            case 1:
                break;
            default:
                handleCreated(activity, bundle);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (type) {
            case 0:
            case 1:
                break;
            default:
                handleDestroyed(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (type) {
            case 0:
            case 1:
                break;
            default:
                handlePaused(activity);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (type) {
            case 0:
            case 1:
                break;
            default:
                handleResumed(activity);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        switch (type) {
            case 0:
            case 1:
                break;
            default:
                handleSaveState(activity, bundle);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (type) {
            case 0:
                handleStartedHook(activity);
                break;
            case 1:
                // Pre-increment makes the test see the new value, e.g. 0 becomes 1 and the holder
                // is signalled.
                if (++startedCount == 1) {
                    AppLifecycleManager.getInstance();
                    ComponentHolder holder;
                    // Lazily create the shared holder.
                    synchronized (ComponentHolder.class) {
                        if (ComponentHolder.instance == null) {
                            ComponentHolder.instance = new ComponentHolder(0, false);
                        }
                        holder = ComponentHolder.instance;
                    }
                    holder.onAppForeground();
                }
                // Runs on every start, not only the first.
                ActivityStack.onStarted(activity);
                break;
            default:
                if (++startedCount == 1) {
                    ForegroundState.isForeground = true;
                    EventBus.getDefault().post(new ForegroundEventPayload());
                }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        switch (type) {
            case 0:
                handleStoppedHook(activity);
                break;
            case 1:
                // Type 1 takes no foreground action when the count reaches 0.
                startedCount--;
                ActivityStack.onStopped(activity);
                break;
            default:
                // Going from 1 to 0 marks the app as background; no event is posted for this
                // change.
                if (--startedCount == 0) {
                    ForegroundState.isForeground = false;
                }
        }
    }
}
