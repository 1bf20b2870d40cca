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
    public static volatile ServiceHolder2 instance;
    public static volatile ServiceHolder2 contextInstance;
    public static ServiceHolder2 sharedInstance;
    public static final Object lock = new Object();
    // Cached for class pairs that have no factory, so the lookup is not repeated
    public static final ModelLoaderFactory emptyMarker = new ModelLoaderFactory(0);
    // Selects which role this holder plays; the three slots below are typed by it
    public int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public ServiceHolder2(int i) {
        this.kind = i;
        switch (i) {
            case 12: {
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
                this.primary = new float[0];
                this.secondary = new double[0];
                return;
            case 24:
                this.primary = null;
                this.secondary = null;
                this.tertiary = null;
                // Throws an Error on API 29 and above before any reflection runs. A method that is
                // not found leaves its slot null.
                checkApiLevel();
                try {
                    Method declaredMethod = AutoCompleteTextView.class.getDeclaredMethod("doBeforeTextChanged", (Class[]) null);
                    this.primary = declaredMethod;
                    declaredMethod.setAccessible(true);
                } catch (NoSuchMethodException unused) {
                }
                try {
                    Method declaredMethod2 = AutoCompleteTextView.class.getDeclaredMethod("doAfterTextChanged", (Class[]) null);
                    this.secondary = declaredMethod2;
                    declaredMethod2.setAccessible(true);
                } catch (NoSuchMethodException unused2) {
                }
                try {
                    Method method = AutoCompleteTextView.class.getMethod("ensureImeVisible", boolean.class);
                    this.tertiary = method;
                    method.setAccessible(true);
                } catch (NoSuchMethodException unused3) {
                }
                return;
            default:
                this.primary = new ConcurrentHashMap();
                this.secondary = Collections.synchronizedList(new ArrayList());
                this.tertiary = Collections.synchronizedList(new ArrayList());
                return;
        }
    }

    public static void logFormatted(String format, Object... args) {
        String.format(Locale.US, format, args);
    }

    public static void checkApiLevel() {
        if (Build.VERSION.SDK_INT >= 29) {
            throw new UnsupportedClassVersionError("This function can only be used for API Level < 29.");
        }
    }

    /**
     * Double-checked locking; volatile makes sure other threads see a fully built instance.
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
     * The context only matters on the first call; later calls return the existing instance and
     * ignore it.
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

    public final ArrayList getMatchingHandlers(String str) {
        ConcurrentHashMap map = (ConcurrentHashMap) this.primary;
        List list = (List) this.secondary;
        BaseDomain create = null;
        if (str != null) {
            if (str.equals("*")) {
                create = WildcardDomain.INSTANCE;
            } else {
                try {
                    Uri parse = Uri.parse(str);
                    if (!TextUtils.isEmpty(parse.getScheme())) {
                        create = BaseDomain.fromUri(parse);
                    } else {
                        // A string without a scheme gets "*://" so host and path still parse. A
                        // null, unparseable or scheme-less failure falls back to the wildcard
                        // domain below.
                        create = BaseDomain.fromUri(Uri.parse("*://".concat(str)));
                    }
                } catch (Exception unused) {
                }
            }
        }
        if (create == null) {
            create = WildcardDomain.INSTANCE;
        }
        // Results come in a fixed order: global handlers from secondary, then handlers under the
        // wildcard key, then each matching key in registration order. A handler registered under
        // several matching keys appears once per key.
        ArrayList arrayList = list != null ? new ArrayList(list) : new ArrayList();
        if (map != null) {
            arrayList.addAll((Collection) map.get(WildcardDomain.INSTANCE));
            // The wildcard key is always included above, so it is skipped here and never added
            // twice.
            if (!create.equals(WildcardDomain.INSTANCE)) {
                for (BaseDomain domainBase : (List<BaseDomain>) this.tertiary) {
                    if (!domainBase.equals(WildcardDomain.INSTANCE)) {
                        if (domainBase.equals(create) || (domainBase instanceof WildcardDomain)) {
                            arrayList.addAll((Collection) map.get(domainBase));
                        } else {
                            String str2 = domainBase.scheme;
                            String str3 = create.scheme;
                            // Scheme rule: both null, equal, or a registered "*". A null requested
                            // scheme only matches a registered null or "*".
                            if ((str2 == null && str3 == null) || (str2 != null && (str2.equals(str3) || str2.equals("*") || (str2.equals("*") && (str3.equals("http") || str3.equals("https")))))) {
                                String str4 = domainBase.host;
                                String str5 = create.host;
                                // Host rule: an exact match, a bare "*", or "*" plus a suffix. For
                                // example "*.b.c" matches "a.b.c" because "a.b.c" ends with
                                // ".b.c". A one-character pattern other than "*" only matches
                                // exactly.
                                if (str4 == null || str5 == null || (!str4.equals(str5) && !str4.equals("*") && (str4.length() == 1 || !str4.startsWith("*") || !str5.endsWith(str4.substring(1))))) {
                                    continue;
                                } else {
                                    String str6 = domainBase.path;
                                    String str7 = create.path;
                                    // Leading slashes are dropped on both sides so "/x" and "x"
                                    // compare equal. A path then matches when equal, when the
                                    // registered path is "*", or on a segment boundary: "api"
                                    // matches "api/v1" but not "apiv1".
                                    if (str7.startsWith("/")) {
                                        str7 = str7.substring(1);
                                    }
                                    if (str6.startsWith("/")) {
                                        str6 = str6.substring(1);
                                    }
                                    if (str6.equals(str7) || str6.equals("*") || str7.startsWith(str6.concat("/"))) {
                                        arrayList.addAll((Collection) map.get(domainBase));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    public final void addHandlerForKey(LifecycleListener pageHandler, BaseDomain domainBase) {
        List list = (List) this.tertiary;
        ConcurrentHashMap map = (ConcurrentHashMap) this.primary;
        // A null key is ignored. The key list in tertiary keeps first-registration order without
        // duplicates.
        if (domainBase != null) {
            if (!list.contains(domainBase)) {
                list.add(domainBase);
            }
            if (map.containsKey(domainBase)) {
                ((List) map.get(domainBase)).add(pageHandler);
                return;
            }
            ArrayList arrayList = new ArrayList();
            arrayList.add(pageHandler);
            map.put(domainBase, arrayList);
        }
    }

    public final void collectConstraintWidgets(ConstraintWidgetContainer widget) {
        ArrayList arrayList = (ArrayList) this.primary;
        arrayList.clear();
        int size = widget.mChildren.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget widget2 = widget.mChildren.get(i);
            DimensionBehaviour[] dimensionBehaviourArr = widget2.mListDimensionBehaviors;
            DimensionBehaviour dimensionBehaviour = DimensionBehaviour.MATCH_CONSTRAINT;
            // Index 0 is the horizontal behaviour and 1 the vertical; a child is collected if
            // either is MATCH_CONSTRAINT.
            if (dimensionBehaviourArr[0] == dimensionBehaviour || dimensionBehaviourArr[1] == dimensionBehaviour) {
                arrayList.add(widget2);
            }
        }
        widget.invalidateGraph();
    }

    public final boolean measureWidget(BasicMeasure.Measurer widgetMeasurer, ConstraintWidget widget, int i) {
        // One MeasureResult is reused for every call, so measuring is not reentrant.
        BasicMeasure.Measure measureResult = (BasicMeasure.Measure) this.secondary;
        DimensionBehaviour[] dimensionBehaviourArr = widget.mListDimensionBehaviors;
        int[] iArr = widget.mResolvedMatchConstraintDefault;
        measureResult.horizontalBehavior = dimensionBehaviourArr[0];
        measureResult.verticalBehavior = dimensionBehaviourArr[1];
        measureResult.horizontalDimension = widget.getWidth();
        measureResult.verticalDimension = widget.getHeight();
        measureResult.measuredNeedsSolverPass = false;
        measureResult.measureStrategy = i;
        DimensionBehaviour dimensionBehaviour = measureResult.horizontalBehavior;
        DimensionBehaviour dimensionBehaviour2 = DimensionBehaviour.MATCH_CONSTRAINT;
        boolean z = dimensionBehaviour == dimensionBehaviour2;
        boolean z2 = measureResult.verticalBehavior == dimensionBehaviour2;
        boolean z3 = z && widget.mDimensionRatio > 0.0f;
        boolean z4 = z2 && widget.mDimensionRatio > 0.0f;
        DimensionBehaviour dimensionBehaviour3 = DimensionBehaviour.FIXED;
        // A percent-sized match-constraint dimension whose default is 4 is passed to the measurer
        // as FIXED.
        if (z3) {
            if (iArr[0] == 4) {
                measureResult.horizontalBehavior = dimensionBehaviour3;
            }
        }
        if (z4) {
            if (iArr[1] == 4) {
                measureResult.verticalBehavior = dimensionBehaviour3;
            }
        }
        widgetMeasurer.measure(widget, measureResult);
        widget.setWidth(measureResult.measuredWidth);
        widget.setHeight(measureResult.measuredHeight);
        widget.setHasBaseline(measureResult.measuredHasBaseline);
        widget.setBaselineDistance(measureResult.measuredBaseline);
        // measureSpec is reset so the next call starts clean.
        measureResult.measureStrategy = 0;
        return measureResult.measuredNeedsSolverPass;
    }

    public final void layoutWidget(ConstraintWidgetContainer widget, int i, int i2) {
        int i3 = widget.getMinWidth();
        int i4 = widget.getMinHeight();
        widget.setMinWidth(0);
        widget.setMinHeight(0);
        widget.setWidth(i);
        widget.setHeight(i2);
        // The stored minimum size is put back after the size is applied; setMinWidth/Height clamp
        // a negative value to 0.
        widget.setMinWidth(i3);
        widget.setMinHeight(i4);
        ((ConstraintWidgetContainer) this.tertiary).layout();
    }

    public final void registerHandler(LifecycleListener pageHandler) {
        if (pageHandler != null) {
            // Handlers without child domains go under the wildcard key and so match every URL.
            if (!(pageHandler instanceof ChildItemProvider)) {
                addHandlerForKey(pageHandler, WildcardDomain.INSTANCE);
                return;
            }
            for (BaseDomain domainBase : ((ChildItemProvider) pageHandler).getChildren()) {
                addHandlerForKey(pageHandler, domainBase);
            }
        }
    }

    public final synchronized void initLicence(String str) {
        setLicenceKeys(postRequest(encodeHeaders(str)));
    }

    public final double sinCurve(double d) {
        // The constant is 2π, so the accumulated curve value is a fraction of a full cycle. For
        // example, 0.25 gives sin(π/2) = 1.
        return Math.sin(interpolateCurve(d) * 6.283185307179586d);
    }

    public final File getLibraryFile(Context context) {
        String libraryName = System.mapLibraryName("pl_droidsonroids_gif");
        return new File(context.getDir("lib", 0), libraryName);
    }

    public final void addCurvePoint(double d, float f) {
        int length = ((float[]) this.primary).length + 1;
        double[] dArr = (double[]) this.secondary;
        // Positions in secondary stay sorted ascending for binarySearch. A duplicate position is
        // inserted in front of the existing one rather than replacing it.
        int binarySearch = Arrays.binarySearch(dArr, d);
        if (binarySearch < 0) {
            binarySearch = -binarySearch - 1;
        }
        this.secondary = Arrays.copyOf((double[]) this.secondary, length);
        this.primary = Arrays.copyOf((float[]) this.primary, length);
        // tertiary is reallocated at the new length whenever a point is added.
        this.tertiary = new double[length];
        double[] dArr2 = (double[]) this.secondary;
        // Shifts the tail right by one after the array grew. For example, positions [0, 0.5] with
        // 0.25 give insertion index 1, then [0, 0.25, 0.5].
        System.arraycopy(dArr2, binarySearch, dArr2, binarySearch + 1, (length - binarySearch) - 1);
        ((double[]) this.secondary)[binarySearch] = d;
        ((float[]) this.primary)[binarySearch] = f;
    }

    /**
     * d is clamped to [0, 1] first, so out-of-range input reads the curve's ends.
     */
    public final double interpolateCurve(double d) {
        if (d < 0.0d) {
            d = 0.0d;
        } else if (d > 1.0d) {
            d = 1.0d;
        }
        int binarySearch = Arrays.binarySearch((double[]) this.secondary, d);
        // An exact hit on a stored position past the first returns 1.0 and an exact hit on the
        // first returns 0.0, without using the stored values.
        if (binarySearch > 0) {
            return 1.0d;
        }
        if (binarySearch != 0) {
            // binarySearch returned -(insertion point)-1, so i3 and i2 are the positions just
            // below and above d. This needs a position at or below 0 and one at or above 1;
            // otherwise an index falls outside the arrays.
            int i = -binarySearch;
            int i2 = i - 1;
            float f = ((float[]) this.primary)[i2];
            int i3 = i - 2;
            float f2 = ((float[]) this.primary)[i3];
            double d2 = f - f2;
            double[] dArr = (double[]) this.secondary;
            double d3 = dArr[i2];
            double d4 = dArr[i3];
            double d5 = d2 / (d3 - d4);
            double d6 = ((double[]) this.tertiary)[i3];
            double d7 = f2;
            // Adds tertiary[i3] to the integral from d4 to d of the line through (d4, f2) and (d3,
            // f). Example: both values 1 at positions 0 and 1, with tertiary[0] = 0, gives 0.5 for
            // d = 0.5.
            return ((((d * d) - (d4 * d4)) * d5) / 2.0d) + (((d - d4) * (d7 - (d5 * d4))) + d6);
        }
        return 0.0d;
    }

    public final String postRequest(String str) {
        String str2;
        try {
            URL url = new URL((String) this.primary);
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
            // Connect and read each time out after 5 seconds. Any failure returns null instead of
            // throwing.
            httpsURLConnection.setConnectTimeout(5000);
            httpsURLConnection.setReadTimeout(5000);
            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setRequestProperty("Content-type", "text/plain");
            httpsURLConnection.setRequestProperty("User-Agent", buildUserAgent());
            OutputStream outputStream = httpsURLConnection.getOutputStream();
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
            bufferedOutputStream.write(str.getBytes());
            bufferedOutputStream.close();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // readLine drops line breaks, so a multi-line response is joined without
                // separators.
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

    public final String encodeHeaders(String str) {
        ArrayList arrayList = (ArrayList) this.tertiary;
        Context context = (Context) this.secondary;
        // No context or no helpers gives null. postRequest then fails inside its own catch and
        // returns null, so initLicence sets no keys.
        if (context != null && arrayList.size() != 0) {
            this.secondary = context.getApplicationContext();
            StringBuilder sb = new StringBuilder();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                MegCardHelper megCardHelper = (MegCardHelper) it.next();
                String context2 = megCardHelper.getContext(str);
                Thread.currentThread().getName();
                sb.append(context2);
                // Every part, including the last, is followed by '$'.
                sb.append('$');
            }
            return android.util.Base64.encodeToString(sb.toString().getBytes(), android.util.Base64.NO_WRAP);
        }
        return null;
    }

    public final HashMap setLicenceKeys(String str) {
        ArrayList arrayList = (ArrayList) this.tertiary;
        Context context = (Context) this.secondary;
        if (str != null && context != null) {
            String[] split = str.split("\\$");
            // The response must split into exactly one part per helper, otherwise null. Trailing
            // empty parts are dropped by split, so a final '$' is tolerated.
            if (split.length == arrayList.size()) {
                this.secondary = context.getApplicationContext();
                HashMap hashMap = new HashMap(split.length);
                for (int i = 0; i < arrayList.size(); i++) {
                    // Parts go to nativeSetLicence in helper order. The value is the expire time
                    // when accepted, 0 otherwise.
                    hashMap.put("MegIDCardQuality 1.4.0A", MegCardDetect.nativeSetLicence(split[i]) ? MegCardHelper.getExpireTime() : 0L);
                }
                return hashMap;
            }
        }
        return null;
    }

    public final String buildUserAgent() {
        ArrayList arrayList = (ArrayList) this.tertiary;
        Context context = (Context) this.secondary;
        try {
            String versions;
            if (arrayList.size() > 0) {
                int size = arrayList.size();
                String str = "";
                for (int i = 0; i < size; i++) {
                    // One version token per helper, joined by '$' after the trailing '$' is
                    // trimmed. Two helpers give "X$X".
                    str = str + "MegIDCardQuality 1.4.0A$";
                }
                versions = str.substring(0, str.length() - 1);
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
            String str2;
            try {
                str2 = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e2) {
                e2.printStackTrace();
                str2 = "";
            }
            return "MegVii-SDK/" + versions + "/" + packageName + "/" + str2 + "/" + Locale.getDefault().getLanguage();
        } catch (Exception e3) {
            e3.printStackTrace();
            return "";
        }
    }

    public final Method findCompatibleMethod(Class cls) {
        Method method;
        // primary is an optional required return type, secondary the method name, tertiary the
        // parameter types.
        Class cls2 = (Class) this.primary;
        try {
            method = cls.getMethod((String) this.secondary, (Class[]) this.tertiary);
            if ((method.getModifiers() & 1) == 0) {
                method = null;
            }
        } catch (NoSuchMethodException unused) {
            method = null;
        }
        // A method whose return type does not fit the required type counts as absent.
        if (method == null || cls2 == null || cls2.isAssignableFrom(method.getReturnType())) {
            return method;
        }
        return null;
    }

    public final Object invokeMethod(SSLSocket sSLSocket, Object... objArr) {
        Method findCompatibleMethod = findCompatibleMethod(sSLSocket.getClass());
        if (findCompatibleMethod != null) {
            try {
                return findCompatibleMethod.invoke(sSLSocket, objArr);
            } catch (IllegalAccessException e) {
                AssertionError assertionError = new AssertionError("Unexpectedly could not call: " + findCompatibleMethod);
                assertionError.initCause(e);
                throw assertionError;
            } catch (InvocationTargetException e2) {
                // The InvocationTargetException escapes as is, undeclared, rather than its cause.
                throw sneakyThrow(e2);
            }
        }
        throw new AssertionError("Method " + ((String) this.secondary) + " not supported for object " + sSLSocket);
    }

    public final void invokeMethodQuietly(SSLSocket sSLSocket, Object... objArr) {
        Method findCompatibleMethod = findCompatibleMethod(sSLSocket.getClass());
        if (findCompatibleMethod != null) {
            try {
                findCompatibleMethod.invoke(sSLSocket, objArr);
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

    public final void loadAsync(String str, WebViewState webViewState, WebViewInterceptor webViewInterceptor) {
        // Results are delivered on the main thread.
        Observable.create(new DispatchListener(this, str, webViewState, webViewInterceptor)).observeOn(Schedulers2.mainThread()).subscribe(new ResultSubscriber(null, 0));
    }

    public final void loadNext(ArrayList arrayList, int i, Subscriber subscriber2, WebViewState webViewState, WebViewInterceptor webViewInterceptor) {
        // An index outside the list, or a null entry, ends the chain with a null result.
        if (i < 0 || i >= arrayList.size() || arrayList.get(i) == null) {
            subscriber2.onNext(null);
            subscriber2.onCompleted();
            return;
        }
        PageChain pageChain = new PageChain(this, i, arrayList, subscriber2, webViewState, webViewInterceptor);
        TimestampRequestListener pageRequest = new TimestampRequestListener(subscriber2, this);
        webViewInterceptor.intercept((LifecycleListener) arrayList.get(i), webViewState, pageRequest, pageChain);
    }

    @Override
    public final void onResult(int i, int i2) {
        int i3;
        // -1 is Activity.RESULT_OK, reported as 1; any other code is reported as 2.
        if (i2 == -1) {
            i3 = 1;
        } else {
            i3 = 2;
        }
        WacWebViewActivity wacWebViewActivity = (WacWebViewActivity) this.secondary;
        String str = null;
        String str2 = null;
        if (wacWebViewActivity != null) {
            try {
                // The URLs are read from private fields by reflection. Any failure leaves them
                // null and the result is still reported.
                Field fragmentField = wacWebViewActivity.getClass().getDeclaredField("mWacWebViewFragment");
                Field controllerField = fragmentField.getType().getDeclaredField("mController");
                fragmentField.setAccessible(true);
                controllerField.setAccessible(true);
                Object controller = controllerField.get(fragmentField.get((WacWebViewActivity) this.secondary));
                Class<?> type = controllerField.getType();
                Field declaredField = type.getDeclaredField("mOriginUrl");
                Field declaredField2 = type.getDeclaredField("mCurrentUrl");
                declaredField.setAccessible(true);
                declaredField2.setAccessible(true);
                str = (String) declaredField.get(controller);
                str2 = (String) declaredField2.get(controller);
            } catch (Exception unused) {
            } catch (Throwable th) {
                this.secondary = null;
                throw th;
            }
            // The activity reference is dropped after the first result on every path, so a later
            // result reports null URLs.
            this.secondary = null;
        }
        // Reported before the callback is forwarded the result.
        ResultReporter.report((Integer) this.tertiary, str, str2, i3);
        ((NeutronResultHandler) this.primary).onResult(i, i2);
    }

    @Override
    public final void onConfirm() {
        PopupManager popupManager = (PopupManager) this.primary;
        // The flag is cleared and the show time stored before the pending popup is shown.
        popupManager.popupShowing.set(false);
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences preferences = PrefsUtils.getSharedPrefs(null);
        preferences.edit().putLong("KEY_MAIN_PAGE_AD_LATEST_SHOW_TIME", currentTimeMillis).apply();
        popupManager.showPendingPopup((Activity) this.secondary);
        MarketBean marketBean = (MarketBean) this.tertiary;
        String valueOf = String.valueOf(marketBean.getVersion());
        String templateCode = marketBean.getTemplateCode();
        String agreementPlatform = marketBean.getAgreementPlatform();
        AgreementRequestCache.templateCode = templateCode;
        AgreementRequestCache.version = valueOf;
        AgreementRequestCache.agreementPlatform = agreementPlatform;
        AgreementRequestCache.load(FinanceUtils.baseUrl.concat("/finance/akita/api/save-agreement-trace"), ProtocolAgreementBean.class, 3).subscribeOn(Schedulers.io()).observeOn(Schedulers2.mainThread()).subscribe(new AgreementTraceSubscriber(0));
        EmptyRunnable.trackEventWithDefaults("finance_wcb_index_agreepolicy_click", false);
    }

    public final DetectResult detectCard(byte[] bArr, int i, int i2, Rect rect) {
        Context context = (Context) this.tertiary;
        CardDetectConfigurator cardDetectConfigurator = (CardDetectConfigurator) this.secondary;
        DetectResult detectResult = new DetectResult(1, (byte) 0);
        // Without a config the status is 14 and nothing else is filled.
        if (((CardDetectConfig) this.primary) == null) {
            detectResult.status = 14;
            return detectResult;
        }
        // A null region means the whole frame.
        if (rect == null) {
            rect = new Rect(0, 0, i, i2);
        }
        // The region must be non-empty, start at or after 0,0 and be no wider or taller than the
        // frame, otherwise status 13.
        if (bArr != null && i > 0 && i2 > 0 && rect.right > 0 && rect.left >= 0 && rect.top >= 0 && rect.bottom > 0 && rect.right - rect.left > 0 && rect.bottom - rect.top > 0 && rect.right - rect.left <= i && rect.bottom - rect.top <= i2) {
            cardDetectConfigurator.applyConfig((CardDetectConfig) this.primary);
            int detectMode = StringUtils.toZeroBased(5);
            long j = cardDetectConfigurator.handleHolder.handle;
            int i4 = -1;
            if (j != 0) {
                int i3;
                if (detectMode == 1) {
                    i3 = 2;
                } else if (detectMode == 0) {
                    i3 = 1;
                } else if (detectMode == 3) {
                    i3 = 4;
                } else if (detectMode == 2) {
                    i3 = 3;
                } else if (detectMode == 4 || detectMode != 5) {
                    i3 = 5;
                } else {
                    i3 = 6;
                }
                i4 = MegCardDetect.doDetect(j, bArr, i, i2, StringUtils.toZeroBased(i3), rect.left, rect.top, rect.right, rect.bottom);
            }
            detectResult.status = StringUtils.copyIdSequence(15)[i4];
            long j2 = cardDetectConfigurator.handleHolder.handle;
            CardType cardType = null;
            if (j2 != 0) {
                int i5 = MegCardDetect.getCardType();
                // Only native types 1 to 4 map by ordinal; anything else is CardType_None.
                if (i5 > 0 && i5 <= 4) {
                    cardType = CardType.values()[i5];
                } else {
                    cardType = CardType.CardType_None;
                }
            }
            Detail detail = new Detail();
            float[] fArr = cardDetectConfigurator.handleHolder.handle == 0 ? null : MegCardDetect.getAttr();
            if (fArr != null) {
                float isHorizontal = fArr[0];
                float distance = fArr[1];
                float xoffset = fArr[2];
                float yoffset = fArr[3];
                float xoffsetRelative = fArr[4];
                float yoffsetRelative = fArr[5];
                float maskXoffset = fArr[7];
                float maskYoffset = fArr[8];
                float maskXoffsetRelative = fArr[9];
            }
            if (detectResult.status == 1) {
                int[] rect2 = cardDetectConfigurator.handleHolder.handle == 0 ? null : MegCardDetect.getRect(1);
                detail.cardRect = new Rect(rect2[0], rect2[1], rect2[2], rect2[3]);
                if (cardType == CardType.CardType_IDcard_Portrait || cardType == CardType.CardType_IDcard_Mongo_Portrait) {
                    int ordinal = cardType.ordinal();
                    int[] rect3 = cardDetectConfigurator.handleHolder.handle == 0 ? null : MegCardDetect.getRect(ordinal);
                    detail.portraitRect = new Rect(rect3[0], rect3[1], rect3[2], rect3[3]);
                }
            }
            detectResult.cardInfo = detail;
            if (1 == detectResult.status) {
                byte[] bArr2 = null;
                if (detail.cardRect != null) {
                    // Widen the card area by 10% on every side before cropping
                    Rect rect4 = new Rect();
                    Rect rect5 = detail.cardRect;
                    // For example, a card at (100, 50, 300, 150) is 200 by 100, so the crop
                    // becomes (80, 40, 320, 160). The widened rectangle can extend past the frame.
                    rect4.left = rect5.left - ((rect5.width() * 10) / 100);
                    rect4.top = rect5.top - ((rect5.height() * 10) / 100);
                    rect4.right = ((rect5.width() * 10) / 100) + rect5.right;
                    rect4.bottom = ((rect5.height() * 10) / 100) + rect5.bottom;
                    bArr2 = ApiFactory2.cropImage(context, cardDetectConfigurator, bArr, i, i2, rect4);
                }
                detectResult.croppedImage = bArr2;
                Rect portraitRect = detail.portraitRect;
                if (portraitRect != null) {
                    ApiFactory2.cropImage(context, cardDetectConfigurator, bArr, i, i2, portraitRect);
                }
                ApiFactory2.cropImage(context, cardDetectConfigurator, bArr, i, i2, new Rect(0, 0, i, i2));
            }
            return detectResult;
        }
        detectResult.status = 13;
        return detectResult;
    }

    @Override
    public final boolean writeTo(Object obj, BufferedOutputStream bufferedOutputStream) {
        switch (this.kind) {
            case 11: {
                GifBitmapWrapper resourcePair = (GifBitmapWrapper) ((Resource) obj).get();
                Resource resource = resourcePair.getBitmapResource();
                if (resource != null) {
                    return ((StreamSerializable) this.primary).writeTo(resource, bufferedOutputStream);
                }
                // The fallback source is used only when the pair has no resource.
                return ((StreamSerializable) this.secondary).writeTo(resourcePair.getGifResource(), bufferedOutputStream);
            }
            default: {
                ImageVideoWrapper streamWrapper = (ImageVideoWrapper) obj;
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
                // The id is built once from both parts and cached in tertiary.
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

    public final synchronized long getLength() throws CacheException {
        try {
            return (int) ((RandomAccessFile) this.tertiary).length();
        } catch (IOException e) {
            throw new CacheException("Error reading length of file " + ((File) this.secondary), e);
        }
    }

    public final synchronized int readChunk(byte[] bArr, long j) throws CacheException {
        try {
            ((RandomAccessFile) this.tertiary).seek(j);
            // Reads up to 8192 bytes, so bArr must hold at least that many; returns -1 at end of
            // file.
            return ((RandomAccessFile) this.tertiary).read(bArr, 0, 8192);
        } catch (IOException e) {
            throw new CacheException(String.format("Error reading %d bytes with offset %d from file[%d bytes] to buffer[%d bytes]", Integer.valueOf(8192), Long.valueOf(j), Long.valueOf(getLength()), Integer.valueOf(bArr.length)), e);
        }
    }

    @Override
    public final boolean isReady() {
        return true;
    }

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

    public final synchronized boolean isComplete() {
        // Completion is judged only by the file name: a name without the ".download" suffix counts
        // as complete.
        return !((File) this.secondary).getName().endsWith(".download");
    }

    public final synchronized void completeFile() throws CacheException {
        // Calling this again after completion does nothing.
        if (isComplete()) {
            return;
        }
        closeFile();
        File file = (File) this.secondary;
        // 9 is the length of ".download". For example, "a.mp4.download" becomes "a.mp4".
        String substring = ((File) this.secondary).getName().substring(0, ((File) this.secondary).getName().length() - 9);
        File file2 = new File(file.getParentFile(), substring);
        File file3 = (File) this.secondary;
        // After the rename the file is reopened read-only, so later appends are refused by the
        // isComplete check. A failed rename throws and leaves the ".download" file in place.
        if (file3.renameTo(file2)) {
            this.secondary = file2;
            try {
                this.tertiary = new RandomAccessFile((File) this.secondary, "r");
                ResourceStore resourceStore = (ResourceStore) this.primary;
                File file4 = (File) this.secondary;
                ((ExecutorService) resourceStore.store).submit(new FileCompleteTask(resourceStore, file4));
                return;
            } catch (IOException e) {
                throw new CacheException("Error opening " + ((File) this.secondary) + " as disc cache", e);
            }
        }
        throw new CacheException("Error renaming file " + ((File) this.secondary) + " to " + file2 + " for completion!");
    }

    public final synchronized void appendChunk(byte[] bArr, int i) throws CacheException {
        try {
            if (isComplete()) {
                throw new CacheException("Error append cache: cache file " + ((File) this.secondary) + " is completed!");
            }
            ((RandomAccessFile) this.tertiary).seek(getLength());
            ((RandomAccessFile) this.tertiary).write(bArr, 0, i);
        } catch (IOException e) {
            throw new CacheException(String.format("Error writing %d bytes to %s from buffer with size %d", Integer.valueOf(i), (RandomAccessFile) this.tertiary, Integer.valueOf(bArr.length)), e);
        }
    }

    public final void discoverInitializers(Bundle bundle) {
        HashSet hashSet = (HashSet) this.secondary;
        String string = ((Context) this.tertiary).getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet hashSet2 = new HashSet();
                // Only metadata entries whose value equals the startup string resource are treated
                // as class names, and only ModuleProvider subclasses are kept.
                for (String str : bundle.keySet()) {
                    if (string.equals(bundle.getString(str, null))) {
                        Class<?> cls = Class.forName(str);
                        if (ModuleProvider.class.isAssignableFrom(cls)) {
                            hashSet.add(cls);
                        }
                    }
                }
                // All roots share one in-progress set, so a cycle across roots is also detected.
                for (Class cls2 : (HashSet<Class>) hashSet) {
                    initializeComponent(cls2, hashSet2);
                }
            } catch (ClassNotFoundException e) {
                throw new TaskError(e);
            }
        }
    }

    public final void initializeComponent(Class cls, HashSet hashSet) {
        Map map = (Map) this.primary;
        boolean isTraceEnabled = AppUtils4.isTraceEnabled();
        try {
            if (isTraceEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            // hashSet holds the classes whose creation is in progress. Meeting one again means a
            // dependency cycle, such as A needing B and B needing A. Inside a nested call the
            // error reaches the caller wrapped in TaskError.
            if (hashSet.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            } else if (!map.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    ModuleProvider moduleProvider = (ModuleProvider) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = moduleProvider.getDependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class cls2 = (Class) it.next();
                            if (!map.containsKey(cls2)) {
                                // Dependencies are created depth-first, before this component, so
                                // create() can rely on them existing.
                                initializeComponent(cls2, hashSet);
                            }
                        }
                    }
                    Object create = moduleProvider.create((Context) this.tertiary);
                    // The class leaves the in-progress set only after a successful create. It is
                    // stored afterwards so a failure caches nothing.
                    hashSet.remove(cls);
                    map.put(cls, create);
                } catch (Throwable th) {
                    throw new TaskError(th);
                }
            } else {
                map.get(cls);
            }
        } finally {
            Trace.endSection();
        }
    }

    public final LocatorFactory findFactory(Class cls, Class cls2) {
        LocatorFactory factory;
        HashMap hashMap = (HashMap) this.primary;
        Map map = (Map) hashMap.get(cls);
        if (map != null) {
            factory = (LocatorFactory) map.get(cls2);
        } else {
            factory = null;
        }
        // Exact source class first, then any registered supertype. HashMap order is unspecified,
        // so when several supertypes have a factory, which one wins is not defined.
        if (factory == null) {
            for (Class cls3 : (Set<Class>) hashMap.keySet()) {
                if (cls3.isAssignableFrom(cls)) {
                    Map map2 = (Map) hashMap.get(cls3);
                    if (map2 == null) {
                        continue;
                    } else {
                        factory = (LocatorFactory) map2.get(cls2);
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
     * synchronized because the cache in secondary is a plain HashMap that this method also writes.
     */
    public final synchronized ServiceLocator getAdapter(Class cls, Class cls2) {
        ServiceLocator serviceLocator;
        Map map = (Map) ((HashMap) this.secondary).get(cls);
        if (map != null) {
            serviceLocator = (ServiceLocator) map.get(cls2);
        } else {
            serviceLocator = null;
        }
        if (serviceLocator != null) {
            // emptyMarker records a class pair with no factory, so repeated misses return null
            // without searching again.
            if (ServiceHolder2.emptyMarker.equals(serviceLocator)) {
                return null;
            }
            return serviceLocator;
        }
        LocatorFactory findFactory = findFactory(cls, cls2);
        if (findFactory != null) {
            serviceLocator = findFactory.build((Context) this.tertiary, this);
            HashMap hashMap = (HashMap) this.secondary;
            Map map2 = (Map) hashMap.get(cls);
            if (map2 == null) {
                map2 = new HashMap();
                hashMap.put(cls, map2);
            }
            map2.put(cls2, serviceLocator);
        } else {
            ModelLoaderFactory marker = ServiceHolder2.emptyMarker;
            HashMap hashMap2 = (HashMap) this.secondary;
            Map map3 = (Map) hashMap2.get(cls);
            if (map3 == null) {
                map3 = new HashMap();
                hashMap2.put(cls, map3);
            }
            map3.put(cls2, marker);
        }
        return serviceLocator;
    }

    @Override
    public final void request(long j) {
        AtomicLong atomicLong = (AtomicLong) this.primary;
        TakeSubscriber takeSubscriber = (TakeSubscriber) this.tertiary;
        if (j > 0 && !takeSubscriber.done) {
            long j2;
            long min;
            // The CAS loop lets concurrent callers together grant no more than limit. For example,
            // with limit 10, 8 already granted and a request of 5, only 2 is forwarded.
            do {
                j2 = atomicLong.get();
                min = Math.min(j, ((TakeOperator) takeSubscriber.source).limit - j2);
                // Nothing is forwarded once the limit has been reached.
                if (min == 0) {
                    return;
                }
            } while (!atomicLong.compareAndSet(j2, j2 + min));
            ((rx.Producer) this.secondary).request(min);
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
    public final void put(String str, Object obj) {
        NamedItem[] namedItemArr = (NamedItem[]) obj;
        KvStore cacheStore = (KvStore) this.primary;
        cacheStore.save(ImageShareHandler.buildProto(namedItemArr), str);
    }

    @Override
    public final Object get(String str) {
        String decodeString = ((MMKV) this.primary).decodeString(str, "");
        boolean isEmpty = decodeString.isEmpty();
        Object obj = null;
        if (isEmpty) {
            return null;
        }
        Object target = ((ServiceHub2) this.tertiary).target;
        // Fields follow the layout written by set(): first type, second type, then the kind
        // character at the start of the third field.
        String[] split = decodeString.split("#");
        // split[2] must exist, so a value not written by set() can fail here with an index error.
        char charAt = split[2].charAt(0);
        String str2 = split[0];
        Class cls = null;
        if (str2 != null && str2.length() != 0) {
            try {
                // An unknown class name is tolerated and leaves the type null.
                cls = Class.forName(str2);
            } catch (ClassNotFoundException e) {
                e.getMessage();
            }
        }
        String str3 = split[1];
        Class cls2 = null;
        if (str3 != null && str3.length() != 0) {
            try {
                cls2 = Class.forName(str3);
            } catch (ClassNotFoundException e2) {
                e2.getMessage();
            }
        }
        // The JSON is read after the first '@' of the last '#' field.
        String str4 = split[split.length - 1];
        int indexOf = str4.indexOf(64);
        if (indexOf != -1) {
            String str5 = str4.substring(indexOf + 1);
            TypeMapping typeMapping = new TypeMapping(charAt, str5, cls, cls2);
            try {
                obj = ((MultiTypeHandler) this.secondary).deserialize(str5, typeMapping);
                // A failed deserialize is swallowed and get() returns null.
                Objects.toString(obj);
            } catch (Exception unused) {
            }
        } else {
            android.util.Log.e("ServiceHolder2", "Text should contain delimiter");
        }
        return obj;
    }

    @Override
    public final Object remove(String str) {
        Object obj = get(str);
        if (obj == null) {
            // Returns Boolean.FALSE when nothing is stored, otherwise the stored value.
            return Boolean.FALSE;
        }
        return obj;
    }

    @Override
    public final boolean set(Object obj, String str) {
        MMKV mmkv = (MMKV) this.primary;
        if (str != null) {
            Objects.toString(obj);
            // A null value deletes the key instead of storing "null".
            if (obj == null) {
                return mmkv.remove(str).commit();
            }
            String serialize = ((Gson) ((WrapperHolder) ((MultiTypeHandler) this.secondary).target).wrappedValue).toJson(obj);
            if (serialize != null) {
                // JSON that is only whitespace is rejected through the helper and nothing is
                // written.
                if (serialize.trim().length() == 0) {
                    ApiResponseHandler.throwNullPointer("Cipher text should not be null or empty");
                } else {
                    // Stored as "<type>#<second type>#<kind>V@<json>" so get() can rebuild the value
                    String str2 = "";
                    String str3 = "";
                    char c;
                    // Element types come only from the first element or entry. An empty collection
                    // stores empty type names, which get() reads back as null classes.
                    if (List.class.isAssignableFrom(obj.getClass())) {
                        List list = (List) obj;
                        if (!list.isEmpty()) {
                            str2 = list.get(0).getClass().getName();
                        }
                        c = '1';
                    } else if (Map.class.isAssignableFrom(obj.getClass())) {
                        Map map = (Map) obj;
                        if (!map.isEmpty()) {
                            Iterator it = map.entrySet().iterator();
                            if (it.hasNext()) {
                                Map.Entry entry = (Map.Entry) it.next();
                                str2 = entry.getKey().getClass().getName();
                                str3 = entry.getValue().getClass().getName();
                            }
                        }
                        c = '2';
                    } else if (Set.class.isAssignableFrom(obj.getClass())) {
                        Set set = (Set) obj;
                        if (!set.isEmpty()) {
                            Iterator it2 = set.iterator();
                            if (it2.hasNext()) {
                                str2 = it2.next().getClass().getName();
                            }
                        }
                        c = '3';
                    } else {
                        str2 = obj.getClass().getName();
                        c = '0';
                    }
                    // Example value: a List of String becomes "java.lang.String##1V@[...]". Kind
                    // is 0 for plain, 1 list, 2 map, 3 set.
                    if (mmkv.encode(str, str2 + "#" + str3 + "#" + c + "V@" + serialize)) {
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
        switch (this.kind) {
            case 22:
                return "pos =" + Arrays.toString((double[]) this.secondary) + " period=" + Arrays.toString((float[]) this.primary);
            default:
                return super.toString();
        }
    }

    public final ViewModel getOrCreate(Class cls, String str) {
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) this.secondary;
        ViewModelStore store = (ViewModelStore) this.primary;
        ViewModel existing = store.get(str);
        // An existing model of the requested class is reused; a re-query factory re-attaches it.
        if (cls.isInstance(existing)) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(existing);
            }
            return existing;
        }
        MutableCreationExtras extras = new MutableCreationExtras((CreationExtras) this.tertiary);
        extras.set(ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY, str);
        ViewModel create;
        try {
            create = factory.create(cls, extras);
        } catch (AbstractMethodError e) {
            create = factory.create(cls);
        }
        // A model replaced under the same key is cleared by the store.
        store.put(str, create);
        return create;
    }

    public ServiceHolder2(StreamSerializable first, StreamSerializable second, int i) {
        this.kind = i;
        this.primary = first;
        this.secondary = second;
    }

    public ServiceHolder2(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
    }

    public ServiceHolder2(ResourceStore store, File file) throws CacheException {
        this.kind = 10;
        try {
            this.primary = store;
            WcbApiFactory.ensureDirectory(file.getParentFile());
            boolean exists = file.exists();
            // An existing file is treated as complete and opened read-only. Otherwise data goes to
            // "<name>.download" until completeFile renames it.
            this.secondary = exists ? file : new File(file.getParentFile(), file.getName() + ".download");
            this.tertiary = new RandomAccessFile((File) this.secondary, exists ? "r" : "rw");
        } catch (IOException e) {
            throw new CacheException("Error using file " + file + " as disc cache", e);
        }
    }

    public ServiceHolder2(ViewModelStore serviceHandle2, ViewModelProvider.Factory componentFactory, CreationExtras serviceConfig) {
        this.kind = 28;
        this.primary = serviceHandle2;
        this.secondary = componentFactory;
        this.tertiary = serviceConfig;
    }

    public ServiceHolder2(MMKV mmkv, Gson gson) {
        this.kind = 15;
        this.primary = mmkv;
        this.secondary = new MultiTypeHandler(new WrapperHolder(gson, 12), 1);
        this.tertiary = new ServiceHub2(new Dns2(6));
    }

    /**
     * All three slots stay null.
     */
    public ServiceHolder2(int i, boolean z) {
        this.kind = i;
    }

    public ServiceHolder2(ViewModelStore serviceHandle2, ViewModelProvider.Factory componentFactory) {
        this(serviceHandle2, componentFactory, CreationExtras.Empty.INSTANCE);
    }

    public ServiceHolder2(NeutronResultHandler callback, WacWebViewActivity activity) {
        this.kind = 14;
        this.primary = callback;
        this.secondary = activity;
        // The boxed 0 is passed to the result reporter as the request code.
        this.tertiary = 0;
    }

    public ServiceHolder2(ConstraintWidgetContainer widgetContainer) {
        this.kind = 4;
        this.primary = new ArrayList();
        this.secondary = new BasicMeasure.Measure();
        this.tertiary = widgetContainer;
    }

    public ServiceHolder2(Context context, int i) {
        this.kind = i;
        switch (i) {
            case 2:
                this.primary = new HashMap();
                this.secondary = new HashMap();
                // Only the application context is kept, so a passed Activity is not held.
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

    public ServiceHolder2(TakeSubscriber takeSubscriber, rx.Producer listener) {
        this.kind = 20;
        this.tertiary = takeSubscriber;
        this.secondary = listener;
        this.primary = new AtomicLong(0L);
    }

    public ServiceHolder2(String str, Socket socket) {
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
