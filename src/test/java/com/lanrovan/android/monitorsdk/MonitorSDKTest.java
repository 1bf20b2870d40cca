package com.lanrovan.android.monitorsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.lanrovan.android.monitorsdk.config.Config;
import com.lanrovan.android.monitorsdk.config.MonitorConfig;
import com.lanrovan.android.monitorsdk.crash.file.CrashReportPersister;
import com.lanrovan.android.monitorsdk.data.MonitorField;
import com.lanrovan.android.monitorsdk.data.ReportData;
import com.lanrovan.android.monitorsdk.data.ReportField;
import com.lanrovan.android.monitorsdk.performance.HardWareInfoGetterImpl;
import com.lanrovan.android.monitorsdk.performance.PerformanceMonitor;
import com.lanrovan.lib.wacvolley.VolleyTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import stubs.server.InfrastructureRoutes;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MonitorSDKTest {

    /**
     * The host starts the monitor with its config (error reports posted to its monitor URI); a
     * reported error is kept as a file, then posted and its file removed. The test never runs the
     * main looper: the monitor's crash guard (ExceptionProcessor) posts a task there that runs
     * Looper.loop() itself, which would never return on the test's thread. Crash capture (ACRA)
     * stays off here: its handler ends the process on a crash it is handed.
     */
    @Test
    public void reportedErrorIsStoredThenUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VolleyTools.reset();
        String uri = StubServer.start().baseUrl() + "/client/api/sendlog";
        MonitorConfig config = new MonitorConfig.Builder()
                .setFields(MonitorField.MONITOR_CUSTOM_ERROR)
                .setAnrConfig(new Config(new ReportField[]{ReportField.PACKAGE_NAME, ReportField.CUSTOM_DATA}, uri))
                .build();
        MonitorSDK.init(app, config);

        MonitorSDK.report("payFailed", new IllegalStateException("order missing"));

        waitFor(() -> report("payFailed") != null);
        JsonObject report = report("payFailed");
        assertEquals("payFailed", report.get("MONITOR_TYPE").getAsString());
        assertTrue(report.get("STACK_TRACE").getAsString().contains("IllegalStateException: order missing"));
        assertEquals(app.getPackageName(), report.get("PACKAGE_NAME").getAsString());
        assertFalse(report.get("IS_SILENT").getAsBoolean());
        File[] left = app.getDir("anr-monitor", 0).listFiles();
        assertEquals(0, left == null ? 0 : left.length);
    }

    /** A stored report gives back number-like texts as written, such as version name "2.10". */
    @Test
    public void storedReportKeepsNumberLikeTextsAsWritten() throws Exception {
        ReportData data = new ReportData();
        data.put(ReportField.APP_VERSION_NAME, "2.10");
        data.put(ReportField.CUSTOM_DATA, "007");
        data.put(ReportField.BOOT_TIME, "1520");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stored-report");
        new CrashReportPersister().store(data, file);

        ReportData stored = new CrashReportPersister().load(file);
        assertEquals(data, stored);
    }

    /** The device score's CPU part: a Samsung Exynos board is scored by its model's table. */
    @Test
    public void samsungExynosHardwareScoresByItsModel() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setHardware("samsungexynos7420");
        PerformanceMonitor monitor = new PerformanceMonitor(app, new ActivityLifeCycleCallback(app));
        monitor.mCpuProcessCount = 4;
        monitor.mCpuMaxFreq = 2.1f;

        assertEquals(10, new HardWareInfoGetterImpl(monitor, app).getCpuModleCore());
    }

    /**
     * The GPU probe's view leaves the activity once the GPU is read. The activity is built before
     * the monitor, whose crash guard must never run on the test's main looper (see above).
     */
    @Test
    public void gpuProbeViewLeavesTheActivityOnceTheGpuIsRead() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HardWareInfoGetterImpl hardWare = new HardWareInfoGetterImpl(new PerformanceMonitor(app, new ActivityLifeCycleCallback(app)), app);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();
        hardWare.getGpuInfo(activity);
        assertEquals(children + 1, decor.getChildCount());

        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> "glGetString".equals(method.getName()) ? "Adreno (TM) 640" : null);
        hardWare.new OnlineRenderer().onSurfaceCreated(gl, null);

        assertEquals(children, decor.getChildCount());
    }

    private static JsonObject report(String type) {
        synchronized (InfrastructureRoutes.MONITOR_REPORTS) {
            for (JsonObject r : InfrastructureRoutes.MONITOR_REPORTS) {
                if (type.equals(r.get("MONITOR_TYPE").getAsString())) {
                    return r;
                }
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
