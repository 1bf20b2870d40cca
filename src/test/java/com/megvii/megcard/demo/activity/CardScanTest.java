package com.megvii.megcard.demo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.android.lanrovan.webview.app.WacWebViewActivity;
import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.megvii.megcard.demo.view.MegCardGuide;
import com.megvii.megcard.demo.view.MegcardTexture;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import unnamed.ActionEntry;
import unnamed.BridgeRegistry;
import unnamed.DelayedTask;
import unnamed.DetectionSettings;

/**
 * A web page asks for a card scan ("cardOcr"). The card detector's licence can't be had
 * here (no native detector), so the page is told the licence check failed and no scan screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CardScanTest {
    @Test
    public void pageCardScanWithoutALicenceAnswersTheLicenceFailure() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WacWebViewActivity.class)
                .putExtra("from_url", "https://h5.app.example/account/open");
        WacWebViewActivity activity = Robolectric.buildActivity(WacWebViewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        WacWebViewFragment page = (WacWebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("webview");

        final List<String> answers = new ArrayList<>();
        ActionEntry cardOcr = (ActionEntry) BridgeRegistry.actions.get("cardOcr");
        cardOcr.handler.handle(page.getWebViewHolder(), new JSONObject("{\"side\":1}"), new DelayedTask() {
            @Override
            public void callback(String result) {
                answers.add(result);
            }

            @Override
            public void respond(int code, String message) {
                answers.add(code + " " + message);
            }
        });
        for (int i = 0; i < 50 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("[{\"code\":\"6\",\"msg\":\"OCR鉴权失败\",\"data\":{\"success\":\"\",\"detail\":\"\"}}]", answers.toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The scan line moves while the camera surface is there. When the surface goes (the screen
     * finishes, or the surface is re-created), its endless animator stops with it. The scan screen
     * can't be created here (its detector model isn't packaged), so the test gives it what onCreate
     * would for a portrait scan.
     */
    @Test
    public void scanLineStopsWhenTheCameraSurfaceGoes() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        MegCardDetectActivity screen = Robolectric.buildActivity(MegCardDetectActivity.class).get();
        screen.cameraManager = new DetectionSettings(true);
        screen.guideView = new MegCardGuide(screen);
        screen.textureView = new MegcardTexture(screen);
        screen.frameQueue = new LinkedBlockingDeque<>(1);

        screen.onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        ValueAnimator first = screen.scanAnimator;
        assertTrue(first.isRunning());
        screen.onSurfaceTextureDestroyed(null);
        assertFalse(first.isRunning());

        screen.onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        assertTrue(screen.scanAnimator.isRunning());
        screen.onSurfaceTextureDestroyed(null);
        assertFalse(first.isRunning() || screen.scanAnimator.isRunning());

        screen.detectThread.stopRequested = true;
        screen.detectThread.interrupt();
        screen.detectThread.join();
    }
}
