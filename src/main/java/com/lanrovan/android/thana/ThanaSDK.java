/*
 * Static entry point that initializes the SDK once per app and turns native and H5 events into log
 * records stamped with device info. initSync is gated by canInit, then sets up shake handling,
 * points, storage, ThanaManager, the optional pretty logger and an activity lifecycle callback,
 * and only then sets initialized. The track methods check that flag and a size limit, build a
 * ThanaLog from device info and pass it to ThanaLogger.
 */
package com.lanrovan.android.thana;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.lanrovan.android.thana.config.ThanaConfig;
import com.lanrovan.android.thana.data.ThanaLog;
import com.lanrovan.android.thana.executor.ThanaExecutor;
import com.lanrovan.android.thana.lifecycle.ThanaActivityLifecycleCallback;
import com.lanrovan.android.thana.log.ThanaLogger;
import com.lanrovan.android.thana.point.ThanaPoint;
import com.lanrovan.android.thana.shake.Shake;
import com.lanrovan.android.thana.storage.ThanaStorage;
import com.lanrovan.android.thana.util.PackageUtils;
import com.lanrovan.android.thana.util.TLog;
import com.lanrovan.android.wax.annotation.PublicApi;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class ThanaSDK {

  private static final String TAG = ThanaSDK.class.getSimpleName();
  private static Context appContext;
  /**
   * Set true only as the last step of initSync, so tracking is rejected until every setup step has
   * run, and any later init call is refused.
   */
  private static AtomicBoolean initialized = new AtomicBoolean(false);

  /**
   * Runs initSync on the primary executor and returns at once, so the caller cannot tell from this
   * call whether init passed its checks.
   */
  public static void initAsync(final Application application, @NonNull final ThanaConfig config) {
    ThanaExecutor.getInstance().executePrimary(new Runnable() {
      @Override
      public void run() {
        initSync(application, config);
      }
    });
  }

  @PublicApi
  public static void initSync(Application application, @NonNull ThanaConfig config) {
    if (!canInit(application, config)) return;
    // Assigned before the later steps because ThanaManager's path helpers and uploadLogs reach the
    // context through getContext.
    appContext = application.getApplicationContext();
    Shake.start(application, config.getShakeConfig());
    ThanaPoint.init(application, config);
    ThanaStorage.start();
    ThanaManager.getInstance().init(config);
    if (config.isLoggerEnabled()) {
      initLogger();
    }
    startLogCleanup();
    application.registerActivityLifecycleCallbacks(new ThanaActivityLifecycleCallback());
    initialized.set(true);
  }

  private static void startLogCleanup() {
    ThanaManager.getInstance().cleanUpLogs();
  }

  private static void initLogger() {
    PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().tag(getLoggerTag()).build();
    Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
  }

  private static String getLoggerTag() {
    // Yields "ThanaSDK0.0.7", since TAG is the class's simple name.
    return TAG + "0.0.7";
  }

  private static boolean canInit(Application application, @NonNull ThanaConfig config) {
    // Init proceeds only on the first call, with non-null arguments, in the main process, and when
    // both available-space readings are at least 100; a reading of 99 on either one blocks init
    // entirely.
    return !initialized.get()
        && config != null && application != null
        && isMainProcess(application)
        && isPackageVersionValid();
  }

  private static boolean isPackageVersionValid() {
    return PackageUtils.getDataAvailableMb() >= 100L
        && PackageUtils.getExternalAvailableMb() >= 100L;
  }

  private static boolean isMainProcess(Context context) {
    // The main process is the one whose name equals the package name, so secondary processes named
    // like "pkg:remote" fail this check.
    return TextUtils.equals(PackageUtils.getProcessName(context), context.getPackageName());
  }

  public static void trackNativeEvent(@NonNull String nativeEvent) {
    if (!canTrack(nativeEvent)) {
      TLog.log("trackNativeEvent failed: " + nativeEvent);
      return;
    }
    ThanaLog log = ThanaLog.fromDeviceInfo();
    log.setNativeEvent(nativeEvent);
    writeLog(log);
  }

  /**
   * Writes msg to the device log as a native event.
   */
  public static void log(String msg) {
    trackNativeEvent(msg);
  }

  public static void trackH5Event(@NonNull String h5Event) {
    if (!canTrack(h5Event)) {
      TLog.log("trackH5Event failed: " + h5Event);
      return;
    }
    ThanaLog log = ThanaLog.fromDeviceInfo();
    log.setH5Event(h5Event);
    writeLog(log);
  }

  private static boolean canTrack(String event) {
    return ThanaSDK.isInitialized() && isValidEvent(event);
  }

  private static boolean isValidEvent(String event) {
    // Size is counted in bytes of the platform default charset, not in characters: 4000 characters
    // of three-byte UTF-8 text make 12000 bytes and are rejected. Null or empty events always
    // fail.
    return !TextUtils.isEmpty(event) && event.getBytes().length < 10240;
  }

  private static void writeLog(@NonNull ThanaLog log) {
    if (log == null) {
      return;
    }
    ThanaLogger.log(log);
  }

  public static boolean isDebugMode() {
    return SDKManager.getInstance().getConfig().isDebug();
  }

  public static Context getContext() {
    return appContext;
  }

  public static boolean isInitialized() {
    return initialized.get();
  }

  public static void uploadLogs() {
    ThanaManager.getInstance().uploadLogs();
  }
}
