/*
 * Static helpers for a finance app, in several groups. One group wraps Drawable calls, using
 * DrawableCompat or reflection depending on API level. One loads animation interpolators from XML.
 * One is a SharedPreferences cache that only works after initialize has stored the application
 * context. Another sends SensorsData analytics events, first syncing the SDK's login id with the
 * current user and then adding common "skl_" properties. A permission chain asks for permissions
 * one at a time, plus string and file-reading utilities. The shared state is static and has no
 * locking except around the analytics login sync and the wax list cache.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.WrappedDrawable;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.vectordrawable.graphics.drawable.PathInterpolatorCompat;

import com.google.gson.Gson;
import com.quarevan.financial.util.PermissionUtils$Permission;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.lanrovan.android.configsdk.vo.Wax;
import com.lanrovan.android.configsdk.vo.WaxApp;
import com.lanrovan.android.configsdk.vo.WaxInfos;
import com.lanrovan.android.configsdk.waxdim.WaxDimManager;
import com.lanrovan.android.neutron.vo.RouterInfo;
import com.lanrovan.android.trinitymanage.vo.WaxInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Abstract holder for static members only; nothing in it needs an instance.
 */
public abstract class EmptyRunnable {
    /**
     * Each Loaded flag records that the reflective lookup was tried, so a missing hidden method is
     * looked up once per process; a null Method afterwards means the call is unavailable.
     */
    public static boolean getLayoutDirectionLoaded;
    public static Method getLayoutDirectionMethod;
    public static boolean setLayoutDirectionLoaded;
    public static Method setLayoutDirectionMethod;
    public static final ImageShareHandler imageShareHandler = new ImageShareHandler(4);
    public static final ExecutorPurgeTask executorPurgeTask = new ExecutorPurgeTask(0);
    public static final AppUtils3 contextProvider = new AppUtils3(4);
    /**
     * Gates trackEvent and trackEventWithDefaults; while false, both return without touching the
     * analytics SDK.
     */
    public static boolean trackingEnabled = false;
    /**
     * trackEvent calls into it and addCommonProperties reads its overrideValue, so it must be
     * assigned before trackingEnabled turns true.
     */
    public static UrlConfig appInfo = null;
    public static String cachedName = null;
    public static final Object lock = new Object();
    public static Method cachedMethod = null;
    public static boolean cachedMethodLoaded = false;
    /**
     * Set once by initialize from the passed context's application context; while null, every
     * cache read returns its default and every cache write is dropped.
     */
    public static Context appContext = null;
    /**
     * Written only by parseConfigXml from a "debug" element; stays false when that element is
     * absent or not numeric.
     */
    public static boolean debugMode = false;
    /**
     * Filled lazily by getH5RootPath and then reused for the rest of the process.
     */
    public static String h5RootPath;

