/*
 * Collects static helpers with a small abstract base for subscribers. The helpers report failed
 * requests to analytics with a classified connection type, turn login-expiry and parse errors into
 * user-facing ones, open the main screen in several modes, check connectivity and a few device
 * screen layouts, and wire app-wide services once through setup. Subclasses supply
 * subscribeActual, findView and isReady; subscribe runs subscribeActual and rewraps what it
 * throws, and canRefresh lets a refresh start only at the top of a view. setup installs an
 * H5EventTracker, the type normalizeError casts the tracker to. The array searches and the list
 * add/remove helpers share no state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.megvii.megcard.demo.activity.MegCardDetectActivity;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractSubscriber2 implements RefreshCondition {

    /** Parameter handlers put one argument of an API method into the request; other kinds take none. */
    public void emitValue(HiveRequestBuilder builder, Object value) throws java.io.IOException {
    }
    /**
     * Set by setup under the class lock, so the registry wiring runs at most once per process.
     */
    public static boolean initialized;
    public static long lastLoginTime;
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final boolean[] FLAGS = new boolean[3];

    public AbstractSubscriber2() {
    }

    /**
     * Removes item and turns an emptied list into null, so callers can treat null as "no items"; a
     * null list is returned unchanged. addItem recreates the list from null, so the two work as a
     * pair.
     */
    public static ArrayList removeItem(Object item, ArrayList list) {
        if (list != null) {
            list.remove(item);
            if (list.isEmpty()) {
                return null;
            }
            return list;
        }
        return list;
    }

    /**
     * Builds the analytics payload for a failed request: error code and message, a connection
     * label, the request URL and, when headers exist, the X-Access-Token value. String.valueOf
     * turns a missing token into the text "null". The payload is sent as event
     * finance_wcb_net_error.
     */
    public static void reportNetError(WacError error, RequestBuilder builder) {
        java.util.HashMap params = new java.util.HashMap();
        params.put("lc_error_code", "" + error.getErrCode());
        params.put("lc_error_msg", error.getErrMsg());
        NetworkInfo info = AppUtils2.getActiveNetworkInfo();
        // 1 wifi, 2 4G, 3 3G, 4 2G, 5 unknown, 6 no network
        int networkType;
        // A missing or unavailable network gives code 6. Type 1 keeps code 1; any other type
        // starts at 5 (unknown), and only type 0 is refined by its subtype.
        if (info != null && info.isAvailable()) {
            int type = info.getType();
            networkType = 1;
            if (type != 1) {
                int mobileType = info.getType();
                networkType = 5;
                if (mobileType == 0) {
                    // Subtypes are grouped into codes 4, 3 and 2, labelled 2G, 3G and 4G below.
                    // For example, subtype 13 sets 2 and ends as NETWORK_4G, while subtype 5 sets
                    // 3 and ends as NETWORK_3G.
                    switch (info.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                        case 16:
                            networkType = 4;
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                        case 17:
                            networkType = 3;
                            break;
                        case 13:
                        case 18:
                            networkType = 2;
                            break;
                        // Unlisted subtypes stay at 5 unless their subtype name matches one of the
                        // three names, compared ignoring case, which moves them to 3.
                        default: {
                            String subtypeName = info.getSubtypeName();
                            if (!subtypeName.equalsIgnoreCase("TD-SCDMA") && !subtypeName.equalsIgnoreCase("WCDMA")
                                    && !subtypeName.equalsIgnoreCase("CDMA2000")) {
                                break;
                            }
                            networkType = 3;
                            break;
                        }
                    }
                }
            }
        } else {
            networkType = 6;
        }
        String mode;
        switch (networkType) {
            case 1:
                mode = "NETWORK_WIFI";
                break;
            case 2:
                mode = "NETWORK_4G";
                break;
            case 3:
                mode = "NETWORK_3G";
                break;
            case 4:
                mode = "NETWORK_2G";
                break;
            case 5:
                mode = "NETWORK_UNKNOWN";
                break;
            case 6:
                mode = "NETWORK_NO";
                break;
            default:
                // Not reached, because every path above leaves networkType between 1 and 6; throw
                // null would raise a NullPointerException.
                throw null;
        }
        params.put("lc_net_mode", mode);
        params.put("lc_net_url", builder.getUrl());
        Map headers = builder.getHeaders();
        if (headers != null) {
            params.put("lc_net_token", String.valueOf(headers.get("X-Access-Token")));
        }
        AppUtils2.trackEvent("finance_wcb_net_error", params);
    }

    /**
     * Stores cancelable only if the reference is still empty. The loop retries while the slot
     * reads null, because compareAndSet can lose a race with another writer. If the slot is taken,
     * the new disposable is disposed. A ProtocolViolationException naming cls then goes to
     * RxJavaPlugins.onError unless the slot holds the DISPOSED marker, so a subscriber disposed
     * before its subscription arrives fails quietly.
     */
    public static boolean setOnce(AtomicReference reference, io.reactivex.disposables.Disposable cancelable, Class cls) {
        do {
            if (reference.compareAndSet(null, cancelable)) {
                return true;
            }
        } while (reference.get() == null);
        cancelable.dispose();
        if (reference.get() != io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
            String name;
            io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.ProtocolViolationException("It is not allowed to subscribe with a(n) " + (name = cls.getName())
                    + " multiple times. Please create a fresh instance of " + name
                    + " and subscribe that to the target source instead."));
        }
        return false;
    }

    /**
     * Creates the list on demand and adds item only if it is absent, so the list acts like a small
     * set; adding "a" twice to null yields a one-element list.
     */
    public static ArrayList addItem(Object item, ArrayList list) {
        if (list == null) {
            list = new ArrayList();
        }
        if (!list.contains(item)) {
            list.add(item);
        }
        return list;
    }

    // Returns the index of value, or the bitwise complement of its insertion point
    public static int binarySearchInts(int size, int value, int[] array) {
        // Searches only the first size entries, which must be sorted ascending. Trace for [2, 5,
        // 9], size 3, value 6: mid 1 holds 5, so low becomes 2; mid 2 holds 9, so high becomes 1;
        // the loop ends and ~2 = -3 is returned. Callers recover the insertion point as ~result.
        // With duplicates, any matching index may be returned.
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // + binds before >>>, so this is (low + high) shifted unsigned, which stays correct
            // even if the sum overflows int.
            int mid = low + high >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                mid++;
                low = mid;
                continue;
            }
            if (midValue <= value) {
                return mid;
            }
            mid--;
            high = mid;
        }
        return ~low;
    }

    /**
     * Same algorithm as binarySearchInts but for long values, with the array first in the
     * parameter list; the result is an index or ~insertionPoint.
     */
    public static int binarySearchLongs(long[] array, int size, long value) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                mid++;
                low = mid;
                continue;
            }
            if (midValue <= value) {
                return mid;
            }
            mid--;
            high = mid;
        }
        return ~low;
    }

    /**
     * Opens MainActivity with push_to_key "recommend". NEW_TASK is added only for non-Activity
     * contexts, which Android requires in order to start an activity outside a task. CLEAR_TOP
     * with SINGLE_TOP reuses an existing MainActivity, which then receives the extras through
     * onNewIntent.
     */
    public static void openRecommend(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("push_to_key", "recommend");
        context.startActivity(intent);
    }

    /** Brings the main screen to the front (reusing a running one). */
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Works like openRecommend, but sends push_to_key "market" and puts listIndex under
     * push_to_finance_list_key.
     */
    public static void openMarket(Context context, int listIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("push_to_finance_list_key", listIndex);
        intent.putExtra("push_to_key", "market");
        context.startActivity(intent);
    }

    /**
     * Sends the user to the launcher. The HOME category is always added; on Android P and newer,
     * DEFAULT and NEW_TASK are added too. The intent is started only if resolveActivity finds a
     * handler, so nothing launches when none matches.
     */
    public static void goHome(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (context.getPackageManager().resolveActivity(intent, 65536) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Codes 401, 403 and 5004 become a login-expired error, and the tracker is told code 5004 for
     * all three. A message containing the parse-error text becomes a server-busy error, and null
     * is returned if building that error throws. Null input returns null, and other errors pass
     * through unchanged.
     */
    public static WacError normalizeError(WacError error) {
        WacError result = null;
        if (error == null) {
            return null;
        }
        int errCode = error.getErrCode();
        if (errCode == 401 || errCode == 403 || errCode == 5004) {
            VolleyError volleyError = new VolleyError("登录已失效, 请重新登录");
            try {
                error = new WacError(volleyError);
            } catch (Exception ex) {
                ex.printStackTrace();
                error = null;
            }
            ((H5EventTracker) AppContext.getInstance().getTracker()).onErrorCode(5004);
        }
        String message = error.getMessage();
        if (!TextUtils.isEmpty(message) && message.contains("解析错误")) {
            VolleyError volleyError = new VolleyError("服务器忙, 请稍后重试");
            try {
                result = new WacError(volleyError);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return result;
        }
        return error;
    }

    /**
     * Under the class lock, registers RegistryModule(9) and installs the tracker, session and page
     * handler on the shared AppContext, then sets initialized so later calls do nothing.
     */
    public static void setup() {
        synchronized (AbstractSubscriber2.class) {
            if (!initialized) {
                AppContext registry = AppContext.getInstance();
                registry.register(new RegistryModule(9));
                registry.tracker = new H5EventTracker();
                registry.session = ParseUtils.INSTANCE;
                registry.pageHandler = new LoginPageHandler();
                initialized = true;
            }
        }
    }

    /**
     * Tracing the branches: a CONNECTED network returns true whatever its type or subtype, a
     * CONNECTING one also returns true, and any other state returns false. A missing manager or no
     * active network returns false.
     */
    public static boolean isNetworkUsable() {
        ConnectivityManager manager = (ConnectivityManager) ToastUtils2.getContext().getSystemService("connectivity");
        NetworkInfo info;
        if (manager == null) {
            info = null;
        } else {
            info = manager.getActiveNetworkInfo();
        }
        if (info != null) {
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                if (info.getType() != 1 && info.getType() == 0) {
                    String subtypeName = info.getSubtypeName().toUpperCase();
                    if (subtypeName.indexOf("GPRS") <= 1) {
                        subtypeName.indexOf("EDGE");
                        return true;
                    }
                }
            } else if (info.getState() != NetworkInfo.State.CONNECTING) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * True only on model PEUM00 when the low four bits of screenLayout equal 3.
     */
    public static boolean isWideFoldScreen(Activity activity) {
        return "PEUM00".equals(Build.MODEL) && (activity.getResources().getConfiguration().screenLayout & 0xf) == 3;
    }

    /**
     * True only on model PEUM00 when the default display reports exactly 1920 by 980 pixels.
     */
    public static boolean isFoldDetectScreen(MegCardDetectActivity activity) {
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        return "PEUM00".equals(Build.MODEL) && width == 1920 && height == 980;
    }

    /**
     * Looks for a page name in two ways. First it invokes, with no arguments, the first public
     * method annotated PageNameMethod, printing and ignoring any reflection failure. Then it walks
     * from the page's class up through its superclasses, stopping at the first one that carries
     * PageName. A null page does nothing.
     */
    public static void inspectPage(Object page) {
        if (page != null) {
            try {
                for (Method method : page.getClass().getMethods()) {
                    if (method.getAnnotation(PageNameMethod.class) != null) {
                        String pageName = (String) method.invoke(page, (Object[]) null);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (page != null) {
            for (Class cls = page.getClass(); cls != null; cls = cls.getSuperclass()) {
                Annotation annotation = cls.getAnnotation(PageName.class);
                if (annotation instanceof PageName) {
                    ((PageName) annotation).value();
                    break;
                }
            }
            PageTracker.getInstance().getClass();
        }
    }

    /**
     * Runs the same class-hierarchy search as the second half of inspectPage, without the
     * annotated-method step.
     */
    public static void inspectPageClass(Object page) {
        if (page == null) {
            return;
        }
        for (Class cls = page.getClass(); cls != null; cls = cls.getSuperclass()) {
            Annotation annotation = cls.getAnnotation(PageName.class);
            if (annotation instanceof PageName) {
                ((PageName) annotation).value();
                break;
            }
        }
        PageTracker.getInstance().getClass();
    }

    public void subscribe(io.reactivex.CompletableObserver observer) {
        // NullPointerException is rethrown as is; any other throwable passes through
        // ToastUtils2.throwIfFatal and is then wrapped in a NullPointerException with the original
        // as cause.
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ToastUtils2.throwIfFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }

    /**
     * canScrollVertically(-1) is false when the view is already at its top, so a refresh is
     * allowed only there.
     */
    @Override
    public boolean canRefresh(View view) {
        return !view.canScrollVertically(-1);
    }

    /**
     * Implemented by subclasses and called through subscribe, which rewraps what it throws.
     */
    public abstract void subscribeActual(io.reactivex.CompletableObserver observer);

    public abstract View findView(int id);

    public abstract boolean isReady();
}
