/*
 * Hosts the advanced notification settings screen as a list whose rows are rebuilt from newly
 * loaded reminder settings. Rows and dialog callbacks reach the screen only through the static
 * refreshList, which depends on the instance stored in onCreate. During setup a Done action closes
 * the screen; otherwise it opens MainActivity.
 */
package net.sylenix.campus.android.views.activities.notificationSettings.advanced;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.activities.main.activity.MainActivity;
import net.sylenix.campus.android.views.components.lists.ItemAdapter;
import net.sylenix.campus.android.views.components.lists.ListActivity;
import net.sylenix.campus.core.model.reminder.ReminderSettings;
import net.sylenix.campus.sync.notify.MessageSender;
import net.sylenix.campus.reminders.ReminderSettingsLoader;
import net.sylenix.campus.setup.SetupChecker;

public class NotificationSettingsAdvancedActivity extends ListActivity {
    private static NotificationSettingsAdvancedActivity instance;

    /**
     * Loads new settings and puts in a whole new adapter instead of updating rows. instance must
     * already be set, so this works only after onCreate has run.
     */
    static void refreshList() {
        ReminderSettings settings = ReminderSettingsLoader.createSettings();
        instance.setAdapter(new ItemAdapter(NotificationSettingsAdvancedItems.buildItems(settings, instance), instance));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MessageSender.send("Notification Settings");

        // Stored before the first refreshList, which reads it.
        NotificationSettingsAdvancedActivity.instance = this;

        NotificationSettingsAdvancedActivity.refreshList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (SetupChecker.isSetupPending()) {
            // The Done action exists only while setup is pending.
            this.getMenuInflater().inflate(R.menu.done, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_done:
                if (SetupChecker.isSetupPending()) {
                    this.finish();
                }
                else {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                break;
        }
        // Other ids go on to the base class.
        return super.onOptionsItemSelected(item);
    }
}
