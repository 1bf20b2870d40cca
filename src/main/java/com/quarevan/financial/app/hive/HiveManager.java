/*
 * Copies JSON config files bundled under the assets folder hive/debug or hive/release into the
 * app's data cache, once per app version. syncHive checks a Hawk flag and, if that flag is not
 * true, maps a single emission on an io thread to loadHiveAssets. Each file gives a class name and
 * JSON data; Gson decodes the data into that class, and the result is stored under the file name
 * without its extension. Hawk must be built before the first getInstance call.
 */
package com.quarevan.financial.app.hive;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.quarevan.financial.SdkInitHelperNew;
import com.orhanobut.hawk.Hawk;
import com.lanrovan.android.financelib.tools.PackageUtil;
import com.lanrovan.android.financelib.tools.SDKLog;
import com.lanrovan.datacafe.Cache;
import com.lanrovan.datacafe.config.DefaultCacheAdapter;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class HiveManager {

    private Gson gson;
    private static final String TAG = HiveManager.class.getSimpleName();
    private static String syncedFlagKey = "hive_synced";

    private static volatile HiveManager instance;

    /**
     * Throws unless Hawk is built; an exception here leaves instance null, so getInstance can be
     * retried once Hawk is ready.
     */
    private HiveManager() {
        if (!Hawk.isBuilt()) {
            throw new IllegalStateException("please init Hawk first!");
        }

        gson = new Gson();
    }

    /**
     * Double-checked locking on the volatile field creates one instance across threads.
     */
    public static HiveManager getInstance() {
        if (instance == null) {
            synchronized (HiveManager.class) {
                if (instance == null) {
                    instance = new HiveManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns at once while loading runs on an io thread; a second call made before the flag is
     * written starts another load.
     */
    public void syncHive() {
        if (isSynced()) {
            return;
        }

        buildSyncObservable().subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Object aBoolean) {
                // The flag is stored even when it is false, so a failed load is retried on the
                // next syncHive.
                saveSyncResult((Boolean) aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                // syncConfigs catches load failures itself, so those arrive as false in onNext
                // rather than here.
                Log.d(TAG, "sync fail about:" + e.getMessage());
            }

            public void saveSyncResult(Boolean aBoolean) {
                Hawk.put(getSyncedKey(), aBoolean);
                Log.d(TAG, "sync success");
            }
        });
    }

    private Observable<Boolean> buildSyncObservable() {
        return Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer integer) {
                        return syncConfigs();
                    }
                });
    }

    private boolean syncConfigs() {
        try {
            loadHiveAssets();
            return true;
        } catch (Exception e) {
            SDKLog.error(TAG, "sync hive config failed", e);
        }

        return false;
    }

    /**
     * An IOException on one file stops the loop, leaving earlier files stored and later ones
     * skipped.
     */
    public void loadHiveAssets() throws IOException {
        //获取assets目录下的所有文件及目录名
        AssetManager assets = SDKManager.getInstance().getContext().getAssets();

        String flavorPrefix;
        if (SDKManager.getInstance().getConfig().isDebug()) {
            flavorPrefix = "hive" + "/" + "debug";
        } else {
            flavorPrefix = "hive" + "/" + "release";
        }

        String[] fileNames = assets.list(flavorPrefix);
        // A missing or empty folder stores nothing, yet syncConfigs still returns true and the
        // flag is set.
        if (fileNames == null || fileNames.length == 0) {
            return;
        }
        for (int i = 0; i < fileNames.length; i++) {
            InputStream inputStream = assets.open(flavorPrefix + "/" + fileNames[i]);
            BufferedReader reader;
            StringBuilder jsonBuilder = new StringBuilder();
            try {
                // Lines are joined without separators and decoded with the platform default
                // charset.
                reader = new BufferedReader(new InputStreamReader(inputStream));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    jsonBuilder.append(line);
                }
            } finally {
                inputStream.close();
            }
            String hiveJson = jsonBuilder.toString();
            // A file named rates.json is stored under the key rates.
            String key = FileUtils.getFileNameNoExtension(fileNames[i]);
            try {
                Object object = parseHiveEntry(hiveJson);
                if (object != null) {
                    Cache dataCafe = SdkInitHelperNew.getDataCafe().c();
                    DefaultCacheAdapter adapter = new DefaultCacheAdapter();
                    // the value is adapted before the key
                    Object value = adapter.a(dataCafe, object);
                    dataCafe.a(adapter.a(dataCafe, key), value);
                    Log.d(TAG, "save success: " + key);
                } else {
                    Log.d(TAG, "save fail: " + key);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                Log.d(TAG, String.format("load hive fail name: %s about: %s", key, e.getMessage()));
            }
        }
    }


    /**
     * Returns null when type is missing or empty, or when the class lookup or the data decode
     * fails.
     */
    private Object parseHiveEntry(String hiveJson) throws ClassNotFoundException {
        // Empty content makes Gson return null, so the next line throws and syncConfigs reports
        // false.
        HiveDefaultConfigBean dataBean = gson.fromJson(hiveJson, HiveDefaultConfigBean.class);

        if (dataBean.getClassName() == null || dataBean.getClassName().isEmpty()) {
            return null;
        }

        try {
            Object object = gson.fromJson(dataBean.getData(), Class.forName(dataBean.getClassName()));
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A flag that was never written reads as false.
     */
    private boolean isSynced() {
        return Hawk.get(getSyncedKey(), false);
    }

    /**
     * Appending the version name gives each app version its own flag, so an upgrade runs the sync
     * again.
     */
    private String getSyncedKey() {
        return syncedFlagKey + PackageUtil.getVersionName(getContext());
    }

    private Context getContext() {
        return SDKManager.getInstance().getContext();
    }
}
