/*
 * Reacts to a pick in the web view's photo-source list by getting a file, photo or camera capture
 * to the pending filePathCallback. Positions 5, 0 and 1, and all other positions together, each
 * take their own branch. Each branch checks the needed permission or the
 * DialogActions.sCachedInstance slot, then either launches a picker through DialogActions or
 * ActivityResultHelper, or shows a rationale dialog through showConfirm whose FileChooserRequest
 * carries its branch's index 0, 1 or 2. Exactly one trackListView call runs per click.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class PhotoSourceItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * One-element flag shared with the creator. onItemClick sets it to true, so any holder of the
     * same array can tell that a row was chosen.
     */
    public final boolean[] handled;
    public final WebViewState webHelper;
    public final ValueCallback filePathCallback;
    public final Application app;
    public final DialogActions chooser;

    public PhotoSourceItemClickListener(DialogActions chooser, boolean[] handled, WebViewState webHelper, ValueCallback filePathCallback, Application app) {
        this.chooser = chooser;
        this.handled = handled;
        this.webHelper = webHelper;
        this.filePathCallback = filePathCallback;
        this.app = app;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        DialogActions chooser = this.chooser;
        boolean[] handled = this.handled;
        WebViewState webHelper = this.webHelper;
        ValueCallback filePathCallback = this.filePathCallback;
        Application app = this.app;
        handled[0] = true;
        // For positions other than 0 and 5, a non-null cached instance means the picker intent is
        // launched directly, without the permission check.
        ViewUtils cachedInstance = DialogActions.sCachedInstance;
        // Position 5 asks for the camera permission through LockConfig and continues in
        // PermissionResultCallback. The other positions show a rationale dialog when the permission
        // is missing.
        if (position == 5) {
            new LockConfig(((WacWebViewFragment) webHelper.host.getHost()).getHostActivity()).request("android.permission.CAMERA").setCallback(new PermissionResultCallback(new FileChooserRequest(chooser, webHelper, filePathCallback, app, 0), webHelper, filePathCallback, app, 0));
        } else if (position == 0) {
            if (cachedInstance != null) {
                ((WacWebViewFragment) webHelper.host.getHost()).getHostActivity();
            }
            // checkSelfPermission returns 0 for PERMISSION_GRANTED. With the camera granted, this
            // calls pickFromGallery with a MediaCaptureHandler and camera error toast variant 0.
            if (ContextCompat.checkSelfPermission(AppContext.getInstance().getContext(), "android.permission.CAMERA") == 0) {
                DialogActions.pickFromGallery(webHelper, filePathCallback, new MediaCaptureHandler(0), new CameraErrorToast(app, 0));
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            } else {
                // When the permission is denied, the rationale dialog is shown and tracking
                // happens at the end of the method instead of here.
                DialogActions.showConfirm(webHelper, "申请访问相机/摄像头权限", "申请目的：在以下场景拍照或录制视频：\n（1）联系客服反馈问题时选择拍照并上传照片；（2）更换头像时选择拍照 ；（3）使用第三方基金服务开户或更换银行卡过程中选择拍照并上传照片；（4）在第三方基金页面购买私募产品时进行录像，用于交易记录存证。\n\n收集方式：用户主动打开相机拍摄\n\n收集范围：用户主动拍摄并提交的照片或视频", new FileChooserRequest(chooser, webHelper, filePathCallback, app, 0));
            }
        } else if (position == 1) {
            if (cachedInstance != null) {
                Activity activity = ((WacWebViewFragment) webHelper.host.getHost()).getHostActivity();
                Intent intent = Dialogs.createPickIntent(activity, GalleryPickType.INSTANCE);
                try {
                    new ActivityResultHelper(activity).startIntent(intent).subscribe(new ActionSubscriber2(filePathCallback, 4));
                } catch (RuntimeException e) {
                    filePathCallback.onReceiveValue(null);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            } else if (ContextCompat.checkSelfPermission(AppContext.getInstance().getContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                DialogActions.pickFromGallery(webHelper, filePathCallback, new MediaPickHandler(1), new CameraErrorToast(app, 1));
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            } else {
                DialogActions.showConfirm(webHelper, "申请读取设备存储权限", "设备存储权限在部分手机下被称为：存储空间权限、文件存储权限或SD卡权限\n\n申请目的： 在以下场景读取手机照片/媒体文件：（1）联系客服反馈问题时上传照片、视频或其他手机文件 ；（2）更换头像时上传头像照片；（3）使用第三方基金服务开户或更换银行卡时上传证件照片 \n\n收集方式：用户主动选择并上传\n\n收集范围：用户主动上传的照片或者手机文件", new FileChooserRequest(chooser, webHelper, filePathCallback, app, 1));
            }
        } else if (cachedInstance != null) {
            Activity activity = ((WacWebViewFragment) webHelper.host.getHost()).getHostActivity();
            Intent intent = Dialogs.createPickIntent(activity, FilePickType.INSTANCE);
            try {
                new ActivityResultHelper(activity).startIntent(intent).subscribe(new ActionSubscriber2(filePathCallback, 4));
            } catch (RuntimeException e) {
                filePathCallback.onReceiveValue(null);
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        } else if (ContextCompat.checkSelfPermission(AppContext.getInstance().getContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            DialogActions.pickFromGallery(webHelper, filePathCallback, new MediaPickHandler(0), new CameraErrorToast(app, 2));
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        } else {
            DialogActions.showConfirm(webHelper, "申请读取设备存储权限", "设备存储权限在部分手机下被称为：存储空间权限、文件存储权限或SD卡权限\n\n申请目的： 在以下场景读取手机照片/媒体文件：（1）联系客服反馈问题时上传照片、视频或其他手机文件 ；（2）更换头像时上传头像照片；（3）使用第三方基金服务开户或更换银行卡时上传证件照片 \n\n收集方式：用户主动选择并上传\n\n收集范围：用户主动上传的照片或者手机文件", new FileChooserRequest(chooser, webHelper, filePathCallback, app, 2));
        }
        // Reached only by the position 5 path and the rationale-dialog paths; the other paths
        // return after their own tracking call.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
