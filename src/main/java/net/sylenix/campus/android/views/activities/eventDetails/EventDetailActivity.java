/*
 * Shows one event's details in a WebView page loaded from app assets and offers the actions that
 * fit it. onCreate reads the event and the from_reminder flag. On first creation only,
 * onPostCreate installs the page client, enables JavaScript, adds the Android bridge for events
 * with an id, and loads the page. When the page finishes loading, the client calls
 * populateDetails, which passes the event to the page's setEvent function. Edit and delete go
 * through the series dialog when the event has multiple bookings, and otherwise go straight to a
 * confirmation or to the editor.
 */
package net.sylenix.campus.android.views.activities.eventDetails;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import net.sylenix.campus.R;
import net.sylenix.campus.android.urls.BroadcastSender;
import net.sylenix.campus.android.views.activities.addEvent.CreateEventMainActivity;
import net.sylenix.campus.android.views.activities.main.activity.MainActivity;
import net.sylenix.campus.android.views.activities.timetable.TimetableSettingsActivity;
import net.sylenix.campus.android.views.components.dialogs.ConfirmDialogFragment;
import net.sylenix.campus.android.views.components.webViews.CampusWebViewClient;
import net.sylenix.campus.android.views.components.webViews.WebViewActivity;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.datetime.RangeFormatter;
import net.sylenix.campus.sync.booking.Canceller;
import net.sylenix.campus.sync.booking.DeleteAndNotify;
import net.sylenix.campus.sync.booking.ExistenceChecker;
import net.sylenix.campus.sync.booking.MultiBookingChecker;
import net.sylenix.campus.sync.booking.AddAndSync;
import net.sylenix.campus.sync.booking.SimpleDeleter;
import net.sylenix.campus.sync.notify.MessageSender;
import net.sylenix.campus.coreImplementation.entities.AndroidEvent;
import net.sylenix.campus.coreImplementation.reminders.EventStore;

/**
 * Shows one event in a bundled HTML page. It offers edit and delete, or attend, depending on
 * whether event.getId() is null.
 */
public class EventDetailActivity extends WebViewActivity implements EventActionListener {

    /**
     * Replaced by the repository's copy after a successful edit, so later actions use the stored
     * version.
     */
    private AndroidEvent event;
    /**
     * When set, the up action starts MainActivity instead of finishing.
     */
    private boolean fromReminder;

    private static void hideAttendAction(Menu menu) {
        MenuItem attend = menu.findItem(R.id.action_attend);
        attend.setVisible(false);
    }

    private static void hideEditDeleteActions(Menu menu) {
        MenuItem edit = menu.findItem(R.id.action_edit);
        edit.setVisible(false);
        MenuItem delete = menu.findItem(R.id.action_delete);
        delete.setVisible(false);
    }

    /**
     * Shared by edit and delete. Events with multiple bookings get the single-or-series dialog;
     * otherwise delete asks for confirmation, and edit opens the editor for this occurrence only
     * (inSeries false).
     */
    private void handleEditOrDelete(boolean isDelete) {
        if (MultiBookingChecker.hasMultiple(event)) {
            showEditOptionsDialog(isDelete);
        } else if (isDelete) {
            showDeleteConfirmation();
        } else {
            openEventEditor(false);
        }
    }

    private void updateAttendMenuItem(Menu menu) {
        MenuItem attendAction = menu.findItem(R.id.action_attend);
        // The title and icon follow whether ExistenceChecker reports the event, and are recomputed
        // each time the menu is rebuilt.
        boolean attending = ExistenceChecker.exists(event);
        attendAction.setTitle(getString(attending ? R.string.unattend : R.string.attend));
        attendAction.setIcon(attending ? R.drawable.selected_white: R.drawable.select_white);
    }

    /**
     * The dialog offers the timetable option only when event.getCalendar() equals
     * ComponentHolder.getComponent().getConfigStore().getTimetableCalendar().
     */
    private void showEditOptionsDialog(boolean isDelete) {
        boolean myTimetable = event.getCalendar().equals(
                ComponentHolder.getComponent().getConfigStore().getTimetableCalendar()
        );
        EventActionDialogFragment dialog = new EventActionDialogFragment(this, isDelete, myTimetable);
        dialog.show(this.getSupportFragmentManager(), null);
    }

    private void openEventEditor(boolean inSeries) {
        Intent intent = new Intent(this, CreateEventMainActivity.class);
        intent.putExtra("inSeries", inSeries);
        intent.putExtra("event", event);
        // Request code 0 is not checked in onActivityResult, which looks only at resultCode.
        startActivityForResult(intent, 0);
    }

    private CampusWebViewClient createWebViewClient() {
        // Passes this activity both as the detail activity and as the CampusActivity host.
        return new EventDetailWebViewClient(this, url, getProgressBar(), this);
    }

