/*
 * Puts several unrelated single-method roles behind one class with no fields. It lists offline H5
 * packages, probes runtime permissions, buffers HTTP response bodies, decodes files for Glide,
 * resolves DNS and maps a call to a WaxDispatcher. getOfflinePackageList first reads and decrypts
 * offline-info.json under the H5 root through parseOfflinePackages. When that yields null or
 * fails, it falls back to the list held by the SDK dispatcher. getOfflinePackages uses only the
 * dispatcher and keeps ready entries. hasPermissions judges each permission by trying to use the
 * guarded resource and treats any throw as a denial.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.sip.SipManager;
import android.net.sip.SipProfile;
import android.os.Build;
import android.os.Environment;
import android.provider.CalendarContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanrovan.android.trinitymanage.vo.H5Bundle;
import com.lanrovan.android.trinitymanage.vo.WaxBean;
import com.lanrovan.android.trinitymanage.vo.WaxInfo;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import okhttp3.Dns;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OfflinePackageManager implements ResourceDecoder, BodyConverter, ResultMapper3, PermissionChecker, Dns {

    /**
     * Two separate instances; with no fields in the class, they behave the same.
     */
    public static final OfflinePackageManager INSTANCE = new OfflinePackageManager();
    public static final OfflinePackageManager DEFAULT_INSTANCE = new OfflinePackageManager();

    public OfflinePackageManager()
    {
    }

    /**
     * The int argument is ignored.
     */
    public OfflinePackageManager(int i)
    {
    }

    /**
     * Builds packages from the dispatcher's info after loading it. Entries whose isReady() is
     * false are left out. A null list gives an empty result.
     */
    public static ArrayList getOfflinePackages() {
        ArrayList offlinePackages = new ArrayList();
        WaxDispatcher dispatcher = SdkManager.INSTANCE.getDispatcher();
        // loadWaxInfo runs on every call before primary is read and cast to WaxInfo.
        dispatcher.loadWaxInfo();
        WaxInfo waxInfo = (WaxInfo) dispatcher.primary;
        List<H5Bundle> offlinePkgList = waxInfo.getOfflinePkgList();
        if (offlinePkgList != null) {
            for (H5Bundle pkg : offlinePkgList) {
                WaxBean waxBean = pkg.getWaxBean();
                String name = waxBean.getName();
                String version = waxBean.getVersion();
                String patch = waxBean.getPatch();
                String build = waxBean.getBuild();
                PatchInfo patchInfo = new PatchInfo(name, version, patch, build);
                // The bundle's shasum and the bean's name, version, patch and build are combined
                // into the record behind each package.
                OfflinePackage offlinePackage = new OfflinePackage(new PackageRecord(pkg.getShasum(), patchInfo));
                if (offlinePackage.isReady()) {
                    offlinePackages.add(offlinePackage);
                }
            }
        }

        return offlinePackages;
    }

    /**
     * Returns null, not an empty list, for a null or empty string. Otherwise the text is
     * hex-decrypted and parsed as a JSON object, and its offlinePkgList array is mapped element by
     * element to H5Bundle. A missing key or malformed JSON throws JSONException.
     */
    public static ArrayList parseOfflinePackages(String packageStr)
            throws UnsupportedEncodingException, IllegalAccessException, InstantiationException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {

        if (packageStr != null && packageStr.length() != 0) {
            String jsonStr = AppUtils.decryptHex(packageStr);
            JSONArray packages = (new JSONObject(jsonStr)).getJSONArray("offlinePkgList");
            ArrayList offlinePackages = new ArrayList();

            for (int i = 0; i < packages.length(); ++i) {
                JSONObject packageItem = packages.getJSONObject(i);
                offlinePackages.add(WcbApiFactory.parseObject(H5Bundle.class, packageItem));
            }

            return offlinePackages;
        } else {
            return null;
        }
    }

    /**
     * On Lollipop and later, permissions are probed in order and the method returns false at the
     * first one judged denied. It returns true when all pass, when perms is empty, and on any
     * older release without probing anything.
     */
    @Override
    public boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (String perm : perms) {
                // granted is settled in one of three ways. A break out of decided keeps a value a
                // probe computed. A break out of denied, or any Throwable caught below, leaves the
                // denied block and sets false. A plain switch break reaches the line that sets
                // true.
                boolean granted;
                decided:
                {
                    denied:
                    {
                        try {
                            // Each case compares the full string after the hash match, so a
                            // collision or an unlisted permission falls through to granted; only
                            // listed names are probed.
                            switch (perm.hashCode()) {
                                case -2062386608:
                                    if (perm.equals("android.permission.READ_SMS")) {
                                        ContentResolver contentResolver = context.getContentResolver();
                                        String[] projection = {"_id", "address", "person", "body"};
                                        // Running the query is the probe. A null cursor is a
                                        // denial, and an exception from the query or from
                                        // checkCursor is caught below as one too; the cursor is
                                        // closed in finally either way.
                                        Cursor cursor = contentResolver.query(Telephony.Sms.CONTENT_URI, projection, null, null, null);
                                        if (cursor == null) {
                                            break denied;
                                        }
                                        try {
                                            FinanceUtils.checkCursor(cursor);
                                        } finally {
                                            cursor.close();
                                        }
                                    }
                                    break;
                                case -1928411001:
                                    if (perm.equals("android.permission.READ_CALENDAR")) {
                                        ContentResolver contentResolver = context.getContentResolver();
                                        String[] projection = {"_id", "name"};
                                        // Same query probe as for SMS, against the calendars
                                        // table.
                                        Cursor cursor = contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, null, null, null);
                                        if (cursor == null) {
                                            break denied;
                                        }
                                        try {
                                            FinanceUtils.checkCursor(cursor);
                                        } finally {
                                            cursor.close();
                                        }
                                    }
                                    break;
                                case -1921431796:
                                    if (perm.equals("android.permission.READ_CALL_LOG")) {
                                        ContentResolver contentResolver = context.getContentResolver();
                                        String[] projection = {"_id", "number", "type"};
                                        // Same query probe, against the call log.
                                        Cursor cursor = contentResolver.query(CallLog.Calls.CONTENT_URI, projection, null, null, null);
                                        if (cursor == null) {
                                            break denied;
                                        }
                                        try {
                                            FinanceUtils.checkCursor(cursor);
                                        } finally {
                                            cursor.close();
                                        }
                                    }
                                    break;
                                case -1888586689:
                                    if (perm.equals("android.permission.ACCESS_FINE_LOCATION")) {
                                        LocationManager locationManager = (LocationManager) context.getSystemService("location");
                                        List<String> providers = locationManager.getProviders(true);
                                        boolean gpsProvider = providers.contains("gps");
                                        boolean passiveProvider = providers.contains("passive");
                                        // The answer is decided here only when neither gps nor
                                        // passive is among the enabled providers on a device with
                                        // GPS hardware. It is true when the gps provider is
                                        // switched off, which explains its absence, and false when
                                        // it is on yet not listed. Example: providers [network]
                                        // with gps enabled gives false; any other combination
                                        // passes.
                                        if (!gpsProvider && !passiveProvider && context.getPackageManager().hasSystemFeature("android.hardware.location.gps")) {
                                            granted = !locationManager.isProviderEnabled("gps");
                                            break decided;
                                        }
                                    }
                                    break;
                                case -1479758289:
                                    // android.permission.RECEIVE_WAP_PUSH: not probed
                                    break;
                                case -1238066820:
                                    if (perm.equals("android.permission.BODY_SENSORS")) {
                                        SensorManager sensorManager = (SensorManager) context.getSystemService("sensor");
                                        try {
                                            Sensor heartRateSensor = sensorManager.getDefaultSensor(21);
                                            SensorProbeListener listener = SensorProbeListener.INSTANCE;
                                            // Registering and at once unregistering a listener is
                                            // the probe. If it throws, the permission counts as
                                            // denied only when the device reports a heart-rate
                                            // sensor, and as granted otherwise.
                                            sensorManager.registerListener(listener, heartRateSensor, 3);
                                            sensorManager.unregisterListener(listener, heartRateSensor);
                                        } catch (Throwable e) {
                                            granted = !context.getPackageManager().hasSystemFeature("android.hardware.sensor.heartrate");
                                            break decided;
                                        }
                                    }
                                    break;
                                case -895679497:
                                    // android.permission.RECEIVE_MMS: not probed
                                    break;
                                case -895673731:
                                    // android.permission.RECEIVE_SMS: not probed
                                    break;
                                case -406040016:
                                    if (perm.equals("android.permission.READ_EXTERNAL_STORAGE")) {
                                        File storageDir = Environment.getExternalStorageDirectory();
                                        // The directory must exist, be readable, have a positive
                                        // modification time and give a non-null listing. The plain
                                        // break then grants the permission, and any other outcome
                                        // falls to the denial.
                                        if (storageDir.exists() && storageDir.canRead()) {
                                            long lastModified = storageDir.lastModified();
                                            String[] files = storageDir.list();
                                            if (lastModified > 0L && files != null) {
                                                break;
                                            }
                                        }
                                        break denied;
                                    }
                                    break;
                                case -63024214:
                                    if (perm.equals("android.permission.ACCESS_COARSE_LOCATION")) {
                                        LocationManager locationManager = (LocationManager) context.getSystemService("location");
                                        // Same rule as for fine location, using only the network
                                        // provider and network-location hardware.
                                        if (!locationManager.getProviders(true).contains("network")
                                                && context.getPackageManager().hasSystemFeature("android.hardware.location.network")) {
                                            granted = !locationManager.isProviderEnabled("network");
                                            break decided;
                                        }
                                    }
                                    break;
                                case -5573545:
                                    // Checked only on devices with telephony. A phone type other
                                    // than 0 with both the device id and the subscriber id empty
                                    // counts as denied, and a throw from those getters is caught
                                    // as a denial.
                                    if (perm.equals("android.permission.READ_PHONE_STATE") && context.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                                        if (telephonyManager.getPhoneType() != 0
                                                && TextUtils.isEmpty(telephonyManager.getDeviceId())
                                                && TextUtils.isEmpty(telephonyManager.getSubscriberId())) {
                                            break denied;
                                        }
                                    }
                                    break;
                                case 52602690:
                                    // android.permission.SEND_SMS: not probed
                                    break;
                                case 112197485:
                                    // android.permission.CALL_PHONE: not probed
                                    break;
                                case 214526995:
                                    if (perm.equals("android.permission.WRITE_CONTACTS")) {
                                        ContentResolver contentResolver = context.getContentResolver();
                                        // This and several cases below hand the check to a helper
                                        // object and use its boolean result unchanged.
                                        granted = new MultiTypeHandler(contentResolver, 6).ensurePermissionContact();
                                        break decided;
                                    }
                                    break;
                                case 463403621:
                                    if (perm.equals("android.permission.CAMERA")) {
                                        granted = new ExifReader(context, 1).checkAvailable();
                                        break decided;
                                    }
                                    break;
                                case 603653886:
                                    if (perm.equals("android.permission.WRITE_CALENDAR")) {
                                        granted = new ExifReader(context).checkAvailable();
                                        break decided;
                                    }
                                    break;
                                case 610633091:
                                    if (perm.equals("android.permission.WRITE_CALL_LOG")) {
                                        granted = new SwitchHolder(context, 6).canWriteCallLog();
                                        break decided;
                                    }
                                    break;
                                case 784519842:
                                    // Opening and closing a throwaway local profile is the probe,
                                    // and a throw means denied. Unsupported SIP or a null manager
                                    // leaves the permission granted.
                                    if (perm.equals("android.permission.USE_SIP") && SipManager.isApiSupported(context)) {
                                        SipManager sipManager = SipManager.newInstance(context);
                                        if (sipManager != null) {
                                            SipProfile.Builder builder = new SipProfile.Builder("Permission", "127.0.0.1");
                                            builder.setPassword("password");
                                            SipProfile profile = builder.build();
                                            sipManager.open(profile);
                                            sipManager.close(profile.getUriString());
                                        }
                                    }
                                    break;
                                case 952819282:
                                    // android.permission.PROCESS_OUTGOING_CALLS: not probed
                                    break;
                                case 1271781903:
                                    // android.permission.GET_ACCOUNTS: not probed
                                    break;
                                case 1365911975:
                                    if (perm.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                        granted = new WeChatShareHandler(9).canWriteExternalStorage();
                                        break decided;
                                    }
                                    break;
                                case 1831139720:
                                    if (perm.equals("android.permission.RECORD_AUDIO")) {
                                        granted = new ContextHandler(context, 13).canRecordAudio();
                                        break decided;
                                    }
                                    break;
                                case 1977429404:
                                    if (perm.equals("android.permission.READ_CONTACTS")) {
                                        ContentResolver contentResolver = context.getContentResolver();
                                        String[] projection = {"_id", "data1"};
                                        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
                                        if (cursor == null) {
                                            break denied;
                                        }
                                        try {
                                            FinanceUtils.checkCursor(cursor);
                                        } finally {
                                            cursor.close();
                                        }
                                    }
                                    break;
                                case 2133799037:
                                    if (perm.equals("com.android.voicemail.permission.ADD_VOICEMAIL")) {
                                        granted = new ContextInitializer(context, 2).hasVoicemailPermission();
                                        break decided;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Reached for every permission that passed its probe, has no probe, or
                            // did not match its case string.
                            granted = true;
                            break decided;
                        } catch (Throwable e) {
                        }
                    }
                    granted = false;
                }

                if (!granted) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Synchronized on this instance, so concurrent callers of one object run the file read one at
     * a time.
     */
    public synchronized List getOfflinePackageList() {
        List offlinePackageList;

        try {
            String rootPath = EmptyRunnable.getH5RootPath();
            String offlineInfoPath = rootPath + "/offline-info.json";
            String offlineInfo = EmptyRunnable.readFileToString(offlineInfoPath);
            // Empty file content makes parseOfflinePackages return null. Any exception from
            // reading, decrypting or parsing is printed and also treated as null, so both cases
            // reach the fallback below.
            offlinePackageList = parseOfflinePackages(offlineInfo);
        } catch (Exception e) {
            e.printStackTrace();
            offlinePackageList = null;
        }

        if (offlinePackageList == null) {
            WaxDispatcher dispatcher = SdkManager.INSTANCE.getDispatcher();
            dispatcher.loadWaxInfo();
            WaxInfo waxInfo = (WaxInfo) dispatcher.primary;
            // The fallback list comes back unfiltered and may itself be null, which
            // getOfflinePackages also allows for.
            return waxInfo.getOfflinePkgList();
        }

        return offlinePackageList;
    }

    @Override
    public Object convert(Object body) throws IOException {
        // The whole body is read into memory, and a new body with the same content type and length
        // is built over that buffer, so it stays readable after the original is closed. The
        // finally closes the original even when reading fails.
        ResponseBody newBody = (ResponseBody) body;

        try {
            Buffer buffer = new Buffer();
            newBody.source().readAll(buffer);
            return ResponseBody.create(newBody.contentType(), newBody.contentLength(), buffer);
        } finally {
            newBody.close();
        }
    }

    @Override
    public String getId() {
        return "";
    }

    @Override
    public StartableBuilder map(WrapperHolder call) {
        // Each call wraps the given call in a new WaxDispatcher.
        return new WaxDispatcher(call);
    }

    /**
     * arg must be a File, or the cast throws. width and height are not used.
     */
    @Override
    public Resource decode(Object arg, int width, int height) {
        File root = (File) arg;
        return new FileResource(root);
    }

    @Override
    public List lookup(String s) throws UnknownHostException {
        // Resolution goes straight to OkHttp's system resolver, and its UnknownHostException
        // reaches the caller unchanged.
        return Dns.SYSTEM.lookup(s);
    }
}
