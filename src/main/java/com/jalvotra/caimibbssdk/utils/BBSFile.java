/*
 * Chooses a storage root and builds the ".attachments/photos" path beneath it. The root is the
 * app's external files directory when storage is mounted, and the cache directory otherwise.
 * saveBitmapAsPng writes PNGs into an external "photos" directory. saveImageBytes decodes raw
 * bytes, flattens them onto white, and saves a JPEG under the photo path. Failures are printed and
 * reported as an empty string or false.
 */
package com.jalvotra.caimibbssdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BBSFile {

    /**
     * Checks if external storage is available for read and write
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();

        if (state != null && state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static File getStorageDir(Context context) {
        File file;
        if (BBSFile.isExternalStorageMounted()) {
            file = context.getExternalFilesDir(null);
        } else {
            file = context.getCacheDir();
        }
        // getExternalFilesDir can return null even while storage is mounted, so the cache
        // directory is also used as a fallback here.
        if (file == null) {
            file = context.getCacheDir();
        }
        return file;
    }

    /**
     * Returns the path to the photos folder under the storage root. mkdirs is attempted only when
     * the root itself does not exist, so callers that write here create the folder as well, as
     * saveJpeg and createFileInDir do.
     */
    public static String getPhotoDir(Context context) {
        File rootDir = BBSFile.getStorageDir(context);
        File destDir = new File(rootDir.getPath() + "/.attachments/photos/");
        String path;
        if (!rootDir.exists()) {
            try {
                destDir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
            path = destDir.getPath();
        } else {
            path = destDir.getPath();
        }
        return path;
    }

    public static String getPhotoDirPath(Context context) {
        return getPhotoDir(context);
    }

    public static String getPhotoFilePath(Context context, String fileName) {

        BBSPreconditions.checkNotNull(context, "context is null");
        // Resolves fileName inside the photo directory. For example, "a.jpg" gives
        // <root>/.attachments/photos/a.jpg.
        return new File(getPhotoDirPath(context), fileName).getAbsolutePath();
    }


    public static String saveBitmapAsPng(Bitmap pBitmap, String fileName) {
        // Takes its context from SDKManager rather than a parameter. When the app-specific
        // directory is unavailable, it falls back to the external storage root.
        File targetDir = SDKManager.getInstance().getContext().getExternalFilesDir("photos");
        if (targetDir == null) {
            targetDir = Environment.getExternalStorageDirectory();
        }
        File activePhotoFile = new File(targetDir.getAbsolutePath() + "/" + fileName);
        // An existing file with the same name is returned as it is, without being rewritten, so
        // the name works as a cache key.
        if (activePhotoFile.exists()) {
            return activePhotoFile.getAbsolutePath();
        }
        try {
            //文件输出流
            FileOutputStream fdImg;
            fdImg = new FileOutputStream(activePhotoFile);
            try {
                //通过文件输出流输出数据到png文件
                pBitmap.compress(Bitmap.CompressFormat.PNG, 100, fdImg);
                fdImg.flush();
            } finally {
                //关闭流
                fdImg.close();
            }
            return activePhotoFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A null bitmap, which is what a failed decode produces, gives false. IOExceptions pass
     * through to saveImageBytes.
     */
    private static boolean saveJpeg(Context context, Bitmap bitmap, String fileName) throws IOException {
        if (bitmap == null) {
            return false;
        }
        File fileDir = new File(getPhotoDirPath(context));
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = new File(fileDir, fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } finally {
            bos.close();
        }
        return true;
    }

    /**
     * Null or empty bytes throw before any decoding starts. Undecodable data leads to a null
     * bitmap and a result of false.
     */
    public static boolean saveImageBytes(Context context, byte[] imageBytes, String fileName) {
        BBSPreconditions.checkNotNull(imageBytes, "data must not be null");
        BBSPreconditions.checkArgument(imageBytes.length != 0, "data must not be empty");
        boolean result = false;
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(
                    imageBytes, 0, imageBytes.length);
            Bitmap opaqueBitmap = copyToOpaqueBitmap(bitmap);
            result = saveJpeg(context, opaqueBitmap, fileName);
        } catch (IOException exp) {
            exp.printStackTrace();
        }
        return result;
    }

    /**
     * First draws the image onto a new ARGB_8888 bitmap. It then fills the whole area with white
     * using DST_ATOP, which keeps the drawn pixels and puts white behind the transparent or partly
     * transparent ones. The result is fully opaque, so the JPEG, which has no alpha channel, shows
     * those areas as white.
     */
    private static Bitmap copyToOpaqueBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Rect source = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF destination = new RectF(source);
        paint.setAntiAlias(true);
        canvas.drawBitmap(bitmap, source, destination, paint);
        paint.setColor(Color.WHITE);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        canvas.drawRect(destination, paint);
        return result;
    }

}
