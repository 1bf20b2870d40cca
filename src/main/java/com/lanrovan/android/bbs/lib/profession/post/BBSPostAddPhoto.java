/*
 * Adds a right-side "add photo" button to the post editor and turns a tap into uploaded images. A
 * tap reports the menu opening, asks for storage permission, then offers a camera or gallery
 * dialog; the camera path also asks for camera permission. Both sources emit a list of paths into
 * processPickedPhotos, which prepares the images on an IO worker and hands the files that exist
 * back to the main thread, where the listener hears of them and each is uploaded. pendingTasks
 * holds one entry per upload in flight, so the listener learns when the last one ends. Files
 * passed in through setAddPhotoListener skip the picking steps and go straight to upload.
 */
package com.lanrovan.android.bbs.lib.profession.post;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.utils.BBSFileUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.lib.imagepicker.ImagePicker;
import com.lanrovan.lib.imagepicker.ImagePickerConfig;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Scheduler.Worker;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class BBSPostAddPhoto implements BBSPostContract.BBSPostBottomButton {
    private Activity activity;
    private View photoView;
    /**
     * One entry per upload started by uploadPhotos and not yet finished; when the list becomes
     * empty, onAllUploadsFinished is called.
     */
    private List<Runnable> pendingTasks;
    private BBSBasePostPresenter.ChooseImgListener imgListener;
    /**
     * Told when the menu opens and when a source is chosen; each call happens at the moment of the
     * choice, not after the pick or capture succeeds.
     */
    private Point photoActions;
    public interface RunnableFinishListener {

        void finish();

    }

    public interface Point {

        void onMenuOpened();

        void onGalleryChosen();

        void onCameraChosen();

    }

    @Override
    public Direction getDirection() {
        return Direction.RIGHT;
    }

    @Override
    public View createView(ViewGroup container, LayoutInflater inflater) {
        // The view is inflated once and cached, so later calls return the same instance with a
        // single click listener.
        if (photoView == null) {
            photoView = inflater.inflate(R.layout.bbs_post_add_photo, container, false);

            photoView.setOnClickListener(view -> {
                onAddPhotoClicked(view);

            });
        }
        return photoView;
    }

    public BBSPostAddPhoto(Activity activity, BBSBasePostPresenter.ChooseImgListener imgListener, Point actions) {
        this.activity = activity;
        this.imgListener = imgListener;
        this.photoActions = actions;
        pendingTasks = new ArrayList<>();
        // Lets the listener supply files from elsewhere; these are uploaded directly, without
        // preparation and without onImagesAdded.
        imgListener.setAddPhotoListener((file) -> this.addPhoto(file));
    }

    @SensorsDataInstrumented
    private void onAddPhotoClicked(View v) {
        photoActions.onMenuOpened();
        // Storage permission gates the whole menu; the result arrives later in
        // onStoragePermissionResult, while the click is tracked right away.
        new RxPermissions(activity).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(this::onStoragePermissionResult);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    static class Utils {

        static Observable<List<String>> pickFromGallery(final Activity activity) {
            // Observable.create defers the work, so nothing opens until subscription, and each
            // subscription launches a new picker.
            return Observable.create(subscriber -> launchGalleryPicker(activity, subscriber));
        }

        static Observable<List<String>> captureFromCamera(final Activity activity) {
            // The target file and camera intent are built at call time, before anyone subscribes;
            // a null intent becomes an error carrying the open-camera message, which
            // onCameraPermissionResult shows as a toast.
            final File file = BBSFileUtils.createImageFile(BBSFileUtils.getImageName());
            final Intent intent = buildCameraIntent(activity, file);
            if (intent != null) {
                return Observable.create(subscriber -> startCameraActivity(activity, intent, file, subscriber));
            } else {
                return Observable.error(new Exception(activity.getString(R.string.bbs_open_camera_error)));
            }
        }

        private static void launchGalleryPicker(Activity activity, Subscriber<? super List<String>> subscriber) {
            ImagePickerConfig config = ImagePickerConfig.builder().setShowCamera(true).setMultiSelect(true).build();
            ImagePicker.setConfig(config);
            Intent intent = ImagePicker.createIntent(activity, 9);
            RxActivityResult.on(activity).startIntent(intent).subscribe(result -> onGalleryResult(subscriber, result));

        }

        private static void onGalleryResult(Subscriber<? super List<String>> subscriber, Result<Activity> result) {
            Intent data = result.data();
            // Paths are emitted only for RESULT_OK with data; a cancel just completes, so
            // processPickedPhotos is not called.
            if (result.resultCode() == Activity.RESULT_OK && data != null) {
                List<String> selectList = data.getStringArrayListExtra("ExtraSelectPicList");

                subscriber.onNext(selectList);
            }
            subscriber.onCompleted();

        }


        private static void startCameraActivity(Activity activity, Intent intent, File file, Subscriber<? super List<String>> subscriber) {
            RxActivityResult.on(activity).startIntent(intent).subscribe(result -> {
                onCameraResult(file, subscriber, result);

            });
        }

        private static void onCameraResult(File file, Subscriber<? super List<String>> subscriber, Result<Activity> result) {
            // The camera returns no path, so success is judged by RESULT_OK plus the pre-created
            // file existing; the path is emitted as a one-item list.
            if (result.resultCode() == Activity.RESULT_OK && file.exists()) {
                List<String> fileList = new ArrayList<>();
                fileList.add(file.getAbsolutePath());
                subscriber.onNext(fileList);
            }
            subscriber.onCompleted();
        }

        private static Intent buildCameraIntent(Activity activity, File file) {
            // A null return here (no file created, or external storage unavailable) is what
            // captureFromCamera turns into an error.
            if (file == null || !BBSFileUtils.isExternalStorageAvailable()) {
                return null;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Register the target file with the media store so the camera writes the photo there
            ContentValues contentValues = new ContentValues(1);
            contentValues.put("_data", file.getAbsolutePath());
            // EXTRA_OUTPUT gets the content Uri returned by the insert, which points at the row
            // registered for file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));

            return intent;
        }
    }

    private void onStoragePermissionResult(Boolean granted) {
        if (granted) {
            showPhotoMenu();
        } else {
            BBSToastGenerator.show(activity.getString(R.string.bbs_permission_error));
        }

    }

    private void showPhotoMenu() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(R.array.bbs_take_photo_menu, this::onPhotoMenuSelected);
        builder.create().show();
    }

    @SensorsDataInstrumented
    private void onPhotoMenuSelected(DialogInterface dialog, int which) {
        // Index 0 runs the camera path and index 1 the gallery path, so the order of entries in
        // the menu array must match; any other index only gets tracked.
        switch (which) {
            case 0:

                // A denial reaches the permission toast through onCameraPermissionResult, and a
                // failed request through showPermissionError; onCameraChosen fires as soon as the
                // request is issued.
                new RxPermissions(activity).request(
                        Manifest.permission.CAMERA).subscribe(this::onCameraPermissionResult,
                        this::showPermissionError);

                photoActions.onCameraChosen();
                break;
            case 1:
                // No further permission is requested for the gallery, since storage was already
                // granted before the menu appeared.
                Utils.pickFromGallery(activity).subscribe(this::processPickedPhotos,
                        BBSPostAddPhoto::showErrorToast);
                photoActions.onGalleryChosen();
                break;
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private void onCameraPermissionResult(Boolean granted) {
        if (granted) {
            Utils.captureFromCamera(activity).subscribe(this::processPickedPhotos,
                    BBSPostAddPhoto::showCaptureError);
        } else {
            BBSToastGenerator.show(activity.getString(R.string.bbs_permission_error));

        }

    }

    private static void showCaptureError(Throwable throwable) {
        if (throwable != null) {
            BBSToastGenerator.show(throwable.getMessage());
        }
    }

    private void showPermissionError(Throwable throwable) {
        BBSToastGenerator.show(activity.getString(R.string.bbs_permission_error));

    }

    private static void showErrorToast(Throwable throwable) {
        if (throwable != null) {
            BBSToastGenerator.show(throwable.getMessage());
        }
    }

    private void processPickedPhotos(List<String> originPaths) {
        // Moves the blocking preparation off the main thread onto a fresh IO worker, which the
        // finally block unsubscribes once the job ends, even if it throws.
        Worker worker = Schedulers.io().createWorker();
        worker.schedule(() -> {
            try {
                handleSelectedFiles(originPaths);
            } finally {
                worker.unsubscribe();
            }
        });
    }

    private void handleSelectedFiles(List originPaths) {
        // prepareImages runs on the IO thread, so the start and finish notices are posted to the
        // main thread around it.
        AndroidSchedulers.mainThread().createWorker().schedule(() -> imgListener.onProcessStart());
        List<String> paths = BBSFileUtils.prepareImages(originPaths);
        AndroidSchedulers.mainThread().createWorker().schedule(() -> imgListener.onProcessFinish());

        List<File> fileList = new ArrayList<>();
        // Empty paths and paths whose file no longer exists are dropped; for example ["a.jpg", "",
        // "gone.jpg"] with only a.jpg on disk leaves just a.jpg, and if nothing remains no upload
        // starts.
        for (String path : paths) {
            if (!TextUtils.isEmpty(path)) {
                File originFile = new File(path);
                if (originFile.exists()) {
                    fileList.add(originFile);
                }
            }
        }

        if (!fileList.isEmpty()) {
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                addPhotos(fileList);

            });
        }
    }

    private void addPhotos(List<File> fileList) {
        // The listener hears of the whole batch before any upload begins.
        imgListener.onImagesAdded(fileList);
        uploadPhotos(fileList);
    }

    protected void addPhoto(File currentImage) {
        List<File> list = new ArrayList<>();
        list.add(currentImage);
        uploadPhotos(list);
    }

    protected void uploadPhotos(List<File> filelist) {
        // Each file gets an entry in pendingTasks before its upload starts; with three files whose
        // callbacks arrive after this loop, onAllUploadsFinished fires when the third one
        // finishes, whether it succeeded or failed.
        for (File file : filelist) {
            imgListener.onUploadStart(file);
            // Each upload is tracked until it finishes; the listener is told once none are left
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    // The finish callback is this runnable's own finishTask, so remove(this)
                    // deletes exactly this upload's entry.
                    uploadPhoto(file, () -> finishTask());
                }

                private void finishTask() {
                    pendingTasks.remove(this);
                    if (pendingTasks.size() == 0) {
                        imgListener.onAllUploadsFinished();
                    }
                }

            };
            pendingTasks.add(runnable);
            runnable.run();
        }
    }

    protected void uploadPhoto(File file, RunnableFinishListener finishListener) {
        // Both a network error and an empty response end here, so a failed file is reported and
        // its task finished the same way.
        WacErrorListener wacErrorListener = new WacErrorListener() {

            @Override
            public void onErrorResponse(WacError error) {
                imgListener.onUploadFailed(file);
                if (finishListener != null) {
                    finishListener.finish();
                }
            }
        };
        BBSRemoteClient.uploadImage(file, (response) ->
        {
            handleUploadResponse(wacErrorListener, file, finishListener, response);

        }, wacErrorListener);

    }

    private void handleUploadResponse(WacErrorListener wacErrorListener, File file, RunnableFinishListener finishListener, String response) {
        if (TextUtils.isEmpty(response)) {
            // An empty body counts as a failure and is wrapped in a WacError so it takes the
            // shared error path.
            wacErrorListener.onErrorResponse(new WacError(new VolleyError("Empty Response")));
        } else {
            imgListener.onUploadSuccess(file, response);
            if (finishListener != null) {
                finishListener.finish();
            }
        }

    }

}
