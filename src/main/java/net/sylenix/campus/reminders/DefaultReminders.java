/*
 * Builds the default reminder choices: three options at 5, 15 and 30 minutes, each labelled by
 * ReminderLabels from its offset, in a new list on every call.
 */
package net.sylenix.campus.reminders;

import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.core.datetime.ReminderLabels;
import net.sylenix.campus.core.model.reminder.ReminderOption;

public class DefaultReminders
{
  public static List defaultReminders()
  {
    List reminders = new ArrayList();
    int[] offsets = { 5, 15, 30 };
    for (int offset : offsets) {
      reminders.add(new ReminderOption(offset, ReminderLabels.describeReminderOffset(offset)));
    }
    return reminders;
  }
}
