package net.sylenix.campus.reminders;

import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.core.model.reminder.ReminderSettings;
import net.sylenix.campus.core.model.reminder.ReminderType;
import net.sylenix.campus.core.settings.ReminderPreferences;

public class ReminderSettingsLoader
{
  /**
   * Builds a fresh snapshot from preferences on each call; changing its fields stores nothing
   * until it is saved.
   */
  public static ReminderSettings createSettings()
  {
    ReminderSettings settings = new ReminderSettings();
    settings.enabled = ReminderPreferences.isRemindersEnabled();
    settings.entries = buildTypeEntries();
    settings.silenceDuringEvents = ReminderPreferences.getSilenceDuringEvents();
    return settings;
  }

  private static List buildTypeEntries()
  {
    List entries = new ArrayList();
    // One entry per ReminderType, in enum declaration order.
    for (ReminderType type : ReminderType.values()) {
      entries.add(ReminderPreferences.getEntry(type));
    }
    return entries;
  }
}
