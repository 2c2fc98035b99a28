/*
 * Lets the user create a new event or edit an existing one, holding every choice in a serializable
 * request model that survives recreation. onCreate reads the intent to decide between adding,
 * which seeds the current date as all-day, and editing, which copies fields from the passed
 * booking, and then fills the form. Time and dates are picked in child activities started for
 * result with request codes 0 and 1, and onActivityResult writes their answers back into the
 * request. The Done button appears only while the request has a title; its listener calls
 * buildEvent, which takes a create, refresh or query path.
 */
package net.sylenix.campus.android.views.activities.addEvent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.activities.addEvent.dates.CreateEventDatesActivity;
import net.sylenix.campus.android.views.components.CampusActivity;
import net.sylenix.campus.core.datetime.DateLabels;
import net.sylenix.campus.core.datetime.DateUtils;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.sync.booking.BookingCreator;
import net.sylenix.campus.sync.booking.BookingQuery;
import net.sylenix.campus.sync.booking.BookingRefresher;
import net.sylenix.campus.sync.booking.DateLister;
import net.sylenix.campus.sync.notify.MessageSender;

/**
 * Users can enter the details for a new event from this activity.
 */
public class CreateEventMainActivity extends CampusActivity {
    private View doneButton;
    /**
     * Everything the form edits lives here; onSaveInstanceState stores it and
     * onRestoreInstanceState swaps it back in.
     */
    SerializableEventModel request = new SerializableEventModel();
    private EditText titleEditText;
    private EditText locationEditText;
    private Button dateButton;
    private Button timeButton;
    /**
     * When adding, this is the day read from the intent. When editing, onCreate replaces it with
     * the current time, so findMatchingEvent picks the occurrence that falls today.
     */
    private Date date;
    /**
     * True when the intent carried an existing booking.
     */
    private boolean editing;
    /**
     * Read from the intent only when editing; it makes buildEvent treat the event as repeating
     * even when only one date is held.
     */
    private boolean inSeries;

    /**
     * Returns the booking that starts on the same day as date, or else the first one, so the list
     * must not be empty. Example: with bookings on Monday, Wednesday and Friday and date on
     * Wednesday, the Wednesday booking is returned.
     */
    private Booking findMatchingEvent(final List<Booking> events) {
        for (Booking booking : events) {
            if (DateUtils.isSameDay(booking.getStartDate(), date)) {
                return booking;
            }
        }
        return events.get(0);
    }

    /**
     * For a series, the full date list comes from DateLister; otherwise only the booking's start
     * date is appended to the list the request already holds.
     */
    private void updateRepeatDates(Booking booking) {
        if (inSeries) {
            request.repeatDates = DateLister.listDates(booking);
        } else {
            request.repeatDates.add(booking.getStartDate());
        }
    }

    private void setupActionBarButtons(View view) {
        view.findViewById(R.id.action_cancel).setOnClickListener(new CancelClickListener(this));

        // Kept in a field so updateDoneVisibility can toggle it later.
        doneButton = view.findViewById(R.id.action_done);
        doneButton.setOnClickListener(new DoneClickListener(this));
    }

    /**
     * All-day wins unless both hour and minute arrive; a missing extra reads as -1 and also forces
     * all-day. Example: allDay false, startHour 14 and startMinute -1 give allDay true, and the
     * request keeps its previous hour and minute.
     */
    private void readTimeResult(Intent result) {
        boolean allDay = result.getBooleanExtra("allDay", false);
        if (!allDay) {
            int startHour = result.getIntExtra("startHour", -1);
            int startMinute = result.getIntExtra("startMinute", -1);
            allDay = startHour == -1 || startMinute == -1;

            if (!allDay) {
                request.startHour = startHour;
                request.startMinute = startMinute;
            }
        }
        this.request.allDay = allDay;
    }

    private void setupActionBar(View customView) {
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(customView);
    }

    /**
     * The throwaway LinearLayout only supplies layout params, and attachToRoot is false. Done
     * visibility is settled before the view goes onto the bar, so the button starts in the state
     * that the request's current title gives.
     */
    private void setupActionBarView() {
        View customView = this.getLayoutInflater().inflate(
                R.layout.create_event_actionbar, new LinearLayout(this),
                false);
        this.setupActionBarButtons(customView);
        this.updateDoneVisibility();
        this.setupActionBar(customView);
    }

    /**
     * Location is copied from its field here, but the title is not read from its field. A series
     * or more than one date counts as repeating.
     */
    final Booking buildEvent() {
        request.location = locationEditText.getText().toString();

        // request.repeatDates also contains the date for the first event
        boolean repeating = inSeries || request.repeatDates.size() > 1;
        // Editing a repeating event goes to BookingQuery, editing a single one goes to
        // BookingRefresher, and a new event goes to BookingCreator; findMatchingEvent narrows each
        // result list to one booking. Example: an edited one-off event that now has two dates
        // takes the query path.
        if (editing && repeating) {
            return findMatchingEvent(BookingQuery.getBookings(request));
        } else if (editing) {
            return findMatchingEvent(BookingRefresher.refreshBookings(request));
        } else {
            return findMatchingEvent(BookingCreator.create(request));
        }
    }

