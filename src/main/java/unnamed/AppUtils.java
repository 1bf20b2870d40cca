/*
 * Static helpers for the app. The web view hooks skip their work once the host fragment reports
 * its activity gone, and run the handlers that ServiceHolder2 finds for a URL. Also here: a
 * notification dispatcher built on sentinel objects, RecyclerView scrollbar arithmetic,
 * hex-plus-AES decryption, CIE colour conversion, SharedPreferences bookkeeping, and network and
 * host checks. init must run first, since getCachePrefs returns null until init sets appContext.
 */
package unnamed;

import com.android.wacai.webview.exception.WebError;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.lanrovan.webview.app.WacWebViewFragment;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import rx.Observer;
import rx.functions.Action0;

public abstract class AppUtils {

  public static final float[][] rgbToXyzMatrix = {
    { 0.401288f, 0.650173f, -0.051461f },
    { -0.250268f, 1.204414f, 0.045854f },
    { -0.002079f, 0.048952f, 0.953127f }
  };

  public static final float[][] xyzToRgbMatrix = {
    { 1.8620678f, -1.0112547f, 0.14918678f },
    { 0.38752654f, 0.62144744f, -0.00897398f },
    { -0.0158415f, -0.03412294f, 1.0499644f }
  };

  /**
   * Reference white in XYZ with Y scaled to 100; labToArgb multiplies its relative x, y and z by
   * these entries in order.
   */
  public static final float[] whitePointD65 = {
    95.047f, 100.0f, 108.883f
  };

  /**
   * Row-major; each row sums to the matching white-point entry over 100, e.g. 0.41233894 +
   * 0.35762063 + 0.18051042 = 0.95047, and the middle row holds the Rec. 709 luminance weights,
   * which sum to 1.
   */
  public static final float[][] srgbToXyzMatrix = {
    { 0.41233894f, 0.35762063f, 0.18051042f },
    { 0.2126f, 0.7152f, 0.0722f },
    { 0.01932141f, 0.11916382f, 0.9503448f }
  };

  /**
   * Stands for a null item in a notification stream; dispatchNotification and unwrapNull detect it
   * by identity.
   */
  public static final NullNotification nullSentinel;

  static {
    nullSentinel = new NullNotification();
  }

  public static final CompletedNotification completedSentinel = new CompletedNotification();

  public static final NoOpSensorListener lock;

  static {
    lock = new NoOpSensorListener();
  }

  /**
   * Last toast from showToast, kept so the next call can cancel it.
   */
  public static Toast toast;

  /**
   * Once the host activity is gone this does nothing; otherwise the start URL loads
   * asynchronously, with errorCallBack wrapped in a CallbackDispatcher.
   */
  public static void runOnStartUrl(final WebViewState webViewState, final WebError errorCallBack) {
    if (!((WacWebViewFragment) webViewState.host.getHost()).isActivityGone()) {
      ServiceHolder2.getInstance().loadAsync(webViewState.host.getStartUrl(), webViewState, new CallbackDispatcher(errorCallBack, 16));
    }
  }

  /**
   * Walks the handlers that match the start URL in order and passes req to each WebViewClient2;
   * the walk stops early once a holder reports active.
   */
  public static void runStartHandlers(WebViewState state, int req) {
    if (!((WacWebViewFragment) state.host.getHost()).isActivityGone()) {
      for (Object handler : ServiceHolder2.getInstance().getMatchingHandlers(state.host.getStartUrl())) {
        HandlerHolder handlerHolder = new HandlerHolder(1);
        if (handler instanceof WebViewClient2) {
          ((WebViewClient2) handler).onProgressChanged(state, req, new ServiceActionRouter(3));
        }
        if (handlerHolder.active) {
          return;
        }
      }
    }
  }