    /**
     * An event whose getId() is null gets edit and delete actions, but no attend action and no
     * JavaScript bridge.
     */
    private boolean isLocalOnly() {
        return event.getId() == null;
    }

    private void refreshView() {
        // Rebuilds the menu so onCreateOptionsMenu recomputes the attend title and icon.
        supportInvalidateOptionsMenu();
    }

    private void onEditClicked() {
        handleEditOrDelete(false);
    }

    private void onDeleteClicked() {
        handleEditOrDelete(true);
    }

    private void showDeleteConfirmation() {
        DeleteConfirmationListener deleteCallback = new DeleteConfirmationListener(this);
        ConfirmDialogFragment.newInstance(
            getString(R.string.delete_this_event),
            null,
            getString(R.string.delete),
            getString(R.string.cancel),
            deleteCallback,
            this
        );
    }

    /**
     * Tells the today and what's-on pages to refresh, shows a toast, and closes this screen, since
     * the event it shows has been deleted.
     */
    private void onEventDeleted() {
        BroadcastSender.sendTodayPageChange(this);
        BroadcastSender.sendWhatsOnPageChange(this);
        Toast toast = Toast.makeText(this, getString(R.string.event_deleted), Toast.LENGTH_LONG);
        toast.show();
        finish();
    }

    /**
     * Builds a JSON object of name, location and formatted time range and calls the page's
     * setEvent with it, giving a call such as javascript:setEvent({"name":...,...}); JSONObject
     * quotes the strings, so a title containing quotes still forms a valid script. The page must
     * already be loaded, which is why the client calls this from onPageFinished.
     */
    final void populateDetails() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("name", event.getTitle());
        map.put("location", event.getLocation());
        map.put("startTime", RangeFormatter.formatEventRange(event));
        JSONObject arg = new JSONObject(map);
        loadUrl("javascript:setEvent("+arg.toString()+"); ");
    }

    @Override
    public void editSingleEvent() { openEventEditor(false); }

    @Override
    public void editEventSeries() { openEventEditor(true); }

    @Override
    public void deleteSingleEvent() {
        SimpleDeleter.delete(event);
        onEventDeleted();
    }

    @Override
    public void deleteEventSeries() {
        Canceller.cancelSeries(event);
        onEventDeleted();
    }

    @Override
    protected void loadExtras() {
        // Sets only the inherited title; the page url is set in onCreate.
        title = getString(R.string.event_details);
    }

    @Override
    public void updateTimetable() {
        Intent newIntent = new Intent(this, TimetableSettingsActivity.class);
        startActivity(newIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Falls back to 0 if the editor sent no id. Results other than RESULT_OK leave the
            // event and the page unchanged.
            int eventId = data.getIntExtra("id", 0);
            // The booking repository must be an EventStore for this cast.
            event = (AndroidEvent) ((EventStore) ComponentHolder.getComponent().getBookingRepository()).findById(eventId);
            populateDetails();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageSender.send("Event");
        fromReminder =  getIntent().getBooleanExtra("from_reminder", false);
        event = getIntent().getParcelableExtra("event");
        // Set here and read later by onPostCreate and createWebViewClient.
        url = "file:///android_asset/Event.html";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.event_details, menu);
        // Events without an id get edit and delete only; events with an id get attend only,
        // labelled from its current state.
        if (isLocalOnly()) {
            hideAttendAction(menu);
        } else {
            hideEditDeleteActions(menu);
            updateAttendMenuItem(menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (fromReminder) startActivity(new Intent(this, MainActivity.class));
                else finish();
                break;
            case R.id.action_edit:
                onEditClicked();
                break;
            case R.id.action_delete:
                onDeleteClicked();
                break;
            case R.id.action_attend:
                // Toggles attendance: removes the event if it exists and adds it otherwise, then
                // rebuilds the menu and notifies both pages.
                boolean attending = ExistenceChecker.exists(event);
                if (attending) DeleteAndNotify.deleteAndNotify(event);
                else AddAndSync.addAndSync(event);
                refreshView();
                BroadcastSender.sendTodayPageChange(this);
                BroadcastSender.sendWhatsOnPageChange(this);
                break;
        }
        return true;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Skipped when isFirstCreate is false, so the WebView setup and the page load run only on
        // first creation.
        if (isFirstCreate()) {
            getWebView().setWebViewClient(createWebViewClient());
            getWebView().getSettings().setJavaScriptEnabled(true);
            if (!isLocalOnly()) {
                // The page reaches this bridge under the name Android; events without an id get no
                // bridge, so the online details load never starts for them.
                EventDetailJavascriptInterface js =
                        new EventDetailJavascriptInterface(new Handler(), getWebView(), event);
                addJavascriptInterface(js, "Android");
            }
            loadUrl(url);
        }
    }
}
