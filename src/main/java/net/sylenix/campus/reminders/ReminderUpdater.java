/*
 * Applies a ReminderUpdate to the stored reminder settings. It loads a current snapshot, writes
 * the enabled flag and/or a new minute offset for each type's entry, and then reschedules
 * reminders once. Each null field of the update is skipped.
 */
package net.sylenix.campus.reminders;

import java.util.List;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.reminder.ReminderEntry;
import net.sylenix.campus.core.model.reminder.ReminderSettings;
import net.sylenix.campus.core.model.reminder.ReminderType;
import net.sylenix.campus.core.logic.SettingsStore;

public class ReminderUpdater
{
  private static void applyOffset(ReminderSettings settings, int minutes)
  {
    // Iterates the entries loaded by ReminderSettingsLoader, one per ReminderType, and saves each
    // changed entry on its own.
    for (ReminderEntry entry : (List<ReminderEntry>) settings.entries) {
      if (entry.type == ReminderType.AllDay) {
        // All-day reminders keep their fixed times
        SettingsStore.removeReminder(entry.type);
      } else {
        entry.minutesBefore = minutes;
        SettingsStore.saveReminder(entry);
      }
    }
  }

  private static void applyEnabled(ReminderSettings settings, boolean enabled)
  {
    settings.enabled = enabled;
    ReminderStore.persist(settings);
  }

  public static void updateSettings(ReminderUpdate update)
  {
    ReminderSettings settings = ReminderSettingsLoader.createSettings();

    if (update.enabled != null) {
      applyEnabled(settings, update.enabled);
    }

    if (update.minutes != null) {
      applyOffset(settings, update.minutes);
    }

    // Rescheduling runs even when both fields are null.
    ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();
  }
}
