/*
 * Assembles a fresh ReminderSettings snapshot from SettingsStore, made up of the global enabled
 * flag, the silence-during-events flag and one stored entry per ReminderType.
 */
package net.sylenix.campus.reminders;

import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.core.model.reminder.ReminderSettings;
import net.sylenix.campus.core.model.reminder.ReminderType;
import net.sylenix.campus.core.logic.SettingsStore;

public class ReminderSettingsLoader
{
  public static ReminderSettings createSettings()
  {
    ReminderSettings settings = new ReminderSettings();
    settings.enabled = SettingsStore.remindersEnabled();
    settings.entries = buildTypeEntries();
    settings.silenceDuringEvents = SettingsStore.isSilenceDuringEvents();
    return settings;
  }

  /**
   * Entries follow ReminderType.values(), so the list has one element per enum constant, in
   * declaration order.
   */
  private static List buildTypeEntries()
  {
    List entries = new ArrayList();
    for (ReminderType type : ReminderType.values()) {
      entries.add(SettingsStore.loadReminder(type));
    }
    return entries;
  }
}
