package com.mitator.qarecordlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.android.lanrovan.webview.app.WacWebViewActivity;
import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.quarevan.financial.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionEntry;
import unnamed.BridgeRegistry;
import unnamed.DelayedTask;

/**
 * MOD-J17: a web page asks for a recorded video Q&A ("ttdRecord" with its order number). Camera and
 * microphone are asked for first; the recorder's video engine (a native library) can't load here,
 * so a granted request ends with the init failure and no recording screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoQaRecordTest {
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

    @Test
    public void grantedRecordingEndsWithTheEngineInitFailure() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        callFromPage("{\"orderNo\":\"R1001\"}");

        assertEquals(1, answers.size());
        JSONObject answer = new JSONObject(answers.get(0));
        assertEquals(3, answer.getInt("code"));
        assertEquals("视频引擎加载失败", answer.getString("msg"));
        assertNull(shadowOf(activity).getNextStartedActivity());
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
}
