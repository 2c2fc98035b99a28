/*
 * Lets a listener react after a reminder choice has been saved from the dialog.
 */
package net.sylenix.campus.android.views.activities.notificationSettings.advanced;

public interface ReminderChangeCallback {
    public void onReminderChanged();
}
