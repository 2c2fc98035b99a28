/*
 * Timetable settings screen that chooses its layout from stored state on creation and after any
 * activity it started returns. With a token, it shows the auto-update switch, update-now and
 * account buttons, and the last update time. A token without a last check date clears the
 * timetable and rebuilds the screen. Without a token it shows a sign-in layout. The header text
 * always names the university's short name, worded by token and imported state.
 */
package net.sylenix.campus.android.views.activities.timetable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import java.util.Date;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.CampusActivity;
import net.sylenix.campus.android.views.components.dialogs.ConfirmDialogFragment;
import net.sylenix.campus.timetable.TimetableAccountStore;
import net.sylenix.campus.timetable.TimetableClearer;
import net.sylenix.campus.timetable.TimetableImportedFlag;
import net.sylenix.campus.timetable.TimetableLastCheckStore;
import net.sylenix.campus.timetable.TimetableTokenChecker;
import net.sylenix.campus.timetable.TimetableUpdateFlag;
import net.sylenix.campus.sync.notify.MessageSender;
import net.sylenix.campus.university.UniversityStore;
import net.sylenix.campus.core.datetime.DateLabels;
import net.sylenix.campus.core.datetime.DateUtils;

public class TimetableSettingsActivity extends CampusActivity {
    private SwitchCompat syncSwitch;
    Button updateNowButton;
    TextView lastUpdateText;
    Button accountButton;
    Handler handler;
    boolean pendingUpdate;

    void showMessage(String title, String message) {
        // The dialog gets no callback, so it only informs; package-private so listeners can call
        // it.
        ConfirmDialogFragment.newInstance(title, message, null, this);
    }

    private void refreshView() {
        if (TimetableTokenChecker.hasToken()) {
            setContentView(R.layout.activity_timetable_settings);

            syncSwitch = (SwitchCompat) findViewById(R.id.automatically_update_timetable_switch);
            updateNowButton = (Button) findViewById(R.id.update_timetable_now_button);
            lastUpdateText = (TextView) findViewById(R.id.last_update_time_text_view);
            accountButton = (Button) findViewById(R.id.account_button);

            // A token with no recorded last check clears the timetable and redraws; the recursion
            // ends only if clearTimetable leaves hasToken false.
            if (!bindSyncStatus()) {
                refreshView();
                return;
            }

            // Created only in the synced layout, after the views are bound, just before the
            // listeners that receive this activity are attached.
            handler = new Handler();
            bindListeners();
        } else {
            setContentView(R.layout.activity_timetable_sign_in);

            Button signInButton = (Button) findViewById(R.id.sign_in_switch);
            signInButton.setOnClickListener(new SettingsCloseClickListener(this));
        }

        // Runs after either layout is set, so both layouts must contain title_text_view.
        updateTitle();
    }

    private boolean bindSyncStatus() {
        // The switch is set before the imported check, so it is also set when the method returns
        // false.
        syncSwitch.setChecked(TimetableUpdateFlag.isUpdateEnabled());

        String lastUpdate = lastSyncText();

        boolean timetableImported;

        if (lastUpdate == null) {
            // A missing last check counts as not imported, so the stored timetable is cleared
            // before the caller redraws.
            TimetableClearer.clearTimetable();
            timetableImported = false;
        } else {
            lastUpdateText.setText("Last updated: " + lastUpdate);
            accountButton.setText("Account (" + TimetableAccountStore.getAccount() + ")");
            timetableImported = true;
        }

        return timetableImported;
    }

    /**
     * Returns null when no check was ever stored; a check earlier today gives only its time of
     * day, and an older one gives the relative day label from DateLabels.
     */
    private static String lastSyncText() {
        Date lastCheck = TimetableLastCheckStore.getLastCheck();

        if (lastCheck == null) {
            return null;
        } else {
            Date now = new Date();

            if (DateUtils.isSameDay(lastCheck, now)) {
                return DateLabels.formatTimeOfDay(lastCheck);
            } else {
                return DateLabels.formatRelativeDay(lastCheck);
            }
        }
    }

    private void bindListeners() {
        syncSwitch.setOnClickListener(new AutoUpdateToggleClickListener(this));
        updateNowButton.setOnClickListener(new UpdateTimetableClickListener(this));
        accountButton.setOnClickListener(new OpenAccountClickListener(this));
    }

    final void openLogin() {
        Intent intent = new Intent(this, TimetableLoginWebViewActivity.class);
        // Request code 0; onActivityResult ignores the code and result and always redraws.
        startActivityForResult(intent, 0);
    }

    private void updateTitle() {
        TextView title = (TextView) findViewById(R.id.title_text_view);
        // The short name fills %s, so the signed-out, never-imported text becomes "Sign in to " +
        // shortName + " to import your lecture timetable."
        title.setText(String.format(titleFormat(), UniversityStore.getUniversity().shortName));
    }

    private static String titleFormat() {
        // Checked in order: a token wins over the imported flag, and the import wording is the
        // fallback when neither is set.
        if (TimetableTokenChecker.hasToken()) {
            return "Campus is synced to your %s timetable.";
        } else if (TimetableImportedFlag.isImported()) {
            return "Sign in to %s to update your lecture timetable.";
        } else {
            return "Sign in to %s to import your lecture timetable.";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Redrawing after every return picks up sign-in, sign-out or a cancelled login, whatever
        // the result code.
        refreshView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MessageSender.send("Timetable Settings");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        refreshView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home arrow, closes the screen.
        finish();

        return true;
    }
}
