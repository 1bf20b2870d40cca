/*
 * Checks a server for a newer app release and acts on its JSON reply. When the network is up,
 * checkUpdate sends a GET through FinanceUtils' request queue and passes UpgradeResponseListener
 * objects for success and error. handleUpdateResponse parses a reply, stores the reply and a
 * new-version flag in preferences, and posts an update dialog or a toast to the UI thread.
 * forceFlag marks an explicit check: it turns on failure and up-to-date feedback and shows the
 * dialog for any newer version.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.quarevan.financial.activity.ContactUsActivity;
import com.quarevan.financial.util.GlobalHelper;
import com.sensorsdata.analytics.android.sdk.util.NetworkUtils;

import org.json.JSONObject;

public abstract class AppUpgrade {

    public static final UpdateDownloader store = new UpdateDownloader();

    /**
     * Checks for an upgrade over the network; offline, it reports failure only when forceFlag is
     * set and closes the initializer's checking dialog when one is given.
     */
    public static void checkUpdate(final Activity activity, ContextInitializer initializer, final boolean forceFlag) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            String url = FinanceUtils.mainHost.concat("/app/upgrade?platform=41");
            // Method 0 is Volley's GET. The listener built with initializer before forceFlag is
            // the response listener, and the one built the other way round is the error listener.
            final StringRequest request = new StringRequest(0, url, new UpgradeResponseListener(activity, initializer, forceFlag), new UpgradeResponseListener(activity, forceFlag, initializer));
            FinanceUtils.addRequest(request);
        } else {
            if (forceFlag) {
                Toast.makeText(activity, "检查更新失败了, 请检查网络状态", Toast.LENGTH_SHORT).show();
            }
            if (initializer != null) {
                // The initializer's target must be a ContactUsActivity, or this cast throws; its
                // checking dialog is closed here because no request was sent.
                ContactUsActivity loggerActivity = (ContactUsActivity) initializer.target;
                loggerActivity.dismissDialog(loggerActivity.checkingDialog);
            }
        }
    }

    public static void handleUpdateResponse(Activity activity, String response, boolean forceFlag) {
        if (activity.isFinishing()) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(response);
            int code = jSONObject.optInt("code");
            jSONObject.optString("error");
            // A reply without a data object makes the next line throw, and the catch below
            // swallows it, so nothing is stored or shown.
            JSONObject data = jSONObject.optJSONObject("data");
            String descriptor = data.optString("descr");
            String apkUrl = data.optString("url");
            String appVersion = data.optString("version");
            String majorUpdate = data.optString("majorUpdate");
            String focusUpdate = data.optString("focusUpdate");

            if (code == 0) {
                activity.getSharedPreferences("lanrovan_preferences", Context.MODE_PRIVATE).edit().putString("key_update_json", response).apply();
                boolean needUpdate;
                // The server's release is offered when it is newer than the running app.
                if (GlobalHelper.isVersionNewer(appVersion)) {
                    // Example: focusUpdate "1" gives a dialog that can't be cancelled; majorUpdate
                    // "1" or forceFlag alone gives a cancellable one; otherwise only the flag is
                    // stored.
                    boolean canCancel = !"1".equals(focusUpdate);
                    needUpdate = !canCancel || majorUpdate.equals("1") || forceFlag;
                    AppUtils.putBooleanPreference(activity, "key_have_new_version", true);
                    if (needUpdate) {
                        activity.runOnUiThread(new UpdateDialogRunnable(descriptor, apkUrl, appVersion, activity, !canCancel));
                    }
                } else {
                    AppUtils.putBooleanPreference(activity, "key_have_new_version", false);
                    if (forceFlag) {
                        activity.runOnUiThread(new UiToastRunnable(activity, 3));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