    /**
     * Below Lollipop the call does nothing, so the hotspot is never set on older devices.
     */
    public static void setDrawableHotspot(Drawable drawable, float x, float y) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.setHotspot(drawable, x, y);
        }
    }

    public static void setDrawableHotspotBounds(Drawable drawable, int left, int top, int right, int bottom) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.setHotspotBounds(drawable, left, top, right, bottom);
        }
    }

    // Before API 23 the hidden Drawable method is reached through reflection.
    public static boolean setDrawableLayoutDirection(Drawable drawable, int layoutDirection) {
        // Below API 23 the result is true only when the reflective invoke succeeded; from 23 on,
        // DrawableCompat's own result is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!setLayoutDirectionLoaded) {
                try {
                    setLayoutDirectionMethod = Drawable.class.getDeclaredMethod("setLayoutDirection", new Class[]{Integer.TYPE});
                    setLayoutDirectionMethod.setAccessible(true);
                } catch (NoSuchMethodException e) {
                }
                // The flag is set even when the lookup threw, so a device without the method pays
                // for the lookup once and later calls skip straight to the null check.
                setLayoutDirectionLoaded = true;
            }
            if (setLayoutDirectionMethod != null) {
                try {
                    setLayoutDirectionMethod.invoke(drawable, new Object[]{Integer.valueOf(layoutDirection)});
                    return true;
                } catch (Exception e) {
                    // A failed invoke clears the method, so every later call on this process
                    // returns false without trying again.
                    setLayoutDirectionMethod = null;
                }
            }
            return false;
        }
        return DrawableCompat.setLayoutDirection(drawable, layoutDirection);
    }

    /**
     * Writes asynchronously with apply(); if initialize has not run yet the value is silently
     * lost.
     */
    public static void putCacheString(String key, String value) {
        SharedPreferences preferences = getCachePreferences();
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * Below Lollipop only drawables implementing TintTarget are tinted; any other drawable is left
     * unchanged. The two methods after this one follow the same rule.
     */
    public static void setDrawableTint(Drawable drawable, int tint) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.setTint(drawable, tint);
        } else if (drawable instanceof TintTarget) {
            ((TintTarget) drawable).setTint(tint);
        }
    }

    public static void setDrawableTintList(Drawable drawable, ColorStateList tintList) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.setTintList(drawable, tintList);
        } else if (drawable instanceof TintTarget) {
            ((TintTarget) drawable).setTintList(tintList);
        }
    }

    public static void setDrawableTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.setTintMode(drawable, tintMode);
        } else if (drawable instanceof TintTarget) {
            ((TintTarget) drawable).setTintMode(tintMode);
        }
    }

    /**
     * Hands the link URL and its data to the processor registered for it; 0 when one took it,
     * -1 otherwise.
     */
    public static int checkAccess(Context context, String name, Object options) {
        return com.lanrovan.lib.link.UrlDistributor.distribute(context, name, options).success ? 0 : -1;
    }

    /**
     * Scans forward from index and returns the first position whose char appears in chars, or
     * str.length() if none does. For example ("a=b;c", 0, "=;") gives 1, and ("abc", 0, "=") gives
     * 3. An index already at or past the end is returned unchanged.
     */
    public static int indexOfAny(String str, int index, String chars) {
        int n = index;
        while (n < str.length() && chars.indexOf(str.charAt(n)) == -1) {
            n++;
        }
        return n;
    }

    /**
     * Skips only spaces and tabs, not newlines; ("  \tx", 0) returns 3, and a string of blanks
     * returns its length.
     */
    public static int skipWhitespace(String str, int start) {
        int i = start;
        while (i < str.length()) {
            char ch = str.charAt(i);
            if (ch != ' ' && ch != '\t') {
                break;
            }
            i++;
        }
        return i;
    }

    /**
     * Syncs the analytics login id with the app's login state under the class lock, then enriches
     * params and sends the event. When flush is true, the SDK is also asked to send queued events
     * at once.
     */
    public static void trackEvent(String eventName, JSONObject params, boolean flush) {
        if (trackingEnabled) {
            synchronized (EmptyRunnable.class) {
                // The sync branch runs when the user is logged in or the SDK has no login id.
                // Otherwise the user is logged out while the SDK still holds an id, so the SDK is
                // logged out and later events count as anonymous.
                if (isLoggedIn() || TextUtils.isEmpty(SensorsDataAPI.sharedInstance().getLoginId())) {
                    try {
                        if (isLoggedIn()) {
                            // The SDK id is compared with the user's token string. On a null or
                            // different id the SDK logs out and logs in again with the token, so
                            // events go to the current user. Any Throwable here is swallowed so a
                            // sync failure never stops the event.
                            if (SensorsDataAPI.sharedInstance().getLoginId() == null || !SensorsDataAPI.sharedInstance().getLoginId().equals(toNonNullString(((ParseUtils) AppContext.getInstance().getUserInfo()).getToken()))) {
                                SensorsDataAPI.sharedInstance().logout();
                                SensorsDataAPI.sharedInstance().login(toNonNullString(((ParseUtils) AppContext.getInstance().getUserInfo()).getToken()));
                            }
                        }
                    } catch (Throwable t) {
                    }
                } else {
                    SensorsDataAPI.sharedInstance().logout();
                }
            }
            // addLibDetail runs first so the recorded frame is the caller of trackEvent; it keeps
            // any non-empty "$lib_detail" the caller already set. A JSONException from the
            // property writes drops the event silently.
            try {
                params = addLibDetail(params);
                addCommonProperties(params);
                appInfo.getClass();
                SensorsDataAPI.sharedInstance().track(eventName, params);
                if (flush) {
                    SensorsDataAPI.sharedInstance().flush();
                }
                appInfo.getClass();
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Fills "$lib_detail" here, so the stack frame recorded is the caller of this method. When
     * trackEvent later calls addLibDetail it finds the value set and leaves it alone.
     */
    public static void trackEventWithDefaults(String eventName, boolean flush) {
        if (trackingEnabled) {
            trackEvent(eventName, addLibDetail(null), flush);
        }
    }

    public static Drawable wrapDrawable(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    /**
     * A null argument gets a fresh JSONObject; otherwise the caller's object is changed in place
     * and returned. A non-empty "$lib_detail" already present is kept as is.
     */
    public static JSONObject addLibDetail(JSONObject properties) {
        JSONObject result;
        String detail;
        if (properties == null) {
            result = new JSONObject();
        } else {
            result = properties;
        }
        if (result.has("$lib_detail")) {
            String existing = result.optString("$lib_detail");
            if (existing != null && existing.length() != 0) {
                return result;
            }
        }
        // Frame 0 is this method and frame 1 is its direct caller, so frame 2 is the code that
        // called that caller.
        StackTraceElement[] stackTrace = new Exception().getStackTrace();
        if (stackTrace.length > 2) {
            StackTraceElement top = stackTrace[2];
            // The value looks like "com.x.Foo##onClick##Foo.java##42": class, method, file and
            // line, joined by "##".
            detail = top.getClassName() + "##" + top.getMethodName() + "##" + top.getFileName() + "##" + top.getLineNumber();
        } else {
            detail = null;
        }
        try {
            // When detail is null, org.json's put removes the key instead of storing a null value.
            result.put("$lib_detail", detail);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return result;
        }
    }

    /**
     * Clears the color filter on the drawable itself. Only on API 21 and 22 does it also descend
     * into InsetDrawable and WrappedDrawable contents and each child of a DrawableContainer; on
     * other levels just the top drawable is cleared.
     */
    public static void clearColorFilterRecursive(Drawable drawable) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            drawable.clearColorFilter();
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            drawable.clearColorFilter();
            if (drawable instanceof InsetDrawable) {
                clearColorFilterRecursive(((InsetDrawable) drawable).getDrawable());
            } else if (drawable instanceof WrappedDrawable) {
                clearColorFilterRecursive(((WrappedDrawable) drawable).getWrappedDrawable());
            } else if (drawable instanceof DrawableContainer) {
                // Children come from the container's shared constant state, and null slots are
                // skipped. A container without constant state keeps its children's filters.
                DrawableContainer.DrawableContainerState constantState = (DrawableContainer.DrawableContainerState) ((DrawableContainer) drawable).getConstantState();
                if (constantState != null) {
                    int count = constantState.getChildCount();
                    for (int i = 0; i < count; i++) {
                        Drawable child = constantState.getChild(i);
                        if (child != null) {
                            clearColorFilterRecursive(child);
                        }
                    }
                }
            }
        } else {
            drawable.clearColorFilter();
        }
    }

    /**
     * Reads events from the parser's current depth until the matching end tag or the end of the
     * document. Each start tag builds a new interpolator that replaces the previous one, so the
     * last one wins. With no start tag the result is null, and an unknown tag name throws a
     * RuntimeException.
     */
    public static Interpolator parseInterpolator(Context context, XmlResourceParser parser) throws XmlPullParserException, IOException {
        Interpolator interpolator = null;
        int depth = parser.getDepth();
        while (true) {
            int eventType = parser.next();
            // The numbers are XmlPullParser constants: 3 is END_TAG, 1 is END_DOCUMENT and 2 is
            // START_TAG. The depth check stops at the end tag that closes the starting element,
            // not at a nested one.
            if (eventType == 3 && parser.getDepth() <= depth) {
                break;
            } else if (eventType == 1) {
                break;
            } else if (eventType == 2) {
                AttributeSet attrs = Xml.asAttributeSet(parser);
                String name = parser.getName();
                if (name.equals("linearInterpolator")) {
                    interpolator = new LinearInterpolator();
                } else if (name.equals("accelerateInterpolator")) {
                    interpolator = new AccelerateInterpolator(context, attrs);
                } else if (name.equals("decelerateInterpolator")) {
                    interpolator = new DecelerateInterpolator(context, attrs);
                } else if (name.equals("accelerateDecelerateInterpolator")) {
                    interpolator = new AccelerateDecelerateInterpolator();
                } else if (name.equals("cycleInterpolator")) {
                    interpolator = new CycleInterpolator(context, attrs);
                } else if (name.equals("anticipateInterpolator")) {
                    interpolator = new AnticipateInterpolator(context, attrs);
                } else if (name.equals("overshootInterpolator")) {
                    interpolator = new OvershootInterpolator(context, attrs);
                } else if (name.equals("anticipateOvershootInterpolator")) {
                    interpolator = new AnticipateOvershootInterpolator(context, attrs);
                } else if (name.equals("bounceInterpolator")) {
                    interpolator = new BounceInterpolator();
                } else if (name.equals("pathInterpolator")) {
                    // The parser is passed along as well as the attributes, so the path
                    // interpolator can read its own attributes from the same element.
                    interpolator = new PathInterpolatorCompat(context, attrs, parser);
                } else {
                    throw new RuntimeException("Unknown interpolator name: " + parser.getName());
                }
            }
        }
        return interpolator;
    }

    /**
     * Loads the wax info into the SDK dispatcher and returns the app name of its primary entry;
     * the primary object is cast to WaxInfo.
     */
    public static String getAppName() {
        SdkManager manager = SdkManager.INSTANCE;
        WaxDispatcher waxDispatcher = manager.getDispatcher();
        waxDispatcher.loadWaxInfo();
        WaxInfo waxInfo = (WaxInfo) waxDispatcher.primary;
        return waxInfo.getWaxApp().getName();
    }

    /**
     * Maps the "KEY_AUTH_INFO_TYPE" string to an AuthType; a missing or unknown type gives a null
     * type. Missing string fields become "". The returned AuthInfo keeps the values read here, so
     * later edits to json do not change it.
     */
    public static AuthInfo parseAuthInfo(JSONObject json) {
        AuthType authType;
        String typeStr = json.optString("KEY_AUTH_INFO_TYPE", "");
        switch (typeStr) {
            case "VALUE_AUTH_INFO_TYPE_WE_CHAT":
                authType = AuthType.TYPE_WEIXIN;
                break;
            case "VALUE_AUTH_INFO_TYPE_QQ":
                authType = AuthType.TYPE_QQ;
                break;
            case "VALUE_AUTH_INFO_TYPE_SINA_WEIBO":
                authType = AuthType.TYPE_SINA_WEIBO;
                break;
            case "VALUE_AUTH_INFO_TYPE_WE_CHAT_CIRCLE":
                authType = AuthType.TYPE_WEIXIN_CIRCLE;
                break;
            case "VALUE_AUTH_INFO_TYPE_QQ_ZONE":
                authType = AuthType.TYPE_QQ_ZONE;
                break;
            default:
                authType = null;
                break;
        }
        String valueString = json.optString("KEY_AUTH_INFO_APP_KEY", "");
        json.optString("KEY_AUTH_INFO_APP_SECRET", "");
        String url = json.optString("KEY_AUTH_INFO_REDIRECT_URL", "");
        final AuthType type = authType;
        return new AuthInfo() {
            @Override
            public String getAppKey() {
                return valueString;
            }

            @Override
            public String getRedirectUrl() {
                return url;
            }

            @Override
            public AuthType getType() {
                return type;
            }
        };
    }

    /**
     * Returns defaultValue before initialize has run, as getCacheString does.
     */
    public static boolean getCacheBoolean(String key, boolean defaultValue) {
        SharedPreferences preferences = getCachePreferences();
        return preferences != null ? preferences.getBoolean(key, defaultValue) : defaultValue;
    }

    /**
     * Builds filesDir + "/h5/" + versionName + "/" + task id, using "0" when there is no primary
     * wax info or task id. For example, version "3.2.0" and task "17" give
     * ".../files/h5/3.2.0/17". After the first call the cached path is returned even if the task
     * id changes.
     */
    public static String getH5RootPath() {
        if (h5RootPath == null) {
            SdkManager manager = SdkManager.INSTANCE;
            Context application = AppUtils3.getApplication();
            WaxDispatcher waxDispatcher = manager.getDispatcher();
            waxDispatcher.loadWaxInfo();
            WaxInfo primary = (WaxInfo) waxDispatcher.primary;
            String taskID = (primary != null && primary.getCandleTaskID() != null) ? primary.getCandleTaskID() : "0";
            String path = application.getFilesDir().getAbsolutePath() + "/h5/";
            h5RootPath = path + AppContext.getInstance().getVersionName() + "/" + taskID;
        }
        return h5RootPath;
    }

    /**
     * Same reflective fallback as setDrawableLayoutDirection. 0 is returned when the method is
     * missing or fails; 0 is View.LAYOUT_DIRECTION_LTR.
     */
    public static int getDrawableLayoutDirection(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return DrawableCompat.getLayoutDirection(drawable);
        }
        if (!getLayoutDirectionLoaded) {
            try {
                getLayoutDirectionMethod = Drawable.class.getDeclaredMethod("getLayoutDirection", new Class[0]);
                getLayoutDirectionMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
            }
            getLayoutDirectionLoaded = true;
        }
        if (getLayoutDirectionMethod != null) {
            try {
                return ((Integer) getLayoutDirectionMethod.invoke(drawable, new Object[0])).intValue();
            } catch (Exception e) {
                getLayoutDirectionMethod = null;
            }
        }
        return 0;
    }

    /**
     * Every cache helper reads and writes the private preferences file "finance_cache_preference";
     * a null return means initialize has not run.
     */
    public static SharedPreferences getCachePreferences() {
        if (appContext == null) {
            return null;
        }
        return appContext.getSharedPreferences("finance_cache_preference", Context.MODE_PRIVATE);
    }

    public static String getCacheString(String key, String defaultValue) {
        SharedPreferences preferences = getCachePreferences();
        return preferences != null ? preferences.getString(key, defaultValue) : defaultValue;
    }

    /**
     * An empty code gives "", "app" gives the app name, and any other code is looked up in the
     * neutron router, giving "" when no route exists.
     */
    public static String resolveWaxName(String waxCode) {
        String activeWaxName;
        if (TextUtils.isEmpty(waxCode)) {
            activeWaxName = "";
        } else if ("app".equals(waxCode)) {
            activeWaxName = getAppName();
        } else {
            RouterInfo routerInfo = MediaManager.IDLE_STATE.getNeutronConfig().getRouter().getRouter(waxCode);
            activeWaxName = routerInfo != null ? routerInfo.waxName : "";
        }
        MediaManager activeState = MediaManager.ACTIVE_STATE;
        // When the active state's wax subject map maps the resolved name to "APP", the app name is
        // returned instead. A null subject map leaves the resolved name as it is.
        return (activeState.getWaxSubjects() == null || !"APP".equals((String) ((HashMap) activeState.getWaxSubjects().payload).get(activeWaxName))) ? activeWaxName : getAppName();
    }

    /**
     * Only the first call does any work, because later calls see appContext already set. That
     * first call records the installed version and resets the banner flag.
     */
    public static void initialize(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
            getCacheString("fin_previous_version_name", "");
            // A missing stored code reads as 0.
            int cachedVersionCode = getCachePreferences() == null ? 0 : getCachePreferences().getInt("fin_previous_version_code", 0);
            String versionName = "unknown";
            if (appContext != null) {
                PackageManager packageManager = appContext.getPackageManager();
                if (packageManager != null) {
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
                        if (packageInfo != null) {
                            versionName = packageInfo.versionName;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            // -1 marks an unreadable version code; it never equals the default 0, so the version
            // branch below then runs.
            int currentVersionCode = -1;
            if (appContext != null) {
                PackageManager packageManager = appContext.getPackageManager();
                if (packageManager != null) {
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
                        if (packageInfo != null) {
                            currentVersionCode = packageInfo.versionCode;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs on first launch, where the "fin_is_first_open" key is missing and reads true,
            // and whenever the version code changed. For example, a stored 41 with installed 42
            // stores 42 and the current version name.
            if (getCacheBoolean("fin_is_first_open", true) || currentVersionCode != cachedVersionCode) {
                putCacheString("fin_previous_version_name", versionName);
                SharedPreferences preferences = getCachePreferences();
                if (preferences != null) {
                    preferences.edit().putInt("fin_previous_version_code", currentVersionCode).apply();
                }
                putCacheBoolean("fin_is_first_open", false);
            }
            // Reset on every process start, whatever the version check decided.
            putCacheBoolean("fin_is_banner_loaded", false);
        }
    }

    /**
     * The answer comes only from LoginState.FeatureToggle.isEnabled().
     */
    public static boolean isLoggedIn() {
        ((ParseUtils) AppContext.getInstance().getUserInfo()).getClass();
        return LoginState.FeatureToggle.isEnabled();
    }

    /**
     * Both left values must be non-empty; a null right value makes equalsIgnoreCase false, so the
     * result is false.
     */
    public static boolean isSameIgnoreCase(String leftProvider, String leftKey, String rightProvider, String rightKey) {
        return !TextUtils.isEmpty(leftProvider) && !TextUtils.isEmpty(leftKey) && leftProvider.equalsIgnoreCase(rightProvider) && leftKey.equalsIgnoreCase(rightKey);
    }

    /**
     * After trimming, the value must start with '1' and be exactly 11 chars long; the other
     * characters are not checked. For example " 13800000000 " passes and "1380000000" fails.
     */
    public static boolean isPhoneNumber(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        String phone = input.trim();
        return phone.startsWith("1") && phone.length() == 11;
    }

    /**
     * From Lollipop on, the framework loader is used. Below it, the three material interpolator
     * ids map to their androidx versions and any other id is parsed from its XML. Parse errors are
     * rethrown as Resources.NotFoundException naming the id in hex, and the parser is always
     * closed.
     */
    public static Interpolator loadInterpolator(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return AnimationUtils.loadInterpolator(context, resId);
        }
        XmlResourceParser parser = null;
        try {
            if (resId == android.R.interpolator.fast_out_linear_in) {
                return new FastOutLinearInInterpolator();
            }
            if (resId == android.R.interpolator.fast_out_slow_in) {
                return new FastOutSlowInInterpolator();
            }
            if (resId == android.R.interpolator.linear_out_slow_in) {
                return new LinearOutSlowInInterpolator();
            }
            parser = context.getResources().getAnimation(resId);
            context.getResources();
            context.getTheme();
            Interpolator interpolator = parseInterpolator(context, parser);
            return interpolator;
        } catch (XmlPullParserException e) {
            Resources.NotFoundException notFound = new Resources.NotFoundException("Can't load animation resource ID #0x" + Integer.toHexString(resId));
            notFound.initCause(e);
            throw notFound;
        } catch (IOException e) {
            Resources.NotFoundException notFound = new Resources.NotFoundException("Can't load animation resource ID #0x" + Integer.toHexString(resId));
            notFound.initCause(e);
            throw notFound;
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    /**
     * Copies the stream in 2048-byte chunks and decodes the bytes with the platform default
     * charset. The result is null on any IOException. The stream is not closed here; the caller
     * owns it.
     */
    public static String readStreamToString(InputStream inputStream) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            while (true) {
                int len = inputStream.read(buffer);
                if (len == -1) {
                    break;
                }
                output.write(buffer, 0, len);
            }
            byte[] data = output.toByteArray();
            return new String(data);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns null when the file does not exist or reading failed, since readStreamToString yields
     * null on an IOException. The stream is closed on every path.
     */
    public static String readFileToString(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fileInputStream = null;
        String content = null;
        try {
            fileInputStream = new FileInputStream(file);
            content = readStreamToString(fileInputStream);
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
        } catch (IOException e) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
        } catch (Throwable t) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
            // Errors other than IOException are rethrown after the stream is closed.
            throw t;
        }
        return content;
    }

    /**
     * Writes the shared "skl_" properties into properties in place. It reads the device id, user
     * info, wax config, session holder, appInfo and AppContext, and any put that fails throws
     * JSONException back to the caller.
     */
    public static void addCommonProperties(JSONObject properties) throws JSONException {
        properties.put("skl_device_id", AppContext.getInstance().getDeviceId());
        // The token is stored under "skl_login_id" when logged in and under "skl_anonymous_id"
        // otherwise; a null token becomes "".
        properties.put(isLoggedIn() ? "skl_login_id" : "skl_anonymous_id", toNonNullString(((ParseUtils) AppContext.getInstance().getUserInfo()).getToken()));
        long timestamp = ((ParseUtils) AppContext.getInstance().getUserInfo()).getTimestamp();
        // A timestamp of 0 or below is stored as -1, so a missing uid always reads -1.
        properties.put("skl_uid", timestamp <= 0 ? -1L : timestamp);
        WaxInfos appWaxInfos = com.lanrovan.android.configsdk.ScheduleConfigSDK.getTaskConfig();
        WaxApp waxApp;
        String waxAppInfo = "";
        if (appWaxInfos != null && (waxApp = appWaxInfos.getWaxApp()) != null) {
            // Stored as "name@version", or "" when the config or its wax app is missing.
            waxAppInfo = StringUtils.concatTriple(waxApp.getName(), "@", waxApp.getVersion());
        }
        properties.put("skl_wax_app", waxAppInfo);
        // A caller-supplied "rn_wax_name" gets its version from the cached wax list. Without one,
        // the name and version are found from the current stack trace by WaxDimManager.
        String waxName = properties.optString("rn_wax_name");
        String waxVersion = "";
        if (!TextUtils.isEmpty(waxName)) {
            WaxListCache instance = WaxListCache.INSTANCE;
            List waxList;
            synchronized (instance) {
                // The list is built once under the cache's lock by merging the config's wax list
                // with the JSON cached in the file named by WaxListCache.cacheKey. An empty file
                // gives an empty list and bad JSON gives the empty list constant. When the config
                // is null the list stays null and the build is tried again on the next call.
                if (instance.list == null) {
                    WaxInfos waxInfos = com.lanrovan.android.configsdk.ScheduleConfigSDK.getTaskConfig();
                    if (waxInfos != null) {
                        String waxListContent = FinanceUtils.readFileToString(WaxListCache.cacheKey);
                        List cachedList;
                        if (TextUtils.isEmpty(waxListContent)) {
                            cachedList = new ArrayList<>(0);
                        } else {
                            try {
                                Type type = new WaxListTypeToken().getType();
                                cachedList = (List) new Gson().fromJson(waxListContent, type);
                            } catch (Exception e) {
                                cachedList = Collections.EMPTY_LIST;
                            }
                        }
                        instance.list = WaxListCache.merge(waxInfos.getWaxList(), cachedList);
                    }
                }
                waxList = instance.list;
            }
            if (waxList != null) {
                for (Object wax : waxList) {
                    // The first wax whose name matches wins; no match leaves the version "".
                    if (TextUtils.equals(((Wax) wax).getName(), waxName)) {
                        waxVersion = ((Wax) wax).getVersion();
                        break;
                    }
                }
            }
        } else {
            com.lanrovan.android.configsdk.vo.WaxInfo info = WaxDimManager.getInstance()
                    .findWaxInfoByStackTrace(Thread.currentThread().getStackTrace());
            if (info != null) {
                waxName = info.name;
                waxVersion = info.version;
            }
        }
        String configInfo;
        // "skl_wax_sdk" is "name@version" only when both parts are non-empty, otherwise "".
        if (!TextUtils.isEmpty(waxName) && !TextUtils.isEmpty(waxVersion)) {
            configInfo = StringUtils.concatTriple(waxName, "@", waxVersion);
        } else {
            configInfo = "";
        }
        properties.put("skl_wax_sdk", configInfo);
        SessionHolder manager = SessionHolder.getInstance();
        manager.getClass();
        properties.put("skl_session_id", SessionHolder.sessionId);
        SessionHolder traceHolder = SessionHolder.getInstance();
        traceHolder.getClass();
        properties.put("skl_trace_id", SessionHolder.getTraceId());
        // The A/B and gray ids are always sent as empty strings.
        properties.put("skl_ab_id", "");
        properties.put("skl_gray_id", "");
        properties.put("skl_app_name", appInfo.overrideValue);
        properties.put("skl_mc", AppContext.getInstance().getMc());
        properties.put("skl_platform", String.valueOf(AppContext.getInstance().getPlatform()));
        properties.put("skl_version", AppContext.getInstance().getVersionName());
    }

    /**
     * Parses the stream as DOM with external entities turned off where the parser supports it. It
     * walks the direct child elements of the first "configs" element; a null stream does nothing.
     * A "debug" element sets debugMode, and a failure on one element is swallowed so the rest are
     * still read.
     */
    public static void parseConfigXml(InputStream inputStream) throws IOException, ParserConfigurationException, SAXException {
        if (inputStream != null) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                // Not every parser supports these features.
            }
            Document parsed = factory.newDocumentBuilder().parse(inputStream);
            NodeList configs = parsed.getElementsByTagName("configs");
            if (configs != null && configs.getLength() > 0) {
                Node top = configs.item(0);
                if (Element.class.isInstance(top)) {
                    NodeList list = top.getChildNodes();
                    int count = list.getLength();
                    for (int i = 0; i < count; i++) {
                        Node node = list.item(i);
                        if (node != null && Element.class.isInstance(node)) {
                            String tag = node.getNodeName();
                            String value = AppConstants.getNodeText(node);
                            // Elements whose text is empty are skipped before their tag is
                            // checked.
                            if (tag != null && value.length() > 0) {
                                try {
                                    if ("server_new_url".equalsIgnoreCase(tag) || "server_old_url".equalsIgnoreCase(tag) || "server_port".equalsIgnoreCase(tag)) {
                                    } else if ("debug".equalsIgnoreCase(tag)) {
                                        // For example "1" sets true and "0" sets false; a
                                        // non-numeric value throws, which is caught, so debugMode
                                        // keeps its earlier value.
                                        debugMode = Integer.parseInt(value) > 0;
                                    } else if ("gift_server_url".equalsIgnoreCase(tag)) {
                                    } else {
                                        "card_server_url".equals(tag);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses as a long so out-of-int-range values clamp instead of wrapping. For example
     * "3000000000" gives Integer.MAX_VALUE and "-5" gives 0. Null, non-numeric text or values
     * beyond long range give defaultValue.
     */
    public static int parseClampedInt(String value, int defaultValue) {
        try {
            long n = Long.parseLong(value);
            if (n > 2147483647L) {
                return Integer.MAX_VALUE;
            }
            if (n < 0) {
                return 0;
            }
            return (int) n;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Handles the list one head at a time and removes each entry, so the passed list is used up.
     * Already granted permissions are skipped by recursion, an empty list reports 0, and any
     * exception from the dialog or the request reports -1.
     */
    public static void requestPermissions(Activity activity, ArrayList<PermissionUtils$Permission> permissions, IndexCallback callback) {
        if (permissions.isEmpty()) {
            callback.onResult(0);
            return;
        }
        // The list given here is changed by this removal, which is why requestPermissionList
        // passes a copy.
        PermissionUtils$Permission permission = permissions.remove(0);
        LockConfig permissionHelper = new LockConfig(activity);
        if (permissionHelper.isGranted(permission.getName())) {
            requestPermissions(activity, permissions, callback);
            return;
        }
        // The explanation dialog appears only when the permission asks for it and has a non-empty
        // description; otherwise the system request is made directly.
        if (permission.isShowDialog()) {
            String reqDesc = permission.getReqDesc();
            if (reqDesc != null && reqDesc.length() != 0) {
                try {
                    ConfirmDialog confirmView = new ConfirmDialog(activity);
                    confirmView.inflateView();
                    confirmView.setTitleText(permission.getReqTitle());
                    confirmView.setContentText(permission.getReqDesc());
                    // The confirm listener gets the helper, this permission, the activity, the
                    // remaining list and the callback. The cancel button hands the callback to a
                    // ClickDispatcher built with 12.
                    confirmView.setConfirmButton("确定", new PermissionClickListener(
                            permissionHelper, permission, activity, permissions, callback));
                    confirmView.setCancelButton("取消", new ClickDispatcher(callback, 12));
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    confirmView.dialog.setCancelable(false);
                    confirmView.show();
                    return;
                } catch (Exception e) {
                    callback.onResult(-1);
                    return;
                }
            }
        }
        try {
            // The request result goes to a CallbackSubscriber that holds the remaining list and
            // the callback.
            permissionHelper.request(permission.getName())
                    .then(new CallbackSubscriber(activity, permissions, callback, 1)::onNext);
        } catch (Exception e) {
            callback.onResult(-1);
        }
    }

    /**
     * A null or empty list reports 2, which differs from the 0 reported once a non-empty list has
     * been worked through. The copy keeps the caller's list unchanged.
     */
    public static void requestPermissionList(Activity activity, List<PermissionUtils$Permission> permissions, IndexCallback callback) {
        if (permissions == null || permissions.isEmpty()) {
            callback.onResult(2);
        } else {
            requestPermissions(activity, new ArrayList<>(permissions), callback);
        }
    }

    /**
     * Null becomes "", so callers can use the result without a null check.
     */
    public static String toNonNullString(CharSequence value) {
        return value == null ? "" : value.toString();
    }

    /**
     * Like toNonNullString, but also strips leading and trailing whitespace.
     */
    public static String toTrimmedString(CharSequence value) {
        return value == null ? "" : value.toString().trim();
    }

    /**
     * Saved with apply(); dropped silently before initialize has run, as putCacheString is.
     */
    public static void putCacheBoolean(String key, boolean value) {
        SharedPreferences preferences = getCachePreferences();
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
