/*
 * Singleton that holds the SDK configuration and does log-file housekeeping using ThanaSDK's
 * application context. ThanaSDK.initSync calls init once, and after that getReportUrl picks the
 * test or production upload URL from that config. cleanUpLogs deletes stale .log files from the
 * storage log directory on the primary executor. uploadLogs compresses that same directory and
 * passes the resulting temporary file to ThanaReporter.
 */
package com.lanrovan.android.thana;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lanrovan.android.thana.config.ThanaConfig;
import com.lanrovan.android.thana.encrypt.ThanaEncryption;
import com.lanrovan.android.thana.encrypt.callback.ThanaCompressCallback;
import com.lanrovan.android.thana.executor.ThanaExecutor;
import com.lanrovan.android.thana.reporter.ThanaReporter;
import com.lanrovan.android.thana.storage.ThanaStorage;
import com.lanrovan.android.thana.util.DateUtils;
import com.lanrovan.android.thana.util.TLog;

import java.io.File;
import java.io.FileFilter;

public final class ThanaManager {

  /**
   * volatile so that the double-checked locking in getInstance never gives another thread a partly
   * constructed instance.
   */
  private static volatile ThanaManager instance;
  /**
   * Static and null until init runs; getReportUrl dereferences it, so that method may only be
   * called after initialization.
   */
  private static ThanaConfig config;

  private ThanaManager() {
  }

  public static ThanaManager getInstance() {
    if (instance == null) {
      synchronized (ThanaManager.class) {
        if (instance == null) {
          instance = new ThanaManager();
        }
      }
    }
    return instance;
  }

  public void init(@NonNull ThanaConfig config) {
    TLog.log("ThanaManager --> init");
    if (config == null) {
      throw new IllegalArgumentException("Thana Config is null");
    }
    ThanaManager.config = config;
  }

  public String getReportUrl() {
    return ThanaSDK.isDebugMode() ? config.getTestUrl() : config.getProdUrl();
  }

  public String getFilesDirPath() {
    return ThanaSDK.getContext().getFilesDir().getAbsolutePath();
  }

  /**
   * Resolves to <filesDir>/Thana/temp/zip; like getFilesDirPath, it needs ThanaSDK's context to be
   * set already.
   */
  public String getZipTempDirPath() {
    return ThanaSDK.getContext().getFilesDir().getAbsolutePath()
        + File.separator + "Thana"
        + File.separator + "temp"
        + File.separator + "zip";
  }

  public void cleanUpLogs() {
    ThanaExecutor.getInstance().executePrimary(new Runnable() {
      @Override
      public void run() {
        deleteExpiredLogs();
      }
    });
  }

  private void deleteExpiredLogs() {
    File logDir = new File(ThanaStorage.getLogDir());
    if (!logDir.isDirectory()) {
      return;
    }
    // Only ".log" files older than 2 days are removed
    File[] logs = logDir.listFiles(new FileFilter() {
      @Override
      public boolean accept(File pathname) {
        boolean isFile = pathname.isFile();
        boolean isLog = pathname.getAbsoluteFile().getName().endsWith(".log");
        boolean isExpired = DateUtils.isOlderThanDays(pathname.getAbsoluteFile().lastModified(), 2);
        return isFile && isLog && isExpired;
      }
    });

    // listFiles returns null when the directory cannot be read and an empty array when nothing
    // matched; either one ends the pass.
    if (logs == null || logs.length == 0) return;

    for (File log : logs) {
      TLog.log("delete log file " + log.getAbsolutePath());
      log.delete();
    }
  }

  public void uploadLogs() {
    // Compression runs through ThanaEncryption, and only a successful result reaches
    // ThanaReporter; on failure a short toast is shown and nothing is uploaded.
    ThanaEncryption
        .getInstance()
        .compressPath(ThanaStorage.getLogDir(), new ThanaCompressCallback() {
          @Override
          public void onCompressed(String tmp) {
            reportCompressedFile(tmp);
          }

          @Override
          public void onCompressFailed(Throwable e) {
            Toast.makeText(ThanaSDK.getContext(), "上报失败", Toast.LENGTH_SHORT).show();
          }
        });
  }

  private void reportCompressedFile(String tmp) {
    ThanaReporter.getInstance().upload(tmp);
  }

}
