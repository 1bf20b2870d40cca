/*
 * Serves as a multi-role adapter around one untyped target field. Each method casts target to the
 * type it expects, so an instance works only for the methods that match what it holds, and other
 * calls throw ClassCastException. The int constructor picks target by mode: a HashMap for
 * registerFactory, an SdkConfigHelper for lookup, an LruCache for sha256Hex, an ArrayDeque pool
 * for obtainRequest and a Gson for toJson2. Other methods expect an Activity, Subscriber or
 * similar object passed to the one-argument constructor. getInstance keeps one lazily built mode-0
 * instance, and findInvoker fills a null target with a proxy map on first use.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.quarevan.financial.activity.GestureActivity;
import com.quarevan.financial.activity.PermissionActivity;
import com.quarevan.financial.widget.dialog.PermissionDialog;
import com.quarevan.financial.widget.GesturesPwdView;
import com.lanrovan.android.neutron.vo.RouterConfig;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.MultiClassKey;
import com.lanrovan.android.neutron.INeutronProxy;
import com.lanrovan.android.neutron.exception.NeutronException;
import com.lanrovan.android.neutron.router.ErrorInfo;
import com.lanrovan.android.neutron.router.NeutronError;
import javax.inject.Provider;
import okhttp3.Dns;
import rx.Subscriber;
import rx.Observer;

public final class ServiceHub2 implements RequestInterceptor, RequestConfig2, PasswordListener, Dns, PermissionDialog.GrantPermissionListener {
    /**
     * Set by the constructors; within the shown code, findInvoker is the only method that
     * reassigns it afterwards.
     */
    public Object target;
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    public static volatile ServiceHub2 instance;
    /**
     * Built with the two-argument constructor, which leaves target null.
     */
    public static final ServiceHub2 placeholder = new ServiceHub2(false, (char) 0);
    public static final MultiClassKey keyFactory = new MultiClassKey();

    public ServiceHub2(boolean unused, char unused2) {
    }

    public ServiceHub2(Object target) {
        this.target = target;
    }

    /** Permission dialog, target a PermissionActivity: allow asks for the permissions again. */
    @Override
    public void onAllow() {
        // Asks again for the same permissions the activity holds in its permissions field.
        PermissionActivity activity = (PermissionActivity) this.target;
        activity.requestPermissions(activity.permissions);
    }

    /** Opens the app's settings page; the permissions are asked again when the screen resumes. */
    @Override
    public void onGoSetting() {
        PermissionActivity activity = (PermissionActivity) this.target;
        activity.needRecheck = true;
        activity.startActivity(new android.content.Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                android.net.Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /**
     * Lazily creates the shared instance with mode 0, which takes the constructor's default
     * branch. The second null check inside the lock stops two racing threads from both building
     * one.
     */
    public static ServiceHub2 getInstance() {
        if (instance == null) {
            synchronized (ServiceHub2.class) {
                if (instance == null) {
                    instance = new ServiceHub2(0);
                }
            }
        }
        return instance;
    }

    public void onRequestError(WacError wacError) {
    }

    @Override
    public void onError(ProcessingError error) {
        ((Subscriber) this.target).onError(error);
        error.getMessage();
    }

    /**
     * Takes a pooled BitmapKey from the ArrayDeque target (mode 18), or makes a new one owned by
     * this pool when the deque is empty. It then overwrites size and config, so a reused key
     * carries none of its old values.
     */
    public BitmapKey obtainRequest(int size, Bitmap.Config config) {
        ArrayDeque arrayDeque = (ArrayDeque) this.target;
        BitmapKey bitmapKey = (BitmapKey) arrayDeque.poll();
        if (bitmapKey == null) {
            bitmapKey = new BitmapKey(this);
        }
        bitmapKey.size = size;
        bitmapKey.config = config;
        return bitmapKey;
    }

    /**
     * Chooses the change-password page when a password exists and the set-password page otherwise.
     * Both carry the current platform and are opened on the Activity target under
     * FinanceUtils.baseUrl.
     */
    public void openPasswordPage(com.quarevan.financial.net.bean.setting.PasswordManageBean passwordBean) {
        String path = "/set_pwd_h5?need_zinfo=1&lanrovanClientNav=0&platform=" + AppContext.getInstance().getPlatform();
        if (passwordBean.isHasPassword()) {
            path = "/change_pwd_h5?need_zinfo=1&lanrovanClientNav=0&platform=" + AppContext.getInstance().getPlatform();
        }
        Router2.openUrl((Activity) this.target, FinanceUtils.baseUrl.concat(path));
    }

    public void onResult(int resultCode, Object data) {
        // Codes 6 to 8 carry a Throwable in data; every code, these included, is forwarded to the
        // receiver.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Throwable error = (Throwable) data;
        }
        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    public INeutronProxy findInvoker(String typeName) throws NeutronException {
        // The proxy map is read lazily from the Neutron manager via reflection
        if (((Map) this.target) == null) {
            Object manager;
            // Instantiates the manager class by name and reads its public proxyMap field. Any
            // failure is printed and leaves the map null, so the load is tried again on the next
            // call.
            try {
                manager = Class.forName("com.lanrovan.android.neutron.NeutronManages").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                manager = null;
            }
            Object proxyMap = null;
            if (manager != null) {
                try {
                    proxyMap = manager.getClass().getField("proxyMap").get(manager);
                } catch (Exception e) {
                    e.printStackTrace();
                    proxyMap = null;
                }
            }
            this.target = (Map) proxyMap;
        }
        // Without a map the method returns null rather than throwing, so callers must handle null.
        if (((Map) this.target) == null) {
            new StringBuilder("[code=").append(ErrorInfo.TARGET_NOT_IMPLEMENT.getCode()).append(", message=").append(ErrorInfo.TARGET_NOT_IMPLEMENT.getMessage()).append("]");
            HashMap hashMap = new HashMap();
            hashMap.put("code", String.valueOf(ErrorInfo.TARGET_NOT_IMPLEMENT.getCode()));
            hashMap.put("message", ErrorInfo.TARGET_NOT_IMPLEMENT.getMessage());
            if (!TextUtils.isEmpty(null)) {
                hashMap.put("source", null);
            }
            if (!TextUtils.isEmpty(null)) {
                hashMap.put("parameters", null);
            }
            return null;
        }
        // The router config maps the type name to a target code, and that code is the key into the
        // proxy map. A missing entry throws NeutronException with the TARGET_NOT_IMPLEMENT code.
        RouterConfig router = MediaManager.IDLE_STATE.getNeutronConfig().getRouter();
        INeutronProxy invoker = (INeutronProxy) ((Map) this.target).get(router.getTargetCode(typeName));
        if (invoker != null) {
            return invoker;
        }
        throw new NeutronException(new NeutronError(ErrorInfo.TARGET_NOT_IMPLEMENT.getCode(), "Neutron invoke1: 没有实现" + typeName + "的统跳接口"));
    }

    public String getId() {
        return ((WaxDispatcher) this.target).getId();
    }

    /**
     * Returns the SHA-256 hex of type and caches it in the LruCache target (mode 17, up to 1000
     * entries). The lock is held only for the cache get and put, so the digest runs unlocked and
     * two threads may compute the same key at once; both then store the same value.
     */
    public String sha256Hex(DigestUpdater type) {
        String hash;
        synchronized (this.target) {
            hash = (String) ((LruCache) this.target).get(type);
        }
        if (hash == null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                type.updateDigest(messageDigest);
                hash = ThreadUtil.bytesToHex(messageDigest.digest());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            synchronized (this.target) {
                ((LruCache) this.target).put(type, hash);
            }
            return hash;
        }
        return hash;
    }

    /**
     * Mode 1 gives a HashMap, 6 a LinkedHashMap, 11 an SdkConfigHelper, 17 an LruCache of 1000, 18
     * an ArrayDeque of 20 and 19 a Gson. Every other mode, 0 included, takes the default branch,
     * which reads four providers from the wrapped WaxDispatcher and keeps only the tertiary one's
     * value as target.
     */
    public ServiceHub2(int mode) {
        switch (mode) {
            case 1:
                this.target = new HashMap();
                return;
            default:
                WaxDispatcher waxDispatcher = (WaxDispatcher) WrapperHolder.getInstance().wrappedValue;
                FallbackTask fallbackTask = (FallbackTask) ((Provider) waxDispatcher.primary).get();
                Mode6Constructor mode6Constructor = (Mode6Constructor) ((Provider) waxDispatcher.secondary).get();
                this.target = ((Provider) waxDispatcher.tertiary).get();
                DefaultSettings defaultSettings = (DefaultSettings) ((Provider) waxDispatcher.state).get();
                return;
            case 6:
                this.target = new LinkedHashMap();
                return;
            case 11:
                this.target = new SdkConfigHelper();
                return;
            case 17:
                this.target = new LruCache(1000);
                return;
            case 18:
                char[] hexChars = ThreadUtil.hexChars;
                this.target = new ArrayDeque(20);
                return;
            case 19:
                new GsonBuilder();
                this.target = new Gson();
                return;
        }
    }

    /**
     * source must be an InputStream. It is wrapped with no file descriptor and decoded at the
     * requested size by the WaxDispatcher target.
     */
    public Resource decodeImage(int width, int height, Object source) throws IOException {
        InputStream inputStream = (InputStream) source;
        return ((WaxDispatcher) this.target).decode(new ImageVideoWrapper(inputStream, null), width, height);
    }

    @Override
    public List lookup(String hostname) throws UnknownHostException {
        // The API host may be resolved through the SDK configuration before falling back to system DNS
        if (hostname.equals(Dialogs.apiHost)) {
            // Needs the SdkConfigHelper target (mode 11). A null address or an IOException falls
            // through to system DNS, and other hosts go there directly.
            try {
                String address = ((SdkConfigHelper) this.target).resolveIp();
                if (address != null) {
                    return Arrays.asList(InetAddress.getAllByName(address));
                }
            } catch (IOException e) {
                new NetworkException(hostname, e);
            }
        }
        return Dns.SYSTEM.lookup(hostname);
    }

    public String toJson2(Object value) {
        // null is serialized as JsonNull, which gives the text null. Otherwise the runtime class
        // is passed, so fields declared in subclasses are written too.
        if (value == null) {
            return toJson2(JsonNull.INSTANCE);
        }
        return ((Gson) this.target).toJson(value, (Class<Object>) value.getClass());
    }

    public void logEvent(String event, String label) {
        if (((H5EventTracker) this.target) != null) {
            ApiFactory2.logEvent(event, label);
        } else {
            ApiFactory2.logEvent(event, label);
        }
    }

    public void logEventWithParams(String event, HashMap params) {
        if (((H5EventTracker) this.target) != null) {
            ApiFactory2.logEventWithParams(event, params);
        } else {
            ApiFactory2.logEventWithParams(event, params);
        }
    }

    public void logInfo(String message) {
        if (((H5EventTracker) this.target) != null) {
            ApiFactory2.logInfo(message);
        } else {
            ApiFactory2.logInfo(message);
        }
    }

    /**
     * Replaces the second fragment slot of the VipActivity target and notifies the adapter so the
     * pager shows the new page.
     */
    public void setFragment(Fragment fragment) {
        com.finance.asset.presentation.main.VipActivity vipActivity = (com.finance.asset.presentation.main.VipActivity) this.target;
        vipActivity.fragments[1] = fragment;
        vipActivity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onPatternComplete(GesturesPwdView gesturesPwdView, ArrayList points) {
        GestureActivity gestureActivity = (GestureActivity) this.target;
        gestureActivity.gesturesAccount = "";
        // Patterns of three points or fewer, or a null list, only show a tip and are not counted
        // as a failed attempt.
        if (points == null || points.size() <= 3) {
            gestureActivity.showTip(gestureActivity.getResources().getString(2131821021), true);
        } else {
            // Point indices are joined into one string, so points 0, 4, 8, 5 give "0485", which is
            // then compared with the stored pattern.
            for (Object item : points) {
                Integer pointIndex = (Integer) item;
                gestureActivity.gesturesAccount += pointIndex;
            }
            if (gestureActivity.gesturesAccount.equals(gestureActivity.storeGesturesPwd)) {
                // On a match, the lock key is cleared, RESULT_OK is set and the session is
                // unlocked before the screen finishes.
                EmptyRunnable.putCacheString(AppUtils2.getGestureLockKeyPrefix(), "");
                gestureActivity.setResult(Activity.RESULT_OK, null);
                GestureSession.INSTANCE.locked = false;
                FinanceUtils.debugEnabled = true;
                gestureActivity.finish();
                return;
            }
            // The tip shows the attempts left as 4 - mErrorTime, floored at 0, before the count
            // rises. With mErrorTime at 4 it shows 0 and the count becomes 5.
            gestureActivity.showTip(gestureActivity.getResources().getString(2131821024, Integer.valueOf(4 - gestureActivity.mErrorTime < 0 ? 0 : 4 - gestureActivity.mErrorTime)), true);
            gestureActivity.mErrorTime++;
        }
        // Too many failed attempts: lock and remember the day of the lock
        if (4 - gestureActivity.mErrorTime < 0) {
            // This check also runs after a too-short pattern, so once the count is past 4 any
            // input shows the lock dialog. The date is stored in yyyy-MM-dd form.
            gestureActivity.showLockDialog(gesturesPwdView);
            EmptyRunnable.putCacheString(AppUtils2.getGestureLockKeyPrefix(), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime()));
        }
    }

    /**
     * Uses the HashMap target (mode 1). The key is the pair of classes, so registering the same
     * pair again replaces the earlier provider.
     */
    public void registerFactory(Class dataClass, Class resourceClass, com.bumptech.glide.provider.DataLoadProvider provider) {
        ((HashMap) this.target).put(new MultiClassKey(dataClass, resourceClass), provider);
    }

    public void onError(ApiError throwable) {
    }

    @Override
    public void onSuccess(Object result) {
        // Parses the response into router groups. On success it stores them on
        // MediaManager.ACTIVE_STATE under that object's lock, writes the raw text to the router
        // cache file, then emits TRUE and completes. A failed parse sends a ProcessingError
        // instead, so the subscriber gets exactly one terminal event.
        String response = (String) result;
        Observer resultObserver = (Subscriber) this.target;
        MediaManager mediaManager = MediaManager.ACTIVE_STATE;
        AuthRegistry parseRouterGroups = MediaManager.parseRouterGroups(response);
        if (parseRouterGroups != null) {
            synchronized (mediaManager) {
                mediaManager.holderB = parseRouterGroups;
            }
            byte[] bytes = response.getBytes();
            Router2.writeFile(Router2.getCachePath(), bytes);
            resultObserver.onNext(Boolean.TRUE);
            resultObserver.onCompleted();
        } else {
            resultObserver.onError(new ProcessingError("数据异常, 请稍后重试"));
        }
    }
}
