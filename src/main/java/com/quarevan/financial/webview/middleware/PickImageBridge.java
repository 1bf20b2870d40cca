/*
 * Answers the page's image requests and returns the image as a base64 data URI inside a JsResult.
 * The user can pick a picture from the gallery, or take one with the camera through takePhoto and
 * PickImageCaptureSubscriber. handle checks the read and write storage permissions; if either is
 * missing it shows a toast, waits two seconds, then requests them in checkStorageAndPick, which
 * continues to the gallery picker. Both paths first choose a target File, kept in the imageFile
 * field shared with the capture subscriber, and both finish in compressAndReturnImage. Caught
 * failures are answered through respondWithCode with a numeric code and an empty image.
 */
package com.quarevan.financial.webview.middleware;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.Toast;

import com.android.wacai.webview.PlanckFileProvider;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.jalvotra.multimediamanager.ImageUtil;
import com.jalvotra.multimediamanager.MultimediaRepository;
import com.finance.shelf.webview.bridge.JsResult;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.quarevan.financial.R;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class PickImageBridge implements JsCallHandler {
    /**
     * Static Handler shared by all instances, used only to post the delayed permission request in
     * handle.
     */
    private static final Handler handler = new Handler();
    /**
     * Target file for the current pick or capture. It is set by launchGalleryPicker and takePhoto
     * and read by compressAndReturnImage and PickImageCaptureSubscriber, so each new request
     * replaces the previous reference.
     */
    File imageFile;

    @Override
    public void handle(final WacWebViewContext wacWebViewContext, final JSONObject jObj, final JsResponseCallback callback) {
        try {
            // 检查权限
            boolean readPerm = new RxPermissions(wacWebViewContext.getHost().getActivity()).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
            // storagePerm is checked only when readPerm is already true, so storagePerm being true
            // means both permissions are held.
            boolean storagePerm = readPerm && new RxPermissions(wacWebViewContext.getHost().getActivity()).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (!(readPerm && storagePerm)) {
                // 提示没有存储权限
                Toast.makeText(wacWebViewContext.getHost().getActivity(), "允许使用\"读写存储卡\"，用于缓存数据，以及开户、换卡时上传本地照片。", Toast.LENGTH_SHORT).show();
                // The request runs 2000 ms after the toast. When both permissions are already
                // held, it runs at once instead.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkStorageAndPick(wacWebViewContext, jObj, callback);
                    }
                }, 2000);
            } else {
                checkStorageAndPick(wacWebViewContext, jObj, callback);
            }
        } catch (Exception e) {
            // 无法启动相册相机
            respondWithCode(1100, callback);
        }
    }

    private void checkStorageAndPick(final WacWebViewContext wacWebViewContext, final JSONObject jObj, final JsResponseCallback callback) {
        RxPermissions rxPermission = new RxPermissions(wacWebViewContext.getHost().getActivity());
        rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        // A refusal of either permission answers 8010.
                        if (granted) {
                            // 获取图片最大大小
                            int maxSize = jObj.optInt("maxSize");
                            // optInt gives 0 for a missing or non-numeric maxSize. The value is
                            // later multiplied by 1024 before compression, so 200 becomes 204800.
                            pickImage(wacWebViewContext, maxSize, callback);
                        } else {
                            respondWithCode(8010, callback);
                        }
                    }
                });
    }

    /**
     * The page's "getImageByCamera": once the camera and storage are granted, a photo is taken into
     * a new file and returned as pickImage does (PickImageCaptureSubscriber).
     */
    public void takePhoto(WacWebViewContext wacWebViewContext, JSONObject jObj, JsResponseCallback callback) {
        // The file name is the current time in milliseconds followed by .jpg;
        // GlobalHelper.getPhotoFile decides the directory.
        imageFile = GlobalHelper.getPhotoFile(System.currentTimeMillis() + ".jpg");
        // The subscriber receives the context, callback, size limit and this bridge through
        // package-private fields. All of them are set before the permission request is subscribed.
        PickImageCaptureSubscriber subscriber = new PickImageCaptureSubscriber();
        subscriber.context = wacWebViewContext;
        subscriber.callback = callback;
        subscriber.maxSize = jObj.optInt("maxSize");
        subscriber.bridge = this;
        // Camera and write-storage permissions are requested together, and the subscriber receives
        // one combined boolean.
        new RxPermissions(wacWebViewContext.getHost().getActivity())
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(subscriber);
    }

    /**
     * Forwards unchanged to launchGalleryPicker.
     */
    private void pickImage(final WacWebViewContext wacWebViewContext, final int maxSize, final JsResponseCallback callback) {
        launchGalleryPicker(wacWebViewContext, maxSize, callback);
    }


    /**
     * Wraps the code as a string (1100 becomes "1100") with an empty-image Data in a JsResult and
     * sends its Gson JSON. A null callback makes this a no-op.
     */
    final void respondWithCode(int code, JsResponseCallback callback) {
        if (callback == null) {
            return;
        }
        JsResult<Data> webResult = new JsResult<>(code + "", new Data(""));
        callback.onResult(new Gson().toJson(webResult));
    }

    /**
     * Works on imageFile in place. ImageUtil.processImage runs on the path first; then the bitmap
     * is decoded and compressed back to the same path with maxSize * 1024 as the size argument
     * (300 gives 307200); finally the file bytes are base64-encoded.
     */
    @SuppressWarnings("Convert2Diamond")
    final void compressAndReturnImage(int maxSize, JsResponseCallback callback) {
        ImageUtil.processImage(imageFile.getAbsolutePath());

        Bitmap bitmap = MultimediaRepository.getInstance().getBitmap(imageFile.getAbsolutePath(), true);
        try {
            // An IOException from compression answers 1100 and returns before any image text is
            // sent.
            com.jalvotra.financessdk.utils.ImageUtil.compressToFile(bitmap, imageFile.getAbsolutePath(), maxSize * 1024);
        } catch (IOException e) {
            respondWithCode(1100, callback);
            return;
        }

        // Reads back whatever compressToFile wrote, loading the whole file into memory.
        String encodedString = EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByChannel(imageFile));

        if (callback != null) {
            // A success result carries code "0" and the base64 text after the
            // data:image/png;base64, prefix.
            JsResult<Data> result = new JsResult<Data>("0", new Data("data:image/png;base64," + encodedString));
            callback.onResult(new Gson().toJson(result));
        }
    }

    /**
     * Turns a file path into a Uri through PlanckFileProvider. The capture subscriber uses it for
     * the camera's EXTRA_OUTPUT.
     */
    final Uri getFileUri(String filePath) {
        return PlanckFileProvider.toUri(filePath);
    }

    /**
     * Answers 1100 right away when GlobalHelper reports external storage unusable; in that case no
     * target file is chosen.
     */
    @SuppressWarnings({"ResultOfMethodCallIgnored", "TryWithIdenticalCatches"})
    private void launchGalleryPicker(final WacWebViewContext wacWebViewContext, final int maxSize, final JsResponseCallback callback) {
        if (!GlobalHelper.checkExternalStorage(SDKManager.getInstance().getContext())) {
            // 无法启动相册相机
            respondWithCode(1100, callback);
            return;
        }
        // A fresh target file for each pick. The picked image is later copied into it by its name.
        imageFile = GlobalHelper.getPhotoFile(System.currentTimeMillis() + ".jpg");
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            RxActivityResult.on(wacWebViewContext.getHost().getActivity()).startIntent(intent).subscribe(new SimpleSubscriber() {
                @Override
                public void onNext(Object o) {
                    handlePickResult((Result<Activity>) o);
                }

                public void handlePickResult(Result<Activity> result) {
                    // Any result other than RESULT_OK, including the user backing out, answers
                    // 1100 and deletes the target file if it exists.
                    if (result.resultCode() != Activity.RESULT_OK) {
                        //取消
                        respondWithCode(1100, callback);
                        // 去除预创建的照片文件
                        if (imageFile != null && imageFile.exists()) {
                            imageFile.delete();
                        }
                        return;
                    }
                    // copyUriToFile copies the picked content Uri into a file named like
                    // imageFile. A false return answers 1100 before any compression.
                    if (!GlobalHelper.copyUriToFile(result.targetUI(), result.data().getData(), imageFile.getName())) {
                        respondWithCode(1100, callback);
                        return;
                    }
                    compressAndReturnImage(maxSize, callback);
                }
            });

        } catch (Exception e) {
            // An exception while building or starting the picker shows a toast from a string
            // resource and answers 1100.
            Toast.makeText(SDKManager.getInstance().getContext(), R.string.webv_callGallaryFaild, Toast.LENGTH_SHORT).show();
            respondWithCode(1100, callback);
        }
    }


    /**
     * Response payload; Gson writes it under the key image, holding either the data URI or an
     * empty string.
     */
    private static class Data {
        @SerializedName("image")
        private String image;

        public Data(String image) {
            this.image = image;
        }
    }

}
