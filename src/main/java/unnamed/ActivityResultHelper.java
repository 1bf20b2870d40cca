package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

import rx_activity_result.HolderActivity;
import rx.Observable;

/**
 * The two constructors use the same fields for different types. Each method assumes the kind of
 * instance it was built as.
 */
public final class ActivityResultHelper {
    public boolean isActivity;
    public final Object targetClass;
    public Object activityRef;
    public Object fragmentRef;
    public final Object subject;
    public static volatile ActivityResultHelper instance = null;

    /**
     * Requires ResultRegistry.tracker to be set, else it fails. A non-Activity argument is cast to
     * Fragment. Weak references keep this helper from holding the screen in memory.
     */
    public ActivityResultHelper(Object obj) {
        this.subject = new ForwardingSubscriber(new ResultSubject());
        this.isActivity = false;
        if (ResultRegistry.tracker != null) {
            this.targetClass = obj.getClass();
            if (obj instanceof Activity) {
                this.isActivity = true;
                this.activityRef = new WeakReference((Activity) obj);
                return;
            }
            this.fragmentRef = new WeakReference((Fragment) obj);
            return;
        }
        ApiResponseHandler.fail("You must call RxActivityResult.register(application) before attempting to use startIntent");
        throw null;
    }

    /**
     * MMKV is initialized before the client factory and resolver are created. activityRef and
     * fragmentRef hold a synchronized set and map here.
     */
    public ActivityResultHelper(Application application) {
        this.isActivity = false;
        this.activityRef = Collections.synchronizedSet(new HashSet());
        this.fragmentRef = Collections.synchronizedMap(new HashMap());
        MMKV.initialize(application);
        this.targetClass = new OkHttpClientFactory();
        this.subject = new DnsResolver(application, ((OkHttpClientFactory) this.targetClass).getClient(null));
    }

    /**
     * Prefers the tracker's current activity when it matches the target class, or any activity in
     * fragment mode. Otherwise falls back to the weak reference, which may return null once
     * collected.
     */
    public static Activity getActivity(ActivityResultHelper rxActivityResultFragmentPro) {
        Activity activity = ResultRegistry.tracker.currentActivity;
        if (activity != null && (!rxActivityResultFragmentPro.isActivity || activity.getClass() == rxActivityResultFragmentPro.targetClass)) {
            return activity;
        }
        if (rxActivityResultFragmentPro.isActivity) {
            return (Activity) ((WeakReference) rxActivityResultFragmentPro.activityRef).get();
        }
        Fragment fragment = (Fragment) ((WeakReference) rxActivityResultFragmentPro.fragmentRef).get();
        if (fragment != null) {
            return fragment.getActivity();
        }
        return null;
    }

    /**
     * Double-checked locking. The volatile field makes the fully built instance visible to other
     * threads.
     */
    public static ActivityResultHelper getInstance() {
        if (instance == null) {
            synchronized (ActivityResultHelper.class) {
                if (instance == null) {
                    instance = new ActivityResultHelper(AppContext.getInstance().getApplication());
                }
            }
        }
        return instance;
    }

    /**
     * Depth-first search for the first visible fragment of the target class. It descends into the
     * children of added fragments, and a null list gives null.
     */
    public Fragment findVisibleFragment(List<Fragment> list) {
        Fragment findVisibleFragment;
        if (list == null) {
            return null;
        }
        for (Fragment fragment : list) {
            if (fragment != null && fragment.isVisible() && fragment.getClass() == this.targetClass) {
                return fragment;
            }
            if (fragment != null && fragment.isAdded() && fragment.getChildFragmentManager() != null && (findVisibleFragment = findVisibleFragment(fragment.getChildFragmentManager().getFragments())) != null) {
                return findVisibleFragment;
            }
        }
        return null;
    }

    public Observable startIntent(Intent intent) {
        MediaManager gs = new MediaManager(intent);
        gs.resultCallback = this.isActivity ? new ComponentHolder(this, 18) : new ContextInitializer(this, 14);
        // The request reaches HolderActivity through a static field, so only the latest request is
        // held.
        HolderActivity.d = gs;
        ActivityTracker tracker = ResultRegistry.tracker;
        // Cleared before polling starts, which runs every 50 ms after a first 50 ms delay on the
        // computation scheduler.
        tracker.emitted = false;
        Observable gv = Observable.create(new PeriodicScheduler2(50, 50, TimeUnit.MILLISECONDS, Schedulers.computation())).map(new LifecycleFunction(tracker, 1)).lift(new OperatorFactory(new LifecycleFunction(tracker, 0)));
        MultiCaseFunction tt1 = new MultiCaseFunction(1);
        Observable.create(new SubscribeWrapper(gv, tt1, 0)).subscribe(new SubscribeAction(4));
        return ((ForwardingSubscriber) this.subject).transform(SdkHelper.defaultTransformer);
    }
}
