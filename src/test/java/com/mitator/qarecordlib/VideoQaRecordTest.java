package com.mitator.qarecordlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.lanrovan.webview.app.WacWebViewActivity;
import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.mitator.frame4open.http.base.HttpConst;
import com.mitator.qarecordlib.ui.QaRecordActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ActionEntry;
import unnamed.BridgeRegistry;
import unnamed.DelayedTask;

import stubs.server.StubServer;

/**
 * A web page asks for a recorded video Q&A ("ttdRecord" with its order number). Camera and
 * microphone are asked for first; then the recorder fetches its service config, the order's
 * questions are fetched and the recording screen reads them out one by one and listens for the
 * answers (the stand-in speech engine hears nothing), and the finished recording is answered back
 * to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoQaRecordTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private final List<String> answers = new ArrayList<>();
    private WacWebViewActivity activity;

    private void callFromPage(String args) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WacWebViewActivity.class)
                .putExtra("from_url", "https://h5.app.example/fund/record");
        activity = Robolectric.buildActivity(WacWebViewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        WacWebViewFragment page = (WacWebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("webview");
        ((ActionEntry) BridgeRegistry.actions.get("ttdRecord")).handler.handle(page.getWebViewHolder(), new JSONObject(args),
                new DelayedTask() {
                    @Override
                    public void callback(String result) {
                        answers.add(result);
                    }

                    @Override
                    public void respond(int code, String message) {
                        answers.add(code + " " + message);
                    }
                });
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (the requests answer on other threads). */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        boolean held = false;
        for (int i = 0; i < 1500 && !(held = done.getAsBoolean()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(held);
    }

    private static String text(QaRecordActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The page asks for the recording of order R1001 (all permissions held): the recording screen it opens. */
    private ActivityController<QaRecordActivity> openRecordingScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        callFromPage("{\"orderNo\":\"R1001\"}");
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(QaRecordActivity.class.getName(), started[0].getComponent().getClassName());

        return Robolectric.buildActivity(QaRecordActivity.class, started[0]).setup();
    }

    @Test
    public void grantedRecordingReadsTheQuestionsAndAnswersTheRecordingBack() throws Exception {
        ActivityController<QaRecordActivity> controller = openRecordingScreen();
        QaRecordActivity screen = controller.get();
        ShadowLooper.idleMainLooper();
        // joined the room: the local video is shown
        assertEquals(1, ((FrameLayout) screen.findViewById(R.id.managerLY)).getChildCount());

        screen.findViewById(R.id.layoutRecord).performClick();
        idleUntil(() -> "问题1".equals(text(screen, R.id.tvwTitle1)));
        assertEquals("1/2", text(screen, R.id.tvwTitle2));
        assertEquals("您是否已阅读并理解本产品的风险揭示书？", text(screen, R.id.tvwTalking));
        // read out, then listening for one of the accepted answers
        assertEquals("识别中，请回答", text(screen, R.id.tvwIatState));
        assertEquals("是的", text(screen, R.id.tvwIatAnswer));

        // no speech heard within the recognizer's 6 s: the answer does not pass
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("回答不通过", text(screen, R.id.tvwIatState));
        assertEquals("您好像没有说话哦", text(screen, R.id.tvwIatResult));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("2/2", text(screen, R.id.tvwTitle2));
        assertEquals("您是否确认本次购买为本人自愿操作？", text(screen, R.id.tvwTalking));

        // after the last question the recording is stopped at the video service and the screen closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        idleUntil(screen::isFinishing);
        controller.pause().stop().destroy();

        assertEquals(1, answers.size());
        JSONObject answer = new JSONObject(answers.get(0));
        assertEquals(0, answer.getInt("code"));
        assertEquals("成功", answer.getString("msg"));
    }

    @Test
    public void leavingBeforeRecordingIsAnsweredAsCancelled() throws Exception {
        ActivityController<QaRecordActivity> controller = openRecordingScreen();
        QaRecordActivity screen = controller.get();
        ShadowLooper.idleMainLooper();

        screen.findViewById(R.id.imgBack).performClick();
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();

        JSONObject answer = new JSONObject(answers.get(0));
        assertEquals(2, answer.getInt("code"));
        assertEquals("取消", answer.getString("msg"));
    }

    @Test
    public void refusingTheCameraAndMicrophoneIsAnsweredAsDenied() throws Exception {
        callFromPage("{\"orderNo\":\"R1001\"}");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("申请访问相机和麦克风权限", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        dialog.findViewById(R.id.btn_neg).performClick();

        JSONObject answer = new JSONObject(answers.get(0));
        assertEquals(4, answer.getInt("code"));
        assertEquals("用户拒绝了权限访问", answer.getString("msg"));
    }

    @Test
    public void unreachableConfigServiceIsToldToTheInitListener() throws Exception {
        String testUrl = HttpConst.TEST_URL, productionUrl = HttpConst.PRODUCTION_URL, baseUrl = HttpConst.BASE_URL;
        // nothing listens on port 1, so every config request fails as a network error
        HttpConst.TEST_URL = HttpConst.PRODUCTION_URL = "http://127.0.0.1:1";
        List<String> outcomes = new CopyOnWriteArrayList<>();
        try {
            TtdQARecordSDK.getInstance().initSDK(RuntimeEnvironment.getApplication(), "offline-app", true,
                    new IQARecordInitListener() {
                        @Override
                        public void onSuccess() {
                            outcomes.add("success");
                        }

                        @Override
                        public void onError(int errNo, String msg) {
                            outcomes.add(errNo + " " + msg);
                        }
                    });
            // three retries 10 s apart, then the error
            for (int i = 0; i < 450 && outcomes.isEmpty(); i++) {
                Thread.sleep(100);
            }
        } finally {
            HttpConst.TEST_URL = testUrl;
            HttpConst.PRODUCTION_URL = productionUrl;
            HttpConst.BASE_URL = baseUrl;
        }
        assertEquals("[-1 获取数据错误]", outcomes.toString());
    }
}
