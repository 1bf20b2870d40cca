/*
 * A single holder type whose integer kind, fixed by the constructor, decides what its three
 * untyped slots hold, and each method casts those slots back to the types its constructor stored.
 * Depending on the kind it serves as a URL-domain handler registry, a constraint-layout measure
 * helper, a piecewise-linear curve, a licence fetcher over HTTPS, a reflective socket-method
 * caller, an on-disk cache file, a startup initializer graph, a model-loader cache, a ViewModel
 * lookup, an MMKV-backed typed store or an rx request limiter. Callers must pair each method with
 * a holder built for its kind; any other pairing fails with ClassCastException or
 * NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.text.TextUtils;
import android.view.Choreographer;
import android.widget.AutoCompleteTextView;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.startup.R;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;

import com.android.lanrovan.webview.app.WacWebViewActivity;
import com.google.gson.Gson;
import com.quarevan.financial.data.ProtocolAgreementBean;
import com.quarevan.financial.data.entity.MarketBean;
import com.megvii.sdk.jni.MegCardDetect;
import com.tencent.mmkv.MMKV;
import com.lanrovan.android.neutron.NeutronResultHandler;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Observable;

public final class ServiceHolder2 implements ParamWriter, StreamSerializable, AuthCallbackSlot, KeyValueStore, DialogListener, rx.Producer {
    /**
     * Created lazily by getInstance with double-checked locking; volatile is needed so a thread
     * that sees a non-null reference also sees the fully constructed object.
     */
    public static volatile ServiceHolder2 instance;
    /**
     * Created lazily by getContextInstance under lock, with the same double-checked pattern as
     * instance.
     */
    public static volatile ServiceHolder2 contextInstance;
    public static ServiceHolder2 sharedInstance;
    public static final Object lock = new Object();
    // Cached for class pairs that have no factory, so the lookup is not repeated
    public static final ModelLoaderFactory emptyMarker = new ModelLoaderFactory(0);
    // Selects which role this holder plays; the three slots below are typed by it
    public int kind;
    /**
     * Untyped slots whose meaning depends on kind; the constructor that set kind also decides what
     * each slot holds, and each method casts them back under that assumption.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Kind 12 builds two KvStore views over one MMKV file, 18 a card-detect configurator, 22 an
     * empty curve, 24 reflective handles on AutoCompleteTextView, and any other kind an empty
     * domain-handler registry.
     */
    public ServiceHolder2(int holderKind) {
        this.kind = holderKind;
        switch (holderKind) {
            case 12: {
                // Both KvStore wrappers share this one MMKV instance, so data written through one
                // is visible through the other.
                MMKV mmkv = MMKV.mmkvWithID("gslb-cache");
                this.primary = new KvStore(mmkv, 1);
                this.secondary = new KvStore(mmkv, 0);
                this.tertiary = new ImageShareHandler(7);
                return;
            }
            case 18:
                this.secondary = new CardDetectConfigurator();
                return;
            case 22:
                // The curve starts with no points; addCurvePoint grows values in primary and
                // positions in secondary together so their indices stay paired.
                this.primary = new float[0];
                this.secondary = new double[0];
                return;
            case 24:
                // Slots are cleared before the lookups so each method that cannot be found leaves
                // null, and users of these slots must null-check each one separately.
                this.primary = null;
                this.secondary = null;
                this.tertiary = null;
                // Throws on API 29 and above before any reflection runs, so this kind can only be
                // built on older releases.
                checkApiLevel();
                try {
                    // getDeclaredMethod only sees methods declared on AutoCompleteTextView itself;
                    // a missing method is swallowed and its slot stays null.
                    Method beforeTextChanged = AutoCompleteTextView.class.getDeclaredMethod("doBeforeTextChanged", (Class[]) null);
                    this.primary = beforeTextChanged;
                    beforeTextChanged.setAccessible(true);
                } catch (NoSuchMethodException unused) {
                }
                try {
                    Method afterTextChanged = AutoCompleteTextView.class.getDeclaredMethod("doAfterTextChanged", (Class[]) null);
                    this.secondary = afterTextChanged;
                    afterTextChanged.setAccessible(true);
                } catch (NoSuchMethodException unused) {
                }
                try {
                    // getMethod, unlike the lookups above, finds only public methods but includes
                    // inherited ones.
                    Method ensureImeVisible = AutoCompleteTextView.class.getMethod("ensureImeVisible", boolean.class);
                    this.tertiary = ensureImeVisible;
                    ensureImeVisible.setAccessible(true);
                } catch (NoSuchMethodException unused) {
                }
                return;
            default:
                // Registry layout: primary maps each domain to its list of handlers, secondary
                // holds handlers returned for every URL, and tertiary keeps each registered domain
                // once in registration order.
                this.primary = new ConcurrentHashMap();
                this.secondary = Collections.synchronizedList(new ArrayList());
                this.tertiary = Collections.synchronizedList(new ArrayList());
                return;
        }
    }

    public static void logFormatted(String format, Object... args) {
        String.format(Locale.US, format, args);
    }

    /**
     * Build.VERSION_CODES.Q is API 29, so any caller on 29 or newer gets
     * UnsupportedClassVersionError.
     */
    public static void checkApiLevel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            throw new UnsupportedClassVersionError("This function can only be used for API Level < 29.");
        }
    }

    /**
     * The first call builds a kind-0 holder, which takes the constructor's default branch and so
     * starts as an empty domain-handler registry.
     */
    public static ServiceHolder2 getInstance() {
        if (instance == null) {
            synchronized (ServiceHolder2.class) {
                if (instance == null) {
                    instance = new ServiceHolder2(0);
                }
            }
        }
        return instance;
    }

    /**
     * Only the first caller's context is used; it builds a kind-1 holder, which takes the default
     * branch of the context constructor (startup-initializer state kept with the application
     * context), and later contexts are ignored.
     */
    public static ServiceHolder2 getContextInstance(Context context) {
        if (contextInstance == null) {
            synchronized (lock) {
                if (contextInstance == null) {
                    contextInstance = new ServiceHolder2(context, 1);
                }
            }
        }
        return contextInstance;
    }

    /**
     * Turns the URL into a domain, falling back to the wildcard when it is null, "*" or fails to
     * parse, then gathers the global handlers, the wildcard handlers and the handlers of every
     * registered domain whose scheme, host and path all match.
     */
    public final ArrayList getMatchingHandlers(String url) {
        ConcurrentHashMap map = (ConcurrentHashMap) this.primary;
        List list = (List) this.secondary;
        BaseDomain requestedDomain = null;
        if (url != null) {
            if (url.equals("*")) {
                requestedDomain = WildcardDomain.INSTANCE;
            } else {
                try {
                    Uri uri = Uri.parse(url);
                    if (!TextUtils.isEmpty(uri.getScheme())) {
                        requestedDomain = BaseDomain.fromUri(uri);
                    } else {
                        // A string with no scheme gets "*://" put in front, so a bare "a/b" is
                        // parsed with "a" as host and "/b" as path instead of as a relative path.
                        requestedDomain = BaseDomain.fromUri(Uri.parse("*://".concat(url)));
                    }
                } catch (Exception unused) {
                }
            }
        }
        if (requestedDomain == null) {
            requestedDomain = WildcardDomain.INSTANCE;
        }
        // The result is a fresh list, so callers may change it without touching the registry.
        ArrayList handlers = list != null ? new ArrayList(list) : new ArrayList();
        if (map != null) {
            handlers.addAll((Collection) map.get(WildcardDomain.INSTANCE));
            // A wildcard request stops here, so it gets only the global and wildcard handlers,
            // never those registered for specific domains.
            if (!requestedDomain.equals(WildcardDomain.INSTANCE)) {
                // Domains are walked in registration order, so handlers appear in the result in
                // the order their domains were first registered.
                for (BaseDomain domainBase : (List<BaseDomain>) this.tertiary) {
                    if (!domainBase.equals(WildcardDomain.INSTANCE)) {
                        // An equal domain, or a WildcardDomain object other than the shared
                        // instance, matches without comparing scheme, host or path.
                        if (domainBase.equals(requestedDomain) || (domainBase instanceof WildcardDomain)) {
                            handlers.addAll((Collection) map.get(domainBase));
                        } else {
                            String registeredScheme = domainBase.scheme;
                            String requestedScheme = requestedDomain.scheme;
                            // Scheme rule: both schemes null, the same scheme, or a registered "*"
                            // that accepts any scheme.
                            if ((registeredScheme == null && requestedScheme == null) || (registeredScheme != null && (registeredScheme.equals(requestedScheme) || registeredScheme.equals("*") || (registeredScheme.equals("*") && (requestedScheme.equals("http") || requestedScheme.equals("https")))))) {
                                String registeredHost = domainBase.host;
                                String requestedHost = requestedDomain.host;
                                // Host rule: a null host on either side never matches; otherwise
                                // equal hosts, a registered "*", or a suffix pattern match, so
                                // "*.b.c" accepts "a.b.c" because the requested host ends with
                                // ".b.c".
                                if (registeredHost == null || requestedHost == null || (!registeredHost.equals(requestedHost) && !registeredHost.equals("*") && (registeredHost.length() == 1 || !registeredHost.startsWith("*") || !requestedHost.endsWith(registeredHost.substring(1))))) {
                                    continue;
                                } else {
                                    String registeredPath = domainBase.path;
                                    String requestedPath = requestedDomain.path;
                                    // One leading slash is stripped from both paths so "/pay" and
                                    // "pay" compare equal.
                                    if (requestedPath.startsWith("/")) {
                                        requestedPath = requestedPath.substring(1);
                                    }
                                    if (registeredPath.startsWith("/")) {
                                        registeredPath = registeredPath.substring(1);
                                    }
                                    // Path rule: equal paths, a registered "*", or a requested
                                    // path beneath the registered one; "pay" matches "pay/confirm"
                                    // but not "payment" because "/" is appended before the prefix
                                    // test.
                                    if (registeredPath.equals(requestedPath) || registeredPath.equals("*") || requestedPath.startsWith(registeredPath.concat("/"))) {
                                        handlers.addAll((Collection) map.get(domainBase));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return handlers;
    }

    /**
     * A null domain is ignored; otherwise the domain is recorded once in the order list and the
     * handler is appended to that domain's list, so registering the same handler twice returns it
     * twice.
     */
    public final void addHandlerForKey(LifecycleListener pageHandler, BaseDomain domainBase) {
        List list = (List) this.tertiary;
        ConcurrentHashMap map = (ConcurrentHashMap) this.primary;
        if (domainBase != null) {
            if (!list.contains(domainBase)) {
                list.add(domainBase);
            }
            if (map.containsKey(domainBase)) {
                ((List) map.get(domainBase)).add(pageHandler);
                return;
            }
            ArrayList handlers = new ArrayList();
            handlers.add(pageHandler);
            map.put(domainBase, handlers);
        }
    }

    /**
     * Rebuilds the reused list in primary with the children that are MATCH_CONSTRAINT in either
     * direction, then invalidates the container's graph so its next layout rebuilds the
     * dependencies.
     */
    public final void collectConstraintWidgets(ConstraintWidgetContainer widget) {
        ArrayList collected = (ArrayList) this.primary;
        collected.clear();
        int size = widget.mChildren.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget child = widget.mChildren.get(i);
            DimensionBehaviour[] behaviors = child.mListDimensionBehaviors;
            DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
            // Index 0 of the behaviour array is horizontal and index 1 is vertical.
            if (behaviors[0] == matchConstraint || behaviors[1] == matchConstraint) {
                collected.add(child);
            }
        }
        widget.invalidateGraph();
    }

    /**
     * Fills the single Measure kept in secondary from the widget's current behaviours and size,
     * lets the measurer fill in the measured values, and copies size and baseline back onto the
     * widget; one shared Measure means calls must not overlap.
     */
    public final boolean measureWidget(BasicMeasure.Measurer widgetMeasurer, ConstraintWidget widget, int measureStrategy) {
        BasicMeasure.Measure measureResult = (BasicMeasure.Measure) this.secondary;
        DimensionBehaviour[] behaviors = widget.mListDimensionBehaviors;
        int[] matchConstraintDefaults = widget.mResolvedMatchConstraintDefault;
        measureResult.horizontalBehavior = behaviors[0];
        measureResult.verticalBehavior = behaviors[1];
        measureResult.horizontalDimension = widget.getWidth();
        measureResult.verticalDimension = widget.getHeight();
        measureResult.measuredNeedsSolverPass = false;
        measureResult.measureStrategy = measureStrategy;
        DimensionBehaviour horizontalBehavior = measureResult.horizontalBehavior;
        DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
        boolean horizontalMatchConstraint = horizontalBehavior == matchConstraint;
        boolean verticalMatchConstraint = measureResult.verticalBehavior == matchConstraint;
        boolean horizontalUsesRatio = horizontalMatchConstraint && widget.mDimensionRatio > 0.0f;
        boolean verticalUsesRatio = verticalMatchConstraint && widget.mDimensionRatio > 0.0f;
        DimensionBehaviour fixed = DimensionBehaviour.FIXED;
        // A MATCH_CONSTRAINT dimension that uses a positive ratio and whose resolved default is 4
        // is handed to the measurer as FIXED, so its current size is measured as is.
        if (horizontalUsesRatio) {
            if (matchConstraintDefaults[0] == 4) {
                measureResult.horizontalBehavior = fixed;
            }
        }
        if (verticalUsesRatio) {
            if (matchConstraintDefaults[1] == 4) {
                measureResult.verticalBehavior = fixed;
            }
        }
        widgetMeasurer.measure(widget, measureResult);
        widget.setWidth(measureResult.measuredWidth);
        widget.setHeight(measureResult.measuredHeight);
        widget.setHasBaseline(measureResult.measuredHasBaseline);
        widget.setBaselineDistance(measureResult.measuredBaseline);
        // The strategy is reset so the shared Measure does not carry this call's strategy into the
        // next one.
        measureResult.measureStrategy = 0;
        // True means the measurer asked for another solver pass after this measure.
        return measureResult.measuredNeedsSolverPass;
    }

    /**
     * Applies the given size to the widget with its minimums set to zero, restores the minimums,
     * then lays out the container kept in tertiary, which need not be the widget passed in.
     */
    public final void layoutWidget(ConstraintWidgetContainer widget, int width, int height) {
        int minWidth = widget.getMinWidth();
        int minHeight = widget.getMinHeight();
        widget.setMinWidth(0);
        widget.setMinHeight(0);
        widget.setWidth(width);
        widget.setHeight(height);
        // The stored minimum size is put back after the size is applied; setMinWidth/Height clamp
        // a negative value to 0.
        widget.setMinWidth(minWidth);
        widget.setMinHeight(minHeight);
        ((ConstraintWidgetContainer) this.tertiary).layout();
    }

    /**
     * A null handler is ignored; a plain handler is stored under the wildcard and so matches every
     * URL, while a ChildItemProvider is stored under each domain it lists, and one listing no
     * domains is not stored at all.
     */
    public final void registerHandler(LifecycleListener pageHandler) {
        if (pageHandler != null) {
            if (!(pageHandler instanceof ChildItemProvider)) {
                addHandlerForKey(pageHandler, WildcardDomain.INSTANCE);
                return;
            }
            for (BaseDomain domainBase : ((ChildItemProvider) pageHandler).getChildren()) {
                addHandlerForKey(pageHandler, domainBase);
            }
        }
    }

    /**
     * Builds the request body from the registered helpers, posts it, and applies the reply; when
     * encodeHeaders returns null the post fails inside its own catch and returns null, so
     * setLicenceKeys returns null and no licence is set.
     */
    public final synchronized void initLicence(String str) {
        setLicenceKeys(postRequest(encodeHeaders(str)));
    }

    /**
     * Sine of 2π times the curve integral at position; an integral of 0.25 gives sin(π/2) = 1.
     */
    public final double sinCurve(double position) {
        return Math.sin(interpolateCurve(position) * 6.283185307179586d);
    }

    /**
     * mapLibraryName adds the platform's prefix and suffix to the bare name, and getDir places the
     * file in the app's private "lib" directory, creating it if needed.
     */
    public final File getLibraryFile(Context context) {
        String libraryName = System.mapLibraryName("pl_droidsonroids_gif");
        return new File(context.getDir("lib", 0), libraryName);
    }

    /**
     * Inserts a point while keeping positions sorted; for positions [0, 1], inserting 0.5 gives
     * insertion index 1 and arrays [0, 0.5, 1]. A position already present is inserted before the
     * existing equal entry, so duplicates are kept.
     */
    public final void addCurvePoint(double position, float value) {
        int length = ((float[]) this.primary).length + 1;
        double[] oldPositions = (double[]) this.secondary;
        int insertIndex = Arrays.binarySearch(oldPositions, position);
        if (insertIndex < 0) {
            // Converts binarySearch's -(insertion point)-1 result back to the insertion point; a
            // found index is used as is.
            insertIndex = -insertIndex - 1;
        }
        this.secondary = Arrays.copyOf((double[]) this.secondary, length);
        this.primary = Arrays.copyOf((float[]) this.primary, length);
        // The integral table is replaced by zeros sized to the new length, so any earlier values
        // are discarded on every insertion.
        this.tertiary = new double[length];
        double[] newPositions = (double[]) this.secondary;
        // Shifts the tail one place right to open the insertion slot; the extra trailing element
        // created by copyOf is overwritten by the shift.
        System.arraycopy(newPositions, insertIndex, newPositions, insertIndex + 1, (length - insertIndex) - 1);
        ((double[]) this.secondary)[insertIndex] = position;
        ((float[]) this.primary)[insertIndex] = value;
    }

    /**
     * position is clamped to [0, 1] first, so out-of-range input reads the curve's ends.
     */
    public final double interpolateCurve(double position) {
        if (position < 0.0d) {
            position = 0.0d;
        } else if (position > 1.0d) {
            position = 1.0d;
        }
        // An exact hit on the first position falls through to return 0.0 at the end.
        int binarySearch = Arrays.binarySearch((double[]) this.secondary, position);
        if (binarySearch > 0) {
            return 1.0d;
        }
        if (binarySearch != 0) {
            // binarySearch returned -(insertion point)-1, so lower and upper are the positions just
            // below and above position. This needs a position at or below 0 and one at or above 1;
            // otherwise an index falls outside the arrays.
            int i = -binarySearch;
            int upper = i - 1;
            float upperValue = ((float[]) this.primary)[upper];
            int lower = i - 2;
            float lowerValue = ((float[]) this.primary)[lower];
            double valueDelta = upperValue - lowerValue;
            double[] positions = (double[]) this.secondary;
            double upperPosition = positions[upper];
            double lowerPosition = positions[lower];
            double slope = valueDelta / (upperPosition - lowerPosition);
            double baseIntegral = ((double[]) this.tertiary)[lower];
            double lowerValueAsDouble = lowerValue;
            // Adds tertiary[lower] to the integral from lowerPosition to position of the line through (lowerPosition, lowerValue) and (upperPosition,
            // upperValue). Example: both values 1 at positions 0 and 1, with tertiary[0] = 0, gives 0.5 for
            // position = 0.5.
            return ((((position * position) - (lowerPosition * lowerPosition)) * slope) / 2.0d) + (((position - lowerPosition) * (lowerValueAsDouble - (slope * lowerPosition))) + baseIntegral);
        }
        return 0.0d;
    }

    /**
     * Posts the string as a plain-text body to the URL in primary with 5-second connect and read
     * timeouts and the user agent from buildUserAgent. Response lines are joined with their line
     * breaks dropped; any failure, including a non-HTTPS URL or a null body, is printed and yields
     * null.
     */
    public final String postRequest(String str) {
        String str2;
        try {
            URL url = new URL((String) this.primary);
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
            httpsURLConnection.setConnectTimeout(5000);
            httpsURLConnection.setReadTimeout(5000);
            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setRequestProperty("Content-type", "text/plain");
            httpsURLConnection.setRequestProperty("User-Agent", buildUserAgent());
            OutputStream outputStream = httpsURLConnection.getOutputStream();
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
            // getBytes uses the platform default charset.
            bufferedOutputStream.write(str.getBytes());
            bufferedOutputStream.close();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
            bufferedReader.close();
            httpsURLConnection.disconnect();
            str2 = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            str2 = null;
        } catch (Exception e2) {
            e2.printStackTrace();
            str2 = null;
        }
        return str2;
    }

    /**
     * Returns null unless a context and at least one helper are present; otherwise each helper's
     * string is followed by '$' (two helpers giving "a$b$") and the whole is Base64-encoded
     * without line wraps.
     */
    public final String encodeHeaders(String str) {
        ArrayList arrayList = (ArrayList) this.tertiary;
        Context context = (Context) this.secondary;
        if (context != null && arrayList.size() != 0) {
            this.secondary = context.getApplicationContext();
            StringBuilder sb = new StringBuilder();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                MegCardHelper megCardHelper = (MegCardHelper) it.next();
                String context2 = megCardHelper.getContext(str);
                Thread.currentThread().getName();
                sb.append(context2);
                sb.append('$');
            }
            return android.util.Base64.encodeToString(sb.toString().getBytes(), android.util.Base64.NO_WRAP);
        }
        return null;
    }

    /**
     * Splits the server reply on '$', escaped because it is a regex anchor; String.split drops the
     * trailing empty part, so "x$y$" gives two parts. A part count that differs from the helper
     * count, a null reply or a missing context returns null.
     */
    public final HashMap setLicenceKeys(String str) {
        ArrayList arrayList = (ArrayList) this.tertiary;
        Context context = (Context) this.secondary;
        if (str != null && context != null) {
            String[] split = str.split("\\$");
            if (split.length == arrayList.size()) {
                this.secondary = context.getApplicationContext();
                HashMap hashMap = new HashMap(split.length);
                for (int i = 0; i < arrayList.size(); i++) {
                    // Each part is passed to the native licence call; the stored value is the
                    // expiry time when the call succeeds and 0 when it fails.
                    hashMap.put("MegIDCardQuality 1.4.0A", MegCardDetect.nativeSetLicence(split[i]) ? MegCardHelper.getExpireTime() : 0L);
                }
                return hashMap;
            }
        }
        return null;
    }

    /**
     * Returns five '/'-separated fields: an SDK name, the version tag repeated once per helper and
     * joined by '$', package name, version name and language. No helpers leaves the second field
     * empty, and any unexpected failure, such as a null context, returns "".
     */
    public final String buildUserAgent() {
        ArrayList helpers = (ArrayList) this.tertiary;
        Context context = (Context) this.secondary;
        try {
            String versions;
            if (helpers.size() > 0) {
                int size = helpers.size();
                String joined = "";
                for (int i = 0; i < size; i++) {
                    joined = joined + "MegIDCardQuality 1.4.0A$";
                }
                // Drops the trailing '$' left by the loop, so two helpers give "tag$tag".
                versions = joined.substring(0, joined.length() - 1);
            } else {
                versions = "";
            }
            String packageName;
            try {
                packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                packageName = "";
            }
            String versionName;
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = "";
            }
            return "MegVii-SDK/" + versions + "/" + packageName + "/" + versionName + "/" + Locale.getDefault().getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Looks up the public method named by secondary with parameter types tertiary; it returns null
     * when the method is missing, not public, or has a return type not assignable to primary, and
     * a null primary accepts any return type.
     */
    public final Method findCompatibleMethod(Class socketClass) {
        Method method;
        Class returnType = (Class) this.primary;
        try {
            method = socketClass.getMethod((String) this.secondary, (Class[]) this.tertiary);
            // Bit 1 of the modifiers is Modifier.PUBLIC, so a non-public match is treated as
            // absent.
            if ((method.getModifiers() & 1) == 0) {
                method = null;
            }
        } catch (NoSuchMethodException unused) {
            method = null;
        }
        if (method == null || returnType == null || returnType.isAssignableFrom(method.getReturnType())) {
            return method;
        }
        return null;
    }

    /**
     * Calls the looked-up method on the socket; a missing method raises AssertionError, an access
     * failure raises AssertionError with the cause attached, and an InvocationTargetException is
     * rethrown undeclared, still wrapping the callee's exception.
     */
    public final Object invokeMethod(SSLSocket socket, Object... args) {
        Method method = findCompatibleMethod(socket.getClass());
        if (method != null) {
            try {
                return method.invoke(socket, args);
            } catch (IllegalAccessException e) {
                AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + method);
                assertionError.initCause(e);
                throw assertionError;
            } catch (InvocationTargetException e) {
                throw sneakyThrow(e);
            }
        }
        throw new AssertionError("Method " + ((String) this.secondary) + " not supported for object " + socket);
    }

    /**
     * Like invokeMethod but a missing method or access failure is silently ignored; an exception
     * from the callee is unwrapped and rethrown if unchecked, or wrapped in AssertionError if
     * checked.
     */
    public final void invokeMethodQuietly(SSLSocket socket, Object... args) {
        Method method = findCompatibleMethod(socket.getClass());
        if (method != null) {
            try {
                method.invoke(socket, args);
            } catch (IllegalAccessException unused) {
            } catch (InvocationTargetException e) {
                Throwable cause = e.getTargetException();
                if (cause instanceof RuntimeException) {
                    throw ((RuntimeException) cause);
                }
                AssertionError assertionError = new AssertionError("Unexpected exception");
                assertionError.initCause(cause);
                throw assertionError;
            }
        }
    }

    /**
     * Results of the DispatchListener source are observed on the main thread and handed to a
     * ResultSubscriber.
     */
    public final void loadAsync(String url, WebViewState webViewState, WebViewInterceptor webViewInterceptor) {
        Observable.create(new DispatchListener(this, url, webViewState, webViewInterceptor)).observeOn(Schedulers2.mainThread()).subscribe(new ResultSubscriber(null, 0));
    }

    /**
     * An index outside the list or a null entry ends the chain by emitting null and completing;
     * otherwise the interceptor gets the handler at that index with a PageChain that carries this
     * holder, the index and the list.
     */
    public final void loadNext(ArrayList handlers, int index, Subscriber subscriber, WebViewState webViewState, WebViewInterceptor webViewInterceptor) {
        if (index < 0 || index >= handlers.size() || handlers.get(index) == null) {
            subscriber.onNext(null);
            subscriber.onCompleted();
            return;
        }
        PageChain pageChain = new PageChain(this, index, handlers, subscriber, webViewState, webViewInterceptor);
        TimestampRequestListener pageRequest = new TimestampRequestListener(subscriber, this);
        webViewInterceptor.intercept((LifecycleListener) handlers.get(index), webViewState, pageRequest, pageChain);
    }

    /**
     * Maps RESULT_OK to 1 and any other result to 2, reads the origin and current URLs from the
     * activity's fragment controller by reflection, reports them, then forwards the raw codes to
     * the wrapped callback.
     */
    @Override
    public final void onResult(int requestCode, int resultCode) {
        int reportedResult;
        if (resultCode == Activity.RESULT_OK) {
            reportedResult = 1;
        } else {
            reportedResult = 2;
        }
        WacWebViewActivity wacWebViewActivity = (WacWebViewActivity) this.secondary;
        String originUrl = null;
        String currentUrl = null;
        if (wacWebViewActivity != null) {
            try {
                // getDeclaredField sees only fields declared on that exact class, so a subclass
                // without its own field throws NoSuchFieldException, which is swallowed and leaves
                // both URLs null.
                Field fragmentField = wacWebViewActivity.getClass().getDeclaredField("mWacWebViewFragment");
                Field controllerField = fragmentField.getType().getDeclaredField("mController");
                fragmentField.setAccessible(true);
                controllerField.setAccessible(true);
                Object controller = controllerField.get(fragmentField.get((WacWebViewActivity) this.secondary));
                Class<?> type = controllerField.getType();
                Field originUrlField = type.getDeclaredField("mOriginUrl");
                Field currentUrlField = type.getDeclaredField("mCurrentUrl");
                originUrlField.setAccessible(true);
                currentUrlField.setAccessible(true);
                originUrl = (String) originUrlField.get(controller);
                currentUrl = (String) currentUrlField.get(controller);
            } catch (Exception unused) {
            } catch (Throwable e) {
                this.secondary = null;
                throw e;
            }
            // The activity reference is dropped after the first result, so the holder stops
            // referencing it and later results report null URLs.
            this.secondary = null;
        }
        ResultReporter.report((Integer) this.tertiary, originUrl, currentUrl, reportedResult);
        ((NeutronResultHandler) this.primary).onResult(requestCode, resultCode);
    }

    /**
     * Clears the popup-showing flag, records the show time, shows the next pending popup, then
     * sends the agreement trace on an io thread with results observed on the main thread, and
     * finally logs a click event; onCancel repeats only the first three steps.
     */
    @Override
    public final void onConfirm() {
        PopupManager popupManager = (PopupManager) this.primary;
        popupManager.popupShowing.set(false);
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences preferences = PrefsUtils.getSharedPrefs(null);
        preferences.edit().putLong("KEY_MAIN_PAGE_AD_LATEST_SHOW_TIME", currentTimeMillis).apply();
        popupManager.showPendingPopup((Activity) this.secondary);
        MarketBean marketBean = (MarketBean) this.tertiary;
        String version = String.valueOf(marketBean.getVersion());
        String templateCode = marketBean.getTemplateCode();
        String agreementPlatform = marketBean.getAgreementPlatform();
        // These static fields are shared by every caller and are all written before load is
        // called.
        AgreementRequestCache.templateCode = templateCode;
        AgreementRequestCache.version = version;
        AgreementRequestCache.agreementPlatform = agreementPlatform;
        AgreementRequestCache.load(FinanceUtils.baseUrl.concat("/finance/akita/api/save-agreement-trace"), ProtocolAgreementBean.class, 3).subscribeOn(Schedulers.io()).observeOn(Schedulers2.mainThread()).subscribe(new AgreementTraceSubscriber(0));
        EmptyRunnable.trackEventWithDefaults("finance_wcb_index_agreepolicy_click", false);
    }

    /**
     * Returns status 14 when no config is set and 13 for invalid input; otherwise it runs native
     * detection and, on status 1, fills the card and portrait rectangles and a cropped card image.
     */
    public final DetectResult detectCard(byte[] imageData, int width, int height, Rect rect) {
        Context context = (Context) this.tertiary;
        CardDetectConfigurator cardDetectConfigurator = (CardDetectConfigurator) this.secondary;
        DetectResult detectResult = new DetectResult(1, (byte) 0);
        if (((CardDetectConfig) this.primary) == null) {
            detectResult.status = 14;
            return detectResult;
        }
        if (rect == null) {
            // A null rect means the whole frame is searched.
            rect = new Rect(0, 0, width, height);
        }
        // Input is accepted only with data, a positive frame size, a non-negative rect origin, and
        // a rect width and height that are positive and no larger than the frame's.
        if (imageData != null && width > 0 && height > 0 && rect.right > 0 && rect.left >= 0 && rect.top >= 0 && rect.bottom > 0 && rect.right - rect.left > 0 && rect.bottom - rect.top > 0 && rect.right - rect.left <= width && rect.bottom - rect.top <= height) {
            cardDetectConfigurator.applyConfig((CardDetectConfig) this.primary);
            int detectMode = StringUtils.toZeroBased(5);
            long detectHandle = cardDetectConfigurator.handleHolder.handle;
            int detectStatus = -1;
            // With a zero native handle the native detection call is skipped and detectStatus
            // stays -1.
            if (detectHandle != 0) {
                int nativeMode;
                if (detectMode == 1) {
                    nativeMode = 2;
                } else if (detectMode == 0) {
                    nativeMode = 1;
                } else if (detectMode == 3) {
                    nativeMode = 4;
                } else if (detectMode == 2) {
                    nativeMode = 3;
                } else if (detectMode == 4 || detectMode != 5) {
                    nativeMode = 5;
                } else {
                    nativeMode = 6;
                }
                detectStatus = MegCardDetect.doDetect(detectHandle, imageData, width, height, StringUtils.toZeroBased(nativeMode), rect.left, rect.top, rect.right, rect.bottom);
            }
            // The native result is used as an index into the table from copyIdSequence(15) to get
            // the reported status.
            detectResult.status = StringUtils.copyIdSequence(15)[detectStatus];
            long typeHandle = cardDetectConfigurator.handleHolder.handle;
            CardType cardType = null;
            if (typeHandle != 0) {
                int nativeCardType = MegCardDetect.getCardType();
                // Native types 1 to 4 map by ordinal onto CardType and anything else to
                // CardType_None; with a zero handle cardType stays null.
                if (nativeCardType > 0 && nativeCardType <= 4) {
                    cardType = CardType.values()[nativeCardType];
                } else {
                    cardType = CardType.CardType_None;
                }
            }
            Detail detail = new Detail();
            float[] attrs = cardDetectConfigurator.handleHolder.handle == 0 ? null : MegCardDetect.getAttr();
            if (attrs != null) {
                float isHorizontal = attrs[0];
                float distance = attrs[1];
                float xoffset = attrs[2];
                float yoffset = attrs[3];
                float xoffsetRelative = attrs[4];
                float yoffsetRelative = attrs[5];
                float maskXoffset = attrs[7];
                float maskYoffset = attrs[8];
                float maskXoffsetRelative = attrs[9];
            }
            // Rectangles are read only for status 1; the native array holds left, top, right and
            // bottom in that order.
            if (detectResult.status == 1) {
                int[] cardRectCoords = cardDetectConfigurator.handleHolder.handle == 0 ? null : MegCardDetect.getRect(1);
                detail.cardRect = new Rect(cardRectCoords[0], cardRectCoords[1], cardRectCoords[2], cardRectCoords[3]);
                if (cardType == CardType.CardType_IDcard_Portrait || cardType == CardType.CardType_IDcard_Mongo_Portrait) {
                    int ordinal = cardType.ordinal();
                    int[] portraitRectCoords = cardDetectConfigurator.handleHolder.handle == 0 ? null : MegCardDetect.getRect(ordinal);
                    detail.portraitRect = new Rect(portraitRectCoords[0], portraitRectCoords[1], portraitRectCoords[2], portraitRectCoords[3]);
                }
            }
            detectResult.cardInfo = detail;
            if (1 == detectResult.status) {
                byte[] croppedImage = null;
                if (detail.cardRect != null) {
                    // Widen the card area by 10% on every side before cropping
                    Rect cropRect = new Rect();
                    Rect cardRect = detail.cardRect;
                    // A 200×100 card at (50,40)-(250,140) grows by 20 horizontally and 10
                    // vertically to (30,30)-(270,150); the result is not clamped to the frame.
                    cropRect.left = cardRect.left - ((cardRect.width() * 10) / 100);
                    cropRect.top = cardRect.top - ((cardRect.height() * 10) / 100);
                    cropRect.right = ((cardRect.width() * 10) / 100) + cardRect.right;
                    cropRect.bottom = ((cardRect.height() * 10) / 100) + cardRect.bottom;
                    croppedImage = ApiFactory2.cropImage(context, cardDetectConfigurator, imageData, width, height, cropRect);
                }
                detectResult.croppedImage = croppedImage;
                Rect portraitRect = detail.portraitRect;
                if (portraitRect != null) {
                    // The portrait and full-frame crops are computed but their results are not
                    // stored in the detect result.
                    ApiFactory2.cropImage(context, cardDetectConfigurator, imageData, width, height, portraitRect);
                }
                ApiFactory2.cropImage(context, cardDetectConfigurator, imageData, width, height, new Rect(0, 0, width, height));
            }
            return detectResult;
        }
        detectResult.status = 13;
        return detectResult;
    }

    @Override
    public final boolean writeTo(Object data, BufferedOutputStream bufferedOutputStream) {
        switch (this.kind) {
            case 11: {
                GifBitmapWrapper resourcePair = (GifBitmapWrapper) ((Resource) data).get();
                Resource resource = resourcePair.getBitmapResource();
                if (resource != null) {
                    return ((StreamSerializable) this.primary).writeTo(resource, bufferedOutputStream);
                }
                return ((StreamSerializable) this.secondary).writeTo(resourcePair.getGifResource(), bufferedOutputStream);
            }
            default: {
                ImageVideoWrapper streamWrapper = (ImageVideoWrapper) data;
                InputStream inputStream = streamWrapper.getStream();
                if (inputStream != null) {
                    return ((StreamSerializable) this.primary).writeTo(inputStream, bufferedOutputStream);
                }
                return ((StreamSerializable) this.secondary).writeTo(streamWrapper.getFileDescriptor(), bufferedOutputStream);
            }
        }
    }

    @Override
    public final String getId() {
        switch (this.kind) {
            case 11:
                if (this.tertiary == null) {
                    this.tertiary = ((StreamSerializable) this.primary).getId() + ((StreamSerializable) this.secondary).getId();
                }
                return (String) this.tertiary;
            default:
                if (this.tertiary == null) {
                    this.tertiary = ((StreamSerializable) this.primary).getId() + ((StreamSerializable) this.secondary).getId();
                }
                return (String) this.tertiary;
        }
    }

    /**
     * All file methods are synchronized because they share one RandomAccessFile and its file
     * pointer.
     */
    public final synchronized long getLength() throws CacheException {
        try {
            return (int) ((RandomAccessFile) this.tertiary).length();
        } catch (IOException e) {
            throw new CacheException("Error reading length of file " + ((File) this.secondary), e);
        }
    }

    /**
     * The seek and read run under one lock so an appendChunk seek cannot move the pointer between
     * them.
     */
    public final synchronized int readChunk(byte[] buffer, long offset) throws CacheException {
        try {
            ((RandomAccessFile) this.tertiary).seek(offset);
            // Reads up to 8192 bytes, so buffer must hold at least that many; returns -1 at end of
            // file.
            return ((RandomAccessFile) this.tertiary).read(buffer, 0, 8192);
        } catch (IOException e) {
            // Building this message calls getLength, which can itself throw CacheException for a
            // broken file.
            throw new CacheException(String.format("Error reading %d bytes with offset %d from file[%d bytes] to buffer[%d bytes]", Integer.valueOf(8192), Long.valueOf(offset), Long.valueOf(getLength()), Integer.valueOf(buffer.length)), e);
        }
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    /**
     * Closes the file and then submits a FileCompleteTask for it on the store's executor.
     */
    public final synchronized void closeFile() throws CacheException {
        try {
            ((RandomAccessFile) this.tertiary).close();
            ResourceStore resourceStore = (ResourceStore) this.primary;
            File file = (File) this.secondary;
            ((ExecutorService) resourceStore.store).submit(new FileCompleteTask(resourceStore, file));
        } catch (IOException e) {
            throw new CacheException("Error closing file " + ((File) this.secondary), e);
        }
    }

    /**
     * A file counts as complete once its name no longer ends in the ".download" suffix.
     */
    public final synchronized boolean isComplete() {
        return !((File) this.secondary).getName().endsWith(".download");
    }

    /**
     * Already complete files are left alone; otherwise the file is closed, renamed without its
     * suffix, reopened read-only and announced again, so FileCompleteTask is submitted once by
     * closeFile and once here.
     */
    public final synchronized void completeFile() throws CacheException {
        if (isComplete()) {
            return;
        }
        closeFile();
        File file = (File) this.secondary;
        // 9 is the length of ".download", so "a.mp4.download" becomes "a.mp4".
        String completedName = ((File) this.secondary).getName().substring(0, ((File) this.secondary).getName().length() - 9);
        File completedFile = new File(file.getParentFile(), completedName);
        File downloadFile = (File) this.secondary;
        if (downloadFile.renameTo(completedFile)) {
            this.secondary = completedFile;
            try {
                this.tertiary = new RandomAccessFile((File) this.secondary, "r");
                ResourceStore resourceStore = (ResourceStore) this.primary;
                File reopenedFile = (File) this.secondary;
                ((ExecutorService) resourceStore.store).submit(new FileCompleteTask(resourceStore, reopenedFile));
                return;
            } catch (IOException e) {
                throw new CacheException("Error opening " + ((File) this.secondary) + " as disc cache", e);
            }
        }
        // Reached when renameTo fails; the file is already closed at this point.
        throw new CacheException("Error renaming file " + ((File) this.secondary) + " to " + completedFile + " for completion!");
    }

    /**
     * Refuses writes to a completed file and always appends at the current end of file, writing
     * the first length bytes of buffer.
     */
    public final synchronized void appendChunk(byte[] buffer, int length) throws CacheException {
        try {
            if (isComplete()) {
                throw new CacheException("Error append cache: cache file " + ((File) this.secondary) + " is completed!");
            }
            ((RandomAccessFile) this.tertiary).seek(getLength());
            ((RandomAccessFile) this.tertiary).write(buffer, 0, length);
        } catch (IOException e) {
            throw new CacheException(String.format("Error writing %d bytes to %s from buffer with size %d", Integer.valueOf(length), (RandomAccessFile) this.tertiary, Integer.valueOf(buffer.length)), e);
        }
    }

    /**
     * Metadata keys whose value equals the startup marker string are treated as class names; those
     * implementing ModuleProvider join the persistent discovered set, and every class in that set
     * is then initialized with one shared in-progress set. A null bundle does nothing, and an
     * unknown class name becomes a TaskError.
     */
    public final void discoverInitializers(Bundle metadata) {
        HashSet discovered = (HashSet) this.secondary;
        String startupValue = ((Context) this.tertiary).getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                HashSet initializing = new HashSet();
                for (String key : metadata.keySet()) {
                    if (startupValue.equals(metadata.getString(key, null))) {
                        Class<?> cls = Class.forName(key);
                        if (ModuleProvider.class.isAssignableFrom(cls)) {
                            discovered.add(cls);
                        }
                    }
                }
                for (Class rootClass : (HashSet<Class>) discovered) {
                    initializeComponent(rootClass, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new TaskError(e);
            }
        }
    }

    /**
     * Creates a component once and records it in primary; its dependencies are initialized
     * depth-first before create runs with the stored context, and an already recorded class is
     * skipped.
     */
    public final void initializeComponent(Class cls, HashSet inProgress) {
        Map map = (Map) this.primary;
        boolean isTraceEnabled = AppUtils4.isTraceEnabled();
        try {
            if (isTraceEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            // inProgress holds the classes whose creation is in progress. Meeting one again means a
            // dependency cycle, such as A needing B and B needing A. Inside a nested call the
            // error reaches the caller wrapped in TaskError.
            if (inProgress.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            } else if (!map.containsKey(cls)) {
                inProgress.add(cls);
                try {
                    // Requires a public or accessible no-argument constructor; any failure from
                    // here on, including a nested cycle, is rethrown as TaskError.
                    ModuleProvider moduleProvider = (ModuleProvider) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = moduleProvider.getDependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class dependency = (Class) it.next();
                            if (!map.containsKey(dependency)) {
                                initializeComponent(dependency, inProgress);
                            }
                        }
                    }
                    Object component = moduleProvider.create((Context) this.tertiary);
                    // The class leaves the in-progress set only after create succeeds, so after a
                    // failure it stays in the set passed in.
                    inProgress.remove(cls);
                    map.put(cls, component);
                } catch (Throwable e) {
                    throw new TaskError(e);
                }
            } else {
                map.get(cls);
            }
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Tries the exact model class first, then any registered supertype of it that has a factory
     * for exactly this resource class; supertypes are tried in HashMap order, so with several
     * candidates the one chosen is unspecified.
     */
    public final LocatorFactory findFactory(Class modelClass, Class resourceClass) {
        LocatorFactory factory;
        HashMap factories = (HashMap) this.primary;
        Map modelFactories = (Map) factories.get(modelClass);
        if (modelFactories != null) {
            factory = (LocatorFactory) modelFactories.get(resourceClass);
        } else {
            factory = null;
        }
        if (factory == null) {
            for (Class registeredModelClass : (Set<Class>) factories.keySet()) {
                if (registeredModelClass.isAssignableFrom(modelClass)) {
                    Map supertypeFactories = (Map) factories.get(registeredModelClass);
                    if (supertypeFactories == null) {
                        continue;
                    } else {
                        factory = (LocatorFactory) supertypeFactories.get(resourceClass);
                        if (factory != null) {
                            break;
                        }
                    }
                }
            }
        }
        return factory;
    }

    /**
     * Results are cached per model class and resource class in secondary, and a miss is cached as
     * emptyMarker so the next call returns null without searching; the built loader receives this
     * holder.
     */
    public final synchronized ServiceLocator getAdapter(Class modelClass, Class resourceClass) {
        ServiceLocator serviceLocator;
        Map cachedLoaders = (Map) ((HashMap) this.secondary).get(modelClass);
        if (cachedLoaders != null) {
            serviceLocator = (ServiceLocator) cachedLoaders.get(resourceClass);
        } else {
            serviceLocator = null;
        }
        if (serviceLocator != null) {
            if (ServiceHolder2.emptyMarker.equals(serviceLocator)) {
                return null;
            }
            return serviceLocator;
        }
        LocatorFactory factory = findFactory(modelClass, resourceClass);
        if (factory != null) {
            // The factory gets this holder while the lock is held; Java monitors are reentrant, so
            // a nested getAdapter from the same thread does not block.
            serviceLocator = factory.build((Context) this.tertiary, this);
            HashMap cache = (HashMap) this.secondary;
            Map modelCache = (Map) cache.get(modelClass);
            if (modelCache == null) {
                modelCache = new HashMap();
                cache.put(modelClass, modelCache);
            }
            modelCache.put(resourceClass, serviceLocator);
        } else {
            ModelLoaderFactory marker = ServiceHolder2.emptyMarker;
            HashMap cache = (HashMap) this.secondary;
            Map modelCache = (Map) cache.get(modelClass);
            if (modelCache == null) {
                modelCache = new HashMap();
                cache.put(modelClass, modelCache);
            }
            modelCache.put(resourceClass, marker);
        }
        return serviceLocator;
    }

    @Override
    public final void request(long requested) {
        AtomicLong atomicLong = (AtomicLong) this.primary;
        TakeSubscriber takeSubscriber = (TakeSubscriber) this.tertiary;
        if (requested > 0 && !takeSubscriber.done) {
            long granted;
            long toRequest;
            do {
                granted = atomicLong.get();
                // With limit 10, 7 granted and 5 requested, 3 are granted, the count becomes 10
                // and 3 are requested upstream; any later request computes 0 and returns.
                toRequest = Math.min(requested, ((TakeOperator) takeSubscriber.source).limit - granted);
                if (toRequest == 0) {
                    return;
                }
            } while (!atomicLong.compareAndSet(granted, granted + toRequest));
            ((rx.Producer) this.secondary).request(toRequest);
        }
    }

    @Override
    public final void onCancel() {
        PopupManager popupManager = (PopupManager) this.primary;
        popupManager.popupShowing.set(false);
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences preferences = PrefsUtils.getSharedPrefs(null);
        preferences.edit().putLong("KEY_MAIN_PAGE_AD_LATEST_SHOW_TIME", currentTimeMillis).apply();
        popupManager.showPendingPopup((Activity) this.secondary);
    }

    @Override
    public final void put(String name, Object value) {
        NamedItem[] items = (NamedItem[]) value;
        KvStore cacheStore = (KvStore) this.primary;
        cacheStore.save(ImageShareHandler.buildProto(items), name);
    }

    @Override
    public final Object get(String key) {
        String stored = ((MMKV) this.primary).decodeString(key, "");
        boolean isEmpty = stored.isEmpty();
        Object value = null;
        if (isEmpty) {
            return null;
        }
        Object target = ((ServiceHub2) this.tertiary).target;
        String[] split = stored.split("#");
        char typeKind = split[2].charAt(0);
        String firstTypeName = split[0];
        Class firstType = null;
        if (firstTypeName != null && firstTypeName.length() != 0) {
            try {
                // An unknown class name leaves the type null rather than failing the read.
                firstType = Class.forName(firstTypeName);
            } catch (ClassNotFoundException e) {
                e.getMessage();
            }
        }
        String secondTypeName = split[1];
        Class secondType = null;
        if (secondTypeName != null && secondTypeName.length() != 0) {
            try {
                secondType = Class.forName(secondTypeName);
            } catch (ClassNotFoundException e) {
                e.getMessage();
            }
        }
        String lastField = split[split.length - 1];
        // 64 is the character '@'; the json starts after the first '@' in the last '#'-separated
        // field.
        int atIndex = lastField.indexOf(64);
        if (atIndex != -1) {
            String json = lastField.substring(atIndex + 1);
            TypeMapping typeMapping = new TypeMapping(typeKind, json, firstType, secondType);
            try {
                // Any deserialization error is swallowed and the method returns null.
                value = ((MultiTypeHandler) this.secondary).deserialize(json, typeMapping);
                Objects.toString(value);
            } catch (Exception unused) {
            }
        } else {
            android.util.Log.e("ServiceHolder2", "Text should contain delimiter");
        }
        return value;
    }

    @Override
    public final Object remove(String key) {
        Object value = get(key);
        if (value == null) {
            return Boolean.FALSE;
        }
        return value;
    }

    @Override
    public final boolean set(Object value, String key) {
        MMKV mmkv = (MMKV) this.primary;
        if (key != null) {
            Objects.toString(value);
            if (value == null) {
                return mmkv.remove(key).commit();
            }
            String json = ((Gson) ((WrapperHolder) ((MultiTypeHandler) this.secondary).target).wrappedValue).toJson(value);
            if (json != null) {
                if (json.trim().length() == 0) {
                    ApiResponseHandler.throwNullPointer("Cipher text should not be null or empty");
                } else {
                    // Stored as "<type>#<second type>#<kind>V@<json>" so get() can rebuild the value
                    String firstTypeName = "";
                    String secondTypeName = "";
                    char typeKind;
                    // Kind '1' is a List, '2' a Map, '3' a Set and '0' anything else; collection
                    // element types come only from the first element or entry, and an empty
                    // collection stores no type names.
                    if (List.class.isAssignableFrom(value.getClass())) {
                        List list = (List) value;
                        if (!list.isEmpty()) {
                            firstTypeName = list.get(0).getClass().getName();
                        }
                        typeKind = '1';
                    } else if (Map.class.isAssignableFrom(value.getClass())) {
                        Map map = (Map) value;
                        if (!map.isEmpty()) {
                            Iterator it = map.entrySet().iterator();
                            if (it.hasNext()) {
                                Map.Entry entry = (Map.Entry) it.next();
                                firstTypeName = entry.getKey().getClass().getName();
                                secondTypeName = entry.getValue().getClass().getName();
                            }
                        }
                        typeKind = '2';
                    } else if (Set.class.isAssignableFrom(value.getClass())) {
                        Set set = (Set) value;
                        if (!set.isEmpty()) {
                            Iterator it = set.iterator();
                            if (it.hasNext()) {
                                firstTypeName = it.next().getClass().getName();
                            }
                        }
                        typeKind = '3';
                    } else {
                        firstTypeName = value.getClass().getName();
                        typeKind = '0';
                    }
                    // Returns whether MMKV accepted the write; a blank JSON string never reaches
                    // this point.
                    if (mmkv.encode(key, firstTypeName + "#" + secondTypeName + "#" + typeKind + "V@" + json)) {
                        return true;
                    }
                }
            }
            return false;
        }
        ApiResponseHandler.throwNullPointer("Key".concat(" should not be null"));
        return false;
    }

    @Override
    public String toString() {
        // Kind 22 prints the curve's positions and values; other kinds use the default Object
        // text.
        switch (this.kind) {
            case 22:
                return "pos =" + Arrays.toString((double[]) this.secondary) + " period=" + Arrays.toString((float[]) this.primary);
            default:
                return super.toString();
        }
    }

    /**
     * The extras from tertiary are copied and given the key, so the factory can read it without
     * the shared defaults being changed.
     */
    public final ViewModel getOrCreate(Class modelClass, String key) {
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) this.secondary;
        ViewModelStore store = (ViewModelStore) this.primary;
        ViewModel existing = store.get(key);
        // An existing model of the requested class is reused; a re-query factory re-attaches it.
        if (modelClass.isInstance(existing)) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(existing);
            }
            return existing;
        }
        MutableCreationExtras extras = new MutableCreationExtras((CreationExtras) this.tertiary);
        extras.set(ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY, key);
        ViewModel viewModel;
        try {
            // A factory that does not implement the extras overload raises AbstractMethodError and
            // is asked through the one-argument create.
            viewModel = factory.create(modelClass, extras);
        } catch (AbstractMethodError e) {
            viewModel = factory.create(modelClass);
        }
        // A model replaced under the same key is cleared by the store.
        store.put(key, viewModel);
        return viewModel;
    }

    /**
     * tertiary stays null so getId can fill it on first use.
     */
    public ServiceHolder2(StreamSerializable first, StreamSerializable second, int holderKind) {
        this.kind = holderKind;
        this.primary = first;
        this.secondary = second;
    }

    public ServiceHolder2(Object first, Object second, Object third, int holderKind) {
        this.kind = holderKind;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }

    /**
     * An existing file is opened read-only as complete; otherwise a ".download" sibling is opened
     * for writing, and the parent directory is created first.
     */
    public ServiceHolder2(ResourceStore store, File file) throws CacheException {
        this.kind = 10;
        try {
            this.primary = store;
            WcbApiFactory.ensureDirectory(file.getParentFile());
            boolean exists = file.exists();
            this.secondary = exists ? file : new File(file.getParentFile(), file.getName() + ".download");
            this.tertiary = new RandomAccessFile((File) this.secondary, exists ? "r" : "rw");
        } catch (IOException e) {
            throw new CacheException("Error using file " + file + " as disc cache", e);
        }
    }

    public ServiceHolder2(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        this.kind = 28;
        this.primary = store;
        this.secondary = factory;
        this.tertiary = extras;
    }

    /**
     * Kind 15 keeps the MMKV store in primary, a Gson-backed handler in secondary for set and get,
     * and a ServiceHub2 in tertiary read by get.
     */
    public ServiceHolder2(MMKV mmkv, Gson gson) {
        this.kind = 15;
        this.primary = mmkv;
        this.secondary = new MultiTypeHandler(new WrapperHolder(gson, 12), 1);
        this.tertiary = new ServiceHub2(new Dns2(6));
    }

    /**
     * Sets only kind; all three slots stay null and the flag is ignored.
     */
    public ServiceHolder2(int holderKind, boolean z) {
        this.kind = holderKind;
    }

    public ServiceHolder2(ViewModelStore store, ViewModelProvider.Factory factory) {
        // Delegates with empty default extras.
        this(store, factory, CreationExtras.Empty.INSTANCE);
    }

    public ServiceHolder2(NeutronResultHandler callback, WacWebViewActivity activity) {
        this.kind = 14;
        this.primary = callback;
        this.secondary = activity;
        // Boxed as an Integer, which onResult passes to ResultReporter.
        this.tertiary = 0;
    }

    /**
     * Kind 4 keeps the list reused by collectConstraintWidgets, the Measure reused by
     * measureWidget and the container laid out by layoutWidget.
     */
    public ServiceHolder2(ConstraintWidgetContainer widgetContainer) {
        this.kind = 4;
        this.primary = new ArrayList();
        this.secondary = new BasicMeasure.Measure();
        this.tertiary = widgetContainer;
    }

    /**
     * Kind 2 is the model-loader registry, kind 16 the licence fetcher whose primary is the
     * endpoint postRequest uses, and any other kind, including kind 1, is startup-initializer
     * state; each keeps the application context rather than the given one.
     */
    public ServiceHolder2(Context context, int holderKind) {
        this.kind = holderKind;
        switch (holderKind) {
            case 2:
                this.primary = new HashMap();
                this.secondary = new HashMap();
                this.tertiary = context.getApplicationContext();
                return;
            case 16:
                this.tertiary = new ArrayList();
                this.secondary = context.getApplicationContext();
                this.primary = "https://api.faceid.com/faceid/v1/sdk/authm";
                return;
            default:
                this.tertiary = context.getApplicationContext();
                this.secondary = new HashSet();
                this.primary = new HashMap();
                return;
        }
    }

    /**
     * Kind 20 starts with nothing granted; request adds to the counter in primary and forwards
     * grants to the producer in secondary.
     */
    public ServiceHolder2(TakeSubscriber takeSubscriber, rx.Producer listener) {
        this.kind = 20;
        this.tertiary = takeSubscriber;
        this.secondary = listener;
        this.primary = new AtomicLong(0L);
    }

    public ServiceHolder2(String str, Socket socket) {
        // Kind 25 stores the string in primary, the socket in secondary and a protocol constant in
        // tertiary.
        this.kind = 25;
        this.tertiary = okhttp3.Protocol.SPDY_3;
        this.primary = str;
        this.secondary = socket;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
