/*
 * Gathers unrelated helpers in one class. Instances, told apart by type, serve as a Volley
 * response parser, a transform that returns a shared singleton, and a no-op task. The static
 * methods close streams quietly, find a native library inside the installed APKs, and load or save
 * SdkInfo as Gson JSON in the pushSdkFile preferences. getInstance lazily creates one shared
 * type-0 instance under the class lock.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.lanrovan.android.pushsdk.data.SdkInfo;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class AppUtils3 implements ResponseParser, ValueTransform, TaskAction, PlainTask {

    public static final AppUtils3 EMPTY_ACTION = new AppUtils3(1);
    public static AppUtils3 emptyInstance;
    public static AppUtils3 defaultInstance;
    public final int type;

    public AppUtils3(int type) {
        this.type = type;
    }

    @Override
    public Response parse(NetworkResponse parsed) {
        // The cache entry is parsed from the incoming response headers, and its body and headers
        // are rewrapped in a new NetworkResponse.
        return Response.success(new NetworkResponse(parsed.data, parsed.headers), HttpHeaderParser.parseCacheHeaders(parsed));
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public Object apply(Object context) {
        // The input is ignored; every call yields the same holder instance.
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void run() {
    }

    /**
     * 在APK中按ABI查找指定的so文件
     */
    public static ServiceHub findLibraryEntry(Context context, String[] abi, String libName) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String[] apkPaths;
        // splitSourceDirs exists from Lollipop on. With split APKs the base APK comes first, so
        // with two splits the search order is sourceDir, split 0, split 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && appInfo.splitSourceDirs != null && appInfo.splitSourceDirs.length != 0) {
            apkPaths = new String[appInfo.splitSourceDirs.length + 1];
            apkPaths[0] = appInfo.sourceDir;
            System.arraycopy(appInfo.splitSourceDirs, 0, apkPaths, 1, appInfo.splitSourceDirs.length);
        } else {
            apkPaths = new String[]{appInfo.sourceDir};
        }

        int apkCount = apkPaths.length;
        ZipFile apk = null;

        for (int apkIndex = 0; apkIndex < apkCount; ++apkIndex) {
            String apkPath = apkPaths[apkIndex];
            int attempt = 0;
            apk = null;

            // Opening is tried up to five times; after five IOExceptions apk stays null and this
            // APK is skipped.
            while (attempt < 5) {
                try {
                    apk = new ZipFile(new File(apkPath), 1);
                } catch (IOException ignored) {
                    ++attempt;
                    continue;
                }
                break;
            }

            if (apk != null) {
                for (int round = 0; round < 5; ++round) {
                    String[] abiList = abi;
                    int abiCount = abi.length;

                    for (int abiIndex = 0; abiIndex < abiCount; ++abiIndex) {
                        String abiName = abiList[abiIndex];
                        // ABIs are tried in the given order, so the first listed ABI that holds
                        // the library wins; for abi arm64-v8a and libName libfoo.so the entry
                        // looked up is lib/arm64-v8a/libfoo.so.
                        String entryPath = "lib" + File.separatorChar + abiName + File.separatorChar + libName;
                        ServiceHolder2.logFormatted("Looking for %s in APK %s...", entryPath, apkPath);
                        ZipEntry entry = apk.getEntry(entryPath);
                        if (entry != null) {
                            // The ZipFile is left open and handed over in the result, so closing
                            // it falls to whoever uses the returned ServiceHub.
                            return new ServiceHub(4, apk, entry);
                        }
                    }
                }

                try {
                    // An APK without a match is closed before the next one is opened; null is
                    // returned when no APK holds the library.
                    apk.close();
                } catch (IOException ignored) {
                }
            }
        }

        return null;
    }

    public static Application getApplication() {
        return AppContext.getInstance().getApplication();
    }

    public synchronized static AppUtils3 getInstance() {
        if (defaultInstance == null) {
            defaultInstance = new AppUtils3(0);
        }
        return defaultInstance;
    }

    public static SdkInfo loadSdkInfo() {
        SharedPreferences sharedPreferences = AppContext.getInstance().getApplication().getSharedPreferences("pushSdkFile", Context.MODE_PRIVATE);
        String sdkInfo = sharedPreferences.getString("keyAdkInfo", "");
        // A missing or empty stored string yields a fresh default SdkInfo instead of being parsed.
        if (TextUtils.isEmpty(sdkInfo)) {
            return new SdkInfo();
        }
        return new Gson().fromJson(sdkInfo, SdkInfo.class);
    }


    public static void saveSdkInfo(SdkInfo sdkInfo) {
        String sdkInfoJson = new Gson().toJson(sdkInfo);
        SharedPreferences.Editor editor = AppContext.getInstance().getApplication().getSharedPreferences("pushSdkFile", Context.MODE_PRIVATE).edit();
        editor.putString("keyAdkInfo", sdkInfoJson);
        // apply writes asynchronously, so the method returns before the value reaches disk.
        editor.apply();
    }

    @Override
    public String toString() {
        // Only type 4 gets the fixed name; every other type falls back to Object.toString.
        switch (this.type) {
            case 4:
                return "EmptyAction";
            default:
                return super.toString();
        }
    }

}
