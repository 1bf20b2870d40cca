/*
 * Helpers for sharing: encoding a bitmap to PNG bytes, preparing a photo directory on external
 * storage, downloading a URL to a file and copying the bundled share_logo.png asset to disk. The
 * static initializer computes sharePath and photoDirPath once from the context held by
 * AppContextHolder, so that holder must have a context before this class is first touched.
 * saveShareLogo picks a target under sharePath, or the app's data directory when that can't be
 * created, and hands the copy to copyShareLogoFromAssets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.soltabex.share.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public abstract class ShareFileUtils {
   public static final String sharePath;
   public static final String photoDirPath;

   /**
    * Returns null for a null bitmap; otherwise the bitmap is recycled after compressing, so the
    * caller must not draw it again, and the bytes are returned even when closing the stream fails.
    */
   public static byte[] toPngBytes(Bitmap bmp) {
      if (bmp == null) {
         return null;
      } else {
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
         bmp.recycle();
         byte[] tmp = baos.toByteArray();

         try {
            baos.close();
            return tmp;
         } catch (Exception e) {
            e.printStackTrace();
            return tmp;
         }
      }
   }

   /**
    * Returns photoDirPath in every case; the directory is created only when the storage state is
    * "mounted", and otherwise a toast explains the state.
    */
   public static String ensurePhotoDir(Context context) {
      String status = Environment.getExternalStorageState();
      if (!status.equalsIgnoreCase("mounted")) {
         // Parallel arrays: state i maps to message i, so "removed" at index 4 shows
         // Alert_MEDIA_REMOVED; a state missing from the list shows no toast.
         String[] stateStrings = new String[]{"shared", "unmounted", "unmountable", "bad_removal", "removed", "nofs", "checking", "mounted_ro"};
         int[] stateExplanationIds = new int[]{R.string.Alert_MEDIA_SHARED, R.string.Alert_MEDIA_UNMOUNTED, R.string.Alert_MEDIA_UNMOUNTABLE, R.string.Alert_MEDIA_BAD_REMOVAL, R.string.Alert_MEDIA_REMOVED, R.string.Alert_MEDIA_NOFS, R.string.Alert_MEDIA_CHECKING, R.string.Alert_MEDIA_MOUNTED_READ_ONLY};

         for (int i = 0; i < stateStrings.length; ++i) {
            if (status.equalsIgnoreCase(stateStrings[i])) {
               int explanationId = stateExplanationIds[i];
               String explanation = null;
               if (explanationId != 0) {
                  explanation = context.getResources().getText(explanationId).toString();
               }

               if (explanation != null && explanation.length() != 0) {
                  Toast.makeText(context, explanation, Toast.LENGTH_SHORT).show();
               }
               break;
            }
         }

         return photoDirPath;
      } else {
         File file = new File(photoDirPath);
         if (!file.exists()) {
            file.mkdirs();
         }

         return photoDirPath;
      }
   }

   /**
    * Returns false if an existing file can't be deleted, its parent directory can't be created, or
    * any IOException occurs; true only after the whole body is copied in 1024-byte chunks and both
    * streams are closed.
    */
   public static boolean downloadFile(String httpUrl, String filePath) {
      File file = new File(filePath);
      if (file.exists() && !file.delete()) {
         return false;
      } else {
         File dir = file.getParentFile();
         if (!dir.exists() && !dir.mkdirs()) {
            return false;
         } else {
            try {
               URL url = new URL(httpUrl);
               URLConnection conn = url.openConnection();
               InputStream is = conn.getInputStream();
               try {
                  byte[] bs = new byte[1024];
                  OutputStream os = new FileOutputStream(file);

                  try {
                     int len;
                     while ((len = is.read(bs)) != -1) {
                        os.write(bs, 0, len);
                     }
                  } finally {
                     os.close();
                  }
               } finally {
                  is.close();
               }
               return true;
            } catch (IOException e) {
               e.printStackTrace();
               return false;
            }
         }
      }
   }

   /**
    * Returns the written logo path, or an empty string when the copy fails.
    */
   public static String saveShareLogo(Activity activity) {
      String picPath = "";
      String paths = sharePath + "/";
      File dir = new File(paths);
      String shareLogoPath;
      if (!dir.isDirectory() && !dir.mkdirs()) {
         // Fall back to the app's data directory when the share directory can't be created
         PackageManager pm = activity.getApplicationContext().getPackageManager();
         String pkgName = activity.getApplicationContext().getPackageName();
         String dataDir = null;

         try {
            PackageInfo pi = pm.getPackageInfo(pkgName, 0);
            dataDir = pi.applicationInfo.dataDir;
         } catch (PackageManager.NameNotFoundException ignored) {
         }

         shareLogoPath = dataDir + "/share_logo.png";
         if (copyShareLogoFromAssets(activity, shareLogoPath)) {
            picPath = shareLogoPath;
         }
      } else {
         shareLogoPath = paths + "share_logo.png";
         if (copyShareLogoFromAssets(activity, shareLogoPath)) {
            picPath = shareLogoPath;
         }
      }

      return picPath;
   }

   public static boolean copyShareLogoFromAssets(Activity activity, String shareLogoPath) {
      InputStream is = null;
      FileOutputStream fos = null;

      boolean copied;
      try {
         is = activity.getApplicationContext().getAssets().open("share_logo.png");
         fos = new FileOutputStream(shareLogoPath);
         byte[] buffer = new byte[1024];

         // count starts at 0, so the first pass writes nothing and only reads; the loop ends when
         // read returns -1, and only positive counts are written.
         for(int count = 0; count != -1; count = is.read(buffer, 0, 1024)) {
            if (count > 0) {
               fos.write(buffer, 0, count);
            }
         }

         // The finally block still closes both streams before this true is returned.
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         copied = false;
      } finally {
         // Each stream is closed in its own try, so a failure closing the output still lets the
         // input be closed.
         if (fos != null) {
            try {
               fos.close();
            } catch (IOException closeError) {
               closeError.printStackTrace();
            }
         }

         if (is != null) {
            try {
               is.close();
            } catch (IOException closeError) {
               closeError.printStackTrace();
            }
         }

      }

      return copied;
   }

   static {
      String rootpath;
      Context context = AppContextHolder.getInstance().getContext();
      // Falls back to internal storage when the external files directory is unavailable.
      File file = context.getExternalFilesDir(null);
      if (file == null) {
         file = context.getFilesDir();
      }

      rootpath = file.getPath();
      // For root /r and package p: sharePath is /r/lanrovan/p and photoDirPath is
      // /r/lanrovan/p/.attachments/.photos.
      sharePath = rootpath + "/lanrovan/" + AppContextHolder.getInstance().getContext().getPackageName();
      photoDirPath = sharePath + "/.attachments/.photos";
   }
}
