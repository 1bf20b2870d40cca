package com.lanrovan.android.rn.bridge.bundle;

import android.util.Log;

import com.lanrovan.android.configsdk.ScheduleConfig;
import com.lanrovan.android.configsdk.ScheduleConfigSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The bundle store of one policy: a folder under the config SDK's storage, holding the last
 * bundle update config ("rnbundle" answer) as config.json.
 */
public class BundleManager implements ScheduleConfig.Callback {
    private final String name;
    private File dir;

    public BundleManager(String name) {
        this.name = name;
    }

    public void setup() {
        dir = new File(ScheduleConfigSDK.getStorageDir(name));
    }

    public File getConfigFile() {
        return new File(dir, "config.json");
    }

    @Override
    public void onSuccess(String type, String data) {
        try (FileOutputStream out = new FileOutputStream(getConfigFile())) {
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.w("BundleManager", "can't keep the " + type + " config", e);
        }
    }

    @Override
    public void onError(String type, Throwable error) {
        Log.w("BundleManager", "no " + type + " config", error);
    }
}
