package com.lanrovan.android.thana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.lanrovan.android.thana.config.ThanaConfig;
import com.lanrovan.android.thana.data.ThanaLog;
import com.lanrovan.android.thana.reporter.bean.UploadLogResultBean;
import com.lanrovan.android.thana.reporter.parser.ThanaUploadLogParser;
import com.lanrovan.android.thana.shake.Shake;
import com.lanrovan.android.thana.shake.ShakeConfig;
import com.lanrovan.android.thana.storage.ThanaStorage;
import com.lanrovan.android.thana.util.ThanaJsonProvider;
import com.lanrovan.lib.wacvolley.VolleyTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.InfrastructureRoutes;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ThanaSDKTest {

    @Test
    public void loggedEventIsStoredThenUploadedAsZipOnShake() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Queues made by earlier tests of this JVM answer on their own, finished main looper.
        VolleyTools.reset();
        // The SDK only starts with at least 100 MB free on data and external storage.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        String url = StubServer.start().baseUrl() + "/client/thana/report/upload";
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // The host reports the device log when the user shakes the phone.
        ShakeConfig shake = new ShakeConfig.Builder().setCallback(activity -> ThanaSDK.uploadLogs()).build();
        ThanaSDK.initSync(app, new ThanaConfig.Builder().setTestUrl(url).setProdUrl(url).setLoggerEnabled(false)
                .setShakeConfig(shake).build());
        assertTrue(ThanaSDK.isInitialized());

        ThanaSDK.log("parse hiveconfig success");
        File logDir = new File(ThanaStorage.getLogDir());
        waitFor(() -> logText(logDir).contains("\"NATIVE_EVENT\":\"parse hiveconfig success\""));

        Robolectric.buildActivity(Activity.class).setup();
        for (int i = 0; i <= 6; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{40f, 0f, 0f}).setTimestamp(i * 60_000_000L).build());
        }
        waitFor(() -> "上报成功了~".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> upload = InfrastructureRoutes.LOG_UPLOADS.get(InfrastructureRoutes.LOG_UPLOADS.size() - 1);
        assertEquals("temp.zip", upload.get("filename"));
        assertFalse(((List<?>) upload.get("logs")).isEmpty());
    }

    /**
     * Shake.setEnabled switches the host's shake callback on and off, and going back to the first
     * screen (it resumes before the second one is destroyed) keeps it listening.
     */
    @Test
    public void shakeReachesTheHostWhileEnabledAndAfterGoingBack() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        List<Activity> shaken = new ArrayList<>();
        Shake.start(app, new ShakeConfig.Builder().setCallback(shaken::add).build());
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        second.pause();
        first.resume();
        second.stop().destroy();

        shake(sensors, accelerometer);
        assertEquals(Collections.singletonList(first.get()), shaken);
        try {
            Shake.setEnabled(false);
            shake(sensors, accelerometer);
            assertEquals(1, shaken.size());
        } finally {
            Shake.setEnabled(true);
        }
        shake(sensors, accelerometer);
        assertEquals(2, shaken.size());
    }

    private long sensorTime;

    private void shake(SensorManager sensors, Sensor accelerometer) {
        for (int i = 0; i <= 6; i++) {
            sensorTime += 60_000_000L;
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{40f, 0f, 0f}).setTimestamp(sensorTime).build());
        }
    }

    @Test
    public void uploadAnswerWithNonZeroCodeIsAnError() {
        byte[] body = "{\"code\":1,\"error\":\"no filedata part\"}".getBytes(StandardCharsets.UTF_8);
        Response<UploadLogResultBean> response = new ThanaUploadLogParser().parse(new NetworkResponse(body));
        assertFalse(response.isSuccess());
    }

    @Test
    public void builtLogKeepsEachIdUnderItsOwnKey() {
        ThanaLog log = new ThanaLog.Builder().setUid("1001").setUserId("user1001").setSessionId("s-1").build();
        String json = ThanaJsonProvider.getInstance().toJson(log);
        assertTrue(json, json.contains("\"UID\":\"1001\",\"USERID\":\"user1001\",\"SESSION_ID\":\"s-1\""));
    }

    private static String logText(File dir) {
        StringBuilder text = new StringBuilder();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                try {
                    text.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                } catch (Exception ignored) {
                }
            }
        }
        return text.toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
