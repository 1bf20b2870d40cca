/*
 * Static helpers for an SDK layer. Device and environment probes (battery, storage, screen,
 * serial, MAC, network type) feed collectDeviceInfo, which packs whatever it can read into one
 * JSON string. Request builders turn JSON bodies and host-config URLs into Observables that
 * ActionDispatcher runs and a case-numbered mapper post-processes. File, crypto and exception
 * utilities serve the rest. Shared mutable state lives in public static fields (preferences, the
 * WX API handle, the Tencent handle and callback), so initPreferences must run before prefsEditor
 * is used. Most probes swallow their own failures and return an empty or zero value instead of
 * throwing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.lanrovan.webview.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;
import rx.Observable;

public abstract class SdkHelper {
    /**
     * Eight-byte marker that readChannelInfo expects as the very last bytes of a file; it is
     * compared byte by byte over its whole length.
     */
    public static final byte[] zipMagic = new byte[]{'l', 't', 'l', 'o', 'v', 'e', 'z', 'h'};
    public static String appName;
    /**
     * Set lazily by initPreferences and null until the first call; after that, prefs and
     * prefsEditor stay bound to the same store for as long as the class is loaded.
     */
    public static SharedPreferences prefs;
    public static android.content.SharedPreferences.Editor prefsEditor;
    public static IWXAPI wxApi;
    public static Object sdkState;

    /**
     * Reads the battery design capacity from the hidden PowerProfile class by reflection.
     * Construction and lookup are tried separately: if construction fails, powerProfile stays
     * null, the invoke on a null receiver then throws, and the method yields 0.0.
     */
    public static double getBatteryCapacity(Context context) {
        Object powerProfile = null;
        try {
            Class profileClass = Class.forName("com.android.internal.os.PowerProfile");
            Constructor constructor = profileClass.getConstructor(Context.class);
            powerProfile = constructor.newInstance(context);
        } catch (Exception e) {
        }

        try {
            Class profileClass = Class.forName("com.android.internal.os.PowerProfile");
            Method getAveragePower = profileClass.getMethod("getAveragePower", String.class);
            // The result is cast to Double and unboxed; any failure here, including a
            // ClassCastException, falls through to 0.0.
            Double capacity = (Double) getAveragePower.invoke(powerProfile, "battery.capacity");
            return capacity;
        } catch (Exception e) {
            return 0.0D;
        }
    }

    /**
     * Returns true only when external storage reports mounted. Otherwise it shows a long toast for
     * the matching known state and returns false; if the state is not in the table, it shows
     * nothing.
     */
    public static boolean checkExternalStorage(Context context) {
        String state = Environment.getExternalStorageState();
        if (!state.equalsIgnoreCase("mounted")) {
            // states and messages are parallel arrays, so entry i of one pairs with entry i of the
            // other. Both must keep the same order and length, because the loop bound is
            // hard-coded to eight.
            String[] states = new String[]{"shared", "unmounted", "unmountable", "bad_removal", "removed", "nofs", "checking", "mounted_ro"};
            int[] messages = new int[]{R.string.webv_Alert_MEDIA_SHARED, R.string.webv_Alert_MEDIA_UNMOUNTED, R.string.webv_Alert_MEDIA_UNMOUNTABLE, R.string.webv_Alert_MEDIA_BAD_REMOVAL, R.string.webv_Alert_MEDIA_REMOVED, R.string.webv_Alert_MEDIA_NOFS, R.string.webv_Alert_MEDIA_CHECKING, R.string.webv_Alert_MEDIA_MOUNTED_READ_ONLY};

            for (int i = 0; i < 8; i++) {
                if (state.equalsIgnoreCase(states[i])) {
                    Toast.makeText(context, messages[i], Toast.LENGTH_LONG).show();
                    break;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Closes the resource when it is non-null and discards any IOException, so a close failure in
     * cleanup cannot replace the real outcome.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
        }
    }

    /**
     * Reverses hex-encoded AES ciphertext. The key is the MD5 digest of a fixed seed string, which
     * gives 16 bytes and so AES-128. The cipher uses the provider's default mode for "AES", and
     * the plaintext is decoded with the platform charset. Null input returns null, malformed hex
     * throws NumberFormatException, and a wrong key or bad padding throws BadPaddingException.
     */
    public static String decryptAes(String data) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (data == null) {
            return null;
        } else {
            String seed = "AES_KEY_SEED_PLACEHOLDER";
            byte[] rawKey = seed.getBytes("utf-8");
            rawKey = MessageDigest.getInstance("MD5").digest(rawKey);
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, skeySpec);
            // Two hex characters make one byte, so an odd-length input loses its last character:
            // "0a1" gives one byte, 0x0a.
            byte[] encryptedBytes = new byte[data.length() / 2];

            // hex string to bytes
            for (int i = 0; i < encryptedBytes.length; ++i) {
                int value = Integer.valueOf(data.substring(i * 2, i * 2 + 2), 16);
                // Integer.valueOf yields 0 to 255, and the cast keeps the low eight bits, so "ff"
                // becomes byte -1.
                encryptedBytes[i] = (byte) value;
            }

            byte[] decryptedData = cipher.doFinal(encryptedBytes);
            return new String(decryptedData);
        }
    }

    /**
     * Only on API level 29, points the saved-state Bundle, and every Bundle nested under the
     * androidx saved-state registry key, at the activity's class loader so values of app classes
     * can be unparcelled. On other levels, or with null state, it does nothing.
     */
    public static void fixSavedStateClassLoader(Activity activity, Bundle savedInstanceState) {
        if (savedInstanceState != null && Build.VERSION.SDK_INT == 29) {
            ClassLoader classLoader = activity.getClassLoader();
            savedInstanceState.setClassLoader(classLoader);
            Bundle registryState = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (registryState != null && registryState.keySet() != null) {
                for (String key : registryState.keySet()) {
                    Object value = registryState.get(key);
                    if (value instanceof Bundle) {
                        ((Bundle) value).setClassLoader(classLoader);
                    }
                }
            }
        }
    }

    /**
     * Builds a string of the form MANUFACTURER-MODEL__tag__version__android__android<release>. For
     * example, manufacturer X, model Y, release 10 and the default tag give
     * X-Y__ssosdk__1.0__android__android10.
     */
    public static String buildUserAgent(Context context) {
        StringBuilder builder = new StringBuilder();
        String packageName = context.getPackageName();
        String watermark;
        // The first tag is chosen only when the package name contains the checked substring; any
        // other name, including an empty one, gets "ssosdk".
        if(!TextUtils.isEmpty(packageName) && packageName.contains("com.sina.weibo")) {
            watermark = "weibo";
        } else {
            watermark = "ssosdk";
        }
        builder.append(Build.MANUFACTURER);
        builder.append("-");
        builder.append(Build.MODEL);
        builder.append("__");
        builder.append(watermark);
        builder.append("__");
        String versionName;
        try {
            // Runs of whitespace become underscores so the version cannot break the
            // double-underscore field layout; the literal has none, so the result stays "1.0".
            versionName = "1.0".replaceAll("\\s+", "_");
        } catch (Exception e) {
            versionName = "unknown";
        }
        builder.append(versionName);
        builder.append("__");
        builder.append("android");
        builder.append("__");
        builder.append("android");
        builder.append(Build.VERSION.RELEASE);
        return builder.toString();
    }

    /**
     * Returns this package's versionName, or an empty string when the package manager cannot find
     * the package.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not, and otherwise
     * a.equals(b) decides.
     */
    public static boolean equalsNullSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** A one-thread scheduler for work that must run in order. */
    public static final rx.Scheduler singleAction = rx.schedulers.Schedulers.from(java.util.concurrent.Executors.newSingleThreadExecutor());

    /**
     * Posts {"local":{"sourceWaxName":…,"targetWaxName":…}} to the authorization-agreement
     * endpoint on the download host. The request runs only once the Observable is subscribed, and
     * each response goes through MultiCaseFunction with case 13.
     */
    public static Observable requestAuthorizationAgreement(String sourceTag, String targetTag) {
        JSONObject postData = new JSONObject();
        try {
            JSONObject localData = new JSONObject();
            localData.put("sourceWaxName", sourceTag);
            localData.put("targetWaxName", targetTag);
            postData.put("local", localData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String host = HostConfig.getHost("sdk-download-host");
        String url = host + "/client/dispatch/api/authorization-agreement";
        return Observable.create(new ActionDispatcher(url, postData, 1, false))
                .flatMap(new MultiCaseFunction(13));
    }

    /**
     * Same shape as requestAuthorizationAgreement, but with Bid keys, the updated-agreement
     * endpoint and mapper case 14.
     */
    public static Observable requestUpdatedAgreement(String sourceTag, String targetTag) {
        JSONObject postData = new JSONObject();
        try {
            JSONObject localData = new JSONObject();
            localData.put("sourceBid", sourceTag);
            localData.put("targetBid", targetTag);
            postData.put("local", localData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String host = HostConfig.getHost("sdk-download-host");
        String url = host + "/client/dispatch/api/authorization-updated-agreement";
        return Observable.create(new ActionDispatcher(url, postData, 1, false))
                .flatMap(new MultiCaseFunction(14));
    }

    /**
     * Sends a flat body with no "local" wrapper, holding both tags and the agreement version, to
     * the authorize endpoint on the auth host; responses use mapper case 15.
     */
    public static Observable requestAuthorize(int agreementVersion, String sourceTag, String targetTag) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("sourceBid", sourceTag);
            postData.put("targetBid", targetTag);
            postData.put("agreementVersion", agreementVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postData.toString();
        String host = HostConfig.getHost("sdk-auth-host");
        String url = host + "/authorize/client/api/authorize";
        return Observable.create(new ActionDispatcher(url, postData, 1, false))
                .flatMap(new MultiCaseFunction(15));
    }

    /**
     * Reads a channel string appended after a file's content. From the end, the layout is the
     * magic (8 bytes), a little-endian signed 16-bit length, then that many UTF-8 bytes just
     * before the length. For a 1000-byte file with length 20, the data starts at offset 1000 - (8
     * + 2 + 20) = 970. A missing magic, a length of zero or less, or a file too short to seek into
     * all throw, and an opened file is closed on every path.
     */
    public static String readChannelInfo(File file) throws Exception {
        String channelInfo = null;
        RandomAccessFile randomAccessFile = null;
        try {
            // 要读取的信息长度默认为0
            short length = 0;
            randomAccessFile = new RandomAccessFile(file, "r");
            //获取文件字节总长度
            long fileSize = randomAccessFile.length();

            //读取文件最后8字节长度，判断是否zip v1渠道信息
            byte[] lastBuffer = new byte[8];
            randomAccessFile.seek(fileSize - 8);
            randomAccessFile.readFully(lastBuffer);
            //对比文件末尾与magic是否一致来确认是否是zip v1渠道信息
            for (int i = 0; i < zipMagic.length; i++) {
                if (lastBuffer[i] != zipMagic[i]) {
                    throw new Exception("zip v1 magic not found");
                }
            }
            //读取magic前2字节中的渠道信息大小
            byte[] lengthBuffer = new byte[2];
            randomAccessFile.seek(fileSize - (8 + 2));
            randomAccessFile.readFully(lengthBuffer);
            ByteBuffer byteBuffer = ByteBuffer.wrap(lengthBuffer).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            // Read as a signed short, so stored values above 32767 come out negative and are
            // rejected below; the largest usable length is 32767 bytes.
            length = byteBuffer.getShort(0);
            if (length <= 0) {
                throw new Exception("zip channel info not found");
            }
            long start = fileSize - (8 + 2 + length);
            // 读取zip中的渠道信息
            randomAccessFile.seek(start);
            byte[] data = new byte[length];
            randomAccessFile.readFully(data);
            channelInfo = new String(data, "UTF-8");
            return channelInfo;
        } finally {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
        }
    }

    /**
     * Subclasses supply the Observable that carries out their own request.
     */
    public abstract Observable request();

    /**
     * Throws a NullPointerException whose stack trace begins just after the last SdkHelper frame,
     * so the caller appears as the origin.
     */
    public static void throwDefaultException() {
        NullPointerException e;
        e = new NullPointerException();
        SdkHelper.trimStackTrace(e, SdkHelper.class.getName());
        throw e;
    }

    /**
     * Like throwDefaultException, but throws the Kotlin lateinit error with t in the message; for
     * example, t = "view" gives "lateinit property view has not been initialized".
     */
    public static void throwUninitialized(String t) {
        kotlin.UninitializedPropertyAccessException e;
        e = new kotlin.UninitializedPropertyAccessException("lateinit property " + t + " has not been initialized");
        SdkHelper.trimStackTrace(e, SdkHelper.class.getName());
        throw e;
    }

    /**
     * Drops every frame up to and including the last one whose class name equals name. With frames
     * [A, SdkHelper, SdkHelper, B] and name SdkHelper, start ends at 2 and only [B] remains. If no
     * frame matches, start stays -1 and copyOfRange keeps the full trace.
     */
    public static void trimStackTrace(RuntimeException exception, String name) {
        StackTraceElement[] elements = exception.getStackTrace();
        int start = -1;
        int count = elements.length;
        int i = 0;
        while (i < count) {
            StackTraceElement el = elements[i];
            if (name.equals(el.getClassName())) {
                // There is no break, so the last match wins and frames from nested calls within
                // the same class are also removed.
                start = i;
            }
            i++;
        }
        StackTraceElement[] copy = Arrays.copyOfRange(elements, start + 1, count);
        exception.setStackTrace(copy);
    }

    public static Tencent tencent;

    public static QqAuthCallback qqAuthCallback;

    public static void initLibrary() {
        // Makes sure FinanceUtils (its hosts) is loaded before they are read.
        synchronized (FinanceUtils.class) {
        }
    }

    /**
     * Does the same empty acquire and release of the FinanceUtils class monitor as initLibrary,
     * and nothing else.
     */
    public static void unsupportedCall() {
        synchronized (FinanceUtils.class) {
        }
    }

    /**
     * With a null activity or config, shows a short error toast through the app-wide context and
     * returns null instead of an Observable, so callers must check for null. Otherwise it wraps
     * the pair in an ActionDispatcher with case 15 and no mapper.
     */
    public static Observable startRequest(Activity activity, AuthConfig config) {
        if (activity == null || config == null) {
            Toast.makeText(AppContext.getInstance().getContext(), AppContext.getInstance().getContext().getString(com.soltabex.share.R.string.cs_error_parameter_message), Toast.LENGTH_SHORT).show();
            return null;
        }
        return Observable.create(new ActionDispatcher(activity, config, 15, false));
    }

    /**
     * Posts both tags and the tip to the bindAuthInfo endpoint on the auth host; unlike the other
     * requests, the response goes to BeanMapper with the activity and case 6.
     */
    public static Observable requestBindAuthInfo(String sourceTag, String targetTag, String tip, Activity activity) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("sourceBid", sourceTag);
            postData.put("targetBid", targetTag);
            postData.put("tip", tip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postData.toString();
        String host = HostConfig.getHost("sdk-auth-host");
        String url = host + "/authorize/client/api/bindAuthInfo";
        return Observable.create(new ActionDispatcher(url, postData, 1, false))
                .flatMap(new BeanMapper(activity, 6));
    }

    /**
     * Replaces the whole URL_UTIL store with the given map, but only when the app context reports
     * ready. The clear is committed before any put, so the store is empty until the final commit.
     * Every key and value must be a String, or the cast throws ClassCastException.
     */
    public static void replacePreferences(Context context, Map content) {
        if (!AppContext.getInstance().isReady())
            return;

        initPreferences(context);

        initPreferences(context);
        prefsEditor.clear();
        prefsEditor.commit();
        for (Map.Entry entry : (Set<Map.Entry>) content.entrySet()) {
            prefsEditor.putString((String) entry.getKey(), (String) entry.getValue());
        }
        prefsEditor.commit();
    }

    /**
     * Shared, already-unsubscribed marker that is compared by identity, as SubscriptionUpdater
     * does, to recognise a slot that must be left alone.
     */
    public static final rx.Subscription emptySentinel = rx.subscriptions.Subscriptions.unsubscribed();

    /**
     * Sets the network-use agreement flag through EmptyRunnable's cached-boolean store.
     */
    public static void markNetAgreed() {
        EmptyRunnable.putCacheBoolean("IS_AGREE_USE_NET", true);
    }

    /**
     * Binds prefs and prefsEditor only once; later calls do nothing, whatever context they pass.
     */
    public static void initPreferences(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("URL_UTIL", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
        }
    }

    /**
     * Delegates to TooltipCompat so the tooltip also works on API levels without native tooltip
     * support.
     */
    public static void setTooltip(final View view, CharSequence tooltipText) {
        androidx.appcompat.widget.TooltipCompat.setTooltipText(view, tooltipText);
    }

    /**
     * Returns the default display's size in pixels as width*height, e.g. "1080*2340", or an empty
     * string on any failure, such as a null window service.
     */
    public static String getScreenResolution(Context context) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService("window");
            wm.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            return String.valueOf(width) + "*" + String.valueOf(height);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * From API 26, uses Build.getSerial, which throws without phone-state permission, and the
     * method then returns "". Below 26, it reads the ro.serialno system property by reflection:
     * "unknown" when the property is unset, "" when reflection fails.
     */
    public static String getSerialNumber() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return Build.getSerial();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            try {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Method get = systemProperties.getMethod("get", String.class, String.class);
                // The static get is invoked with the Class object as its receiver, which
                // reflection ignores for static methods.
                String serial = (String) get.invoke(systemProperties, "ro.serialno", "unknown");
                return serial;
            } catch (Exception ignored) {
                return "";
            }
        }
    }

    /**
     * Below API 23, asks WifiManager for the current connection's MAC address. From 23 on, it
     * looks for an interface named wlan0 and formats its hardware address as colon-separated
     * upper-case hex, e.g. bytes 0x02, 0xAB give "02:AB". It returns "" when that interface has no
     * address, when no such interface exists, or on an error.
     */
    public static String getMacAddress(Context context) {
        String marshmallowMac = "";
        // 如果是6.0以下，直接通过wifimanager获取
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                WifiManager wifiMan = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE));
                if (wifiMan == null) {
                    marshmallowMac = "";
                } else {
                    WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                    if (wifiInfo != null) {
                        marshmallowMac = wifiInfo.getMacAddress();
                    }
                }
            } catch (Exception e) {
                marshmallowMac = "";
            }
            return marshmallowMac;

        } else {
            // Android 6.0 及以上，通过NetworkInterface获取
            try {
                ArrayList<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : interfaces) {
                    // Only the first interface named wlan0 is used; every other interface is
                    // skipped.
                    if (!nif.getName().equalsIgnoreCase("wlan0")) {
                        continue;
                    }
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }
                    StringBuilder macBuilder = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte prints as two hex digits followed by a colon (a negative byte
                        // such as -85 prints as AB); the trailing colon is removed below.
                        macBuilder.append(String.format("%02X:", b));
                    }

                    if (macBuilder.length() > 0) {
                        macBuilder.deleteCharAt(macBuilder.length() - 1);
                    }
                    return macBuilder.toString();
                }
            } catch (Exception ignored) {
            }
        }
        return marshmallowMac;
    }

    /**
     * Collects device, SIM, network, storage, screen and battery properties into one JSON object
     * and returns its text, or an empty string if any JSON put fails. Most probes sit in their own
     * try, so a missing permission or service skips only that key. Most keys are added only when
     * their value is non-empty, so absent fields are left out rather than sent empty.
     */
    public static String collectDeviceInfo(Context context) {
        JSONObject jsonObject;
        String os = "";
        String imeiStr = "";
        String macStr = "";
        String meidStr = "";
        String imsiStr = "";
        String iccidStr = "";
        String serialStr = "";
        String androidIdStr = "";
        String cpuStr = "";
        String modelStr = "";
        String sdkCardSizeStr = "";
        String ssidStr = "";
        String deviceNameStr = "";
        String bssidStr = "";
        String netTypeStr = "none";
        String uaStr = "unknown";
        String jsonText;

        jsonObject = new JSONObject();

        try {
            //os : Android+版本号
            os = "Android " + android.os.Build.VERSION.RELEASE;
            if (!TextUtils.isEmpty(os)) {
                jsonObject.put("os", os);
            }
            //imei:设备的IMEI
            try {
                // getDeviceId needs phone-state permission; without it the exception is swallowed
                // and "imei" is left out.
                imeiStr = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception e) {
            }

            if (!TextUtils.isEmpty(imeiStr)) {
                jsonObject.put("imei", imeiStr);
            }
            //meid:手机返回的MEID，没有返回空即可
            try {
                meidStr = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(meidStr)) {
                jsonObject.put("meid", meidStr);
            }
            //imsi:SIM卡的用户识别码
            try {
                imsiStr = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(imsiStr)) {
                jsonObject.put("imsi", imsiStr);
            }
            macStr = getMacAddress(context);
            if (!TextUtils.isEmpty(macStr)) {
                jsonObject.put("mac", macStr);
            }
            // iccid：SIM卡的ICCID
            try {
                iccidStr = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(iccidStr)) {
                jsonObject.put("iccid", iccidStr);
            }
            //serial：手机的序列号
            serialStr = getSerialNumber();
            if (!TextUtils.isEmpty(serialStr)) {
                jsonObject.put("serial", serialStr);
            }


            //androidid:设备的ID
            try {
                androidIdStr = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(androidIdStr)) {
                jsonObject.put("androidid", androidIdStr);
            }


            try {
                cpuStr = android.os.Build.CPU_ABI;
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(cpuStr)) {
                jsonObject.put("cpu", cpuStr);
            }
            try {
                modelStr = android.os.Build.MODEL;
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(modelStr)) {
                jsonObject.put("model", modelStr);
            }
            // Total external storage in bytes is blockCount × blockSize, e.g. 1,000,000 blocks of
            // 4096 bytes give "4096000000". Long arithmetic avoids int overflow.
            try {
                File sdcardFile = Environment.getExternalStorageDirectory();
                StatFs statFs = new StatFs(sdcardFile.getPath());
                // 获取BLOCK数量
                long count = statFs.getBlockCount();
                // 获得每个block的大小
                long size = statFs.getBlockSize();
                sdkCardSizeStr = Long.toString(count * size);
            } catch (Exception e) {
            }

            //sdcard: SD卡的大小
            if (!TextUtils.isEmpty(sdkCardSizeStr)) {
                jsonObject.put("sdcard", sdkCardSizeStr);
            }

            String screenResolution = getScreenResolution(context);
            if (!TextUtils.isEmpty(screenResolution)) {
                jsonObject.put("resolution", screenResolution);
            }

            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            try {
                // If the WiFi service lookup returned null, this call throws inside the try, and
                // "ssid" is left out.
                WifiInfo info = wifiManager.getConnectionInfo();
                ssidStr = (null != info) ? info.getSSID() : "";
            } catch (Exception e) {
                ssidStr = "";
            }
            if (!TextUtils.isEmpty(ssidStr)) {
                jsonObject.put("ssid", ssidStr);
            }

            WifiManager localWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo;
            try {
                wifiInfo = localWifiManager.getConnectionInfo();
                bssidStr = (null != wifiInfo) ? wifiInfo.getBSSID() : "";
            } catch (SecurityException e) {
                bssidStr = "";
            }
            if (!TextUtils.isEmpty(bssidStr)) {
                jsonObject.put("bssid", bssidStr);
            }
            try {
                deviceNameStr = android.os.Build.BRAND;
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(deviceNameStr)) {
                jsonObject.put("deviceName", deviceNameStr);
            }

            // 网络类型
            try {
                // Maps the active connection to 2G, 3G, 4G, wifi or none. Unlisted mobile
                // subtypes, other transport types, no active network and any error all give
                // "none", so "connecttype" is always present.
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
                if (null != activeInfo) {
                    int type = activeInfo.getType();
                    if (type == ConnectivityManager.TYPE_MOBILE) {
                        int subType = activeInfo.getSubtype();
                        switch (subType) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                netTypeStr = "2G";
                                break;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                                netTypeStr = "3G";
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                netTypeStr = "4G";
                                break;
                            default:
                                netTypeStr = "none";
                                break;
                        }
                    } else if (type == ConnectivityManager.TYPE_WIFI) {
                        netTypeStr = "wifi";
                    } else {
                        netTypeStr = "none";
                    }
                } else {
                    netTypeStr = "none";
                }
            } catch (Exception e) {
                netTypeStr = "none";
            }

            if (!TextUtils.isEmpty(netTypeStr)) {
                jsonObject.put("connecttype", netTypeStr);
            }

            // ua
            try {
                uaStr = buildUserAgent(context);
            } catch (Exception e) {
                e.printStackTrace();
                uaStr = "";
            }

            if (!TextUtils.isEmpty(uaStr)) {
                jsonObject.put("ua", uaStr);
            }
            // 电池信息
            double batteryCapacity = getBatteryCapacity(context);
            jsonObject.put("batterymaxcapacity",
                    String.valueOf(batteryCapacity));
            jsonObject.put("batterycurrentcapacity",
                    String.valueOf(batteryCapacity));

            // A null receiver with the sticky battery broadcast returns the last broadcast value
            // without registering anything.
            Intent batteryInfoIntent = context.registerReceiver(null, new IntentFilter(
                    Intent.ACTION_BATTERY_CHANGED));

            jsonObject
                    .put("batterycurrentvoltage",
                            batteryInfoIntent.getIntExtra("voltage", 0));
            jsonObject.put("batterycurrenttemperature",
                    batteryInfoIntent.getIntExtra("temperature", 0));
            // Replaces the earlier string with the current charge, capacity × level / scale; e.g.
            // 4000 × 50 / 100 = 2000.0. The division is in double, so a scale of 0 gives Infinity
            // or NaN. put rejects those with JSONException, and the whole result then becomes "".
            jsonObject
                    .put("batterycurrentcapacity",
                            batteryCapacity * batteryInfoIntent.getIntExtra("level", 0)
                                    / batteryInfoIntent.getIntExtra("scale", 0));

            jsonText = jsonObject.toString();
        } catch (JSONException e) {
            jsonText = "";
        }

        String result = "";

        try {
            // Encodes with the platform charset and decodes as UTF-8; on Android the default
            // charset is UTF-8, so the text comes back unchanged.
            result = new String(jsonText.getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return result;
    }



    /**
     * Holds no instance state; subclasses add only request().
     */
    public SdkHelper() {
    }
}
