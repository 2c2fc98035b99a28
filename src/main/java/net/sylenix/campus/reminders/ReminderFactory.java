/*
 * Builds the reminder options offered for a reminder type. All-day reminders get four fixed
 * options with hard-coded labels, while every other type gets one labelled option per entry of
 * offsetMinutes.
 */
package net.sylenix.campus.reminders;

import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.core.datetime.ReminderLabels;
import net.sylenix.campus.core.model.reminder.ReminderOption;
import net.sylenix.campus.core.model.reminder.ReminderType;

public class ReminderFactory
{
  /**
   * Package-visible and mutable, so a change here alters the choices for every non-all-day type;
   * by default there are seven, from 0 to 90 minutes.
   */
  static int[] offsetMinutes = { 0, 5, 15, 30, 45, 60, 90 };

  public static List buildReminders(ReminderType type)
  {
    List reminders = new ArrayList();
    if (type == ReminderType.AllDay) {
      reminders.add(new ReminderOption(420, "At 5pm the day before"));
      reminders.add(new ReminderOption(-540, "At 9am on the day"));
      reminders.add(new ReminderOption(-720, "At noon on the day"));
      reminders.add(new ReminderOption(-1020, "At 5pm on the day"));
    } else {
      for (int offset : offsetMinutes) {
        reminders.add(new ReminderOption(offset, ReminderLabels.describeReminderOffset(offset)));
      }
    }
    return reminders;
  }
}
