/*
 * Shows the simple notification settings list on a light grey background, built by
 * NotificationSettingsItems and rebuilt through populateList. The Done menu action ends setup,
 * opens the main screen and returns RESULT_OK to the caller; the home action only closes the
 * screen.
 */
package net.sylenix.campus.android.views.activities.notificationSettings.simple;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.activities.main.activity.MainActivity;
import net.sylenix.campus.android.views.components.lists.ItemAdapter;
import net.sylenix.campus.android.views.components.lists.ListActivity;
import net.sylenix.campus.setup.SetupMarker;
import net.sylenix.campus.sync.notify.MessageSender;

public class NotificationSettingsSimpleActivity extends ListActivity {
    /**
     * Package-private so TimeOptionItem can rebuild the whole adapter from freshly loaded settings
     * after a tap, which moves the checked radio.
     */
    void populateList() {
        ItemAdapter adapter = new ItemAdapter(NotificationSettingsItems.buildItems(this), this);
        setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MessageSender.send("Notification Setup");

        getWindow().setBackgroundDrawableResource(R.color.background_light_grey);

        ColorDrawable divider = new ColorDrawable(getResources().getColor(R.color.background_light_grey));
        getListView().setDivider(divider);
        // A 3-pixel divider in the background colour makes the white rows look like separate
        // cards.
        getListView().setDividerHeight(3);

        populateList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.done, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_done:
                // Setup is marked complete before MainActivity starts, and RESULT_OK lets the
                // sign-in screen that launched this one finish itself too.
                SetupMarker.markSetupComplete();
                startActivity(new Intent(this, MainActivity.class));
                setResult(RESULT_OK);
                finish();
                break;
        }

        // Returns true for every item, including ones neither case handles.
        return true;
    }
}
