package com.quarevan.financial.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.android.lanrovan.webview.app.WacWebViewActivity;
import com.android.lanrovan.webview.app.WacWebViewFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionEntry;
import unnamed.BridgeRegistry;
import unnamed.JsCallback;

/**
 * A web page asks for a calendar reminder ("scheduleCalendarEvent"); with the calendar
 * permission granted the event and its alert go into the device calendar, the page hears the
 * event id, and "deleteCalendarEvent" with the same id removes it again.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarReminderTest {
    private final List<String> answers = new ArrayList<>();

    /** The device's calendar: one calendar (id 3); events and alerts are kept as inserted. */
    public static class Calendars extends ContentProvider {
        static final List<ContentValues> EVENTS = new ArrayList<>();
        static final List<ContentValues> ALERTS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            cursor.addRow(new Object[]{3});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> rows = uri.getPath().startsWith("/reminders") ? ALERTS : EVENTS;
            rows.add(values);
            return ContentUris.withAppendedId(uri, 40 + rows.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return EVENTS.remove((int) ContentUris.parseId(uri) - 41) != null ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private void callFromPage(String bridge, String args) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WacWebViewActivity.class)
                .putExtra("from_url", "https://h5.app.example/fund/plan");
        WacWebViewActivity activity = Robolectric.buildActivity(WacWebViewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        WacWebViewFragment page = (WacWebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("webview");
        ((ActionEntry) BridgeRegistry.actions.get(bridge)).handler.handle(page.getWebViewHolder(), new JSONObject(args),
                new JsCallback() {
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
    public void aPageSchedulesAReminderInTheCalendarAndDeletesIt() throws Exception {
        Robolectric.setupContentProvider(Calendars.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);

        callFromPage("scheduleCalendarEvent", "{\"id\":\"fund-7\",\"title\":\"定投扣款\",\"startDate\":1767225600000,"
                + "\"endDate\":1767229200000,\"alarm\":900,\"recurrenceRule\":{\"frequency\":\"monthly\",\"interval\":1}}");

        assertEquals("{\"code\":0,\"data\":41}", answers.get(0));
        ContentValues event = Calendars.EVENTS.get(0);
        assertEquals("定投扣款", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(3, (int) event.getAsInteger(CalendarContract.Events.CALENDAR_ID));
        assertEquals("FREQ=MONTHLY;INTERVAL=1", event.getAsString(CalendarContract.Events.RRULE));
        assertEquals(15, (int) Calendars.ALERTS.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));

        callFromPage("deleteCalendarEvent", "{\"id\":\"fund-7\"}");
        assertEquals("{\"code\":0,\"data\":1}", answers.get(1));
        assertEquals(0, Calendars.EVENTS.size());
    }

    @Test
    public void withoutCalendarPermissionDeletingAReminderFails() throws Exception {
        callFromPage("deleteCalendarEvent", "{\"id\":\"fund-7\"}");

        assertEquals("{\"code\":1,\"data\":-1}", answers.get(0));
    }
}
