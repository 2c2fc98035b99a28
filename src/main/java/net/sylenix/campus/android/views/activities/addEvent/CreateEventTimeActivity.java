/*
 * Lets the user pick an hour from a 24-row list and a quarter-hour minute, or all day, and returns
 * allDay, startHour and startMinute to the caller. A value of -1 marks an unset hour or minute.
 * Tapping a minute finishes at once when an hour is set but no minute, and TimeSlotClickListener
 * does the same for an hour tap when a minute is set but no hour. Otherwise the choice is only
 * highlighted, and the user leaves with back or up, both of which return the current values.
 */
package net.sylenix.campus.android.views.activities.addEvent;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.CampusActivity;
import net.sylenix.campus.core.datetime.DateLabels;
import net.sylenix.campus.sync.notify.MessageSender;

public class CreateEventTimeActivity extends CampusActivity {
    /**
     * Written by TimeSlotClickListener so it can undo the previous hour highlight.
     */
    RelativeLayout selectedHourView;
    private TextView selectedMinuteView;
    /**
     * A value of -1 in startHour or startMinute means unset; these three fields are exactly what
     * finishWithResult returns.
     */
    boolean allDay;
    int startHour;
    int startMinute;
    private ListView timeList;

    // Minute labels carry a one-character prefix before the number
    private static int parseMinute(View v) {
        String text = ((TextView) v).getText().toString();
        // substring(1) drops that prefix before parsing; text with no digits after it throws
        // NumberFormatException.
        return Integer.parseInt(text.substring(1));
    }

    /**
     * Only 0, 15, 30 and 45 have views; any other value, including -1, selects nothing.
     */
    private void selectMinute(int startMinute) {
        View v;
        switch (startMinute) {
            case 0:
                v = this.findViewById(R.id.create_event_time_00_minute_text_view);
                this.setMinuteSelected(v);
                break;
            case 15:
                v = this.findViewById(R.id.create_event_time_15_minute_text_view);
                this.setMinuteSelected(v);
                break;
            case 30:
                v = this.findViewById(R.id.create_event_time_30_minute_text_view);
                this.setMinuteSelected(v);
                break;
            case 45:
                v = this.findViewById(R.id.create_event_time_45_minute_text_view);
                this.setMinuteSelected(v);
                break;
        }
    }

    /**
     * hoursFirst is computed before startMinute is overwritten. Example: starting all-day at (-1,
     * -1), the user taps hour 14 and then minute 30; the minute tap sees startMinute -1 and
     * startHour 14, so the screen finishes with 14:30 and allDay false. When restoreSelection
     * calls this, the minute is already set, so it only highlights.
     */
    public void setMinuteSelected(View v) {
        final boolean hoursFirst = startMinute == -1 && startHour >= 0;
        startMinute = parseMinute(v);
        allDay = false;

        if (hoursFirst) {
            this.finishWithResult();
        } else {
            this.selectMinuteView(v);
            this.supportInvalidateOptionsMenu();
        }
    }

    /**
     * The old highlight is cleared before the new view is recorded, so only one minute stays
     * highlighted.
     */
    private void selectMinuteView(View v) {
        this.clearMinuteSelection();
        highlightView(v);
        selectedMinuteView = (TextView) v;
    }

    private void highlightView(View v) {
        TextView timeText = (TextView) v;
        timeText.setBackgroundColor(this.getResources().getColor(
                R.color.campus_blue_a));
        timeText.setTextColor(this.getResources()
                .getColor(android.R.color.white));
    }

    /**
     * Defaults are all-day true and -1 for hour and minute, which match what the editor leaves out
     * for all-day events.
     */
    private void readExtras() {
        Intent intent = this.getIntent();

        allDay = intent.getBooleanExtra("allDay", true);
        startHour = intent.getIntExtra("startHour", -1);
        startMinute = intent.getIntExtra("startMinute", -1);
    }

    private void setupHourList() {
        List<String> hourLabels = buildHourLabels();
        timeList = (ListView) findViewById(R.id.create_event_time_list);
        CreateEventHourAdapter timeAdapter = new CreateEventHourAdapter(this,
                hourLabels, startHour);
        timeList.setAdapter(timeAdapter);
        timeList.setOnItemClickListener(hourClickListener);
    }

    /**
     * Position i holds hour i, which lets TimeSlotClickListener use the tapped position as the
     * hour.
     */
    private static List<String> buildHourLabels() {
        List<String> hourLabels = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            hourLabels.add(DateLabels.formatHour12(i));
        }
        return hourLabels;
    }

    /**
     * Scrolls to the hour-9 row by default; for a timed event it highlights the minute and scrolls
     * to the event's hour instead.
     */
    private void restoreSelection() {
        timeList.setSelection(9);

        if (!allDay) {
            this.selectMinute(startMinute);
            timeList.setSelection(startHour);
        }
    }

    /**
     * Restores a transparent background and black text on the old minute view; this field is null
     * until the first minute is selected.
     */
    private void clearMinuteSelection() {
        if (selectedMinuteView != null) {
            selectedMinuteView
                    .setBackgroundColor(this.getResources().getColor(
                            android.R.color.transparent));
            selectedMinuteView.setTextColor(this.getResources().getColor(
                    android.R.color.black));
        }
    }

    /**
     * Always returns RESULT_OK with all three values, including when allDay is true; in that case
     * the hour and minute are whatever the fields hold.
     */
    final void finishWithResult() {
        Intent result = new Intent();
        result.putExtra("allDay", allDay);
        result.putExtra("startHour", startHour);
        result.putExtra("startMinute", startMinute);

        this.setResult(RESULT_OK, result);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Back confirms the current choice instead of cancelling.
        this.finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageSender.send("Select Time");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.readExtras();
        this.setContentView(R.layout.activity_create_event_time);

        this.setupHourList();
        this.restoreSelection();

        this.supportInvalidateOptionsMenu();
    }

    /**
     * The all-day action appears only while a time is chosen. The supportInvalidateOptionsMenu
     * calls after each pick re-run this method, so the action appears once allDay turns false.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        if (!allDay) {
            this.getMenuInflater().inflate(R.menu.all_day, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up and all-day both end by returning the current values.
            case R.id.action_all_day:
                allDay = true;
                // fall through
            case android.R.id.home:
                this.finishWithResult();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Rebuilds the list and the selection from the saved values, which replace those onCreate read
     * from the intent.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        allDay = savedInstanceState.getBoolean("allDay");
        startHour = savedInstanceState.getInt("startHour");
        startMinute = savedInstanceState.getInt("startMinute");

        this.setupHourList();
        this.restoreSelection();
        this.supportInvalidateOptionsMenu();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("allDay", allDay);
        outState.putInt("startHour", startHour);
        outState.putInt("startMinute", startMinute);
    }

    /**
     * Built at construction, before onCreate, so setupHourList can attach it.
     */
    private final AdapterView.OnItemClickListener hourClickListener = new TimeSlotClickListener(this);
}
