/*
 * Holds a reminder event's id, title, start and end times, alarm, all-day flag and optional
 * recurrence rule. The fields are private and exposed through final getters only. The nested
 * RecurrenceRule carries a frequency, an interval and an end value in the same way.
 */
package com.quarevan.financial.calendar;

public final class RemindEventData {
    private long alarm;
    private boolean allDay;
    private long endDate;
    private String id;
    private RecurrenceRule recurrenceRule;
    private long startDate;
    private String title;

    public final long getAlarm() {
        return this.alarm;
    }

    public final boolean isAllDay() {
        return this.allDay;
    }

    public final long getEndDate() {
        return this.endDate;
    }

    public final String getId() {
        return this.id;
    }

    public final RecurrenceRule getRecurrenceRule() {
        return this.recurrenceRule;
    }

    public final long getStartDate() {
        return this.startDate;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Static nested, so it does not need an enclosing RemindEventData instance. Nothing here
     * checks the frequency string or requires a positive interval.
     */
    public static final class RecurrenceRule {
        private long end;
        private String frequency;
        private int interval;

        public final long getEnd() {
            return this.end;
        }

        public final String getFrequency() {
            return this.frequency;
        }

        public final int getInterval() {
            return this.interval;
        }
    }
}
