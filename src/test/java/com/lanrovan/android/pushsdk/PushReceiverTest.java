package com.lanrovan.android.pushsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanrovan.android.pushsdk.receiver.MiPushMessageReceiver;
import com.quarevan.financial.activity.ProcessNotificationActivity;
import com.quarevan.financial.push.PushManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import stubs.server.InfrastructureRoutes;
import stubs.server.StubServer;
import unnamed.AppUtils3;

/** The Xiaomi push receiver, handed the broadcasts the push SDK sends. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** A successful registration keeps the id for channel 4 and sends it to the push server. */
    @Test
    public void registrationSendsThePushIdToThePushServer() throws Exception {
        Intent intent = new Intent(PushMessageReceiver.ACTION_ERROR).putExtra(PushMessageReceiver.KEY_COMMAND,
                new MiPushCommandMessage("register", Collections.singletonList("mi-reg-42"), 0L));
        new MiPushMessageReceiver().onReceive(app, intent);
        for (int i = 0; i < 200 && !AppUtils3.loadSdkInfo().getPushInfo(4).isHasUpload(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("mi-reg-42", InfrastructureRoutes.PUSH_IDS.get("4"));
        assertTrue(AppUtils3.loadSdkInfo().getPushInfo(4).isHasUpload());
    }

    /** A pass-through message becomes a notification that opens the page its url names. */
    @Test
    public void passThroughMessageShowsANotificationForItsPage() {
        PushManager.register(app); // as the main screen does (SdkInitHelperNew.initOnMainPage)
        MiPushMessage message = new MiPushMessage(
                "{\"title\":\"Fund\",\"description\":\"Your fund arrived\",\"url\":\"nt://financeapp/main_page\",\"custom_content\":{\"newsId\":\"77\"}}",
                null, null, false);
        new MiPushMessageReceiver().onReceive(app, new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message));

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Your fund arrived", shadowOf(shown.get(0)).getContentText());
        Intent page = shadowOf(shown.get(0).contentIntent).getSavedIntents()[1];
        assertEquals(ProcessNotificationActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("nt://financeapp/main_page", page.getStringExtra("notification_url"));
        assertEquals("77", page.getStringExtra("newsID"));
    }
}
