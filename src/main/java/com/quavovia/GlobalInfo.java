/*
 * Keeps a lazily built singleton holding the current user's account, password, phone and uuid read
 * from UserProfile, plus static helpers that read device, network and serial identifiers from
 * system services. getInstance runs init, which marks the account valid only when a password
 * exists together with an account or a phone. For an invalid account with no stored uuid, init
 * generates one and saves it, and it saves a device id if none is stored. Because init reads
 * UserProfile, Frame's context and database must be ready first. reset drops the singleton and
 * clears session cookies, so the next getInstance rereads the profile.
 */
package com.quavovia;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.quavovia.data.UserInfo;
import com.quavovia.util.FileUtil;
import com.quavovia.util.Helper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.UUID;

import org.apache.http.client.CookieStore;

/**
 * ====<br>
 * 类说明：<br>
 * 用于存储各种全局信息 ===
 */
public class GlobalInfo {

    private String mAppVersion;
    private String mUid;
    private String mDeviceID;
    // 记录原始的cookieManger
    private CookieStore mLastHttpCookieStore;
    private UserInfo mUser;
    private static GlobalInfo self;

    /**
     * If init reports failure, the instance is discarded so the next call builds it again.
     */
    public static synchronized GlobalInfo getInstance() {
        if (self == null) {
            self = new GlobalInfo();
            if (!self.init()) {
                self = null;
            }
        }
        return self;
    }

    // 清空
    final static synchronized void reset() {
        // Dropping the instance forces the next getInstance to rebuild from UserProfile.
        // CookieSyncManager.createInstance must run before its getInstance, which otherwise
        // throws.
        self = null;
        // 清空cookie
        CookieSyncManager.createInstance(Frame.getAppContext());
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
    }

    /**
     * Every field is read from the profile table, so each call goes through Frame's shared
     * database.
     */
    public boolean init() {
        // 初始化member variables
        mUid = UserProfile.get(UserProfile.KEY_USER_UUID);
        mUser = new UserInfo();
        mUser.setAccount(UserProfile.get(UserProfile.KEY_USER_ACCOUNT));
        mUser.setPassword(UserProfile.get(UserProfile.KEY_USER_PASSWORD));
        mUser.setUuid(mUid);
        mUser.setPhone(UserProfile.get(UserProfile.KEY_USER_PHONE));
        // Examples: phone set, account empty and password set gives valid; account set with an
        // empty password gives invalid; neither account nor phone gives invalid.
        if (!Helper.isValidString(mUser.getAccount())
		 && !Helper.isValidString(mUser.getPhone()))
        {
            mUser.setIsValidAcc(false);
        } else if (Helper.isValidString(mUser.getPassword())) {
            mUser.setIsValidAcc(true);
        } else {
            mUser.setIsValidAcc(false);
        }
        // A new uuid is generated only for an invalid account whose stored uuid is also invalid; a
        // valid account keeps whatever uuid is stored.
        if (!mUser.isValidAcc()
                && Helper.isInvalid(mUid)) {
            mUid = generateUUID();
            UserProfile.put(UserProfile.KEY_USER_UUID, mUid);
        }
        // The device id is written once and kept on later runs.
        if (Helper
                .isInvalid(UserProfile.get(UserProfile.KEY_DEVICE_ID))) {
            UserProfile.put(UserProfile.KEY_DEVICE_ID, getDeviceID());
        }
        return true;
    }

    /**
     * 获取用户信息
     */
    public UserInfo getUser() {
        return mUser;
    }

    /**
     * 获取最后一次保存的htppCookieStore
     */
    public CookieStore getLastHttpCookieStore() {
        return mLastHttpCookieStore;
    }

    /**
     * 设置最后httpCookieStore
     *
     * @param lastHttpCookieStore
     */
    public void setLastHttpCookieStore(
            CookieStore lastHttpCookieStore) {
        mLastHttpCookieStore = lastHttpCookieStore;
    }

    /**
     * Prefers the phone, then the account, and returns an empty string when neither is a valid
     * string.
     */
    public String getValidUserName() {
        return Helper.isValidString(mUser.getPhone()) ? mUser.getPhone()
                : (Helper.isValidString(mUser.getAccount()) ? mUser
                .getAccount() : "");
    }

