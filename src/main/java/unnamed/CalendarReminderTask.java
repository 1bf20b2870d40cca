/*
 * Adds a system calendar event for a reminder given as JSON, or deletes one added earlier, once
 * calendar read and write permissions are granted. start stores the callback and makes sure the
 * permissions fragment is attached. If a permission is missing, it shows an explaining dialog;
 * otherwise it calls handleReminder. In mode 0, handleReminder finds or creates a local calendar,
 * inserts the event and an alert reminder, and saves the event id in preferences under "wcb" plus
 * the reminder id. In any other mode it reads that saved id back and deletes the event. Every
 * result goes through notifyResult, which drops it once the activity is finishing.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarevan.financial.calendar.CalendarHelper;
import com.quarevan.financial.calendar.RemindEventData;
import com.tbruyelle.rxpermissions.RxPermissionsFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class CalendarReminderTask {
    /**
     * 0 selects inserting a reminder; every other value selects deleting one.
     */
    public final int mode;
    public final Activity activity;
    public final String eventJson;
    /**
     * Set only by start; notifyResult calls it without a null check, so handleReminder must not
     * report a result before start has run.
     */
    public CalendarCallback listener;
    /**
     * When true, the next start that still finds a permission missing reports failure and resets
     * the flag instead of showing the dialog again.
     */
    public boolean permissionRequested;

    public CalendarReminderTask(Activity activity, String eventJson, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.eventJson = eventJson;
    }

    /**
     * A finishing activity swallows the result, so the listener is never called against a closing
     * screen.
     */
    public final void notifyResult(int errorCode, long id) {
        if (activity.isFinishing()) return;
        listener.onResult(errorCode, id);
    }

    public final void handleReminder() {
        int errorCode;
        long id;

        Activity activity = this.activity;
        String eventJson = this.eventJson;
        switch (mode) {
            case 0:
                RemindEventData data = new Gson().fromJson(eventJson, RemindEventData.class);

                id = -1;
                String eventKey = data.getId();
                // A null or empty reminder id skips all provider work; id stays -1 and error code
                // 1 is reported.
                if (eventKey != null && !eventKey.isEmpty()) {
                    int calId = CalendarHelper.queryDefaultCalendarId(activity);
                    // queryDefaultCalendarId returning a negative value is treated as no usable
                    // calendar.
                    if (calId < 0) {
                        // no calendar of our own yet: create one as sync adapter, then look it up again
                        TimeZone timeZone = TimeZone.getDefault();
                        ContentValues calendarValues = new ContentValues();
                        calendarValues.put("name", "示例应用");
                        calendarValues.put("account_name", "示例应用");
                        calendarValues.put("account_type", "com.quarevan.financial");
                        calendarValues.put("calendar_displayName", "示例应用");
                        calendarValues.put("visible", 1);
                        calendarValues.put("calendar_color", 0xFF0000FF);
                        // 700 is the owner access level defined by CalendarContract.Calendars.
                        calendarValues.put("calendar_access_level", 700);
                        calendarValues.put("sync_events", 1);
                        calendarValues.put("calendar_timezone", timeZone.getID());
                        calendarValues.put("ownerAccount", "示例应用");
                        calendarValues.put("canOrganizerRespond", 0);
                        // The provider accepts a calendar insert only from a sync adapter, so the
                        // URI carries caller_is_syncadapter and the same account name and type as
                        // the values.
                        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                                .appendQueryParameter("caller_is_syncadapter", "true")
                                .appendQueryParameter("account_name", "示例应用")
                                .appendQueryParameter("account_type", "com.quarevan.financial")
                                .build();
                        Uri insertedCalendar = activity.getContentResolver().insert(calendarUri, calendarValues);
                        // A null URI counts as id -1. On success, the id is looked up again
                        // through queryDefaultCalendarId rather than taken from the returned URI.
                        if ((insertedCalendar == null ? -1L : ContentUris.parseId(insertedCalendar)) >= 0L) {
                            calId = CalendarHelper.queryDefaultCalendarId(activity);
                        } else {
                            calId = -1;
                        }
                    }
                    if (calId >= 0) {
                        ContentValues values = new ContentValues();

                        values.put(CalendarContract.Events.CALENDAR_ID, calId);
                        values.put(CalendarContract.Events.TITLE, data.getTitle());

                        boolean isAllDay = data.isAllDay();
                        // ALL_DAY is stored as 0 in every case; all-day reminders are instead
                        // given times passed through getDayBoundaryMillis below.
                        values.put(CalendarContract.Events.ALL_DAY, 0);
                        long start = data.getStartDate();
                        // A start of zero or below inserts nothing, and id stays -1.
                        if (start > 0) {
                            long end = data.getEndDate();
                            // An end earlier than the start is clamped: start 1000 with end 500
                            // becomes 1000 to 1000.
                            if (end < start) end = start;

                            if (isAllDay) {
                                start = CalendarHelper.getDayBoundaryMillis(start, true);
                                end = CalendarHelper.getDayBoundaryMillis(end, false);
                            }
                            values.put(CalendarContract.Events.DTSTART, start);
                            values.put(CalendarContract.Events.DTEND, end);
                            // The event time zone is fixed and does not follow the device zone
                            // read above.
                            values.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");

                            RemindEventData.RecurrenceRule rr = data.getRecurrenceRule();
                            // The rule is written only when a frequency is present. For "weekly"
                            // with interval 2 and no end, it is FREQ=WEEKLY;INTERVAL=2.
                            if (rr != null && !TextUtils.isEmpty(rr.getFrequency())) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("FREQ=").append(rr.getFrequency().toUpperCase(Locale.ROOT));
                                sb.append(";INTERVAL=").append(rr.getInterval());
                                long until = rr.getEnd();
                                if (until > 0) {
                                    // UNTIL uses the UTC form of RFC 5545 dates. An end of
                                    // 86400000 ms formats as 19700102T000000Z, and only positive
                                    // ends are added.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.ROOT);
                                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                                    String s = sdf.format(new Date(until));
                                    sb.append(";UNTIL=").append(s);
                                }
                                String rule = sb.toString();
                                values.put(CalendarContract.Events.RRULE, rule);
                            }

                            Uri uri = activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
                            // A null URI means the event was not inserted, so no reminder row or
                            // preference mapping is written and id is -1.
                            if (uri != null) {
                                id = ContentUris.parseId(uri);

                                values = new ContentValues();
                                values.put(CalendarContract.Reminders.EVENT_ID, id);
                                // The alarm is divided by 60, so an alarm of 1800 gives a reminder
                                // 30 minutes ahead.
                                values.put(CalendarContract.Reminders.MINUTES, data.getAlarm() / 60);
                                values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

                                activity.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, values);

                                // remember the event id so the reminder can be deleted later
                                String key = "wcb" + data.getId();
                                // The delete branch reads the same preference file with the same
                                // key form, so the two must stay in step.
                                SharedPreferences sp = PrefsUtils.getPreferences("SP_CALENDAR_REMIND_ID_MAPPING");
                                sp.edit().putLong(key, id).apply();
                            } else {
                                id = -1;
                            }
                        } else {
                            id = -1;
                        }
                    } else {
                        id = -1;
                    }
                }
                // Only a positive event id counts as success; an id of 0 would still report error
                // code 1.
                errorCode = id > 0 ? 0 : 1;
                notifyResult(errorCode, id);
                break;
            default:
                data = new Gson().fromJson(eventJson, RemindEventData.class);

                id = -1;

                int count = -1;
                eventKey = data.getId();
                if (eventKey != null && !eventKey.isEmpty()) {
                    String key = "wcb" + data.getId();
                    SharedPreferences sp = PrefsUtils.getPreferences("SP_CALENDAR_REMIND_ID_MAPPING");
                    // -1 means no mapping was stored for this reminder, so nothing is deleted and
                    // count stays -1.
                    id = sp.getLong(key, -1);
                    if (id >= 0) {
                        Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
                        // Returns the number of rows removed. The preference mapping is left in
                        // place after the delete.
                        count = activity.getContentResolver().delete(deleteUri, null, null);
                    }
                }

                errorCode = count > 0 ? 0 : 1;
                // The second argument here is the deleted row count, not an event id; a positive
                // count reports code 0.
                notifyResult(errorCode, count);
        }
    }

    public final void start(CalendarCallback callback) {
        listener = callback;
        Activity activity = this.activity;
        // Reuses a fragment already added under the tag. Otherwise the fragment is added and
        // pending transactions run at once, so fragment.getActivity() below is not null.
        RxPermissionsFragment fragment = (RxPermissionsFragment) activity.getFragmentManager().findFragmentByTag("RxPermissions");
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            fragmentManager.beginTransaction().add(fragment, "RxPermissions").commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 23 both checks are skipped and the reminder runs directly. A result other than
        // 0 (PERMISSION_GRANTED) means that permission is missing.
        if (sdkInt >= 23 && fragment.getActivity().checkSelfPermission("android.permission.READ_CALENDAR") != 0
                || sdkInt >= 23 && fragment.getActivity().checkSelfPermission("android.permission.WRITE_CALENDAR") != 0) {
            // A finishing activity does nothing here, and the listener is never called.
            if (!activity.isFinishing()) {
                // If permission is still missing after a request, this reports code 1 with id -1
                // and clears the flag rather than asking again.
                if (permissionRequested) {
                    notifyResult(1, -1);
                    permissionRequested = false;
                    return;
                }
                // explain the calendar permission before asking for it
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.inflateView();
                dialog.setTitleText("示例应用申请访问“日历”权限");
                dialog.setContentText("同意访问系统日历，定投团发车当日系统自动提醒，不会错过每次发车信号\n\n不同意则发车日没有系统提醒，请留意平台短信通知");
                // Confirm passes 0 and cancel passes 1, each together with this task, to
                // PermissionDialogListener.
                dialog.setConfirmButton("同意", new PermissionDialogListener(this, 0));
                dialog.setCancelButton("不同意", new PermissionDialogListener(this, 1));
                // A non-cancelable dialog forces the user to choose one of the two buttons.
                dialog.dialog.setCancelable(false);
                dialog.show();
            }
        } else {
            // Runs the provider inserts or deletes on the calling thread.
            handleReminder();
        }
    }
}
