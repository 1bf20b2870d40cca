/*
 * Dialog click handler that requests one runtime permission through the permission helper. It
 * routes the outcome to the web page's PermissionRequest. The result handler gets the chrome
 * client and the request, and the error handler gets the request alone.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.PermissionRequest;

import com.tbruyelle.rxpermissions.RxPermissions;

import com.android.lanrovan.webview.webview.WacWebChromeClient;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class PermissionGrantListener implements DialogInterface.OnClickListener {

    public final RxPermissions permissionHelper;
    public final WacWebChromeClient chromeClient;
    public final String resource;
    public final PermissionRequest request;

    public PermissionGrantListener(WacWebChromeClient wacWebChromeClient, RxPermissions lockConfig, String resourceName, PermissionRequest permissionRequest) {
        this.chromeClient = wacWebChromeClient;
        this.permissionHelper = lockConfig;
        this.resource = resourceName;
        this.request = permissionRequest;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PermissionRequest permissionRequest = this.request;
        // The helper's request takes an array, which here holds only this.resource.
        String[] resources = {this.resource};
        this.permissionHelper.request(resources).subscribe(new PermissionRequestHandler(this.chromeClient, permissionRequest), new PermissionRequestHandler(permissionRequest));
        // Click tracking runs right after subscribing, whatever the permission outcome.
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
    }

}
