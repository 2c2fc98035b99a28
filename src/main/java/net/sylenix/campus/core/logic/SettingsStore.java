/*
 * Reads and writes reminder preferences through the shared PreferenceStore, storing each reminder
 * type as two entries: an enabled flag and a minute offset. Keys are built from the type and
 * setting-key names. Reads fall back to per-type defaults when a key has no stored value. Two
 * global flags, one for reminders overall and one for silencing during events, default to on.
 */
package net.sylenix.campus.core.logic;

import net.sylenix.campus.core.model.reminder.ReminderEntry;
import net.sylenix.campus.core.model.reminder.ReminderType;
import net.sylenix.campus.core.service.PreferenceStore;
import net.sylenix.campus.core.ComponentHolder;

public class SettingsStore {
    private static String keyFor(ReminderType type, ReminderSettingKey key) {
        // For example, AllDay with MinutesBefore gives "ReminderAllDayMinutesBefore", so renaming
        // either enum constant leaves previously stored values unread.
        return "Reminder" + type.name() + key.name();
    }

    public static void removeReminder(ReminderType type) {
        // After both keys are removed, loadReminder returns that type's defaults again.
        SettingsStore.prefs().remove(SettingsStore.keyFor(type, ReminderSettingKey.Enabled));
        SettingsStore.prefs().remove(SettingsStore.keyFor(type, ReminderSettingKey.MinutesBefore));
    }

    public static void saveReminder(ReminderEntry entry) {
        SettingsStore.prefs().putBoolean(SettingsStore.keyFor(entry.type, ReminderSettingKey.Enabled), entry.enabled);
        // The int offset widens to long here and is cast back to int when read in minutesBefore.
        SettingsStore.prefs().putLong(SettingsStore.keyFor(entry.type, ReminderSettingKey.MinutesBefore), entry.minutesBefore);
    }

    public static boolean remindersEnabled() {
        return SettingsStore.prefs().getBoolean("RemindersEnabled", true);
    }

    // All-day reminders default to off and to 540 minutes after the event start
    private static Object defaultValue(ReminderType type, ReminderSettingKey key) {
        Object result = null;
        switch (key) {
            case Enabled: {
                result = type == ReminderType.AllDay ? false : true;
                break;
            }
            case MinutesBefore: {
                // As the last case it cannot fall through. Types other than AllDay get true from
                // the case above and 15 here.
                result = type == ReminderType.AllDay ? -540 : 15;
            }
        }
        return result;
    }

    public static ReminderEntry loadReminder(ReminderType type) {
        ReminderEntry result = new ReminderEntry();
        result.type = type;
        result.enabled = SettingsStore.isEnabled(type);
        result.minutesBefore = SettingsStore.minutesBefore(type);
        return result;
    }

    public static boolean isSilenceDuringEvents() {
        return SettingsStore.prefs().getBoolean("SilenceDuringEvents", true);
    }

    private static PreferenceStore prefs() {
        return ComponentHolder.getComponent().getPreferenceStore();
    }

    private static boolean isEnabled(ReminderType type) {
        return SettingsStore.prefs().getBoolean(SettingsStore.keyFor(type, ReminderSettingKey.Enabled), (Boolean)SettingsStore.defaultValue(type, ReminderSettingKey.Enabled));
    }

    private static int minutesBefore(ReminderType type) {
        // The Integer default is unboxed and widened for getLong. The stored long is then cast to
        // int, which truncates values outside the int range.
        return (int)SettingsStore.prefs().getLong(SettingsStore.keyFor(type, ReminderSettingKey.MinutesBefore), (Integer)SettingsStore.defaultValue(type, ReminderSettingKey.MinutesBefore));
    }
}