    final void showSavedToast() {
        String message = editing ? this.getString(R.string.event_updated) : this.getString(R.string.event_added);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private final TextWatcher titleWatcher = new TitleWatcher(this);

    /**
     * GONE, not INVISIBLE, so the hidden button takes no space in the bar.
     */
    final void updateDoneVisibility() {
        if (hasTitle()) {
            doneButton.setVisibility(View.VISIBLE);
        } else {
            doneButton.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty title counts as missing; a title of only spaces still counts as a title.
     */
    private boolean hasTitle() {
        return request.title != null && !request.title.equals("");
    }

    /**
     * The presence of the Parcelable "event" extra alone switches on edit mode. inSeries is read
     * only when editing, and a new event starts as all-day.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        date = (Date) intent.getSerializableExtra("date");

        request.existing = intent.getParcelableExtra("event");
        editing = request.existing != null;

        if (editing) {
            inSeries = getIntent().getBooleanExtra("inSeries", false);
        } else {
            request.allDay = true;
        }
    }

    private void initViews() {
        setContentView(R.layout.activity_create_event_main);
        titleEditText = (EditText) findViewById(R.id.create_event_title_edit_text);
        locationEditText = (EditText) findViewById(R.id.create_event_location_edit_text);
        dateButton = (Button) findViewById(R.id.create_event_dates_button);
        timeButton = (Button) findViewById(R.id.create_event_time_button);

        titleEditText.addTextChangedListener(titleWatcher);
        locationEditText.addTextChangedListener(locationWatcher);
    }

    /**
     * Copies the existing booking into the request. Hour and minute come from its start date, and
     * the duration is the minutes between start and end. Example: an event from 09:30 to 11:00
     * gives startHour 9, startMinute 30 and durationMinutes 90.
     */
    private void loadEventFields() {
        Booking event = request.existing;
        request.title = event.getTitle();
        request.location = event.getLocation();
        request.startHour = event.getStartDate().getHours();
        request.startMinute = event.getStartDate().getMinutes();
        request.allDay = event.isAllDay();
        request.durationMinutes = DateUtils.minutesBetween(event.getStartDate(),
                event.getEndDate());

        this.updateRepeatDates(event);
    }

    /**
     * Pushes the request back into the widgets, both when editing starts and after a restore.
     */
    private void populateFields() {
        titleEditText.setText(request.title);
        locationEditText.setText(request.location);
        updateRepeatText();
        timeButton.setText(formatTimeText());
        // Re-evaluated because the title may just have been filled in.
        updateDoneVisibility();
    }

    private void updateRepeatText() {
        dateButton.setText(formatRepeatText());
    }

    /**
     * One date is shown as a date label, and more are shown as a count. Example: three dates give
     * "3 occurrences". An empty list throws at get(0).
     */
    private String formatRepeatText() {
        int size = request.repeatDates.size();
        return size == 1 ? DateLabels.formatDateLabel((Date) request.repeatDates.get(0)) : size + " occurrences";
    }

    /**
     * The time is shown by offsetting from midnight of the earliest date. Example: startHour 14
     * and startMinute 30 add 870 minutes to the start of that day before formatting.
     */
    private String formatTimeText() {
        return request.allDay ? this.getString(R.string.all_day)
                : DateLabels.formatTimeOfDay(DateUtils.addMinutes(
                DateUtils.startOfDay(firstRepeatDate()),
                request.startHour * 60 + request.startMinute));
    }

    /**
     * Sorts repeatDates in place, so formatting the time also reorders the request's list.
     */
    private Date firstRepeatDate() {
        Collections.sort(this.request.repeatDates);
        return (Date) this.request.repeatDates.get(0);
    }

    /**
     * Stores the intent date cut to the start of the day, then refreshes the date button.
     */
    private void addCurrentDate() {
        request.repeatDates.add(DateUtils.startOfDay(date));
        this.updateRepeatText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the time screen and code 1 the dates screen, matching onTimeButtonClick and
        // onDateButtonClick.
        switch (requestCode) {
            case 0:
                this.readTimeResult(data);
                timeButton.setText(this.formatTimeText());
                break;
            case 1:
                // The list from the dates screen replaces the request's list wholesale.
                request.repeatDates = (List) data.getSerializableExtra("repeat_dates");
                this.updateRepeatText();
                break;
        }
    }

    /**
     * The action bar is built first, the intent is read next because editing decides the branch
     * below, and the views are inflated before any field is filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setupActionBarView();
        this.readIntentExtras();
        initViews();

        if (editing) {
            MessageSender.send("Edit Event");
            date = new Date();
            loadEventFields();
            populateFields();
            setTitle(R.string.edit_event);
        } else {
            MessageSender.send("Add Event");
            addCurrentDate();
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * Sends the current dates and the anchor date to the dates screen; the result comes back under
     * request code 1.
     */
    public void onDateButtonClick(View v) {
        Intent intent = new Intent(this, CreateEventDatesActivity.class);
        intent.putExtra("repeat_dates", (Serializable) request.repeatDates);
        intent.putExtra("date", this.date);
        this.startActivityForResult(intent, 1);
    }

    /**
     * On recreation this runs after onCreate, so the restored request overrides what onCreate just
     * built from the intent. date, editing and inSeries are not saved, because onCreate derives
     * them from the intent again.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        request = (SerializableEventModel) savedInstanceState
                .getSerializable("request");
        populateFields();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("request", request);
    }

    /**
     * Hour and minute are sent only for a timed event, so for an all-day event the time screen
     * falls back to its -1 defaults.
     */
    public void onTimeButtonClick(View v) {
        Intent intent = new Intent(this, CreateEventTimeActivity.class);
        intent.putExtra("allDay", request.allDay);

        if (!request.allDay) {
            intent.putExtra("startHour", request.startHour);
            intent.putExtra("startMinute", request.startMinute);
        }

        this.startActivityForResult(intent, 0);
    }

    /**
     * Field initializers run at construction, before onCreate, so initViews can attach this
     * watcher.
     */
    private final TextWatcher locationWatcher = new LocationWatcher(this);
}
