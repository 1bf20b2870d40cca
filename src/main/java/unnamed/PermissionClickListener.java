/*
 * Click handler that asks for one permission when a view is tapped. onClick requests only the
 * captured permission. If the request call throws, the callback gets -1 straight away. Every click
 * is reported to the Sensors Data auto-track helper, whatever the outcome.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.quarevan.financial.util.PermissionUtils$Permission;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public final class PermissionClickListener implements View.OnClickListener {
    public final LockConfig requester;
    public final PermissionUtils$Permission permission;
    public final Activity activity;
    public final ArrayList pendingList;
    public final IndexCallback callback;

    public PermissionClickListener(LockConfig requester, PermissionUtils$Permission permission, Activity activity, ArrayList pendingList, IndexCallback callback) {
        this.requester = requester;
        this.permission = permission;
        this.activity = activity;
        this.pendingList = pendingList;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        LockConfig requester = this.requester;
        PermissionUtils$Permission permission = this.permission;
        Activity activity = this.activity;
        ArrayList pendingList = this.pendingList;
        IndexCallback callback = this.callback;
        try {
            // Requests only the clicked permission. The outcome goes to CallbackSubscriber
            // in mode 1.
            requester.request(new String[]{permission.getName()}).then(new CallbackSubscriber(activity, pendingList, callback, 1)::onNext);
        } catch (Exception e) {
            // -1 tells the callback that the request could not be started; no subscriber is
            // attached in that case.
            callback.onResult(-1);
        }
        // This call sits after the try/catch, so tracking happens even when the request failed.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
