package com.lanrovan.android.bbs.lib.profession.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Files of the posting screen: camera shots and the picked images made ready to upload. */
public class BBSFileUtils {
    /** The longest side an uploaded image keeps. */
    private static final int MAX_SIDE = 1280;

    public static String getImageName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** A file of that name among the app's pictures; null when there is no place for it. */
    public static File createImageFile(String name) {
        File dir = SDKManager.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        return new File(dir, name);
    }

    /**
     * Each picked image scaled down to MAX_SIDE and saved as a JPEG in the cache; a file that
     * can't be read as an image keeps its own path.
     */
    public static List<String> prepareImages(List<String> paths) {
        Context context = SDKManager.getInstance().getContext();
        List<String> result = new ArrayList<>();
        for (String path : paths) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                result.add(path);
                continue;
            }
            File out = new File(context.getCacheDir(), getImageName().replace(".jpg", "_" + result.size() + ".jpg"));
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                result.add(out.getAbsolutePath());
            } catch (IOException e) {
                result.add(path);
            } finally {
                bitmap.recycle();
            }
        }
        return result;
    }
}
