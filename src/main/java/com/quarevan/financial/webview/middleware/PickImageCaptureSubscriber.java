/*
 * Receives the combined camera and storage permission result for PickImageBridge.takePhoto and,
 * when granted, starts a camera capture into the bridge's current imageFile. takePhoto fills its
 * fields before subscribing, and every answer goes back through the bridge. The answers are 2000
 * for a capture not returned with RESULT_OK, 1100 for an exception while starting the camera, 8010
 * for refused permission, and compressAndReturnImage on success.
 */
package com.quarevan.financial.webview.middleware;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.helper.SimpleSubscriber;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

class PickImageCaptureSubscriber extends SimpleSubscriber<Boolean> {
    WacWebViewContext context;
    JsResponseCallback callback;
    int maxSize;
    PickImageBridge bridge;

    @Override
    public void onNext(Boolean granted) {
        onCapturePermissionResult(granted);
    }

    public void onCapturePermissionResult(Boolean granted) {
        if (granted) {
            try {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // EXTRA_OUTPUT tells the camera to write into the Uri from getFileUri, so
                // imageFile must already be set; takePhoto sets it before requesting permissions.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, bridge.getFileUri(bridge.imageFile.getAbsolutePath()));

                RxActivityResult.on(context.getHost().getActivity()).startIntent(intent).subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleCaptureResult((Result<Activity>) o);
                    }

                    public void handleCaptureResult(Result<Activity> result) {
                        // The 2000 answer is sent first, then the pre-chosen file is removed.
                        if (result.resultCode() != Activity.RESULT_OK) {
                            bridge.respondWithCode(2000, callback);
                            // 拍摄失败，去除预创建的照片文件
                            if (bridge.imageFile != null && bridge.imageFile.exists()) {
                                bridge.imageFile.delete();
                            }
                        } else {
                            // compressAndReturnImage reads bridge.imageFile, the same file the
                            // camera was told to write to.
                            bridge.compressAndReturnImage(maxSize, callback);
                        }
                    }
                });
            } catch (Exception e) {
                //打开相机异常
                bridge.respondWithCode(1100, callback);
            }
        } else {
            // 权限被禁用
            bridge.respondWithCode(8010, callback);
        }
    }
}
