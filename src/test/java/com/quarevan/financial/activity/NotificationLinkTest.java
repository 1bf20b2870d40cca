package com.quarevan.financial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.quarevan.financial.util.NotificationOpsReminder;
import com.quarevan.financial.util.UtlPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import unnamed.EmptyRunnable;

/**
 * A tapped push notification (ProcessNotificationActivity, as PushNotifier builds it)
 * opens the page its link names, above the main screen; a visitor who never saw the guide gets
 * the guide instead.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationLinkTest {

    private static List<String> tap(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProcessNotificationActivity.class)
                .putExtra("notification_url", url);
        ProcessNotificationActivity act = Robolectric.buildActivity(ProcessNotificationActivity.class, intent)
                .setup().get();
        assertTrue(act.isFinishing());
        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(act).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void theLinkOpensItsPageAboveTheMainScreen() {
        EmptyRunnable.putCacheBoolean("is_guide_showed", true);
        List<String> started = tap("wacaifinance://news");
        assertTrue(started.toString(), started.contains(MessageCenterActivity.class.getName()));
        assertTrue(started.toString(), started.contains(MainActivity.class.getName()));
    }

    @Test
    public void theStoreLinkOpensTheStoreOnce() {
        EmptyRunnable.putCacheBoolean("is_guide_showed", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProcessNotificationActivity.class)
                .putExtra("notification_url", "wacaifinance://market");
        ProcessNotificationActivity act = Robolectric.buildActivity(ProcessNotificationActivity.class, intent)
                .setup().get();
        int stores = 0;
        for (Intent next; (next = shadowOf(act).getNextStartedActivity()) != null; ) {
            if (next.getData() != null && "market".equals(next.getData().getScheme())) {
                stores++;
            }
        }
        assertEquals(1, stores);
    }

    @Test
    public void theNotificationReminderCountsTheDaysAcrossNewYear() {
        UtlPreferences.putLongPreference(RuntimeEnvironment.getApplication(), "key_first_notify_disable",
                new GregorianCalendar(2023, Calendar.DECEMBER, 30).getTimeInMillis());
        assertTrue(NotificationOpsReminder.shouldRemindNotify(RuntimeEnvironment.getApplication(),
                new GregorianCalendar(2024, Calendar.JANUARY, 2).getTimeInMillis()));
    }

    @Test
    public void aVisitorWhoNeverSawTheGuideGetsTheGuide() {
        EmptyRunnable.putCacheBoolean("is_guide_showed", false);
        assertEquals(GuideActivity.class.getName(), tap("wacaifinance://news").get(0));
    }
}