  /**
   * If the host activity is gone, returns true without asking any handler. Otherwise the result
   * comes from the last UrlLoadingHandler reached, so a later handler's false replaces an earlier
   * true; with no match it is false.
   */
  public static boolean runOverrideHandlers(WebViewState webViewState, final String url) {
    if (((WacWebViewFragment) webViewState.host.getHost()).isActivityGone()) {
      return true;
    }
    Boolean aBoolean = false;
    for (Object handler : ServiceHolder2.getInstance().getMatchingHandlers(webViewState.host.getOriginalUrl())) {
      HandlerHolder handlerHolder = new HandlerHolder(1);
      if (handler instanceof UrlLoadingHandler) {
        aBoolean = ((UrlLoadingHandler) handler).shouldOverrideUrl(webViewState, url, (Stoppable) handlerHolder.handler);
      }
      if (handlerHolder.active) {
        break;
      }
    }
    return aBoolean;
  }

  /**
   * On the main looper's thread the action runs inline; from any other thread it goes to
   * ActionSubscriber2 through an empty Observable observed on Schedulers2.mainThread().
   */
  public static void runOnUiThread(final Action0 action) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      action.call();
    } else {
      rx.Observable.empty()
        .observeOn(Schedulers2.mainThread())
        .subscribe(new ActionSubscriber2(action, 3));
    }
  }

  /**
   * Cancels the previous toast first, so repeated calls replace the message instead of queueing
   * it.
   */
  public static void showToast(final Context context, final String msg) {
    if (toast != null) {
      toast.cancel();
    }
    toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
    toast.show();
  }

  // relative luminance (Y) of L* = 50
  public static float getLabEpsilon() {
    // (50 + 16) / 116 = 0.5689655...; cubed that is about 0.1842, and times 100 about 18.42.
    return (float) Math.pow(0.5689655172413793, 3.0) * 100.0f;
  }

  /**
   * Returns true only for completion and errors. nullSentinel arrives as onNext(null), and a real
   * null is only logged. The error check uses exact class equality, so a subclass of
   * ErrorNotification2 goes to onNext.
   */
  public static boolean dispatchNotification(Observer observer, Object n) {
    if (n == completedSentinel) {
      observer.onCompleted();
      return true;
    } else if (n == nullSentinel) {
      observer.onNext(null);
    } else if (n == null) {
      Logger2.error("The lite notification can not be null");
    } else if (n.getClass() == ErrorNotification2.class) {
      observer.onError(((ErrorNotification2) n).cause);
      return true;
    } else {
      observer.onNext(n);
    }
    return false;
  }

  public static void assertNonNegative(int num) {
    if (num < 0) {
      throw new IllegalArgumentException("negative: " + num);
    }
  }

  /**
   * With isReverse false this counts items, e.g. positions 3 and 7 give 5. With it true it
   * measures pixels from the start of the first view to the end of the last, capped at the total
   * space, e.g. a span of 900 against 800 gives 800.
   */
  public static int countVisibleItems(RecyclerView.State state, androidx.recyclerview.widget.OrientationHelper oh, View firstView, View endView,
                                          RecyclerView.LayoutManager lm, boolean isReverse) {
    if (lm.getChildCount() == 0 || state.getItemCount() == 0 || firstView == null || endView == null) {
      return 0;
    }
    if (!isReverse) {
      return Math.abs(lm.getPosition(firstView) - lm.getPosition(endView)) + 1;
    } else {
      return Math.min(oh.getTotalSpace(), oh.getDecoratedEnd(endView) - oh.getDecoratedStart(firstView));
    }
  }

  public static int computeScrollOffset(RecyclerView.State state, androidx.recyclerview.widget.OrientationHelper oh, View firstView, View endView,
                                            RecyclerView.LayoutManager lm, boolean fd, boolean isReverse) {
    if (lm.getChildCount() == 0 || state.getItemCount() == 0 || firstView == null || endView == null) {
      return 0;
    }
    final int startPosition = Math.min(lm.getPosition(firstView), lm.getPosition(endView)); // 展开的第一个 item
    final int endPosition = Math.max(lm.getPosition(firstView), lm.getPosition(endView)); // 展示的最后一个 item

    final int minimum;
    // In reverse, the offset counts the items after the last visible one, e.g. 20 items with a
    // last position of 14 give 5.
    if (isReverse) {
      minimum = Math.max(0, state.getItemCount() - endPosition - 1);
    } else {
      minimum = Math.max(0, startPosition);
    }
    if (!fd) {
      return minimum;
    } else {
      // average item size across the visible range
      final float mScrollPrecent =
        (float) Math.abs(oh.getDecoratedEnd(endView) - oh.getDecoratedStart(firstView))
          / ((Math.abs(lm.getPosition(firstView) - lm.getPosition(endView)) + 1));

      // Turns the item offset into pixels and adds how far the first view sits above the padded
      // start. For example, positions 5..9 spanning 500px give 100px per item, so 5 * 100 + (0 -
      // (-30)) = 530.
      return Math.round(minimum * mScrollPrecent + (oh.getStartAfterPadding() - oh.getDecoratedStart(firstView)));
    }
  }

  /**
   * Without fd the range is the item count; with fd it is the average item size times the count,
   * truncated, e.g. 500px over 5 items with 20 items gives 2000.
   */
  public static int computeScrollRange(RecyclerView.State state, androidx.recyclerview.widget.OrientationHelper oh, View startView, View endView,
                                           RecyclerView.LayoutManager lm, boolean fd) {
    if (lm.getChildCount() == 0 || state.getItemCount() == 0 || startView == null || endView == null) {
      return 0;
    }
    if (!fd) {
      return state.getItemCount();
    }
    float itemHeight =
      (float) (oh.getDecoratedEnd(endView) - oh.getDecoratedStart(startView))
        / (Math.abs(lm.getPosition(startView) - lm.getPosition(endView)) + 1);
    return (int) (itemHeight * state.getItemCount());
  }

  /**
   * Bit 2 sets destinationOffset to 0, bit 4 sets startIndex to 0, and bit 8 sets endIndex to
   * source.length; other bits are ignored, so mask 14 copies all of source to the front of
   * destination.
   */
  public static void copyRangeDefault(Object[] source, Object[] destination, int destinationOffset, int startIndex,
                                      int endIndex, int mask) {
    if ((mask & 2) != 0) {
      destinationOffset = 0;
    }
    if ((mask & 4) != 0) {
      startIndex = 0;
    }
    if ((mask & 8) != 0) {
      endIndex = source.length;
    }
    copyRange(source, destination, destinationOffset, startIndex, endIndex);
  }

  /**
   * Copies the half-open range from startIndex to endIndex; System.arraycopy throws if endIndex <
   * startIndex or a range falls outside its array.
   */
  public static final void copyRange(Object[] source, Object[] destination, int destinationOffset, int startIndex,
                                     int endIndex) {
    System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
  }

  /**
   * Reads content as hex, two characters per byte; a trailing odd character is dropped and a pair
   * that is not hex throws NumberFormatException. The AES key is the 16-byte MD5 digest of the
   * fixed string's UTF-8 bytes. Null input returns null.
   */
  public static String decryptHex(String content) throws UnsupportedEncodingException, InvalidKeyException,
    NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    if (content != null) {
      byte[] keyBytes = "YOUR_AES_KEY_HERE".getBytes("utf-8");
      MessageDigest md = MessageDigest.getInstance("MD5");
      byte[] thedigest = md.digest(keyBytes);
      SecretKeySpec skey = new SecretKeySpec(thedigest, "AES");
      Cipher cipher = Cipher.getInstance("AES");
      cipher.init(Cipher.DECRYPT_MODE, skey);
      byte[] out = new byte[content.length() / 2];
      for (int i = 0; i < out.length; i++) {
        out[i] = Integer.valueOf(content.substring(i * 2, i * 2 + 2), 16).byteValue();
      }
      byte[] mm = cipher.doFinal(out);
      return new String(mm);
    }
    return null;
  }

  public static void logCaller() {
    // Index 1 is the frame of whichever method called logCaller.
    StackTraceElement caller = new Throwable().getStackTrace()[1];
    caller.getFileName();
    caller.getLineNumber();
  }

  /**
   * View.NO_ID gives "UNKNOWN"; a failed lookup gives the id followed by "?", e.g. "42?".
   */
  public static String getResourceName(final Context context, final int resID) {
    try {
      return (resID != View.NO_ID) ? context.getResources().getResourceEntryName(resID) : "UNKNOWN";
    } catch (Exception e) {
      return resID + "?";
    }
  }

  public static void checkViewId(View v) {
    try {
      v.getContext().getResources().getResourceEntryName(v.getId());
    } catch (Exception e) {
    }
  }

  public static Object unwrapNull(Object value) {
    return (value == nullSentinel) ? null : value;
  }

  // Grey ARGB colour for the given L* (lightness)
  public static int labToArgb(float l) {
    // Clamps lightness below 1 to opaque black and above 99 to opaque white.
    if (l < 1.0f) {
      return 0xFF000000;
    }
    if (l > 99.0f) {
      return 0xFFFFFFFF;
    }
    float fl = (l + 16) / 116;

    float yr;
    if (l > 8) {
      yr = fl * fl * fl;
    } else {
      yr = l / 903.2963f; // 24389f/27f
    }

    // fl * 116 - 16 equals l, so x and z use the same two formulas as y and switch near the same
    // lightness of 8; this gives a grey. At L = 50 each part is about 0.1842, which becomes an XYZ
    // of about 17.51, 18.42, 20.05.
    float cube = fl * fl * fl;
    boolean aboveEpsilon = cube > 0.008856452f;
    float xr = aboveEpsilon ? cube : (fl * 116 - 16) / 903.2963f;
    float zr = aboveEpsilon ? cube : (fl * 116 - 16) / 903.2963f;

    // D65 source light, scale by reference white
    return com.google.android.material.color.utilities.ColorUtils.argbFromXyz(xr * whitePointD65[0], yr * whitePointD65[1], zr * whitePointD65[2]);
  }

  /**
   * Decodes one 0..255 sRGB channel to linear and scales it to 0..100, e.g. 255 gives 100, and 10
   * gives about 0.30 through the linear segment.
   */
  public static float srgbToLinear(int c) {
    float v = c / 255.0f;
    v = (v <= 0.04045f) ? (v / 12.92f) : (float) Math.pow((v + 0.055f) / 1.055f, 2.4f);
    return v * 100;
  }

  /**
   * -----------------------------------------------------
   * SharedPreferences
   */
  public static void putBooleanPreference(final Context context, final String key, final boolean value) {
    // Writes to a different preferences file from getCachePrefs; apply() saves asynchronously.
    String preferenceName = "lanrovan_preferences";
    context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
      .edit()
      .putBoolean(key, value)
      .apply();
  }

  public static void putLongPreference(final Context context, final String key, final long value) {
    String preferenceName = "lanrovan_preferences";
    context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
      .edit()
      .putLong(key, value)
      .apply();
  }

  public static SharedPreferences getCachePrefs() {
    if (appContext == null) {
      return null;
    }
    String preferenceName = "finance_cache_preference";
    return appContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
  }

  public static Context appContext;

  /**
   * The context is stored first, because every getCachePrefs call below needs it. If the
   * first-open flag is still true, or the stored version code differs from the installed one, the
   * current name and code are saved and the flag is cleared. A failed package lookup leaves the
   * code at 0. Each call resets the banner-loaded flag to false.
   */
  public static void init(Application app) {
    // SDK Cache 记录
    appContext = app;

    // 记录 versionName, code, isFirstRun, 广告加载情况
    String preferenceName = "finances_sdk_caches";
    app.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    if (getCachePrefs() != null) {
      getCachePrefs().getString("fin_previous_version_name", "");
    }

    int newVersionCode = 0;
    if (getCachePrefs() != null) {
      newVersionCode = getCachePrefs().getInt("fin_previous_version_code", 0);
    }
    String currenVersionName = SdkHelper.getAppVersionName(appContext);
    int currenVersionCode = 0;

    try {
      PackageInfo pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
      currenVersionCode = pInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    if ((getCachePrefs() == null || getCachePrefs().getBoolean("fin_is_first_open", true))
      || currenVersionCode != newVersionCode) {
      if (getCachePrefs() != null)
        getCachePrefs()
          .edit()
          .putString("fin_previous_version_name", currenVersionName)
          .apply();
      if (getCachePrefs() != null)
        getCachePrefs()
          .edit()
          .putInt("fin_previous_version_code", currenVersionCode)
          .apply();
      if (getCachePrefs() != null)
        getCachePrefs()
          .edit()
          .putBoolean("fin_is_first_open", false)
          .apply();
    }

    // is_banner_loaded
    if (getCachePrefs() != null) {
      getCachePrefs()
        .edit()
        .putBoolean("fin_is_banner_loaded", false)
        .apply();
    }
  }

  /**
   * Unlike runOnStartUrl, this uses the current URL and skips the activity-gone check.
   */
  public static void runScriptOnCurrentUrl(WebViewState webViewState, ValueCallback callback) {
    ServiceHolder2.getInstance().loadAsync(
      webViewState.host.getCurrentUrl(), webViewState, new TaggedCallback(5, webViewState, callback));
  }


  public static boolean isNullOrEmpty(String text) {
    return (text == null || text.length() == 0);
  }

  /**
   * Case-insensitive; null gives false.
   */
  public static boolean isHttpScheme(String scheme) {
    return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
  }

  /**
   * 判断网络是否连接
   */
  public static boolean isNetworkAvailable() {
    // Only an active network that is both available and connected counts; a missing manager or no
    // active network gives false.
    ConnectivityManager connectivity = (ConnectivityManager) AppContext.getInstance().getContext().getApplicationContext()
      .getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivity != null) {
      NetworkInfo info = connectivity.getActiveNetworkInfo();
      if (info != null && info.isAvailable() && info.isConnected()) {
        return true;
      }
    }
    return false;
  }

  public static void refreshConfig() {
    StringUtils.touchRuntime();
  }

  public static boolean isTrustedHost(Uri uri) {
    // A null URI or host gives false; otherwise the host must equal one of seven fixed domains or
    // be a subdomain of one.
    if (uri != null && uri.getHost() != null) {
      AppContext.getInstance().getConfig().getClass();
      return hostMatches(uri.getHost(), "alpha.example")
        || hostMatches(uri.getHost(), "beta.example")
        || hostMatches(uri.getHost(), "gamma.example")
        || hostMatches(uri.getHost(), "delta.example")
        || hostMatches(uri.getHost(), "epsilon.example")
        || hostMatches(uri.getHost(), "zeta.example")
        || hostMatches(uri.getHost(), "eta.example");
    } else {
      return false;
    }
  }

  private static boolean hostMatches(String host, String domain) {
    // The leading dot means only whole labels match: "m.alpha.example" matches "alpha.example",
    // but "xalpha.example" does not. The test is case-sensitive.
    return host.equals(domain) || host.endsWith("." + domain);
  }

  public static boolean isWifiConnected() {
    NetworkInfo[] networks = ((ConnectivityManager) AppContext.getInstance()
      .getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo();
    if (networks != null && networks.length > 0) {
      for (NetworkInfo networkInfo : networks) {
        if (networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
          return true;
        }
      }
    }
    return false;
  }
}
