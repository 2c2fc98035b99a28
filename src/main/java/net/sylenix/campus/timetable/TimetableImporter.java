/*
 * Replaces the events in the timetable calendar with those of a fetched timetable. importTimetable
 * records the imported flag and the result's digest, deletes the events of the configured
 * timetable calendar, saves one event series per course, and then reschedules reminders to match.
 * Each course expands into one event per start date, all sharing its title, location and duration.
 */
package net.sylenix.campus.timetable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.datetime.DateUtils;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.core.model.TimetableCourse;
import net.sylenix.campus.core.model.TimetableResult;
import net.sylenix.campus.core.service.BookingRepository;
import net.sylenix.campus.core.service.PreferenceStore;

public class TimetableImporter
{
  /**
   * Each event ends durationMinutes after its start; for example, a 10:00 start with 90 minutes
   * ends at 11:30. An empty startDates list yields an empty series.
   */
  private static List buildEvents(TimetableCourse course)
  {
    List events = new ArrayList();
    CalendarItem timetableCalendar = ComponentHolder.getComponent().getConfigStore().getTimetableCalendar();

    for (Date start : (List<Date>) course.startDates) {
      Booking event = ComponentHolder.getComponent().getBookingRepository().createEvent();
      event.setCalendar(timetableCalendar);
      event.setTitle(course.title);
      event.setLocation(course.location);
      event.setStartDate(start);
      event.setEndDate(DateUtils.addMinutes(start, course.durationMinutes));
      events.add(event);
    }

    return events;
  }

  private static void clearEvents() {
    CalendarItem timetableCalendar = ComponentHolder.getComponent().getConfigStore().getTimetableCalendar();
    ComponentHolder.getComponent().getBookingRepository().deleteCalendarEvents(timetableCalendar);
  }

  public static void importTimetable(TimetableResult timetable)
  {
    PreferenceStore prefs = ComponentHolder.getComponent().getPreferenceStore();
    prefs.putBoolean("TimetableImported", true);
    // TimetableSyncer sends this digest with the next fetch.
    prefs.putString("TimetableDigest", timetable.digest);

    // Deleting before saving keeps old events from sitting alongside the new series.
    clearEvents();
    saveEvents(timetable);

    ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();
  }

  private static void saveEvents(TimetableResult timetable) {
    BookingRepository repository = ComponentHolder.getComponent().getBookingRepository();

    // One saveSeries call per course; an empty course list leaves the calendar empty.
    for (TimetableCourse course : (List<TimetableCourse>) timetable.courses) {
      repository.saveSeries(buildEvents(course));
    }
  }
}
