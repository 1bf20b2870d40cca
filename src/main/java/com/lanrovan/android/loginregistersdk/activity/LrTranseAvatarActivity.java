/*
 * Runs a screenless avatar flow. onResume reads the "action" extra once, then starts the camera,
 * the gallery picker or LrAvatarActivity, and asks for the runtime permission first when it is
 * missing. Camera and gallery results both end up in the avatar cache file, and startCrop hands
 * that file to LrCropActivity for a square crop. The crop result is read back from the same file,
 * center-cut and shrunk to fit 180 pixels. It is then saved as JPEG and queued for upload to
 * "/avatar/upload", with listeners built from LoginState's callback. A cancelled step or a refused
 * permission finishes the activity.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.lanrovan.android.loginregistersdk.R;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AvatarStorage;
import unnamed.ApiConfig;
import unnamed.ApiRequests;
import unnamed.ToastUtils2;
import unnamed.AvatarUploadListener;
import unnamed.BitmapLoadCallback;
import unnamed.FileUploadRequest;
import unnamed.FileUriUtils;
import unnamed.ImageFontUtils;
import unnamed.LoadingDialog2;
import unnamed.LoginErrorCallback;
import unnamed.LoginErrorListener;
import unnamed.LoginState;
import unnamed.MediaManager;

public class LrTranseAvatarActivity extends Activity {

    /**
     * Limits the action to the first resume, because onResume runs again each time the camera,
     * gallery, crop screen or permission dialog returns, and a second run would restart the flow.
     */
    private boolean isFirstStart = true;
    /**
     * Created on first use in the crop-result branch and kept for reuse.
     */
    public LoadingDialog2 loadingDialog;

    /**
     * Evicts any cached bitmap for the path so a stale copy is not reused, runs
     * ImageFontUtils.rotateImageFile on the file, then opens LrCropActivity with a width ratio of
     * 1.0 for a square crop. The result comes back under request code 102.
     */
    public final void startCrop(String uri) {
        MediaManager.getInstance().getClass();
        MediaManager.evictFromCache(uri);
        ImageFontUtils.rotateImageFile(uri);
        Intent intent = new Intent(this, LrCropActivity.class);
        intent.putExtra("extra_bitmap_path", uri);
        intent.putExtra("extra_ratio_of_width", 1.0f);
        startActivityForResult(intent, 102);
    }

    /**
     * When CAMERA is missing this only requests it and returns, and onRequestPermissionsResult
     * calls this method again under code 1 after a grant. Apps whose targetSdkVersion is below
     * 0x17 get a toast and finish instead of a request.
     */
    public final void takePhoto() {
        if (!checkPermission(Manifest.permission.CAMERA)) {
            if (getApplicationInfo().targetSdkVersion >= 0x17) {
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 1);
            } else {
                ToastUtils2.showToast(R.string.lr_camera_not_granted);
                finish();
            }
            return;
        }
        File file = AvatarStorage.getAvatarCacheFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri outUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outUri = FileUriUtils.getUri(file.getPath());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            outUri = Uri.fromFile(file);
        }
        // The camera writes the photo straight into the avatar cache file, which is why case 100
        // reads that file and ignores the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        startActivityForResult(intent, 100);
    }

    /**
     * Same permission pattern as takePhoto, but with READ_EXTERNAL_STORAGE and request code 2. The
     * picked image returns under 101.
     */
    public final void pickFromGallery() {
        if (!checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (getApplicationInfo().targetSdkVersion >= 0x17) {
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
            } else {
                ToastUtils2.showToast(R.string.lr_read_write_storage_not_granted);
                finish();
            }
            return;
        }
        AvatarStorage.getAvatarCacheFile();
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 101);
        } catch (Exception e) {
            // Reached when no app can handle the pick Intent, since startActivityForResult throws
            // in that case.
            ToastUtils2.showToast(R.string.lr_callGallaryFaild);
        }
    }

    /**
     * Returns true without checking below M, where permissions are granted at install. Otherwise
     * it compares the check result with 0, the value of PERMISSION_GRANTED, checking through
     * ContextCompat when targetSdkVersion is at least 0x17 and through ApiConfig when it is lower.
     */
    public final boolean checkPermission(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (getApplicationInfo().targetSdkVersion >= 0x17 ? ContextCompat.checkSelfPermission(this, permission) : ApiConfig.checkSelfPermission(this, permission)) == 0;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 1 and 2 match the requests made in takePhoto and pickFromGallery. A grant
        // re-enters the same method, whose permission check now passes. An empty result, as when
        // the dialog is interrupted, counts as a denial.
        if (requestCode == 1) {
            if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils2.showToast(R.string.lr_camera_not_granted);
                finish();
                return;
            }
            takePhoto();
        } else if (requestCode==2) {
            if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils2.showToast(R.string.lr_read_write_storage_not_granted);
                finish();
                return;
            }
            pickFromGallery();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstStart) {
            isFirstStart = false;
            // 103 takes a photo, 104 picks from the gallery and 105 opens LrAvatarActivity under
            // code 106. A missing action reads as -1 and, like any other unknown value, finishes
            // at once.
            switch (getIntent().getIntExtra("action", -1)) {
                case 103:
                    takePhoto();
                    break;
                case 104:
                    pickFromGallery();
                    break;
                case 105:
                    AvatarStorage.getAvatarCacheFile();
                    startActivityForResult(new Intent(this,LrAvatarActivity.class), 106);
                    break;
                default:
                    finish();
                    break;
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel at any step, the crop screen included, ends the whole flow.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            finish();
            return;
        }

        String path = null;
        boolean ok = false;
        switch (requestCode) {
            case 100:
                startCrop(AvatarStorage.getAvatarCacheFile().getAbsolutePath());
                break;
            case 101:
                // If data or its URI is null, ok stays false, and the method returns without
                // cropping or finishing.
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        ContentResolver cr = getContentResolver();
                        DataInputStream dis = null;
                        InputStream is = null;
                        FileOutputStream fos = null;
                        try {
                            File outFile = AvatarStorage.getAvatarCacheFile();
                            // copy the picked image into the avatar cache file
                            is = cr.openInputStream(uri);
                            dis = new DataInputStream(is);
                            fos = new FileOutputStream(outFile);
                            byte[] bufferbyte = new byte[1024];
                            int readNum = 0;
                            do {
                                // read returns -1 at end of stream, which ends the loop. A read of
                                // 0 bytes writes nothing and loops again.
                                readNum = dis.read(bufferbyte, 0, 1024);
                                if (readNum > 0) {
                                    fos.write(bufferbyte, 0, readNum);
                                }
                            } while (readNum != -1);
                            fos.flush();
                            path = outFile.getAbsolutePath();
                            ok = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils2.showToast(R.string.lr_callGallaryFaild);
                            finish();
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException ignored) {

                                }
                            }
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException ignored) {

                                }
                            }
                        }

                    }
                }
                // Crops the copy held in the cache file, not the content URI, so gallery and
                // camera images reach case 102 the same way.
                if (ok) {
                    startCrop(AvatarStorage.getAvatarCacheFile().getAbsolutePath());
                    return;
                }
                return;
            case 102:
                MediaManager.getInstance().getClass();
                // Loads the cropped avatar from the cache file path that startCrop handed to
                // LrCropActivity.
                Bitmap cache = MediaManager.fetchBitmap(AvatarStorage.getAvatarCacheFile().getAbsolutePath());
                // The square side is one less than the shorter side, so both sides of any loaded
                // bitmap exceed it and the block below runs.
                int width = (cache.getWidth() > cache.getHeight() ? cache.getHeight() : cache.getWidth()) - 1;
                int cacheWidth = cache.getWidth();
                int cacheHeight = cache.getHeight();
                // scale the short side down to the square size, then cut the centered square
                if (cacheWidth > width && cacheHeight > width) {
                    // Scales the longer side by the same factor that brings the shorter side to
                    // width. For 400x300, width is 299 and longSide is 400*299/300 = 398, so the
                    // bitmap becomes 398x299, and the cut starts at x 49, y 0 and yields 299x299.
                    int longSide = Math.max(cacheWidth, cacheHeight) * width / Math.min(cacheWidth, cacheHeight);
                    int scaledWidth = cacheWidth > cacheHeight ? longSide : width;
                    int scaledHeight = cacheWidth > cacheHeight ? width : longSide;
                    try {
                        Bitmap scaled = Bitmap.createScaledBitmap(cache, scaledWidth, scaledHeight, true);
                        cache = Bitmap.createBitmap(scaled, (scaledWidth - width) / 2, (scaledHeight - width) / 2, width, width);
                        scaled.recycle();
                    } catch (Exception e) {
                        // If scaling or cutting throws, the flow ends with nothing saved or
                        // uploaded.
                        cache = null;
                        finish();
                        return;
                    }
                }
                int scale = 180;
                float ratioHeight;
                float ratioWidth;
                float ratio;
                int squareWidth = cache.getWidth();
                int squareHeight = cache.getHeight();
                // Only shrinks, keeping the aspect ratio, until neither side exceeds 180. In the
                // 299x299 example the ratio is 180/299, about 0.602, which gives about 180x180.
                // Bitmaps already within 180 stay as they are.
                if (squareWidth > scale || squareHeight > scale) {
                    ratioWidth = (scale * 1.0f) / squareWidth;
                    ratioHeight = scale * 1.0f / squareHeight;
                    if (ratioWidth < ratioHeight) {
                        ratio = ratioWidth;
                    } else {
                        ratio = ratioHeight;
                    }
                    Matrix matrix = new Matrix();
                    matrix.postScale(ratio, ratio);
                    cache = Bitmap.createBitmap(cache, 0, 0, squareWidth, squareHeight, matrix, true);
                }
                // Overwrites the cache file with the final JPEG and evicts its path from
                // MediaManager, so later loads see the new image.
                AvatarStorage.saveBitmapAsJpeg(cache, AvatarStorage.getAvatarCacheFile());
                MediaManager.getInstance().getClass();
                MediaManager.evictFromCache(AvatarStorage.getAvatarCacheFile().getAbsolutePath());
                String message = getString(R.string.lr_uploadHeadPicStart);
                // Reuses an existing dialog, and sets its text only when this call shows it.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(this);
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                    if (!TextUtils.isEmpty(message))
                        loadingDialog.loadingText.setText(message);
                }
                String uploadUrl = "/avatar/upload";
                BitmapLoadCallback callback = LoginState.instance.callback;
                File file = AvatarStorage.getAvatarCacheFile();
                // The success and error listeners both carry LoginState's callback and this
                // activity.
                AvatarUploadListener listener = new AvatarUploadListener(callback, this);
                LoginErrorListener errorListener = new LoginErrorCallback(callback, this, this);
                FileUploadRequest request = new FileUploadRequest(uploadUrl, file, listener, errorListener);
                Response.Listener requestListener = request.listener;
                LoginErrorListener requestErrorListener = request.errorListener;
                // path is reused here to hold the request URL.
                path = request.url;
                file = request.file;
                // The error listener gets its own request, built from the same URL, file and
                // listeners as the one queued below.
                errorListener.request = new FileUploadRequest(path, file, requestListener, requestErrorListener);
                // Hands the request to ApiRequests to send. The outcome arrives through the
                // listeners above.
                ApiRequests.addToQueue(request);
                break;
            case 106:
                // back from LrAvatarActivity, nothing to do
                break;
            // Unrecognised request codes go to the superclass and end the flow.
            default:
                super.onActivityResult(requestCode, resultCode, data);
                finish();
                break;
        }
    }
}
