/*
 * Stores bookings in the events table of the shared calendar database and finds them by day, id,
 * remote id, calendar, series and start time, mapping rows through CalendarMapper. Saving an event
 * first saves its calendar through the ConfigStore. Deleting events first cancels their reminders
 * through the reminder scheduler; both services are reached via ComponentHolder. Times are
 * compared as strings made by DateFormatter.formatUtcTimestamp, so every start_time and
 * finish_time bound must be formatted the same way. Events must be AndroidEvent instances wherever
 * ids are read or set.
 */
package net.sylenix.campus.coreImplementation.reminders;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.core.service.BookingRepository;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.datetime.DateFormatter;
import net.sylenix.campus.core.datetime.DateUtils;
import net.sylenix.campus.coreImplementation.entities.AndroidEvent;
import net.sylenix.campus.database.CalendarDatabase;
import net.sylenix.campus.database.CalendarMapper;

public class EventStore implements BookingRepository {
    private final SQLiteDatabase database = CalendarDatabase.getDatabase();

    /**
     * Reports whether any row meets the clause. Only start_time is fetched, since just the row
     * count matters, and the cursor is closed before returning.
     */
    private boolean hasEventMatching(String clause, String[] args) {
        String[] projection = {"start_time"};
        Cursor cursor = database.query("events", projection, clause, args, null, null, null);
        boolean hasRows = cursor.getCount() > 0;
        cursor.close();
        return hasRows;
    }

    /**
     * Returns one more than the highest series_id; when the query yields no row, the result is 1.
     */
    private int nextSeriesId() {
        String[] projection = {"MAX(series_id)"};
        Cursor cursor = database.query("events", projection, null, null, null, null, null);
        int maxId;
        if (cursor.moveToFirst()) {
            maxId = cursor.getInt(0);
        } else {
            maxId = 0;
        }
        int nextId = maxId + 1;
        cursor.close();
        return nextId;
    }

    @Override
    public List getEventsOnDay(Date day) {
        // The range is half-open, from the day's start up to but not including the next day's
        // start. An event starting exactly at the next midnight therefore belongs to the next day.
        Date start = DateUtils.startOfDay(day);
        Date finish = DateUtils.startOfNextDay(day);
        String[] args = {
                DateFormatter.formatUtcTimestamp(start),
                DateFormatter.formatUtcTimestamp(finish)
        };
        Cursor cursor = database.query("events", null,
                "start_time>=? AND start_time<?",
                args, null, null, "start_time");
        return CalendarMapper.readEvents(cursor);
    }

    @Override
    public Booking createEvent() {
        return new AndroidEvent();
    }

    @Override
    public Booking getEventByRemoteId(int remoteId) {
        Cursor cursor = database.query("events", null, "remote_id=" + remoteId, null, null, null, null);
        return CalendarMapper.firstEvent(cursor);
    }

    @Override
    public void saveSeries(List events) {
        // Every event in the list gets the same new series id. For example, a current maximum of 4
        // gives 5 to all of them.
        int seriesId = nextSeriesId();
        for (Object obj : events) {
            AndroidEvent event = (AndroidEvent) obj;
            event.setSeriesId(seriesId);
            saveEvent(event);
        }
    }

    @Override
    public void deleteCalendarEvents(CalendarItem calendar) {
        // Reminders are cancelled while the rows still exist to list them; after the delete, those
        // events can no longer be found by calendar.
        List<Booking> events = eventsForCalendar(calendar);
        for (Booking event : events) {
            ComponentHolder.getComponent().getReminderScheduler().removeReminder(event);
        }
        String calendarName = calendar.getName();
        database.delete("events", "calendar_name=?", new String[]{calendarName});
    }

