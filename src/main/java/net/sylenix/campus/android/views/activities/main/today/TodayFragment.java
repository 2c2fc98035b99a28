/*
 * Shows one day's bookings as a list. The day comes from the "date" argument, and the items are
 * built by TodayItemFactory from DayFactory's bookings for that day. The list is rebuilt whenever
 * a day-change broadcast arrives. The receiver is registered in onViewCreated and unregistered in
 * onDestroyView, so it lives only as long as the view. Each reload keeps the scroll position the
 * user had.
 */
package net.sylenix.campus.android.views.activities.main.today;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.lists.ItemAdapter;
import net.sylenix.campus.android.views.components.lists.ListFragment;
import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.sync.booking.DayFactory;
import net.sylenix.campus.core.datetime.DateLabels;
import net.sylenix.campus.core.datetime.DateUtils;

public class TodayFragment extends ListFragment {
    private Date date;
    private BroadcastReceiver dayChangeReceiver;

    private void registerDayChangeReceiver() {
        dayChangeReceiver = new DayChangeReceiver(this);
        IntentFilter filter = new IntentFilter("net.sylenix.campus.TodayPageChangeBroadcast");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(dayChangeReceiver, filter);
    }

    /**
     * Saves the first visible row and its top offset, swaps in a new adapter, then restores both.
     * For example, row 3 scrolled 20 px out of view gives position 3 and offset -20, so the list
     * reopens at the same spot instead of jumping to the top.
     */
    final void reloadEvents() {
        int firstVisibleItemPos = getScrollPosition();
        int childTop = getScrollOffset();

        List<ListItem> items = TodayItemFactory.createItems(DayFactory.create(date).getBookings(), getActivity());
        setListAdapter(new ItemAdapter(items, getActivity()));

        getListView().setSelectionFromTop(firstVisibleItemPos, childTop);
    }

    private int getScrollPosition() {
        return getListView().getFirstVisiblePosition();
    }

    private int getScrollOffset() {
        View currentFirstChild = getListView().getChildAt(0);
        // With no child views, as in an empty list, the offset is 0.
        return (currentFirstChild != null) ? currentFirstChild.getTop() : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_today, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        registerDayChangeReceiver();

        // The date must be read before reloadEvents, which passes it to DayFactory. Only today and
        // tomorrow get their own empty text; other days keep the layout's.
        date = (Date) getArguments().getSerializable("date");
        if (DateUtils.isSameDay(date, new Date())) {
            setEmptyText(getString(R.string.no_events_today));
        } else if (DateUtils.isSameDay(date, DateUtils.addDays(new Date(), 1))) {
            setEmptyText(getString(R.string.no_events_tomorrow));
        }

        reloadEvents();

        getActivity().setTitle(DateLabels.formatRelativeDay(date));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered again when the page's view is made again.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(dayChangeReceiver);
    }

    @Override
    public void setEmptyText(CharSequence text) {
        ((TextView) getView().findViewById(android.R.id.empty)).setText(text);
    }
}
