/*
 * Turns a reminder request into a system notification. onHandleIntent reads an AndroidEvent from
 * the "bundle" extra and builds a notification whose title, subtitle and ticker come from that
 * event. Tapping it opens the event detail screen with MainActivity beneath it. The event id is
 * both the notification id and the PendingIntent request code, so a later reminder for the same
 * event replaces the earlier one.
 */
package net.sylenix.campus.android.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import net.sylenix.campus.R;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.datetime.DateLabels;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.android.views.activities.eventDetails.EventDetailActivity;
import net.sylenix.campus.android.views.activities.main.activity.MainActivity;
import net.sylenix.campus.coreImplementation.entities.AndroidEvent;
import net.sylenix.campus.coreImplementation.reminders.AnalyticsTracker;

public class ReminderAlarmReceiverService extends IntentService{

    public ReminderAlarmReceiverService() {
        super("ReminderAlarmReceiver");
    }

    /**
     * Joins the start time and the location with ", ". The time is left out for all-day events,
     * and a null or empty location is skipped. For example, a timed event in "Room 4" gives
     * "<time>, Room 4", while an all-day event with no location gives "".
     */
    private static String buildSubtitle(Booking event) {

        String subtitle = "";
        if(!event.isAllDay())
            subtitle += DateLabels.formatTimeOfDay(event.getStartDate());
        if(event.getLocation() != null && !event.getLocation().equals("")) {
            if(subtitle.length() > 0)
                subtitle+= ", ";
            subtitle += event.getLocation();
        }

        return subtitle;
    }

    @SuppressWarnings("deprecation")
    private void showNotification(Booking event, boolean withSound) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(event.getTitle());
        builder.setContentText(buildSubtitle(event));
        // The ticker uses buildTitle, so it also carries the start time, which the content title
        // does not.
        builder.setTicker(buildTitle(event));
        builder.setSmallIcon(R.drawable.ic_stat_notification);
        builder.setColor(getResources().getColor(R.color.campus_blue_a));
        builder.setWhen(0L);
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_MAX);
        // The LED blinks in the app colour, on for 1000 ms and off for 4000 ms.
        builder.setLights(getResources().getColor(R.color.campus_blue_a), 1000, 4000);
        builder.setCategory(Notification.CATEGORY_EVENT);
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        builder.setContentIntent(buildContentIntent(event));


        // The sound is a raw resource addressed by package name and resource id, and it is set
        // only when withSound is true.
        if (withSound) builder.setSound(Uri.parse("android.resource://net.sylenix.campus/" + R.raw.notification));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The event must be an AndroidEvent, or this cast throws ClassCastException.
        notificationManager.notify(((AndroidEvent)event).getEventId(), builder.build());

    }
    /**
     * For timed events, appends the localised "starts at" text and the start time to the title.
     * All-day events keep the bare title.
     */
    private String buildTitle(Booking item) {
        String title = item.getTitle();
        if (!item.isAllDay()) {
            title += " " + this.getString(R.string.starts_at) + " " + DateLabels.formatTimeOfDay(item.getStartDate());
        }
        return title;
    }
    private PendingIntent buildContentIntent(Booking event) {
        // this is what will be launched when the user clicks on the notification
        Intent intent = new Intent(this, EventDetailActivity.class);
        intent.putExtra("event", (AndroidEvent) event);
        intent.putExtra("from_reminder", true);
        // MainActivity sits below the detail screen in the back stack
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(new Intent(this, MainActivity.class));
        stackBuilder.addNextIntent(intent);
        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with this request code take the new
        // extras.
        return stackBuilder.getPendingIntent(((AndroidEvent) event).getEventId(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // When the bundle is missing, nothing is shown and nothing is tracked.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            AndroidEvent event = bundle.getParcelable("event");
            // Sound plays only when "reminderDate" is absent or false, because getBoolean defaults
            // to false.
            showNotification(event, !bundle.getBoolean("reminderDate"));
            ((AnalyticsTracker)ComponentHolder.getComponent().getAnalytics()).trackEvent("Notification", "Notification shown");
        }
    }
}
