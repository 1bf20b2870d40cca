package com.lanrovan.android.creditguardsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanrovan.android.creditguardsdk.activity.CgGuideActivity;
import com.lanrovan.android.creditguardsdk.activity.CgImportResultActivity;
import com.lanrovan.android.creditguardsdk.activity.CreditGuardActivity;
import com.lanrovan.android.creditguardsdk.receiver.CgPushReceiver;
import com.lanrovan.android.creditguardsdk.utils.DateTime;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** The reminder alarms, their notifications, the guide and the import result screens. */
@RunWith(RobolectricTestRunner.class)
public class CgRemindersTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private Context context;
    private AlarmManager alarms;

    @Before
    public void setUp() {
        CgTestEnv.start();
        context = RuntimeEnvironment.getApplication();
        alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /** Delivers an alarm the way AlarmManager does: its broadcast reaches CgPushReceiver. */
    private Notification fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(CgPushReceiver.class.getName(), broadcast.getComponent().getClassName());
        new CgPushReceiver().onReceive(context, broadcast);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications().get(shadowOf(nm).getAllNotifications().size() - 1);
    }

    @Test
    public void guideSchedulesTomorrowsOpenReminderAndStartsTheGuard() {
        CgGuideActivity guide = Robolectric.buildActivity(CgGuideActivity.class).setup().get();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(DateTime.getTomorrowAt10Millis(), alarm.triggerAtTime);

        Notification n = fire(alarm);
        assertEquals("开通还款保护，到期不再忘记还款", shadowOf(n).getContentText().toString());
        assertEquals(com.quarevan.financial.R.drawable.notification_logo, n.getSmallIcon().getResId());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(CreditGuardActivity.class.getName(), tap.getComponent().getClassName());

        guide.findViewById(R.id.tvUseBtn).performClick();
        assertEquals(CreditGuardActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void addReminderIsItsOwnAlarmAndAVisitCancelsIt() {
        shadowOf(alarms).getScheduledAlarms().clear();
        CgUserProfile.recordDailyOpen(false);
        ShadowAlarmManager.ScheduledAlarm add = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(add);
        assertEquals("还有还款没有保护，快去添加吧", shadowOf(fire(add)).getContentText().toString());

        CgUserProfile.recordDailyOpen(true);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void importResultShowsTheOutcomeAndReturnsToTheGuard() {
        Intent intent = new Intent().putExtra("ekFromId", 1).putExtra("extra_result", true);
        CgImportResultActivity result = Robolectric.buildActivity(CgImportResultActivity.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("账单导入成功",
                ((android.widget.TextView) dialog.findViewById(R.id.tvDlgTitle)).getText().toString());

        dialog.findViewById(R.id.tvDlgSingle).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(CreditGuardActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }
}