    /**
     * Returns the package's versionName, or "unknown" when the package lookup fails.
     */
    public String getAppVersion() {
        String versionName = "unknown";
        try {
            Context context = Frame.getAppContext();
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    public String getUid() {
        return mUid;
    }

    public String getRegUserName() {
        return "";
    }

    public String getRegPassword() {
        String pwd = mUser.getPassword();
        return pwd == null ? "" : pwd;
    }

    /**
     * Cached after the first call. It tries the telephony device id and swallows any exception. If
     * that is still null, it uses Build.SERIAL on API 9 and above, or Frame.DEVICE_UUID below it.
     */
    public String getDeviceID() {
        if (mDeviceID == null) {
            Context context = Frame.getAppContext();
            try {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                mDeviceID = tm.getDeviceId();
            } catch (Exception e) {
            }
            // 如果获取不到IMEI号，尝试序列号
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD && mDeviceID == null) {
                mDeviceID = android.os.Build.SERIAL;
            } else if (mDeviceID == null) {
                mDeviceID = Frame.DEVICE_UUID;
            }
        }
        return mDeviceID;

    }

    /**
     * 产生唯一ID的工具方法
     */
    public static String generateUUID() {
        // Removing the four hyphens from the 36-character UUID text leaves 32 hex characters.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        return uuid;
    }

    public boolean isValidUser() {
        return mUser != null && mUser.isValidAcc();
    }

    /**
     * 获取SubscriberId
     */
    public static String getSubscriberId() {
        TelephonyManager telephoneManager = (TelephonyManager) Frame
                .getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        String subscriberId = telephoneManager.getSubscriberId();

        return subscriberId;
    }

    /**
     * 获取硬件序列号
     */
    public static String getHardwareSerialNumber() {
        String hardwareNumber = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            hardwareNumber = android.os.Build.SERIAL;
        }
        return hardwareNumber;
    }

    /**
     * Built at class load from the external storage directory.
     */
    private static final String LANROVAN_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android";

    private static final String SDCARD_SERIAL_NUMBER_TXT = ".SDCardSerialNumber";

    /**
     * 获取SDCard序列号，如果没有就创建
     */
    public static String getSDCardSerialNumber() {
        // Returns an empty string when storage is unavailable or the folder or file cannot be
        // created. Non-empty file content is returned as stored; otherwise a new random UUID is
        // written and returned.
        String serialNumber = "";
        if (!Helper.isSDCardAvailable()) {
            return serialNumber;
        }

        File file = new File(LANROVAN_PATH);
        if (!file.exists() && !file.mkdirs()) {
            return "";
        }
        file = new File(LANROVAN_PATH, SDCARD_SERIAL_NUMBER_TXT);
        if (!file.exists()) {
            try {
                if (!file.createNewFile()) {
                    return "";
                }
            } catch (IOException e) {
                return serialNumber;
            }
        }

        // Assigns the file content and tests it in one step; empty or null content leads to a new
        // UUID.
        if (TextUtils.isEmpty(serialNumber = FileUtil.read(file))) {
            serialNumber = UUID.randomUUID().toString();
            FileUtil.write(file, serialNumber);
        }

        return serialNumber;
    }

    /**
     * 获取Android系统序列号
     */
    public static String getSystemSerialNumber() {
        // Returns null only on API 8; every other level reads ANDROID_ID through the settings
        // provider.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) {
            return null;
        } else {
            return Settings.System.getString(Frame.getAppContext()
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    /**
     * 获取手机WIFI网卡MAC地址
     */
    public static String getMacAddress() {

        // 获取wifi管理器
        WifiManager wm = (WifiManager) Frame
                .getAppContext().getSystemService(Context.WIFI_SERVICE);
        // Both MAC helpers read from the current Wi-Fi connection info: this one returns the
        // device's own address, the next the BSSID.
        WifiInfo wi = wm.getConnectionInfo();
        return wi.getMacAddress();
    }

    /**
     * 获取路由器WIFI MAC地址
     */
    public static String getRouterMacAddress() {
        // 获取wifi管理器
        WifiManager wm = (WifiManager) Frame
                .getAppContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = wm.getConnectionInfo();
        return wi.getBSSID();
    }

    /**
     * 获取手机固件信息
     */
    public static String getSystemInfo() {
        // Any reflection exception from getFirmwareInfo is swallowed, and the result is then null.
        String systemInfo = null;
        try {
            systemInfo = getFirmwareInfo();
        } catch (Exception e) {

        }
        return systemInfo;
    }

    /**
     * 拼接Build类所有字段的名称和值
     *
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    public static String getFirmwareInfo() throws IllegalArgumentException,
            IllegalAccessException {
        // Walks every declared field of Build, private ones included, and reads its static value
        // with get(null). For example, a field MODEL holding abc appends "MODEL:abc;".
        Field[] fields = Build.class.getDeclaredFields();
        StringBuilder deviceInfo = new StringBuilder();
        for (Field field : fields) {
            field.setAccessible(true);
            deviceInfo.append(field.getName());
            deviceInfo.append(':');
            deviceInfo.append(field.get(null));
            deviceInfo.append(';');
        }
        return deviceInfo.toString();
    }

    /**
     * 获取本机蓝牙MAC地址
     */
    public static String getBluetoothMacAddress() {
        String mac = null;
        // BluetoothAdapter exists from API 5. The default adapter is null on devices without
        // Bluetooth, and the result then stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                mac = adapter.getAddress();
            }
        }
        return mac;
    }

}