    @Override
    public void saveEvent(Booking event) {
        // The calendar is saved first, so a calendar new to the database gets its row id before
        // the event is written.
        ComponentHolder.getComponent().getConfigStore().saveCalendar(event.getCalendar());
        AndroidEvent androidEvent = (AndroidEvent) event;
        ContentValues values = CalendarMapper.toEventValues(androidEvent);
        // A set event id means that row is updated; otherwise a row is inserted and its new id
        // stored on the event. Saving the same object again then updates the row instead of
        // inserting a copy.
        boolean hasId = androidEvent.getEventId() != null;
        if (hasId) {
            database.update("events", values, "id=" + androidEvent.getEventId(), null);
        } else {
            int newId = (int) database.insert("events", null, values);
            androidEvent.setEventId(newId);
        }
    }

    @Override
    public List getUpcomingEvents() {
        String[] args = {DateFormatter.formatUtcTimestamp(new Date())};
        // Only events starting strictly after now are returned, so one starting at this instant is
        // left out; results are sorted by start time.
        Cursor cursor = database.query("events", null, "start_time>?", args, null, null, "start_time");
        return CalendarMapper.readEvents(cursor);
    }

    public List eventsForCalendar(CalendarItem calendar) {
        String calendarName = calendar.getName();
        Cursor cursor = database.query("events", null,
                "calendar_name=?", new String[]{calendarName},
                null, null, "start_time");
        return CalendarMapper.readEvents(cursor);
    }

    public Booking findById(int eventId) {
        Cursor cursor = database.query("events", null, "id=" + eventId, null, null, null, null);
        return CalendarMapper.firstEvent(cursor);
    }

    @Override
    public void deleteEvent(Booking event) {
        // The reminder is cancelled before the id is cleared, because removing it uses the event
        // id, so the event must have an id here. Clearing the id afterwards means a later
        // saveEvent inserts the event as a new row.
        ComponentHolder.getComponent().getReminderScheduler().removeReminder(event);
        AndroidEvent androidEvent = (AndroidEvent) event;
        database.delete("events", "id=" + androidEvent.getEventId(), null);
        androidEvent.setEventId(null);
    }

    @Override
    public boolean isBusyAt(Date time) {
        String formattedTime = DateFormatter.formatUtcTimestamp(time);
        // An event makes the time busy when it started at or before that time and finishes after
        // it. With an event from 10:00 to 11:00, 10:00 is busy and 11:00 is not.
        return hasEventMatching(
                "start_time<=? AND finish_time>?",
                new String[]{formattedTime, formattedTime});
    }

    @Override
    public List getUpcomingRemoteEvents() {
        String[] args = {DateFormatter.formatUtcTimestamp(new Date())};
        Cursor cursor = database.query("events", null,
                "start_time>? AND remote_id IS NOT NULL",
                args, null, null, "start_time");
        return CalendarMapper.readEvents(cursor);
    }

    @Override
    public List getSeries(Booking entity) {
        AndroidEvent event = (AndroidEvent) entity;
        // An event outside any series comes back as a one-element list holding the same object.
        if (event.getSeriesId() != null) {
            Cursor cursor = database.query("events", null,
                    "series_id=" + event.getSeriesId(),
                    null, null, null, "start_time");
            return CalendarMapper.readEvents(cursor);
        } else {
            List<Booking> list = new ArrayList<Booking>();
            list.add(entity);
            return list;
        }
    }

    // True when no event starts between one minute past midnight and this event's start
    @Override
    public boolean isFirstEventOfDay(Booking booking) {
        // The strict upper bound keeps the booking itself out of the count. An event starting at
        // midnight is not counted either, because the window opens one minute later. A booking at
        // 09:00 is not first when another event starts at 08:00.
        Date checkStart = DateUtils.addMinutes(DateUtils.startOfDay(booking.getStartDate()), 1);
        String startTime = DateFormatter.formatUtcTimestamp(checkStart);
        String finishTime = DateFormatter.formatUtcTimestamp(booking.getStartDate());
        String[] args = {startTime, finishTime};
        return !hasEventMatching("start_time>=? AND start_time<?", args);
    }

    public int maxEventId() {
        String[] projection = {"MAX(id)"};
        Cursor cursor = database.query("events", projection, null, null, null, null, null);
        // Returns 0 when the query yields no row.
        int max = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return max;
    }
}
