/*
 * Reacts to a saved reminder change by rebuilding the advanced settings list through the
 * activity's static refresh.
 */
package net.sylenix.campus.android.views.activities.notificationSettings.advanced;

final class ReminderRefreshCallback implements ReminderChangeCallback {

    @Override
    public void onReminderChanged() {
        NotificationSettingsAdvancedActivity.refreshList();
    }
}
