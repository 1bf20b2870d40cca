/*
 * Holds one process-wide set of detection settings in the static params object, plus a per-install
 * id kept in shared preferences through SpFileUtil. getOrCreateUuid reads key_uuid from the
 * "meg_idcard_quality" file; when none is stored, it creates a random UUID, Base64-encodes its
 * text and saves it, so later calls return the same string. resetParams restores the defaults that
 * the field initializer also uses, and applyParams copies a given ConfigurationParams into the
 * shared object. Because params is static and mutable, every reader sees whatever the last
 * applyParams or resetParams call left there.
 */
package com.megvii.demo.utils;

import android.content.Context;
import android.hardware.Camera;
import android.util.Base64;

import java.util.UUID;

public class Configuration {

    public static ConfigurationParams params = new ConfigurationParams(0,
            Camera.CameraInfo.CAMERA_FACING_FRONT, 0.5f, 0.5f, 0.5f, false, false, 300);

    public static String getOrCreateUuid(Context context) {
        String uuid = SpFileUtil.getString(context, "meg_idcard_quality", "key_uuid", "");
        // The empty string is also the default handed to getString, so a missing key and a failed
        // read both lead to a new id.
        if ("".equals(uuid)) {
            UUID id = UUID.randomUUID();
            String tmp = id.toString();
            // The 36-character UUID text becomes 48 Base64 characters, and Base64.DEFAULT also
            // ends the output with a newline, which is kept in the saved value.
            uuid = Base64.encodeToString(tmp.getBytes(), Base64.DEFAULT);
            // saveString writes with apply(), so the disk write is asynchronous, but later reads
            // in this process already see the new value.
            SpFileUtil.saveString(context, "meg_idcard_quality", "key_uuid", uuid);
        }
        return uuid;
    }

    /**
     * Sets the same values as the initializer: mode 0, front camera, all three thresholds 0.5,
     * quality check and liveness off, timeout 300.
     */
    public static void resetParams() {
        params.detectionMode = 0;
        params.cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        params.brightnessThreshold = 0.5f;
        params.blurThreshold = 0.5f;
        params.sharpnessThreshold = 0.5f;
        params.timeoutMillis = 300;
        params.enableQualityCheck = false;
        params.enableLiveness = false;
    }

    /**
     * Resets and then copies each of the eight fields from applyParams; a null argument throws
     * NullPointerException at the first field read, after resetParams has already run.
     */
    public static void applyParams(ConfigurationParams applyParams){
        resetParams();
        params.detectionMode = applyParams.detectionMode;
        params.cameraFacing = applyParams.cameraFacing;
        params.brightnessThreshold = applyParams.brightnessThreshold;
        params.blurThreshold = applyParams.blurThreshold;
        params.sharpnessThreshold = applyParams.sharpnessThreshold;
        params.enableQualityCheck = applyParams.enableQualityCheck;
        params.enableLiveness = applyParams.enableLiveness;
        params.timeoutMillis = applyParams.timeoutMillis;
    }

    /**
     * Fields are package-private, so code in this package can write them directly, while other
     * packages can only read them through the getters.
     */
    public static class ConfigurationParams {
        int detectionMode;
        int cameraFacing;
        float brightnessThreshold;
        float blurThreshold;
        float sharpnessThreshold;
        boolean enableQualityCheck;
        boolean enableLiveness;
        int timeoutMillis;

        public ConfigurationParams(int detectionMode, int cameraFacing,
                                   float brightnessThreshold, float blurThreshold,
                                   float sharpnessThreshold, boolean enableQualityCheck,
                                   boolean enableLiveness, int timeoutMillis) {
            this.detectionMode = detectionMode;
            this.cameraFacing = cameraFacing;
            this.brightnessThreshold = brightnessThreshold;
            this.blurThreshold = blurThreshold;
            this.sharpnessThreshold = sharpnessThreshold;
            this.enableQualityCheck = enableQualityCheck;
            this.enableLiveness = enableLiveness;
            this.timeoutMillis = timeoutMillis;
        }

        public int getDetectionMode() {
            return detectionMode;
        }

        public int getCameraFacing() {
            return cameraFacing;
        }

        public float getBrightnessThreshold() {
            return brightnessThreshold;
        }

        public float getBlurThreshold() {
            return blurThreshold;
        }

        public float getSharpnessThreshold() {
            return sharpnessThreshold;
        }

        public boolean isEnableQualityCheck() {
            return enableQualityCheck;
        }

        public boolean isEnableLiveness() {
            return enableLiveness;
        }

        public int getTimeoutMillis() {
            return timeoutMillis;
        }
    }

}
