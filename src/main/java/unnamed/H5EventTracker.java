/*
 * Singleton that reacts to service error codes and records events sent from H5 pages through a JS
 * bridge. onErrorCode opens NotifyLoginActivity for code 5004 when the login feature toggle is on.
 * handle checks the event string, fills a TLogInfo with app, device, network, user and session
 * fields, and wraps it in a TLogRecord. It then makes sure the shared TrackLogger exists and
 * serializes the record. onEvent ignores its input.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.quarevan.financial.activity.NotifyLoginActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class H5EventTracker implements ErrorCodeListener, EventCallback, TrackerComponent, JsCallHandler {
    public static final H5EventTracker INSTANCE = new H5EventTracker();

    public void onErrorCode(int code) {
        if (code == 5004) {
            AppContext.getInstance().getConfig();
            if (LoginState.FeatureToggle.isEnabled()) {
                AbstractSubscriber2.setup();
                Context context = AppContext.getInstance().getContext();
                Intent intent = new Intent(context, NotifyLoginActivity.class);
                // The context comes from AppContext and may not be an Activity, so starting an
                // activity from it needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void onEvent(int code, Object value) {
    }

    @Override
    public void handle(WebViewState webContext, JSONObject params, DelayedTask callback) {
        // optString returns "" when "event" is absent, and that fails the isEmpty check below, so
        // the failure log line is written.
        String event = params.optString("event");
        // The size limit counts encoded bytes, not characters. With the UTF-8 default on Android,
        // 4000 Chinese characters take 12000 bytes and are rejected.
        if (ToggleHolder.enabled.get() && !TextUtils.isEmpty(event) && event.getBytes().length < 10240) {
            TLogInfo info = new TLogInfo();
            info.platform = "" + AppContext.getInstance().getAppId();
            info.appVersion = AppContext.getInstance().getAppVersion();
            info.phoneModel = Build.MODEL;
            info.phoneBrand = Build.BRAND;
            info.systemModel = "android";
            info.systemVersion = String.valueOf(Build.VERSION.SDK_INT);
            Context context = AppContext.getInstance().getContext();
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo activeNetworkInfo;
            // Any exception while reading the active network is treated as having no network, so
            // the status becomes "unknown".
            try {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (Exception e) {
                activeNetworkInfo = null;
            }
            String networkType = "unknown";
            if (activeNetworkInfo != null) {
                // Type 1 is TYPE_WIFI and type 0 is TYPE_MOBILE; any other type, or no active
                // network, stays "unknown".
                int type = activeNetworkInfo.getType();
                if (type == 1) {
                    networkType = "wifi";
                } else if (type == 0) {
                    int subtype = activeNetworkInfo.getSubtype();
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    // Subtype 13 is LTE and gives "4g" only when not roaming. Subtypes 3, 8 and 5
                    // give "3g" only when not roaming. Everything else gives "2g". For example,
                    // LTE while roaming fails the first test, then passes the second test because
                    // 13 is not 3, 8 or 5, so it reports "2g".
                    if (subtype == 13 && !telephonyManager.isNetworkRoaming()) {
                        networkType = "4g";
                    } else if ((subtype != 3 && subtype != 8 && subtype != 5) || telephonyManager.isNetworkRoaming()) {
                        if (subtype == 1 || subtype == 2 || subtype == 4) {
                            telephonyManager.isNetworkRoaming();
                        }
                        networkType = "2g";
                    } else {
                        networkType = "3g";
                    }
                }
            }
            info.networkStatus = networkType;
            StringUtils.touchRuntime();
            info.appMode = "release";
            info.deviceId = AppContext.getInstance().getDeviceId();
            info.userId = String.valueOf(LoginState.INSTANCE.userInfo.uid);
            info.mc = AppContext.getInstance().getChannel();
            info.uid = "" + LoginState.INSTANCE.userInfo.loginType;
            info.token = ((ParseUtils) AppContext.getInstance().getConfig()).getToken();
            SessionHolder.getInstance();
            info.sessionId = SessionHolder.sessionId;
            // Milliseconds divided by 1000 give whole seconds; for example, 12345678 ms becomes
            // "12345".
            info.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            TLogRecord tLogRecord = new TLogRecord(info);
            tLogRecord.setH5Event(event);
            AtomicBoolean loggerEnabled = FeatureFlags.enabled;
            // Double-checked locking creates the shared TrackLogger once, even if several threads
            // reach this point together.
            if (TrackLogger.instance == null) {
                synchronized (TrackLogger.class) {
                    if (TrackLogger.instance == null) {
                        TrackLogger.instance = new TrackLogger();
                    }
                }
            }
            String json = ConstantHolder.sharedInstance.serialize(tLogRecord);
            // When the logger flag is off, the serialized record is only written to the local log.
            if (!FeatureFlags.enabled.get()) {
                LogUtil.log("ThanaLogger disabled, log request abandoned: " + json.toString());
            } else {
                int level = LogConfig.level;
            }
            return;
        }
        LogUtil.log("trackH5Event failed: " + event);
    }
}
