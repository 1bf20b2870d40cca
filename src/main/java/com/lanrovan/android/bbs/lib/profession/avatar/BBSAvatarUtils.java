package com.lanrovan.android.bbs.lib.profession.avatar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Gets a new portrait: a photo taken with the camera (its file path) or a picture picked from the
 * gallery (its content uri). A cancelled pick ends with an error.
 */
public class BBSAvatarUtils {
    private static final int REQUEST_PICK = 1;

    public static Observable<String> takePhoto(Activity activity) {
        File file = new File(activity.getExternalCacheDir(), "bbs_portrait_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return start(activity, intent, file.getAbsolutePath());
    }

    public static Observable<String> pickFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return start(activity, intent, null);
    }

    private static Observable<String> start(Activity activity, Intent intent, String outputPath) {
        ResultFragment fragment = new ResultFragment();
        fragment.intent = intent;
        fragment.outputPath = outputPath;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "bbs_avatar").commitNow();
        return fragment.result;
    }

    /** Starts the pick and hands on its answer; it removes itself once the answer came. */
    public static class ResultFragment extends Fragment {
        final PublishSubject<String> result = PublishSubject.create();
        Intent intent;
        String outputPath;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                startActivityForResult(intent, REQUEST_PICK);
            } else {
                outputPath = savedInstanceState.getString("outputPath");
            }
        }

        @Override
        public void onSaveInstanceState(android.os.Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putString("outputPath", outputPath);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK) {
                result.onError(new IllegalStateException("cancelled"));
            } else if (outputPath != null) {
                result.onNext(outputPath);
                result.onCompleted();
            } else if (data != null && data.getData() != null) {
                result.onNext(data.getData().toString());
                result.onCompleted();
            } else {
                result.onError(new IllegalStateException("no picture"));
            }
        }
    }
}
