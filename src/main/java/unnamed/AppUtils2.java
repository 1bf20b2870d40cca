/*
 * Static helpers used across the app: saturating long arithmetic, a request counter on an
 * AtomicLong that drains a queue into an RxJava Subscriber, analytics events built from maps into
 * JSONObject, per-user gesture-lock cache keys, device and CPU details, density conversion,
 * interpolators, XML attribute reads and observer error routing. The counter methods share one
 * layout: the sign bit marks completion and the lower 63 bits hold outstanding demand.
 * addRequested and drainRequested update that counter and hand off to drainLoop, which emits
 * transformed queue items until the demand or the queue runs out. dpToPx returns 0 for every input
 * until initDensity has run.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;
import androidx.core.content.res.ComplexColorCompat;
import androidx.core.content.res.TypedArrayUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import rx.Subscriber;
import rx.Observer;
import rx.functions.Func1;
import rx.exceptions.CompositeException;
import rx.exceptions.OnCompletedFailedException;
import rx.exceptions.OnErrorFailedException;
import rx.exceptions.OnErrorNotImplementedException;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.Charsets;

public abstract class AppUtils2 {
    /**
     * Both host fields start with the same value and neither is final, so other code can reassign
     * either one.
     */
    public static String hostUrl = "https://8.finapp.example";
    public static String defaultHostUrl = "https://8.finapp.example";
    /**
     * Stays 0 until initDensity runs with a non-null context; until then dpToPx(10) computes
     * (int)(0 + 0.5) = 0.
     */
    public static float density;
    public static final FlagValue defaultFlag = new FlagValue(7, false);
    public static final String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Saturates at Long.MAX_VALUE on overflow. When (a | b) >>> 31 is zero, both operands are
     * non-negative and below 2^31, so the product fits and the division check is skipped.
     * Otherwise res / b != a detects wrap-around: a = b = 2^40 wraps to 0, 0 / b is 0 rather than
     * a, so MAX_VALUE comes back. b == 0 is excluded to avoid dividing by zero.
     */
    public static long safeMultiply(long a, long b) {
        long res = a * b;
        if ((a | b) >>> 31 != 0L && b != 0L && res / b != a) {
            return Long.MAX_VALUE;
        }
        return res;
    }

    /**
     * Any negative sum is returned as Long.MAX_VALUE: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE
     * and comes back as Long.MAX_VALUE, and so does the sum of 1 and -5.
     */
    public static long safeAdd(long a, long b) {
        long res = a + b;
        if (res < 0) {
            return Long.MAX_VALUE;
        }
        return res;
    }

    /**
     * Only the end alpha and the duration are set, so the view fades from whatever alpha it has
     * now; the animator is returned so the caller can add a listener, a delay or more properties.
     */
    public static ViewPropertyAnimatorCompat fadeIn(int duration, View view) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        animation.alpha(1.0F);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Returns true at the first element found as a substring of text. An empty list gives false
     * even for null text; otherwise null text is searched as the literal "null", so a part "ul"
     * would match it. Elements are cast to String, so the list must hold only strings.
     */
    public static boolean containsAny(String text, List parts) {
        if (parts.isEmpty()) {
            return false;
        }
        if (text == null) {
            text = "null";
        }
        for (String part : (List<String>) parts) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keys are scoped by the signed-in user's uid, so each account reads and writes its own set of
     * gesture values.
     */
    public static String getGestureLockKeyPrefix() {
        // The uid is read on every call, so keys follow whoever is signed in at that moment; uid
        // 42 yields finance_gesture_lock_key_42.
        return "finance_gesture_lock_key_" + LoginState.INSTANCE.userInfo.uid;
    }

    public static String getStoredGestureKey(int index) {
        // The index is appended without a separator, so uid 42 with index 3 reads key
        // finance_gesture_lock_key_423; a missing entry reads as "0".
        return EmptyRunnable.getCacheString(getGestureLockKeyPrefix() + index, "0");
    }

    public static void saveGestureValue(int index, String value) {
        // Writes under the same composed key that getStoredGestureKey(index) reads.
        EmptyRunnable.putCacheString(getGestureLockKeyPrefix() + index, value);
    }

    /**
     * Looks up the Application in this order: the cached ApiFactory2.application, then the
     * AppContext context (which is then cached), then the current ActivityThread via reflection.
     * Returns null when no ConnectivityManager is available; otherwise returns what
     * getActiveNetworkInfo reports, which is null when there is no active network.
     */
    public static NetworkInfo getActiveNetworkInfo() {
        Application application = ApiFactory2.application;
        if (application == null) {
            application = (Application) AppContext.getInstance().getContext();
            if (application == null) {
                // Falls back to the current ActivityThread when no application was registered.
                try {
                    Class<?> cls = Class.forName("android.app.ActivityThread");
                    // currentActivityThread is static, hence the null receiver; both reflective
                    // calls take no arguments.
                    Object currentActivityThread = cls.getMethod("currentActivityThread", new Class[0]).invoke(null, new Object[0]);
                    Object invoke = cls.getMethod("getApplication", new Class[0]).invoke(currentActivityThread, new Object[0]);
                    if (invoke == null) {
                        // NullPointerException is not among the caught types below, so it
                        // propagates out of this method.
                        throw new NullPointerException("u should init first");
                    }
                    Application current = (Application) invoke;
                    // Stores the found instance only while the shared field is still empty, then
                    // reads the field back, so every caller ends up with the same Application.
                    if (ApiFactory2.application == null) {
                        ApiFactory2.application = current;
                    }
                    application = ApiFactory2.application;
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // Reached when a reflective step failed and its exception was only printed; the
                // return covers the case where throwNullPointer returns.
                if (application == null) {
                    ApiResponseHandler.throwNullPointer("u should init first");
                    return null;
                }
            } else {
                ApiFactory2.application = application;
            }
        }
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService("connectivity");
        if (connectivityManager == null) {
            return null;
        }
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * Copies each entry into the payload as a string pair, storing a null key or value as ""; two
     * null keys therefore collide on "" and the later value wins. A null or empty map still sends
     * the event, with an empty object. Keys and values are cast to String, so both must be
     * strings.
     */
    public static void trackEvent(String eventName, Map params) {
        JSONObject jsonObject = new JSONObject();
        if (params != null && params.size() > 0) {
            try {
                for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                    String value = "";
                    String key = entry.getKey() == null ? value : ((String) entry.getKey()).toString();
                    if (entry.getValue() != null) {
                        value = ((String) entry.getValue()).toString();
                    }
                    jsonObject.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        EmptyRunnable.trackEvent(eventName, jsonObject, false);
    }

    /**
     * Copies entries exactly as trackEvent does, but params must not be null because size() is
     * called on it directly.
     */
    public static void trackHashMapEvent(String eventName, HashMap params) {
        JSONObject jsonObject = new JSONObject();
        if (params.size() > 0) {
            try {
                for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                    String value = "";
                    String key = entry.getKey() == null ? value : ((String) entry.getKey()).toString();
                    if (entry.getValue() != null) {
                        value = ((String) entry.getValue()).toString();
                    }
                    jsonObject.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        EmptyRunnable.trackEvent(eventName, jsonObject, false);
    }

    /**
     * Adds the pair only when both key and value are non-null and non-empty; otherwise the event
     * is still sent with an empty object.
     */
    public static void trackSingleEvent(String eventName, String key, String value) {
        JSONObject jsonObject = new JSONObject();
        if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        EmptyRunnable.trackEvent(eventName, jsonObject, false);
    }

    /**
     * The compare-and-set loop retries whenever another thread changed the counter between the
     * read and the write. Returns the value from before the add: with 10 stored and n = 5 it
     * stores 15 and returns 10, and with Long.MAX_VALUE - 1 stored it stores the capped
     * Long.MAX_VALUE.
     */
    public static final long getAndAddCapped(AtomicLong requested, long n) {
        long current;
        long next;
        do {
            current = requested.get();
            next = safeAdd(current, n);
        } while (!requested.compareAndSet(current, next));
        return current;
    }

    // The sign bit of the requested counter marks the completed state, the other bits count requests.
    public static final boolean addRequested(AtomicLong requested, long n, ArrayDeque queue, Subscriber subscriber, Func1 transformer) {
        long current;
        long completedFlag;
        boolean result = true;
        // A negative n is logged and rejected with false; n == 0 changes nothing and returns true
        // only while the completion bit is clear.
        if (n < 0) {
            Logger2.error("n >= 0 required but it was " + n);
            return false;
        } else if (n == 0) {
            if ((requested.get() & Long.MIN_VALUE) != 0) {
                result = false;
            }
            return result;
        } else {
            do {
                current = requested.get();
                completedFlag = Long.MIN_VALUE & current;
            } while (!requested.compareAndSet(current, safeAdd(Long.MAX_VALUE & current, n) | completedFlag));
            // Exactly Long.MIN_VALUE means completed with no demand left, so queued items were
            // waiting for this request and this call drains them itself. Any other completed state
            // returns false without draining, and a counter that is not completed returns true.
            if (current == Long.MIN_VALUE) {
                drainLoop(requested, queue, subscriber, transformer);
                return false;
            } else if (completedFlag != 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Keeps every line of /proc/cpuinfo, each prefixed with a newline, so the raw text starts with
     * "\n". Each "CPU part" value is collected in order, and the last "Hardware" line wins. A
     * value is the text after the first colon, trimmed: "CPU part : abc" gives "abc". Any
     * exception while opening or reading returns null.
     */
    public static final CpuInfoData readCpuInfo() {
        String hardware;
        ArrayList cpuParts = new ArrayList();
        StringBuilder sb = new StringBuilder();
        try {
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
                hardware = null;
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append("\n");
                    sb.append(line);
                    if (line.startsWith("CPU part") || line.startsWith("Hardware")) {
                        // Without a colon indexOf is -1, so substring(0) keeps the whole line.
                        String value = line.substring(line.indexOf(":") + 1).trim();
                        if (line.startsWith("CPU part")) {
                            cpuParts.add(value);
                        } else if (line.startsWith("Hardware")) {
                            hardware = value;
                        }
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return new CpuInfoData(hardware, cpuParts, sb.toString());
    }

    /**
     * Sets the completion bit once; a later call sees it already set and returns at once. Demand
     * already pending (current != 0) is drained now. With none pending, draining waits for the
     * next addRequested, which will then see exactly Long.MIN_VALUE.
     */
    public static final void drainRequested(AtomicLong requested, ArrayDeque queue, Subscriber subscriber, Func1 transformer) {
        long current;
        do {
            current = requested.get();
            if (!((current & Long.MIN_VALUE) == 0)) {
                return;
            }
        } while (!requested.compareAndSet(current, current | Long.MIN_VALUE));
        if (current != 0) {
            drainLoop(requested, queue, subscriber, transformer);
        }
    }

    /**
     * Emits transformed queue items while demand lasts and sends onCompleted once the queue is
     * empty; an unsubscribed subscriber stops it without onCompleted.
     */
    public static final void drainLoop(AtomicLong requested, Queue queue, Subscriber subscriber, Func1 transformer) {
        long current = requested.get();
        if (current == Long.MAX_VALUE) {
            // Unbounded demand: emit everything without accounting.
            while (!subscriber.isUnsubscribed()) {
                Object item = queue.poll();
                if (item == null) {
                    subscriber.onCompleted();
                    return;
                }
                subscriber.onNext(transformer.call(item));
            }
            return;
        }
        while (true) {
            // emitted starts at Long.MIN_VALUE so it can be compared directly with the counter,
            // whose completion bit is set; its lower bits count the items sent.
            long emitted = Long.MIN_VALUE;
            while (true) {
                if (current != emitted) {
                    if (!subscriber.isUnsubscribed()) {
                        Object item = queue.poll();
                        // The queue ran out before the demand did, so the sequence completes
                        // early.
                        if (item == null) {
                            subscriber.onCompleted();
                            return;
                        }
                        subscriber.onNext(transformer.call(item));
                        emitted++;
                    } else {
                        return;
                    }
                } else {
                    if (current == emitted) {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        if (queue.isEmpty()) {
                            subscriber.onCompleted();
                            return;
                        }
                    }
                    // Demand may have grown while items were being emitted; if so, the inner loop
                    // keeps going toward the new target.
                    current = requested.get();
                    if (current == emitted) {
                        // Removes the items sent from the counter. Example with Long.MIN_VALUE | 2
                        // and queue [a, b, c]: a and b go out, the queue is not empty, and the
                        // counter is unchanged. Subtracting 2 then leaves Long.MIN_VALUE, so c
                        // waits for the next addRequested. Any remaining demand restarts the outer
                        // loop with emitted reset.
                        current = requested.addAndGet(-(emitted & Long.MAX_VALUE));
                        if (current != Long.MIN_VALUE) {
                            break;
                        } else {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Subtracts n items from the counter and returns the new demand; an unbounded Long.MAX_VALUE
     * is left as is. With 5 stored and n = 2 it stores and returns 3. With 1 stored and n = 3 it
     * reports an IllegalStateException to RxJavaHooks.onError, returns 0 and leaves the counter at
     * 1.
     */
    public static final long produced(AtomicLong requested, long n) {
        long current;
        long next;
        do {
            current = requested.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            next = current - n;
            if (next < 0) {
                rx.plugins.RxJavaHooks.onError(new IllegalStateException("More produced than requested: " + next));
                return 0;
            }
        } while (!requested.compareAndSet(current, next));
        return next;
    }

    /**
     * Does nothing for a null or empty list. A single error is rethrown as is when it is
     * unchecked, and otherwise passed to DispatchHandler.wrapInRuntime. Two or more errors are
     * thrown together in one CompositeException.
     */
    public static final void throwIfErrors(ArrayList errors) {
        if (!(errors == null || errors.isEmpty())) {
            if (errors.size() == 1) {
                Throwable error = (Throwable) errors.get(0);
                if (error instanceof RuntimeException) {
                    throw ((RuntimeException) error);
                } else if (error instanceof Error) {
                    throw ((Error) error);
                } else {
                    DispatchHandler.wrapInRuntime(error);
                    return;
                }
            } else {
                throw new CompositeException(errors);
            }
        }
    }

    /**
     * A null context leaves density untouched; "window" is Context.WINDOW_SERVICE.
     */
    public static final void initDensity(Context context) {
        if (context != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
            density = displayMetrics.density;
        }
    }

    /**
     * Adding 0.5 before truncating rounds positive results half up: with density 2.75, dpToPx(10)
     * gives (int) 28.0 = 28 and dpToPx(1) gives (int) 3.25 = 3.
     */
    public static final int dpToPx(float dp) {
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * Builds a cubic Bezier easing from (0, 0) to (1, 1) with the two given control points. API 21
     * and up use the framework PathInterpolator; older versions use the compat interpolator over
     * the same path.
     */
    public static final Interpolator createInterpolator(float x1, float y1, float x2, float y2) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new PathInterpolator(x1, y1, x2, y2);
        }
        Path path = new Path();
        path.moveTo(0.0f, 0.0f);
        path.cubicTo(x1, y1, x2, y2, 1.0f, 1.0f);
        return PathInterpolatorCompat.create(path);
    }

    /**
     * Collects the reason, the Build identifiers and, when readCpuInfo succeeds, the raw cpuinfo
     * text as UTF-8 encoded with Base64 flag 0 (DEFAULT, which wraps lines); cpu_info is omitted
     * when readCpuInfo returns null.
     */
    public static final JSONObject getDeviceInfo(String reason) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("detection_reason", reason);
            jsonObject.put("manufacturer", Build.MANUFACTURER);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("board", Build.BOARD);
            jsonObject.put("device", Build.DEVICE);
            jsonObject.put("product", Build.PRODUCT);
            jsonObject.put("hardware", Build.HARDWARE);
            jsonObject.put("fingerprint", Build.FINGERPRINT);
            CpuInfoData cpuInfo = readCpuInfo();
            if (cpuInfo != null) {
                String info = cpuInfo.cpuInfo;
                Charset charset = Charsets.UTF_8;
                byte[] bytes = info.getBytes(charset);
                jsonObject.put("cpu_info", Base64.encodeToString(bytes, 0));
            }
            return jsonObject;
        } catch (Throwable throwable) {
            // sneakyThrow never returns. The throw keyword only lets the compiler see this path
            // end, and any throwable, checked or not, leaves unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns null when the parser's current tag has no such attribute in the Android namespace,
     * without reading the typed array at index.
     */
    public static final String getStringAttr(TypedArray typedArray, XmlPullParser xmlPullParser, String attrName, int index) {
        if (!hasAttribute(xmlPullParser, attrName)) {
            return null;
        }
        return typedArray.getString(index);
    }

    public static final boolean hasAttribute(XmlPullParser xmlPullParser, String attrName) {
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
    }

    /**
     * Falls back to a color of value 0 when the attribute is absent or the resource cannot be
     * inflated.
     */
    public static final ComplexColorCompat getResourceValue(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String attrName, int index) {
        return TypedArrayUtils.getNamedComplexColor(typedArray, xmlPullParser, theme, attrName, index, 0);
    }

    /**
     * Fatal throwables are rethrown before anything reaches the observer; all others go to
     * onError.
     */
    public static final void handleError(Throwable throwable, Observer resultObserver) {
        rethrowFatal(throwable);
        resultObserver.onError(throwable);
    }

    /**
     * Attaches owner to the throwable before delivering it.
     */
    public static final void handleErrorWithTag(Throwable throwable, Observer resultObserver, Object owner) {
        rethrowFatal(throwable);
        // rethrowFatal runs first, so the owner is attached only to throwables that go on to the
        // observer.
        FragmentTransactionHelper.wrapWithOwner(throwable, owner);
        resultObserver.onError(throwable);
    }

    /**
     * Rethrows RxJava callback failures and virtual machine, thread-death and linkage errors.
     * Returns normally for anything else, including null, because instanceof is false for null.
     */
    public static final void rethrowFatal(Throwable throwable) {
        if (throwable instanceof OnCompletedFailedException) {
            throw ((OnCompletedFailedException) throwable);
        } else if (throwable instanceof OnErrorFailedException) {
            throw ((OnErrorFailedException) throwable);
        } else if (throwable instanceof OnErrorNotImplementedException) {
            throw ((OnErrorNotImplementedException) throwable);
        } else if (throwable instanceof VirtualMachineError) {
            throw ((VirtualMachineError) throwable);
        } else if (throwable instanceof ThreadDeath) {
            throw ((ThreadDeath) throwable);
        } else if (throwable instanceof LinkageError) {
            throw ((LinkageError) throwable);
        }
    }

    /**
     * Without a theme, only values written in the attribute set are resolved, with no theme
     * lookup; with a theme, no default style attribute or resource is applied. The caller owns the
     * returned TypedArray and must recycle it.
     */
    public static final TypedArray obtainStyledAttrs(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] attrs) {
        if (theme == null) {
            return resources.obtainAttributes(attributeSet, attrs);
        }
        return theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
    }

    /**
     * Only an Activity that is neither finishing nor destroyed counts as alive; any other Context,
     * including a wrapper around an Activity, gives false.
     */
    public static final boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        if (((Activity) context).isFinishing()) {
            return false;
        }
        return !((Activity) context).isDestroyed();
    }

    /**
     * ImageAndVideo yields null instead of a MIME type.
     */
    public static final String getMimeType(PickVisualMedia.VisualMediaType mediaKind) {
        if (mediaKind instanceof PickVisualMedia.ImageOnly) {
            return "image/*";
        }
        if (mediaKind instanceof PickVisualMedia.VideoOnly) {
            return "video/*";
        }
        // Any kind other than these three throws NoWhenBranchMatchedException.
        if (mediaKind instanceof PickVisualMedia.ImageAndVideo) {
            return null;
        }
        throw new NoWhenBranchMatchedException();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable is thrown unchanged;
        // the RuntimeException return type is never produced.
        throw (T) thrown;
    }
}
