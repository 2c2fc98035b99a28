/*
 * Suffixes that SettingsStore appends, by constant name, to preference keys.
 */
package net.sylenix.campus.core.logic;

enum ReminderSettingKey {
    Enabled,
    MinutesBefore;

    private ReminderSettingKey() {
    }
}
