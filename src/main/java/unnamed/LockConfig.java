package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.quarevan.financial.activity.GestureActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Shared web-view state (the current web view, the SDK listener, the last URL), a permission
 * requester for an activity, and the login-result callback of the gesture screen.
 */
public final class LockConfig implements AuthCallbackSlot {
    public static final LockConfig INSTANCE = new LockConfig(0, false);
    /** The same object as INSTANCE. */
    public static final LockConfig instance = INSTANCE;
    /** The same object as INSTANCE. */
    public static final LockConfig config = INSTANCE;

    public final int kind;
    public final Object target;
    /** The web view currently shown, weakly held. */
    public volatile WeakReference webViewRef;
    /** The SDK listener set by the host app, or null. */
    public volatile Object listener;
    /** The last URL a web view loaded. */
    public volatile String lastUrl;

    /** The user-action logs of an upload batch (see ComponentHolder.wrapEntries). */
    public List items;

    private final List<String> permissions = new ArrayList<>();

    /** A holder of shared state; the flag is not used. */
    public LockConfig(int kind, boolean unused) {
        this.kind = kind;
        this.target = null;
    }

    /** A permission requester for the activity. */
    public LockConfig(Activity activity) {
        this.kind = 1;
        this.target = activity;
    }

    /** A callback of the kind for its target (10: the gesture screen waiting for a login). */
    public LockConfig(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public static LockConfig getInstance() {
        return INSTANCE;
    }

    /** Remembers the URL a web view is loading. */
    public void recordUrl(String url) {
        lastUrl = url;
    }

    /** Kind 10: a login started from the gesture screen succeeded, so the gesture lock is turned off. */
    @Override
    public void onResult(int requestCode, int resultCode) {
        if (kind == 10 && resultCode == Activity.RESULT_OK) {
            ((GestureActivity) target).finishWithResult(false);
        }
    }

    /** Whether the activity holds the permission. */
    public boolean isGranted(String permission) {
        return ((Activity) target).checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Adds a permission to request. */
    public LockConfig permission(String permission) {
        permissions.add(permission);
        return this;
    }

    /** Adds the permissions to request. */
    public LockConfig request(String... perms) {
        for (String p : perms) {
            permissions.add(p);
        }
        return this;
    }

    /** Asks the system for the missing permissions, then tells the callback whether all are held. */
    public void then(Action1 callback) {
        callback.call(Boolean.valueOf(askMissing()));
    }

    /** Asks the system for the missing permissions, then gives the callback the first one's result. */
    public void setCallback(Action1 callback) {
        boolean granted = askMissing();
        Activity activity = (Activity) target;
        String name = permissions.isEmpty() ? null : permissions.get(0);
        boolean rationale = !granted && name != null && activity.shouldShowRequestPermissionRationale(name);
        callback.call(new PermissionResult(name, granted, rationale));
    }

    private boolean askMissing() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(p)) {
                missing.add(p);
            }
        }
        if (!missing.isEmpty()) {
            ((Activity) target).requestPermissions(missing.toArray(new String[0]), 0);
        }
        return missing.isEmpty();
    }
}
