/*
 * Gathers login tokens, app details and device identifiers into request parameters, a query string
 * or a DeviceInfo model, and supports picking, capturing and copying photos into a fixed directory
 * on external storage. Each identifier getter reads one system service or Build field through the
 * app context from JalvotraFundEnv. getCommonParams, buildCommonQuery and buildDeviceInfo call
 * those getters on every call, so the values are read again for each request. A photo name flows
 * from getPhotoFile into copyUriToFile, which copies the picked image there and then processes it
 * through ImageUtil. The remaining methods are small stateless helpers for the keyboard, ordered
 * maps, phone masking and the local IPv4 address.
 */
package com.jalvotra.financessdk.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.google.gson.internal.LinkedTreeMap;
import com.lanrovan.finance.protocol.models.DeviceInfo;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

/**
 * 全局业务工具类
 *
 */
public class GlobalHelper {
    private static final String xiaomiBrand = "xiaomi".toLowerCase();
    /**
     * Resolved once, when the class loads, from the external storage root; it is public and not
     * final, so getPhotoFile and copyUriToFile use whatever value it holds at call time.
     */
    public static String photoDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wacaifinance/.attachments/.photos";

    /**
     * 隐藏屏幕上的键盘
     */
    public static void hideKeyboard(Activity context) {
        if (context != null) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The window token comes from the focused view, so nothing is hidden when no view
                // has focus; any exception from the lookup is printed, not thrown.
                if (imm != null && imm.isActive() && context.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 网络请求公共参数
     */
    public static List<UtlUriParameter.NameValuePair> getCommonParams() {
        // Every value is percent-encoded with Uri.encode before it is stored, so callers must not
        // encode the pair values again; a pair is added only when its value is non-empty, except
        // sdkVersion and netType, which are never empty.
        List<UtlUriParameter.NameValuePair> commonValues = new ArrayList<UtlUriParameter.NameValuePair>();
        // Tokens are sent only for a logged-in user; nulls become empty strings first so the
        // emptiness checks below skip them.
        if (JalvotraFundEnv.getAppInfoExtractWrap().isLoggedIn()) {
            String access_token = StrUtils.nullToEmpty(JalvotraFundEnv.getAppInfoExtractWrap().getAccessToken());
            String refresh_token = StrUtils.nullToEmpty(JalvotraFundEnv.getAppInfoExtractWrap().getRefreshToken());
            if (StrUtils.isNotEmpty((CharSequence) access_token))
                commonValues.add(new UtlUriParameter.NameValuePair("access_token", Uri.encode(access_token)));
            if (StrUtils.isNotEmpty((CharSequence) refresh_token))
                commonValues.add(new UtlUriParameter.NameValuePair("refresh_token", Uri.encode(refresh_token)));
        }

        String platform = JalvotraFundEnv.getAppInfoExtractWrap().getPlatform();
        if (StrUtils.isNotEmpty((CharSequence) platform))
            commonValues.add(new UtlUriParameter.NameValuePair("platform", Uri.encode(platform)));

        String appversion = JalvotraFundEnv.getAppInfoExtractWrap().getAppVersion();
        if (StrUtils.isNotEmpty((CharSequence) appversion))
            commonValues.add(new UtlUriParameter.NameValuePair("version", Uri.encode(appversion)));

        // The same app version goes out a second time under "appVer", so both keys carry one value
        // and must stay in step.
        if (StrUtils.isNotEmpty((CharSequence) appversion))
            commonValues.add(new UtlUriParameter.NameValuePair("appVer", Uri.encode(appversion)));

        String sdkVersion = getSdkVersion();
        commonValues.add(new UtlUriParameter.NameValuePair("sdkVersion", Uri.encode(sdkVersion)));

        String mc = JalvotraFundEnv.getAppInfoExtractWrap().getMc();
        if (StrUtils.isNotEmpty((CharSequence) mc))
            commonValues.add(new UtlUriParameter.NameValuePair("mc", Uri.encode(mc)));

        String deviceId = JalvotraFundEnv.getAppInfoExtractWrap().getDeviceId();
        if (StrUtils.isNotEmpty((CharSequence) deviceId))
            commonValues.add(new UtlUriParameter.NameValuePair("deviceId", Uri.encode(deviceId)));

        String imei = getImei();
        if (StrUtils.isNotEmpty((CharSequence) imei))
            commonValues.add(new UtlUriParameter.NameValuePair("imei", Uri.encode(imei)));

        String imsi = getImsi();
        if (StrUtils.isNotEmpty((CharSequence) imsi))
            commonValues.add(new UtlUriParameter.NameValuePair("imsi", Uri.encode(imsi)));

        String mac = getMacAddress();
        if (StrUtils.isNotEmpty((CharSequence) mac))
            commonValues.add(new UtlUriParameter.NameValuePair("mac", Uri.encode(mac)));

        String routerMac = getRouterMac();
        if (StrUtils.isNotEmpty((CharSequence) routerMac))
            commonValues.add(new UtlUriParameter.NameValuePair("routerMac", Uri.encode(routerMac)));

        // getNetType always yields 0, 1 or 2, so this string is never empty and the pair is always
        // added.
        String netType = Integer.toString(getNetType());
        if (StrUtils.isNotEmpty((CharSequence) netType))
            commonValues.add(new UtlUriParameter.NameValuePair("netType", Uri.encode(netType)));

        String serialNumber = getSerialNumber();
        if (StrUtils.isNotEmpty((CharSequence) serialNumber))
            commonValues.add(new UtlUriParameter.NameValuePair("serialNumber", Uri.encode(serialNumber)));

        String androidId = getAndroidId();
        if (StrUtils.isNotEmpty((CharSequence) androidId))
            commonValues.add(new UtlUriParameter.NameValuePair("aid", Uri.encode(androidId)));
        return commonValues;
    }

    /**
     * Builds the same fields as getCommonParams as one "key=value&key=value" string, with each
     * value encoded by buildQueryPair and keys written as is; the order of appends fixes the
     * parameter order, and "aid" closes it with no trailing separator.
     */
    public static String buildCommonQuery() {
        StringBuilder queryBuilder = new StringBuilder();
        if (JalvotraFundEnv.getAppInfoExtractWrap().isLoggedIn()) {
            String access_token = StrUtils.nullToEmpty(JalvotraFundEnv.getAppInfoExtractWrap().getAccessToken());
            String refresh_token = StrUtils.nullToEmpty(JalvotraFundEnv.getAppInfoExtractWrap().getRefreshToken());
            if (StrUtils.isNotEmpty((CharSequence) access_token))
                queryBuilder.append(buildQueryPair("access_token", access_token)).append("&");
            if (StrUtils.isNotEmpty((CharSequence) refresh_token))
                queryBuilder.append(buildQueryPair("refresh_token", refresh_token)).append("&");
        }
        queryBuilder.append(buildQueryPair("platform", JalvotraFundEnv.getAppInfoExtractWrap().getPlatform())).append("&");
        queryBuilder.append(buildQueryPair("version", JalvotraFundEnv.getAppInfoExtractWrap().getAppVersion())).append("&");
        queryBuilder.append(buildQueryPair("appVer", JalvotraFundEnv.getAppInfoExtractWrap().getAppVersion())).append("&");
        queryBuilder.append(buildQueryPair("sdkVersion", getSdkVersion())).append("&");
        queryBuilder.append(buildQueryPair("mc", JalvotraFundEnv.getAppInfoExtractWrap().getMc())).append("&");
        queryBuilder.append(buildQueryPair("deviceId", JalvotraFundEnv.getAppInfoExtractWrap().getDeviceId())).append("&");
        queryBuilder.append(buildQueryPair("imei", getImei())).append("&");
        queryBuilder.append(buildQueryPair("imsi", getImsi())).append("&");
        queryBuilder.append(buildQueryPair("mac", getMacAddress())).append("&");
        queryBuilder.append(buildQueryPair("routerMac", getRouterMac())).append("&");
        queryBuilder.append(buildQueryPair("netType", getNetType())).append("&");
        queryBuilder.append(buildQueryPair("serialNumber", getSerialNumber())).append("&");
        queryBuilder.append(buildQueryPair("aid", getAndroidId()));
        return queryBuilder.toString();
    }

    /**
     * Returns "" when the key or value is null or either is empty after toString; otherwise only
     * the value is encoded, e.g. ("platform", "a b") gives "platform=a%20b" and ("netType", 2)
     * gives "netType=2".
     */
    public static String buildQueryPair(String key, Object obj) {
        String pair = "";
        if (obj == null || key == null) {
            return pair;
        }
        String value = obj.toString();
        if (!StrUtils.isEmpty(key) && !StrUtils.isEmpty(value)) {
            pair = key + "=" + Uri.encode(value);
        }
        return pair;
    }

    public static String getImsi() {
        String strImsi = "";
        try {
            TelephonyManager telephonyManage = (TelephonyManager) JalvotraFundEnv.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Any Throwable, such as a SecurityException without the phone-state permission, keeps
            // the initial empty string; the call itself may also return null, so callers must
            // handle both.
            strImsi = telephonyManage.getSubscriberId();
        } catch (Throwable e) {
        }
        return strImsi;
    }


    public static String getImei() {
        String strImei = "";
        try {
            TelephonyManager telephonyManage = (TelephonyManager) JalvotraFundEnv.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Same pattern as getImsi: "" on failure, otherwise whatever getDeviceId returns,
            // which may be null.
            strImei = telephonyManage.getDeviceId();
        } catch (Throwable e) {
        }
        return strImei;
    }

    public static String getMacAddress() {
        String macAddr = "";
        try {
            WifiManager wifiMan = (WifiManager) JalvotraFundEnv.getAppContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            // Yields null when no connection info is available and "" when the lookup throws, so
            // callers can see two different empty results.
            macAddr = null == wifiInf ? null : wifiInf.getMacAddress();
        } catch (Throwable e) {
        }
        return macAddr;
    }

    public static String getRouterMac() {
        String routerMac = "";
        try {
            WifiManager wifiMan = (WifiManager) JalvotraFundEnv.getAppContext().getSystemService(Context.WIFI_SERVICE);
            // A null connection info throws a NullPointerException here, which the catch turns
            // into the empty string.
            routerMac = wifiMan.getConnectionInfo().getBSSID();
        } catch (Throwable e) {
        }
        return routerMac;
    }

    public static int getNetType() {
        int type = 0;
        Context context = JalvotraFundEnv.getAppContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Maps a connected active network to 1 for "WIFI" and 2 for "MOBILE", matched
        // case-insensitively; no network, a disconnected one, or any other type name gives 0.
        if (info != null && info.isConnected()) {
            String typeName = info.getTypeName();

            if (typeName.equalsIgnoreCase("WIFI")) {
                type = 1;
            } else if (typeName.equalsIgnoreCase("MOBILE")) {
                type = 2;
            }
        }
        return type;
    }

    public static String getSerialNumber() {
        String result = null;
        // Below GINGERBREAD the result stays null rather than empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            result = Build.SERIAL;
        }
        return result;
    }

    public static String getAndroidId() {
        String androidId = null;
        // The comparison is strict: the ID is read only above FROYO, otherwise null is returned.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            androidId = Settings.Secure.getString(JalvotraFundEnv.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    public static String createImageFileName() {
        Date now = new Date(System.currentTimeMillis());
        // The pattern has one-second resolution, giving 14 digits plus ".jpg", so two calls within
        // the same second return the same name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(now) + ".jpg";
    }

    public static String getSdkVersion() {
        // Fixed string sent as sdkVersion by getCommonParams and buildCommonQuery.
        return "internal-" + "2.1.0";
    }

    /**
     * Get the file according to the file name.
     *
     * @param fileName
     * @return null if the file name is empty, otherwise the file in the photo directory
     */
    public static File getPhotoFile(String fileName) {
        return getFileInDirectory(photoDirectory, fileName);
    }

    public static File getFileInDirectory(String dir, String fileName) {
        File file = null;
        // Returns null for a null or empty name; otherwise creates the directory if missing,
        // ignoring whether mkdirs succeeds, and returns a File that is not itself created on disk.
        if (fileName != null && fileName.length() > 0) {
            File rootDir = new File(dir);
            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
            file = new File(dir, fileName);
        }
        return file;
    }

    public static void pickImageFromGallery(Activity activity, int request_code) {
        // Nothing happens when storage is not mounted, since checkExternalStorage has already
        // shown a toast for known states; the picked image comes back through the activity's
        // onActivityResult with request_code.
        if (checkExternalStorage(activity)) {
            try {
                // From Gallery
                Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
                getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(getAlbum, request_code);
            } catch (Exception e) {
                // A failure to start the picker, such as no app handling ACTION_PICK, shows a
                // toast instead of throwing.
                JalvotraFundEnv.getUserToast().show(activity.getString(R.string.fin_sdk_call_gallary_faild));
            }
        }
    }


    public static void captureImageToFile(Activity activity, File fileOut, int request_code) {
        if (fileOut != null && checkExternalStorage(activity)) {
            try {
                Intent getCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT asks the camera app to write the image to fileOut, so the caller
                // reads that file once the result for request_code arrives.
                getCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileOut));
                activity.startActivityForResult(getCamera, request_code);
            } catch (Exception e) {
                JalvotraFundEnv.getUserToast().show(activity.getString(R.string.fin_sdk_call_camera_faild));
            }
        }
    }


    public static boolean checkExternalStorage(Context context) {
        String state = Environment.getExternalStorageState();
        if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            // Only MEDIA_MOUNTED counts as usable, so a read-only mount fails too; states and
            // stateRes are parallel arrays matched by index, so an entry added to one must go at
            // the same position in the other.
            String[] states = new String[]{Environment.MEDIA_SHARED, Environment.MEDIA_UNMOUNTED, Environment.MEDIA_UNMOUNTABLE, Environment.MEDIA_BAD_REMOVAL,
                    Environment.MEDIA_REMOVED, Environment.MEDIA_NOFS, Environment.MEDIA_CHECKING, Environment.MEDIA_MOUNTED_READ_ONLY};
            int[] stateRes = new int[]{R.string.fin_sdk_Alert_MEDIA_SHARED, R.string.fin_sdk_Alert_MEDIA_UNMOUNTED, R.string.fin_sdk_Alert_MEDIA_UNMOUNTABLE,
                    R.string.fin_sdk_Alert_MEDIA_BAD_REMOVAL, R.string.fin_sdk_Alert_MEDIA_REMOVED, R.string.fin_sdk_Alert_MEDIA_NOFS, R.string.fin_sdk_Alert_MEDIA_CHECKING,
                    R.string.fin_sdk_Alert_MEDIA_MOUNTED_READ_ONLY,};

            for (int i = 0; i < states.length; i++) {
                if (state.equalsIgnoreCase(states[i])) {
                    JalvotraFundEnv.getUserToast().show(context.getString(stateRes[i]));
                    return false;
                }
            }

            // A state that is not listed also returns false, but shows no toast.
            return false;
        }
    }

    public static boolean copyUriToFile(Activity activity, Uri source, String fileTo) {
        // fileTo is a bare file name placed under photoDirectory, not a path; activity is
        // dereferenced without a check and must not be null.
        if (source == null || fileTo == null || fileTo.length() < 1) {
            return false;
        }

        ContentResolver cr = activity.getContentResolver();
        InputStream is = null;
        OutputStream os = null;

        String imageFileName = null;
        try {
            File file = GlobalHelper.getPhotoFile(fileTo);
            is = cr.openInputStream(source);
            DataInputStream dis = new DataInputStream(is);
            os = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int read = 0;
            // Reads 1024-byte chunks until read returns -1; a zero-length read writes nothing and
            // loops again.
            while (read != -1) {
                read = dis.read(buffer, 0, 1024);
                if (read > 0) {
                    os.write(buffer, 0, read);
                }
            }
            os.flush();
            // Set only after the copy has been flushed, so the finally block processes the image
            // only when the copy succeeded.
            imageFileName = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // NOOP
                }
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // NOOP
                }
            }

            if (imageFileName != null) {
                // Runs after both streams are closed, so the finished file is processed with the
                // size and quality limits from BitmapAstrict.
                ImageUtil.processImageFile(imageFileName, BitmapAstrict.maxImageSize, BitmapAstrict.jpegQuality);
            }
        }
        return true;
    }

    public static DeviceInfo buildDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.routerMac = getRouterMac();
        deviceInfo.netType = getNetType();
        // imei is filled from the app info wrapper's device ID, not from getImei.
        deviceInfo.imei = JalvotraFundEnv.getAppInfoExtractWrap().getDeviceId();
        deviceInfo.mc = JalvotraFundEnv.getAppInfoExtractWrap().getMc();
        deviceInfo.mac = getMacAddress();
        deviceInfo.imsi = getImsi();
        deviceInfo.serialNumber = getSerialNumber();
        deviceInfo.aid = getAndroidId();
        return deviceInfo;
    }

    public static Map<String, String> buildEventMap(String event) {
        // Gson's LinkedTreeMap keeps insertion order, so "event" comes first when the map is
        // iterated or serialized; buildTypeIdMap likewise keeps "type" before "id".
        Map<String, String> eventMap = new LinkedTreeMap<>();
        eventMap.put("event", event);
        return eventMap;
    }

    public static Map<String, String> buildTypeIdMap(String type, String id) {
        Map<String, String> typeIdMap = new LinkedTreeMap<>();
        typeIdMap.put("type", type);
        typeIdMap.put("id", id);
        return typeIdMap;
    }

    public static String maskPhoneNumber(String phone) {
        // Only input of exactly 11 characters is masked, keeping the first three and last four
        // around " **** ", e.g. "12345678901" becomes "123 **** 8901"; anything else, including
        // null, yields "", and no digit check is made.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            StringBuilder sb = new StringBuilder();
            sb.append(phone.substring(0, 3));
            sb.append(" **** ");
            sb.append(phone.substring(7, 11));
            return sb.toString();
        }
        return "";
    }

    public static String getLocalIpAddress() {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order, skipping
            // IPv6; an exception or no match gives "".
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
            return "";
        }
        return "";
    }

}
