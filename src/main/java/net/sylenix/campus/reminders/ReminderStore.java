/*
 * Writes reminder settings to the preference store and, through saveAndSync, then asks the
 * reminder scheduler to reschedule.
 */
package net.sylenix.campus.reminders;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.reminder.ReminderSettings;
import net.sylenix.campus.core.service.PreferenceStore;

public class ReminderStore
{
  public static void saveAndSync(ReminderSettings settings)
  {
    persist(settings);
    ComponentHolder.getComponent().getReminderScheduler().rescheduleReminders();
  }

  /**
   * Only the two flags are written here; per-type entries are saved separately, as ReminderUpdater
   * does through SettingsStore.
   */
  public static void persist(ReminderSettings settings)
  {
    PreferenceStore prefs = ComponentHolder.getComponent().getPreferenceStore();
    prefs.putBoolean("RemindersEnabled", settings.enabled);
    prefs.putBoolean("SilenceDuringEvents", settings.silenceDuringEvents);
  }
}
