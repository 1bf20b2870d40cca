/*
 * Keeps cache files in the directory from FinanceStorage.getUsableDir, naming each file by the
 * lowercase hex MD5 of its key. deleteCache removes the file for a key. writeSwitchFile overwrites
 * the file for the fixed key "httpWcbSwitch" with the given bytes and ignores null or empty data
 * and any failure.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.msgpack.MessagePack;

public abstract class CacheFiles {
  public static final MessagePack MESSAGE_PACK = new MessagePack();

  public static void deleteCache(String keyword) {
    // A null or empty keyword deletes nothing.
    if (TextUtils.isEmpty(keyword)) {
      return;
    }
    File dir = FinanceStorage.getUsableDir();
    File file =  new File(dir, md5(keyword));
    if (file.exists()) {
      file.delete();
    }
  }


  /**
   * Each digest byte becomes two hex digits, so the name is always 32 characters; if MD5 is
   * unavailable the key itself is returned as the name.
   */
  public static String md5(String key) {
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      messageDigest.update(key.getBytes());
      byte[] array = messageDigest.digest();
      StringBuilder sb = new StringBuilder();
      int length = array.length;
      for (int i = 0; i < length; i++) {
        byte b = array[i];
        // Masking after the shift handles negative bytes: 0xF3 is -13, -13 >> 4 is -1, -1 & 0xF
        // gives f and -13 & 0xF gives 3, so the result is "f3".
        sb.append(Integer.toHexString(b >> 4 & 0xF)).append(Integer.toHexString(b & 0xF));
      }
      return sb.toString().toLowerCase();
    } catch (NoSuchAlgorithmException e) {
      return key;
    }
  }

  public static void writeSwitchFile(byte[] data) {
    if (data != null && data.length >= 1 && !TextUtils.isEmpty("httpWcbSwitch")) {
      try {
        File dir = FinanceStorage.getUsableDir();
        File file = new File(dir, md5("httpWcbSwitch"));
        if (data.length >= 1) {
          FileOutputStream openedStream = null;
          try {
            // Opening without append truncates an existing file, so each call replaces the
            // previous switch data.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            openedStream = fileOutputStream;
            fileOutputStream.write(data);
            fileOutputStream.flush();
          } catch (IOException e) {
            e.printStackTrace();
          } finally {
            // Runs whether or not the write threw.
            SdkHelper.closeQuietly(openedStream);
          }

        }
      } catch (Throwable ignored) {
      }
    }
  }

}
