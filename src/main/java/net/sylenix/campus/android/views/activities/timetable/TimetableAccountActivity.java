/*
 * Shows the university name and the stored timetable account, plus a sign-out button. The activity
 * acts as its own dialog callback: the button opens a confirmation, and only the positive choice
 * clears the timetable, shows a toast, returns RESULT_OK and closes the screen. Neutral, negative
 * and dismissed outcomes do nothing, leaving the screen open.
 */
package net.sylenix.campus.android.views.activities.timetable;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Arrays;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.CampusActivity;
import net.sylenix.campus.android.views.components.dialogs.DialogCallback;
import net.sylenix.campus.android.views.components.lists.ItemAdapter;
import net.sylenix.campus.android.views.components.lists.SubheaderListItem;
import net.sylenix.campus.timetable.TimetableClearer;
import net.sylenix.campus.university.UniversityStore;

public class TimetableAccountActivity extends CampusActivity implements DialogCallback {
    private void setupList() {
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ItemAdapter(createItems(), this));
    }

    /**
     * Arrays.asList gives a fixed-size list, so the adapter can't add or remove rows.
     */
    private java.util.List createItems() {
        return Arrays.asList(
            new SubheaderListItem(UniversityStore.getUniversity().name, true, this),
            new AccountInfoItem(this)
        );
    }

    private void setupSignOutButton() {
        Button button = (Button) findViewById(R.id.timetable_account_sign_out_button);
        button.setOnClickListener(new SignOutClickListener(this, this));
    }

    @Override
    public void onPositiveClick() {
        // The timetable is cleared before the result is set, so whoever reads RESULT_OK sees the
        // signed-out state.
        TimetableClearer.clearTimetable();

        Toast.makeText(this, "Signed out", Toast.LENGTH_SHORT).show();

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onNeutralClick() {

    }

    @Override
    public void onNegativeClick() {

    }

    @Override
    public void onDismissed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must come before setupList and setupSignOutButton, which look up views in this layout.
        setContentView(R.layout.activity_timetable_account);

        setupList();
        setupSignOutButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home arrow, just closes the screen.
        finish();

        return true;
    }
}
