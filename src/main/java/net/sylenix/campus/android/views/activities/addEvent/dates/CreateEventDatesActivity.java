/*
 * Lets the user pick the dates an event repeats on from a grid of weeks, and returns them to the
 * caller. It reads the original date and the current repeat_dates list from its intent, then shows
 * a weekday header row and the dates grid. The day items change repeatDates directly through this
 * activity. Back and any action-bar item both end the screen with RESULT_OK and the list under
 * repeat_dates.
 */
package net.sylenix.campus.android.views.activities.addEvent.dates;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.CampusActivity;
import net.sylenix.campus.android.views.components.lists.ItemAdapter;
import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.sync.calendar.WeekBuilder;
import net.sylenix.campus.sync.notify.MessageSender;

public class CreateEventDatesActivity extends CampusActivity {

    /**
     * Read and changed in place by DayGridItem, and returned as is by finishWithResult.
     */
    List repeatDates;
    /**
     * The fallback date that DayGridItem puts back when the last selected date is removed.
     */
    Date date;
    private GridView datesGrid;

    private void finishWithResult() {
        Intent result = new Intent();
        result.putExtra("repeat_dates", (Serializable)repeatDates);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Rebuilds every item, so each day cell works out its selected state again from repeatDates;
     * runs at start and when the selection falls back to the original date.
     */
    void refreshDatesGrid() {
        List weeks = WeekBuilder.buildWeeks();
        List<ListItem> items = DateGridItemFactory.buildItems(weeks, this);
        ItemAdapter adapter = new ItemAdapter(items, this);
        datesGrid.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageSender.send("Select Dates");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        date = (Date) getIntent().getSerializableExtra("date");
        // Must be set before refreshDatesGrid below, because each DayGridItem walks repeatDates in
        // its constructor; the extra must be present.
        repeatDates = (List) getIntent().getSerializableExtra("repeat_dates");
        setContentView(R.layout.activity_create_event_dates);

        GridView weekdaysGrid = (GridView)findViewById(R.id.weekday_gridview);
        List weekdayItems = WeekdayItemFactory.buildItems(this);
        weekdaysGrid.setAdapter(new ItemAdapter(weekdayItems, this));

        datesGrid = (GridView)findViewById(R.id.dates_gridview);
        refreshDatesGrid();
        datesGrid.setOnItemClickListener(new DateItemClickListener(this));
    }

    /**
     * Any menu item, including the up arrow, returns the result and closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finishWithResult();
        return true;
    }
}
