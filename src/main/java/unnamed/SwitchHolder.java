/*
 * Gathers many unrelated callbacks and helpers in one class, choosing behavior by `kind` and
 * treating the shared `payload` field as whatever the chosen constructor stored there: a
 * ContentResolver, SharedPreferences, Gson, a pooling deque, a map, a view or a callback target.
 * Static helpers shrink a view tree to 5/6 of its size and tag each view they touch so that a
 * second pass skips it. Instance methods that use `payload` cast it without checking, so each one
 * must be called only on an instance built with the matching payload type, or it throws
 * ClassCastException. onCancel and onConfirm choose between kind 12 and all other kinds.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.blankj.utilcode.util.FileUtils;
import com.teldatro.wax.FundWaxFragment;
import com.google.gson.Gson;
import com.quarevan.financial.SdkInitHelperNew;
import com.quarevan.financial.app.hive.HiveDefaultConfigBean;
import com.quarevan.financial.activity.GuideActivity;
import com.quarevan.financial.activity.PermissionActivity;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.quarevan.financial.activity.VisitorNoNetAct;
import com.quarevan.financial.module.setting.account.info.AccountInfoFrag;
import com.quarevan.financial.module.setting.view.InfoItemView;
import com.tencent.mmkv.MMKV;
import com.lanrovan.android.financelib.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.Dns;

import org.json.JSONException;
import org.json.JSONObject;
import rx.Subscriber;

public final class SwitchHolder implements BitmapLoadCallback, ResponseCallback, ErrorCallback, JsCallHandler, DialogListener, ServiceLocator, FragmentReadyListener, Dns, IndexCallback, TypeConverter, KeyValueStore2 {
    public static volatile SwitchHolder instance;
    /**
     * Shared instances of kinds 1 and 2 whose payload stays null, because the (int, boolean)
     * constructor never sets it.
     */
    public static final SwitchHolder kindOne = new SwitchHolder(1, false);
    public static final SwitchHolder kindTwo = new SwitchHolder(2, false);
    public final int kind;
    /**
     * Its meaning depends on the constructor that ran; it is not final because handle() creates
     * its Editor lazily on the first call.
     */
    public Object payload;

    /**
     * The boolean argument is ignored and payload is left null.
     */
    public SwitchHolder(int i, boolean z) {
        this.kind = i;
    }

    // Scales a pixel size down to 5/6.
    public static int scaleSize(int size) {
        // Values of 1 or less come back unchanged, so 0, 1, MATCH_PARENT (-1) and WRAP_CONTENT
        // (-2) are kept. Larger values round up: 2 gives ceil(1.67) = 2, 10 gives ceil(8.33) = 9,
        // and 6 gives ceil(4.9999998) = 5.
        return size <= 1 ? size : (int) Math.ceil(size * 0.8333333F);
    }

    /**
     * Kind 17 holds a system PointerIcon on API 24 and later, and a null payload on older
     * versions.
     */
    public static SwitchHolder fromContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new SwitchHolder(android.view.PointerIcon.getSystemIcon(context, 1002), 17);
        }
        return new SwitchHolder((Object) null, 17);
    }

    /**
     * An intrinsic size of -1, which means the drawable has no intrinsic size, stays -1 because
     * scaleSize keeps values of 1 or less.
     */
    public static void setScaledBounds(Drawable drawable) {
        drawable.setBounds(0, 0, scaleSize(drawable.getIntrinsicWidth()), scaleSize(drawable.getIntrinsicHeight()));
    }

    /**
     * Scales depth-first, so each nested group's descendants are handled before the group itself.
     * The root passed in is never scaled here, only its descendants.
     */
    public static void scaleChildren(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                scaleChildren((ViewGroup) child);
            }
            scaleView(child);
        }
    }

    public static void scaleView(View view) {
        int scaledTagId = R.id.lib_finance_is_scale_size_tag;
        Object tag = view.getTag(scaledTagId);
        // A true scale tag means an earlier pass already shrank this view, so scaling it again
        // would compound the factor.
        if (tag instanceof Boolean) {
            if (((Boolean) tag).booleanValue()) {
                return;
            }
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            scaleLayout(textView);
            Object fontTag = textView.getTag(R.id.lib_finance_is_scale_font_tag);
            // A true font tag keeps the text size unchanged. A missing or false tag scales it, for
            // example 36px becomes 30px.
            if (!(fontTag instanceof Boolean) || !((Boolean) fontTag).booleanValue()) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * 0.8333333F);
            }
            // Android returns the compound drawables in the order left, top, right, bottom.
            Drawable[] compoundDrawables = textView.getCompoundDrawables();
            Drawable leftDrawable = compoundDrawables[0];
            Drawable topDrawable = compoundDrawables[1];
            Drawable rightDrawable = compoundDrawables[2];
            Drawable bottomDrawable = compoundDrawables[3];
            if (leftDrawable != null) {
                setScaledBounds(leftDrawable);
            }
            if (rightDrawable != null) {
                setScaledBounds(rightDrawable);
            }
            if (topDrawable != null) {
                setScaledBounds(topDrawable);
            }
            if (bottomDrawable != null) {
                setScaledBounds(bottomDrawable);
            }
            // setCompoundDrawables draws with the bounds already on each drawable, so those bounds
            // are set first and the drawables are then assigned again.
            textView.setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
            textView.setCompoundDrawablePadding(scaleSize(textView.getCompoundDrawablePadding()));
        } else {
            scaleLayout(view);
        }
        // Set last, so a view that throws partway through is not marked as done.
        view.setTag(scaledTagId, Boolean.TRUE);
    }

    public static void scaleLayout(View view) {
        if (view != null) {
            view.setPadding(scaleSize(view.getPaddingLeft()), scaleSize(view.getPaddingTop()), scaleSize(view.getPaddingRight()), scaleSize(view.getPaddingBottom()));
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                int width = layoutParams.width;
                // Only explicit positive sizes are scaled, so negative size flags such as
                // MATCH_PARENT and WRAP_CONTENT, and zero, are kept.
                if (width > 0) {
                    layoutParams.width = scaleSize(width);
                }
                int height = layoutParams.height;
                if (height > 0) {
                    layoutParams.height = scaleSize(height);
                }
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    int topMargin = scaleSize(marginLayoutParams.topMargin);
                    int leftMargin = scaleSize(marginLayoutParams.leftMargin);
                    int bottomMargin = scaleSize(marginLayoutParams.bottomMargin);
                    int rightMargin = scaleSize(marginLayoutParams.rightMargin);
                    marginLayoutParams.topMargin = topMargin;
                    marginLayoutParams.leftMargin = leftMargin;
                    marginLayoutParams.bottomMargin = bottomMargin;
                    marginLayoutParams.rightMargin = rightMargin;
                }
            }
            view.setLayoutParams(layoutParams);
        }
    }

    // Probes call log write access by inserting and removing a dummy entry.
    public boolean canWriteCallLog() {
        // The payload must be the ContentResolver that the (Context, int) constructor stores for
        // any kind other than 20.
        ContentResolver contentResolver = (ContentResolver) this.payload;
        Uri uri;
        boolean inserted;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("type", 1);
            contentValues.put("number", "1");
            contentValues.put("date", 20080808);
            contentValues.put("new", "0");
            uri = CallLog.Calls.CONTENT_URI;
            // Insert counts as successful only when the returned row id is positive. Rows whose
            // number is "1" are deleted both on success and when the insert throws.
            inserted = ContentUris.parseId(contentResolver.insert(uri, contentValues)) > 0;
        } catch (Throwable e) {
            contentResolver.delete(CallLog.Calls.CONTENT_URI, "number=?", new String[]{"1"});
            throw e;
        }
        contentResolver.delete(uri, "number=?", new String[]{"1"});
        return inserted;
    }

    @Override
    public Type getType2() {
        // Returns the payload that the (Object, int) constructor stored, cast to a reflective
        // Type.
        return (Type) this.payload;
    }

    @Override
    public void onResult(int resultCode) {
        // The payload is the DelayedTask from the (JsBridgeHandler, DelayedTask) constructor,
        // which keeps the task but not the handler.
        JsBridgeHandler.callbackWithResultCode(resultCode, (DelayedTask) this.payload);
    }

    @Override
    public ServiceProvider create(Class cls) {
        // Always throws, so callers must use createWithOptions.
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    @Override
    public void onFailure(Exception exc) {
    }

    @Override
    public ServiceProvider createWithOptions(Class cls, MapCopy extras) {
        // The payload is an array of ClassHolder. The loop does not stop early, and any entry
        // whose type equals cls produces a fresh EmptyModel. The extras argument is not read.
        EmptyModel modelInitializer = null;
        for (ClassHolder classHolder : (ClassHolder[]) this.payload) {
            if (classHolder.type.equals(cls)) {
                modelInitializer = new EmptyModel();
            }
        }
        if (modelInitializer != null) {
            return modelInitializer;
        }
        // When no entry matches, the method logs an error and returns null instead of throwing.
        Logger2.error("No initializer set for given class ".concat(cls.getName()));
        return null;
    }

    @Override
    public boolean store(String key, String value) {
        // commit() writes synchronously and returns whether the write succeeded.
        return ((SharedPreferences) this.payload).edit().putString(key, value).commit();
    }

    @Override
    public boolean contains2(String key) {
        // Removes the key and commits synchronously, returning the commit result. It does not test
        // whether the key is present.
        return ((SharedPreferences) this.payload).edit().remove(key).commit();
    }

    @Override
    public String get(String key) {
        // Returns null when the key is absent.
        return ((SharedPreferences) this.payload).getString(key, null);
    }

    public String getId() {
        return "FileDescriptorBitmapDecoder.com.bumptech.glide.load.data.bitmap";
    }

    @Override
    public void onCancel() {
        // Kind 12 treats payload as a GuideActivity, and every other kind treats it as a
        // UniversalLoginActivity.
        switch (this.kind) {
            case 12:
                GuideActivity guideActivity = (GuideActivity) this.payload;
                Activity hostActivity = guideActivity.activity;
                hostActivity.startActivity(new Intent(hostActivity, VisitorNoNetAct.class));
                guideActivity.finish();
                return;
            default:
                UniversalLoginActivity universalLoginActivity = (UniversalLoginActivity) this.payload;
                Intent intent = universalLoginActivity.getIntent();
                // State is reset unless the activity was started with the extra "temp_login" set
                // to true. A null intent also causes a reset.
                if (intent == null || !intent.getBooleanExtra("temp_login", false)) {
                    AppState.reset();
                }
                // Quitting, finishing and the rejection event happen whether or not the reset ran.
                AppState.quit();
                universalLoginActivity.finish();
                EmptyRunnable.trackEventWithDefaults("finance_wcb_guide_rejectpolicy_click", false);
                return;
        }
    }

    @Override
    public void handle(WebViewState webViewState, JSONObject params, DelayedTask delayedTask) {
        // One Editor is created from the host activity on the first call and reused later. Only
        // its content is replaced on each call.
        if (((Editor) this.payload) == null) {
            this.payload = new Editor(((WacWebViewFragment) webViewState.host.getHost()).getHostActivity());
        }
        ((Editor) this.payload).content = InvestmentContent.parse(params);
        Editor editor = (Editor) this.payload;
        if (((InvestmentContent) editor.content) != null) {
            Context context = AppContext.getInstance().getContext();
            boolean installed;
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, and that
                // case is treated as not installed.
                installed = context.getPackageManager().getPackageInfo("com.jalvotra.grabcontacts", 0) != null;
            } catch (PackageManager.NameNotFoundException unused) {
                installed = false;
            }
            if (installed) {
                // The launched flag lets the contact picker open at most once per Editor. The flag
                // is set even when the storage check fails, so later calls skip the picker.
                if (!editor.launched && editor.getActivity() != null) {
                    if (SdkHelper.checkExternalStorage(AppContext.getInstance().getContext())) {
                        Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
                        Activity hostActivity = ((WacWebViewFragment) webViewState.host.getHost()).getHostActivity();
                        rx_activity_result.RxActivityResult.on(hostActivity).startIntent(intent).subscribe(new ContactPickCallback(this, webViewState));
                    }
                    editor.launched = true;
                }
                // Every path ends with exactly one empty callback. This return keeps the call at
                // the end from running a second time.
                delayedTask.callback("");
                return;
            }
            // When the package is missing, the download content is handed to the Editor instead.
            editor.handleContent(((InvestmentContent) editor.content).downloadContent);
        }
        delayedTask.callback("");
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // The payload is an AccountInfoPresenter whose view must be an AccountInfoFrag.
        ActivityHolder activityHolder = (ActivityHolder) ((AccountInfoPresenter) this.payload).view;
        AccountInfoFrag accountInfoFrag = (AccountInfoFrag) activityHolder;
        // The lifecycle helper is created on first use, and the bitmap is dropped if the host is
        // already gone.
        if (accountInfoFrag.lifecycleHelper == null) {
            accountInfoFrag.lifecycleHelper = new MultiTypeHandler(accountInfoFrag, 22);
        }
        if (accountInfoFrag.lifecycleHelper.isHostGone()) {
            return;
        }
        InfoItemView infoItemView = ((AccountInfoFrag) activityHolder).mVHeader;
        if (infoItemView == null) {
            SdkHelper.throwUninitialized("mVHeader");
            throw null;
        }
        infoItemView.setInfoImg(bitmap);
    }

    @Override
    public void attachFragment(Fragment fragment) {
        // A null fragment is ignored. Otherwise it is recorded in slot 1 of pageFragments and
        // added to the content container.
        if (fragment != null) {
            FundWaxFragment fundWaxFragment = (FundWaxFragment) this.payload;
            fundWaxFragment.pageFragments[1] = fragment;
            androidx.fragment.app.FragmentTransaction transaction = fundWaxFragment.getChildFragmentManager().beginTransaction();
            transaction.add(com.galnebex.R.id.content, fragment, null);
            // Lets the commit happen after the host saved its state, at the cost of the change
            // being lost if that state is later restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public Object parse(ConverterInput responseSink) {
        // A ReplaySubject sends every item it has seen to each later subscriber, so values emitted
        // before the caller subscribes are not lost.
        rx.subjects.ReplaySubject subject = rx.subjects.ReplaySubject.create();
        responseSink.register(new ExifReader(subject, 16));
        return subject;
    }

    public com.bumptech.glide.load.engine.Resource extractFrame(int width, int height, Object source) throws IOException {
        // The width and height are not used. The payload must be the BitmapPool from the kind 9
        // constructor.
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) source;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        Bitmap frameAtTime;
        try {
            mediaMetadataRetriever.setDataSource(parcelFileDescriptor.getFileDescriptor());
            frameAtTime = mediaMetadataRetriever.getFrameAtTime();
        } finally {
            // The nested finally closes the descriptor even if release() throws.
            try {
                mediaMetadataRetriever.release();
            } finally {
                parcelFileDescriptor.close();
            }
        }
        com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool = (com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool) this.payload;
        // Returns null when the retriever yields no frame. Otherwise the bitmap is wrapped
        // together with the pool.
        if (frameAtTime == null) {
            return null;
        }
        return new com.bumptech.glide.load.resource.bitmap.BitmapResource(frameAtTime, bitmapPool);
    }

    // Uses the custom resolver only when enabled for the host, otherwise the system resolver.
    @Override
    public List lookup(String hostname) {
        try {
            System.currentTimeMillis();
            List list;
            // The system resolver answers unless the helper's isActivity flag is set. Even when
            // the flag is set, the system resolver still answers if the time-zone check is false
            // or the host is not in the helper's set.
            if (!ActivityResultHelper.getInstance().isActivity) {
                list = Dns.SYSTEM.lookup(hostname);
            } else {
                list = null;
            }
            if (list == null && !DnsResolver.isChinaTimeZone()) {
                list = Dns.SYSTEM.lookup(hostname);
            }
            if (list == null && !((Set) ActivityResultHelper.getInstance().activityRef).contains(hostname)) {
                list = Dns.SYSTEM.lookup(hostname);
            }
            if (list == null) {
                try {
                    // Only now is the custom DnsResolver used, with tracking info built from this
                    // instance. An empty answer falls back to the system resolver.
                    InetAddress[] addresses = ((DnsResolver) ActivityResultHelper.getInstance().subject).resolve(new CurveInterpolator(hostname), createTrackingInfo());
                    if (addresses.length == 0) {
                        list = Dns.SYSTEM.lookup(hostname);
                    } else {
                        list = Arrays.asList(addresses);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reached when the custom lookup threw IOException and left the list null.
            if (list == null) {
                list = Dns.SYSTEM.lookup(hostname);
            }
            System.currentTimeMillis();
            Map map = (Map) ActivityResultHelper.getInstance().fragmentRef;
            try {
                if (map.size() != 0) {
                    Iterator it = map.entrySet().iterator();
                    if (it.hasNext()) {
                        if (((Map.Entry) it.next()).getValue() == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onConfirm() {
        // Kind 12 records that the guide was shown and moves to the permission screen. Other kinds
        // start the SDKs on the login activity.
        switch (this.kind) {
            case 12:
                GuideActivity guideActivity = (GuideActivity) this.payload;
                EmptyRunnable.putCacheBoolean("is_guide_showed", true);
                Intent intent = new Intent(guideActivity, PermissionActivity.class);
                intent.putExtra("from", "GuideScreen");
                guideActivity.startActivity(intent);
                guideActivity.finish();
                return;
            default:
                Dialogs.prepare();
                // Uses the application context, and the three SDK start steps run in this fixed
                // order.
                SdkInitHelperNew.initBusinessSdk(((UniversalLoginActivity) this.payload).activity.getApplicationContext());
                SdkInitHelperNew.initOnSplashPage();
                SdkInitHelperNew.initOnMainPage();
                EmptyRunnable.trackEventWithDefaults("finance_wcb_guide_agreepolicy_click", false);
                return;
        }
    }

    // Reads the bundled JSON entries under hive/release and stores each decoded value under its file name.
    public void loadBundledConfigs() {
        try {
            // The payload must be the Gson that the (int) constructor creates for kinds other than
            // 8 and 24.
            AssetManager assets = AppContext.getInstance().getContext().getAssets();
            String[] fileNames = assets.list("hive/release");
            if (fileNames != null && fileNames.length != 0) {
                for (int i = 0; i < fileNames.length; i++) {
                    InputStream stream = assets.open("hive/release/" + fileNames[i]);
                    StringBuilder builder = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                    String line;
                    try {
                        // Lines are joined without separators. This is harmless for JSON but would
                        // drop any newline inside a string value.
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }
                    } finally {
                        reader.close();
                    }
                    String json = builder.toString();
                    // The file name without its extension becomes the key, so "rates.json" is
                    // stored under "rates". Two files that share a base name overwrite each other.
                    String key = FileUtils.getFileNameNoExtension(fileNames[i]);
                    Gson gson = (Gson) this.payload;
                    HiveDefaultConfigBean entry = gson.fromJson(json, HiveDefaultConfigBean.class);
                    Object value = null;
                    if (entry.getClassName() != null && !entry.getClassName().isEmpty()) {
                        try {
                            // The bean names a class to load by reflection and holds the data to
                            // decode into it. A missing class name or a decode failure leaves the
                            // value null.
                            value = gson.fromJson(entry.getData(), Class.forName(entry.getClassName()));
                        } catch (Exception e) {
                            // entries that cannot be decoded are skipped
                        }
                    }
                    if (value != null) {
                        Dialogs.configs.put(key, value);
                    }
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onError(ApiError apiError) {
        // The string form is computed and discarded, so errors have no effect here.
        Objects.toString(apiError);
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;
        // The payload is an rx Subscriber that receives the "tip" field followed by completion.
        Subscriber subscriber = (Subscriber) this.payload;
        try {
            subscriber.onNext(new JSONObject(json).getString("tip"));
            subscriber.onCompleted();
        } catch (JSONException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    /**
     * lookup calls this on the same instance, so that instance's payload must be a String or null.
     */
    public QueryOptions createTrackingInfo() {
        QueryOptions lookupRequest = new QueryOptions();
        // Only the cache tag is filled in; the values returned by the other getters are discarded.
        lookupRequest.cacheTag = (String) this.payload;
        AppContext appContext = AppContext.getInstance();
        ((ParseUtils) appContext.getConfig()).getAppKey();
        appContext.getAccount();
        String.valueOf(appContext.getVersion());
        SessionHolder.getInstance();
        SessionHolder.current();
        return lookupRequest;
    }

    public String getConfigValue(String name) {
        String resolvedName = EmptyRunnable.resolveWaxName(name);
        // The payload is the HashMap created for kind 24.
        HashMap hashMap = (HashMap) this.payload;
        String value = (String) hashMap.get(resolvedName);
        // A stored value of "APP" redirects one level to the entry under the app name. For
        // example, with {"x":"APP", appName:"v"}, asking for "x" returns "v". Any other value, or
        // null, is returned as it is.
        return "APP".equals(value) ? (String) hashMap.get(EmptyRunnable.getAppName()) : value;
    }

    public LockedCounter obtainPooled() {
        LockedCounter lockedCounter;
        // Locks on the deque itself so that recycle and this method do not interleave.
        synchronized (this.payload) {
            lockedCounter = (LockedCounter) ((ArrayDeque) this.payload).poll();
        }
        // An empty pool yields a new counter, so callers always receive one.
        if (lockedCounter == null) {
            lockedCounter = new LockedCounter();
        }
        return lockedCounter;
    }

    public void recycle(LockedCounter lockedCounter) {
        synchronized (this.payload) {
            // The pool keeps at most 10 counters and drops extras. ArrayDeque rejects null, so
            // recycling null throws NullPointerException.
            if (((ArrayDeque) this.payload).size() < 10) {
                ((ArrayDeque) this.payload).offer(lockedCounter);
            }
        }
    }

    public void applyScaleIfNeeded() {
        // Does nothing unless the small-screen flag is set. For a ViewGroup, only its descendants
        // are scaled and the group itself is not.
        if (FeatureFlags2.INSTANCE.isSmallScreen()) {
            View view = (View) this.payload;
            if (view != null) {
                if (view instanceof ViewGroup) {
                    scaleChildren((ViewGroup) view);
                } else {
                    scaleView(view);
                }
            }
        }
    }

    public SwitchHolder(int i) {
        this.kind = i;
        // Kind 8 is the counter pool, kind 24 the config map, and every other kind a Gson that
        // requires Hawk to be built first.
        switch (i) {
            case 8:
                this.payload = new ArrayDeque();
                return;
            case 24:
                this.payload = new HashMap();
                return;
            default:
                if (com.orhanobut.hawk.Hawk.isBuilt()) {
                    this.payload = new Gson();
                    return;
                } else {
                    // If the helper returns instead of throwing, the throw of null that follows
                    // raises NullPointerException.
                    ApiResponseHandler.throwIllegalState("please init Hawk first!");
                    throw null;
                }
        }
    }

    public SwitchHolder(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    public SwitchHolder(Serializable serializable) {
        this.kind = 15;
        this.payload = serializable;
    }

    public SwitchHolder(String mmkvId, Gson gson) {
        this.kind = 14;
        // Opens the MMKV store with this id and wraps it together with the given Gson.
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        this.payload = new ServiceHolder2(mmkv, gson);
    }

    public SwitchHolder(Context context, int i) {
        this.kind = i;
        switch (i) {
            case 20:
                // Kind 20 uses the private "Hawk2" preferences, and any other kind holds the
                // ContentResolver.
                this.payload = context.getSharedPreferences("Hawk2", Context.MODE_PRIVATE);
                return;
            default:
                this.payload = context.getContentResolver();
                return;
        }
    }

    public SwitchHolder(JsBridgeHandler jsBridgeHandler, DelayedTask delayedTask) {
        this.kind = 18;
        // The handler argument is not stored.
        this.payload = delayedTask;
    }

    public SwitchHolder(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, int i) {
        // The int argument is ignored and the kind is always 9.
        this.kind = 9;
        this.payload = bitmapPool;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at runtime, so the original exception propagates unchanged.
        // Declaring a RuntimeException return lets callers write throw sneakyThrow(e) to satisfy
        // flow analysis.
        throw (T) thrown;
    }
}
