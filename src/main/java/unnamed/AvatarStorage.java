/*
 * Manages avatar storage: a photos directory resolved once at class load, file handles for two
 * fixed names in it, JPEG writing, and a head-picture URL saved in SharedPreferences together with
 * the user who saved it. getSavedHeadPicUrl returns what saveHeadPicUrl stored only while the
 * current LoginState user name matches the recorded one.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class AvatarStorage {
    public static final Application app = (Application) ToastUtils2.getAppContext();
    public static final String photoDir;

    //判断外部存储是否可用
    static {
        File dir;
        // The app-specific external photos directory is preferred; getExternalFilesDir returns
        // null when shared storage is unavailable, and the internal files directory is used then.
        if ((dir = app.getExternalFilesDir("photos")) != null) {
            photoDir = dir.getAbsolutePath();
        } else {
            dir = new File(app.getFilesDir().getAbsolutePath() + "/photos");
            photoDir = dir.getAbsolutePath();
        }
    }

    public static File getOrCreateFile(String parentDir, String fileName) {
        File file = new File(parentDir);
        // Only the directory is created; the returned file itself is not created on disk.
        if (!file.exists()) {
            file.mkdirs();
        }

        return new File(parentDir, "/".concat(fileName));
    }

    public static File getAvatarCacheFile() {
        return getOrCreateFile(photoDir, "avatarCache");
    }

    public static File getAvatarFile() {
        return getOrCreateFile(photoDir, "avatar");
    }

    public static String getSavedHeadPicUrl() {
        SharedPreferences sharedPreferences = app.getSharedPreferences("LrUserHeadPicUrlName", Context.MODE_PRIVATE);
        String savedUserName = sharedPreferences.getString("LrUserName", "");
        // A different or missing saved user name yields an empty string, so one account does not
        // get another account's avatar URL.
        return LoginState.instance.userInfo.userName.equals(savedUserName) ? sharedPreferences.getString("LrUserHeadPicUrlName", "") : "";
    }

    public static void saveBitmapAsJpeg(Bitmap src, File dstFile) {
        // An existing file is deleted before writing, and write errors are only logged.
        if (dstFile.exists()) {
            dstFile.delete();
        }

        try {
            FileOutputStream fos = new FileOutputStream(dstFile);
            src.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static void saveHeadPicUrl(String url) {
        SharedPreferences sharedPreferences = app.getSharedPreferences("LrUserHeadPicUrlName", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LrUserHeadPicUrlName", url);
        editor.putString("LrUserName", LoginState.instance.userInfo.userName);
        editor.commit();
    }
}
