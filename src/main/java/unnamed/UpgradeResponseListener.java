package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quarevan.financial.activity.ContactUsActivity;

/**
 * The answer of the upgrade check (AppUpgrade.checkUpdate): the answer is handled, or on an error
 * a manual check (forceFlag) says so; either way the "contact us" page's checking dialog, when
 * one was shown, is closed.
 */
public final class UpgradeResponseListener implements Response.Listener<String>, Response.ErrorListener {
    public final Activity activity;
    public final ContextInitializer initializer;
    public final boolean forceFlag;

    public UpgradeResponseListener(Activity activity, ContextInitializer initializer, boolean forceFlag) {
        this.activity = activity;
        this.initializer = initializer;
        this.forceFlag = forceFlag;
    }

    public UpgradeResponseListener(Activity activity, boolean forceFlag, ContextInitializer initializer) {
        this(activity, initializer, forceFlag);
    }

    @Override
    public void onResponse(String response) {
        closeChecking();
        AppUpgrade.handleUpdateResponse(activity, response, forceFlag);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        closeChecking();
        if (forceFlag) {
            Toast.makeText(activity, "检查更新失败了, 请检查网络状态", Toast.LENGTH_SHORT).show();
        }
    }

    private void closeChecking() {
        if (initializer != null) {
            ContactUsActivity page = (ContactUsActivity) initializer.target;
            page.dismissDialog(page.checkingDialog);
        }
    }
}
