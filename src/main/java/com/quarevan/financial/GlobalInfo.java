/*
 * Holds process-wide app, user and device facts. A lazily created singleton carries a cookie store
 * and a cached device id, while static helpers read identifiers from system services, Build,
 * Settings and external storage. User facts are not kept here: each call reloads UserInfo from the
 * profile. Creating the singleton seeds UserProfile key 3 with a device id when that key is empty.
 * clearCookies drops the singleton, so the next getInstance builds a fresh one without the cookie
 * store or cached id, and it wipes WebView cookies on the main thread.
 */
package com.quarevan.financial;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

import com.quarevan.financial.model.UserInfo;
import com.quarevan.financial.util.FileUtil;
import com.quarevan.financial.util.Helper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.UUID;

import org.apache.http.client.CookieStore;

/**
 * 全局信息, 包含App, User, 以及程序运行时的全局信息
 */
public class GlobalInfo {

    private static GlobalInfo instance;
    /**
     * Evaluated once at class load from the external storage root; for example, a root of
     * /storage/emulated/0 gives /storage/emulated/0/Android.
     */
    private static final String androidDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "Android";
    private String deviceId;

    public synchronized static GlobalInfo getInstance() {

        // Synchronized on the class, so concurrent first calls create one instance and seed the
        // device id once.
        if (instance == null) {
            instance = new GlobalInfo();
            if(!instance.initDeviceId()) {
                instance = null;
            }
        }
        return instance;
    }

    /**
     * 清除实例, 并在主线程清除WebView中的Cookie
     */
    public synchronized static void clearCookies() {
        // Dropping the instance first means a later getInstance returns a new object with no
        // cookie store.
        instance = null;

        // The cookie work is posted to the main looper, so this method returns at once and the
        // cookies are cleared later on the UI thread, whichever thread called it.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                // clear HttpCookies on WebView
                try {
                    // The sync manager is created before CookieManager is fetched, as pre-Lollipop
                    // WebView requires.
                    CookieSyncManager.createInstance(Frame.getAppContext());
                    CookieManager cookieManager = CookieManager.getInstance();

                    // Lollipop and later clear asynchronously and report through the callback,
                    // whose result is ignored; older releases use the synchronous call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                            @Override
                            public void onReceiveValue(Boolean value) {
                                handleResult(value);
                            }

                            public void handleResult(Boolean value) {
                            }
                        });
                    } else {
                        cookieManager.removeAllCookie();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        mainHandler.post(myRunnable);
    }


    public boolean initDeviceId() {
        // Seeds profile key 3 only when it is null or empty, so an id stored earlier survives new
        // instances and clearCookies.
        if(TextUtils.isEmpty(UserProfile.getString(3))) {
            UserProfile.putString(3, getDeviceId2());
        }
        return true;
    }

    private CookieStore cookieStore;

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    public void setCookieStore(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    public String getUserId() {
        // Prefers the mobile number, then the username, and returns an empty string when both are
        // empty; for example, mobile "" and username "user1" gives "user1".
        if (!TextUtils.isEmpty(UserInfo.loadFromProfile().mobile)) {
            return UserInfo.loadFromProfile().mobile;
        } else if (!TextUtils.isEmpty(UserInfo.loadFromProfile().username)) {
            return UserInfo.loadFromProfile().username;
        }
        return "";
    }

    public String getAppVersion() {
        // Stays "unknown" if the package manager cannot find this app's own package.
        String versionName = "unknown";
        try {
            Context mContext = Frame.getAppContext();
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    public String getAccountName() {
        return UserInfo.loadFromProfile().deviceId;
    }

    public String getDeviceId2() {
        if (deviceId == null) {
            Context mContext = Frame.getAppContext();
            try {
                // getDeviceId can throw, for example without the phone-state permission; the catch
                // leaves deviceId null so the fallbacks below apply.
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();
            } catch (Exception e) {
            }
            // The fallback order is the telephony id, then Build.SERIAL on API 9 and above, then
            // Frame.defaultDeviceId on older releases.
            if (deviceId == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                deviceId = Build.SERIAL;
            } else if (deviceId == null) {
                deviceId = Frame.defaultDeviceId;
            }
        }
        return deviceId;
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public boolean isSessionValid() {
        return UserInfo.loadFromProfile().loggedIn;
    }

    public boolean isLoggedIn() {
        // Needs both the stored logged-in flag and a non-empty mobile number, so a session with
        // only a username is valid but not logged in.
        return isSessionValid() && !TextUtils.isEmpty(UserInfo.loadFromProfile().mobile);
    }

    /**
     * 获取SubscriberId
     */
    public static String getSubscriberId2() {
        Context ctx = Frame.getAppContext();
        String subscriberId = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        return subscriberId;
    }

    public static String getSerialNumber() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) ? Build.SERIAL : null;
    }

    /**
     * 获取存在<code>/Android/.SDCardSerialNumber</code>文件中的一个随机字符串<br/>
     * 该字符串只生成一次, 如果文件存在刚返回存储在文件中的值<br/>
     *
     * @return 随机字符串
     */
    public static String getSdCardSerial() {
        String sdCardSerialNumber = "";

        // Each early exit below returns the empty string.
        if (!FileUtil.isExternalStorageMounted()) {
            return sdCardSerialNumber;
        }
        File androidFile = new File(androidDir);
        if (!androidFile.exists()) {
            if (!androidFile.mkdirs()) {
                return sdCardSerialNumber;
            }
        }
        File serialNumberFile = new File(androidDir, ".SDCardSerialNumber");
        if (!serialNumberFile.exists()) {
            try {
                boolean isCreated = serialNumberFile.createNewFile();
                if (!isCreated) {
                    return sdCardSerialNumber;
                }
            } catch (IOException e) {
                return sdCardSerialNumber;
            }
        }
        // An existing non-empty file wins, so the value is generated only once; a newly created or
        // empty file gets a fresh dashed UUID written to it and returned.
        sdCardSerialNumber = FileUtil.readFile(serialNumberFile);
        if (TextUtils.isEmpty(sdCardSerialNumber)) {
            sdCardSerialNumber = UUID.randomUUID().toString();
            FileUtil.writeFile(serialNumberFile, sdCardSerialNumber);
        }
        return sdCardSerialNumber;
    }

    /**
     * 获取AndroidId, SDK 8 下返回null
     */
    public static String getAndroidId() {
        String handsetId = null;
        // Only API 8 exactly is excluded; every other level reads ANDROID_ID through
        // Settings.System.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) {
            return handsetId;
        } else {
            Context ctx = Frame.getAppContext();
            handsetId = Settings.System.getString(ctx.getContentResolver(), Settings.System.ANDROID_ID);
            return handsetId;
        }
    }

    public static String getMacAddress2() {
        WifiManager wifi = (WifiManager) Frame.getAppContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    public static String getBssid() {
        WifiManager wifi = (WifiManager) Frame.getAppContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getBSSID();
    }

    public static String getBuildInfo() {
        try {
            // Any failure while reflecting, including IllegalAccessException, yields null.
            return dumpBuildFields();
        } catch (Exception e) {
        }
        return null;
    }

    public static String dumpBuildFields() throws IllegalAccessException {
        Field fields[] = Build.class.getDeclaredFields();
        StringBuilder buffer = new StringBuilder();
        // Each declared field of Build, public or not, becomes a name:value; pair read statically
        // with a null receiver, for example "MODEL:X1;".
        for (Field field : fields) {
            field.setAccessible(true);
            buffer.append(field.getName());
            buffer.append(':');
            buffer.append(field.get(null));
            buffer.append(';');
        }
        return buffer.toString();
    }
}
