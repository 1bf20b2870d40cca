/*
 * Builds a capture intent for a photo (captureType 0) or a video (any other value), then turns the
 * result into a Uri. buildIntent must run before singleUri, because buildIntent stores outputPath,
 * the file the camera app is told to write to. singleUri uses that path only when the returned
 * intent carries no data. Videos are looked up in, or added to, the external video MediaStore
 * table. Images go through FileUriUtils.getUri. Either kind falls back to a plain file Uri.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public final class MediaCaptureHandler extends CaptureHandler {

    public final int captureType;

    public MediaCaptureHandler(int captureType) {
        this.captureType = captureType;
    }

    @Override
    public final Uri singleUri(Intent intent) {
        // Any captureType other than 0 takes the video path, so the two branches cover every
        // value.
        switch (captureType) {
            case 0:
                return imageResultUri(intent);
            default:
                return videoResultUri(intent);
        }
    }

    /**
     * Set on each buildIntent call; while it is still null, singleUri can only return the intent's
     * own data, which may be null.
     */
    public String outputPath;

    @SuppressWarnings("deprecation")
    private Uri videoResultUri(Intent intent) {
        Uri uri = intent != null ? intent.getData() : null;
        if (uri == null && outputPath != null) {
            Context context = AppContextHolder.getInstance().getContext();
            Cursor cursor = null;
            File beFile = new File(outputPath);
            String filePath = beFile.getAbsolutePath();
            // Matching the _data column against the absolute path finds a MediaStore row already
            // indexed for the recorded file.
            String where = "_data=? ";
            String[] selectionArgs = new String[] { filePath };
            String[] projection = new String[] { MediaStore.Video.Media._ID };
            cursor =
                    context.getContentResolver().query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            projection, where, selectionArgs, null);
            // A matching row gives a content Uri with its id appended; for example, id 42 gives
            // the video table Uri followed by /42.
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.Video.Media._ID));
                Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                uri = Uri.withAppendedPath(baseUri, "" + id);
            } else if (beFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, filePath);
                uri =
                        context.getContentResolver().insert(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                values);
            }
            if (cursor != null) {
                cursor.close();
            }
            // When both lookups fail, including when the file does not exist, the result falls
            // back to a file Uri, so a non-null outputPath always yields a non-null Uri.
            if (uri == null) {
                uri = Uri.fromFile(new File(outputPath));
            }
        }
        return uri;
    }

    private Uri imageResultUri(Intent intent) {
        Uri uri = null;
        if (intent != null) {
            uri = intent.getData();
        }
        if (uri == null) {
            if (outputPath != null) {
                // If FileUriUtils gives no Uri for the path, a plain file Uri is built instead.
                uri = FileUriUtils.getUri(outputPath);
                if (uri == null) {
                    uri = Uri.fromFile(new File(outputPath));
                }
            }
        }
        return uri;
    }

    @Override
    public final Intent buildIntent() {
        switch (captureType) {
            case 0:
                return buildImageIntent();
            default:
                return buildVideoIntent();
        }
    }

    private Intent buildImageIntent() {
        Context context = AppContextHolder.getInstance().getContext();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File externalFilesDir = context.getExternalFilesDir("photos");
        // mkdir creates only the last level, the photos folder inside the app's external files
        // directory.
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdir();
        }
        // The name is the current time in milliseconds plus .jpg, so two builds within the same
        // millisecond would target the same file.
        outputPath =
                externalFilesDir.getAbsolutePath() + File.separator
                        + System.currentTimeMillis() + ".jpg";
        intent.putExtra("orientation", 0);
        // EXTRA_OUTPUT gives the camera app the destination; it is the same path that
        // imageResultUri later falls back to.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtils.getUri(outputPath));
        return intent;
    }

    private Intent buildVideoIntent() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // noinspection deprecation
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File file = new File(path.getAbsolutePath() + File.separator + "lanrovan");
        file.mkdirs();
        // Names follow the same timestamp scheme as images but end in .3gp, under DCIM/lanrovan.
        outputPath = file.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".3gp";
        File beFile = new File(outputPath);
        // Removing a leftover file with the same name means the exists() check in videoResultUri
        // can pass only for a file written after this build.
        if (beFile.exists()) {
            beFile.delete();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtils.getUri(outputPath));
        return intent;
    }
}
