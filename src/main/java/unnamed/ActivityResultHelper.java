/*
 * Wraps an Activity or Fragment so that an intent can be started for a result as an RxJava
 * Observable, and also serves as an app-wide singleton built from the Application. The host
 * constructor keeps a weak reference to the screen in activityRef or fragmentRef and keeps its
 * runtime class in targetClass. getActivity and startIntent read those references back, and
 * findVisibleFragment compares fragments against targetClass. The Application constructor reuses
 * the same fields for other objects after initializing MMKV. getInstance builds that form lazily.
 * getActivity and startIntent cast the fields to WeakReference, so they need a helper built from a
 * host.
 */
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


import rx.functions.Func1;
import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;
import rx.Observable;

public final class ActivityResultHelper {
    /**
     * Chooses which of activityRef and fragmentRef holds the host.
     */
    public boolean isActivity;
    /**
     * The host's exact runtime class in the host form; an OkHttpClientFactory in the Application
     * form.
     */
    public final Object targetClass;
    /**
     * Typed Object because the two constructors store different types here: a WeakReference or a
     * synchronized set.
     */
    public Object activityRef;
    public Object fragmentRef;
    /**
     * Null in the host form; a DnsResolver in the Application form.
     */
    public final Object subject;
    /**
     * Volatile, so a thread that sees a non-null value also sees the fully built object under
     * double-checked locking.
     */
    public static volatile ActivityResultHelper instance = null;

    /**
     * A non-Activity argument is cast to Fragment. Weak references keep this helper from holding
     * the screen in memory.
     */
    public ActivityResultHelper(Object host) {
        this.subject = null;
        this.isActivity = host instanceof Activity;
        // findVisibleFragment compares this class with ==, so a subclass of the host's class does
        // not match.
        this.targetClass = host.getClass();
        if (this.isActivity) {
            this.activityRef = new WeakReference((Activity) host);
            return;
        }
        this.fragmentRef = new WeakReference((Fragment) host);
    }

    public ActivityResultHelper(Application application) {
        this.isActivity = false;
        this.activityRef = Collections.synchronizedSet(new HashSet());
        this.fragmentRef = Collections.synchronizedMap(new HashMap());
        MMKV.initialize(application);
        this.targetClass = new OkHttpClientFactory();
        // The resolver takes a client from the factory made on the previous line, so these two
        // steps must stay in this order.
        this.subject = new DnsResolver(application, ((OkHttpClientFactory) this.targetClass).getClient(null));
    }

    /**
     * The activity of the weak reference, or the fragment's activity; null once collected.
     */
    public static Activity getActivity(ActivityResultHelper helper) {
        if (helper.isActivity) {
            return (Activity) ((WeakReference) helper.activityRef).get();
        }
        Fragment fragment = (Fragment) ((WeakReference) helper.fragmentRef).get();
        if (fragment != null) {
            return fragment.getActivity();
        }
        return null;
    }

    public static ActivityResultHelper getInstance() {
        // The first check avoids locking once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from building two instances.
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
     * Depth-first search. Each fragment is tested for being visible and of exactly targetClass
     * before its children are searched, so a matching parent wins over a matching child and
     * earlier entries win over later ones. Child managers are searched only for added fragments,
     * and a null list yields null.
     */
    public Fragment findVisibleFragment(List<Fragment> list) {
        Fragment childMatch;
        if (list == null) {
            return null;
        }
        for (Fragment fragment : list) {
            if (fragment != null && fragment.isVisible() && fragment.getClass() == this.targetClass) {
                return fragment;
            }
            if (fragment != null && fragment.isAdded() && fragment.getChildFragmentManager() != null && (childMatch = findVisibleFragment(fragment.getChildFragmentManager().getFragments())) != null) {
                return childMatch;
            }
        }
        return null;
    }

    /**
     * Starts the intent for a result through RxActivityResult and emits the result once as an
     * ActivityResultEvent whose sender is the activity or fragment this helper was made for.
     */
    public Observable startIntent(Intent intent) {
        // The sender is read once, when startIntent is called, and can be null if the host has
        // already been collected.
        final Object sender = this.isActivity ? ((WeakReference) this.activityRef).get() : ((WeakReference) this.fragmentRef).get();
        return RxActivityResult.on(getActivity(this)).startIntent(intent).map(new Func1<Result, ActivityResultEvent>() {
            @Override
            public ActivityResultEvent call(Result result) {
                return new ActivityResultEvent(sender, result.resultCode(), result.data());
            }
        });
    }
}
