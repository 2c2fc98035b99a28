/*
 * Hosts the vertical day pager with its toolbar and menu. PageChangeListener writes
 * selectedPosition and selectedDate back into this fragment, and TodayViewPager reads selectedDate
 * to find the current day's list, which is why those fields are package-visible. Tapping the
 * toolbar opens a date picker, and the chosen day scrolls the pager there. Menu items start other
 * screens or the university reset dialog. A local message receiver is registered with each view
 * and removed with it.
 */
package net.sylenix.campus.android.views.activities.main.today;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.activities.about.AboutActivity;
import net.sylenix.campus.android.views.activities.addEvent.CreateEventMainActivity;
import net.sylenix.campus.android.views.activities.notificationSettings.advanced.NotificationSettingsAdvancedActivity;
import net.sylenix.campus.android.views.activities.timetable.TimetableSettingsActivity;
import net.sylenix.campus.android.views.components.CampusActivity;
import net.sylenix.campus.android.views.components.dialogs.ConfirmDialogFragment;
import net.sylenix.campus.android.views.components.dialogs.DialogCallback;
import net.sylenix.campus.sync.notify.MessageSender;
import net.sylenix.campus.core.datetime.DateUtils;

public class TodayPagerFragment extends Fragment implements DatePickerDialog.OnDateSetListener, Toolbar.OnMenuItemClickListener {
    /**
     * Set only in onCreateView, so scrollToDate and TodayViewPager's lookup need the view to have
     * been created first.
     */
    TodayPagerAdapter adapter;
    int selectedPosition;
    Toolbar toolbar;
    /**
     * Starts as the current moment and is then replaced by the date of each selected page.
     */
    Date selectedDate = new Date();
    private TodayViewPager viewPager;
    private View rootView;
    private BroadcastReceiver messageDialogReceiver;
    private final ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
    private final DialogCallback universityDialogListener = new UniversityChangeListener(this);

    /**
     * The picker opens on selectedDate, and this fragment is its callback, so the chosen day
     * arrives in onDateSet.
     */
    final void showDatePicker() {
        MessageSender.send("Go to Date");

        Calendar currentSelectedDate = Calendar.getInstance();
        currentSelectedDate.setTime(selectedDate);

        DatePickerDialog datePickerDialog = new JumpToDateDialog(this, getActivity(), this,
                currentSelectedDate.get(Calendar.YEAR), currentSelectedDate.get(Calendar.MONTH), currentSelectedDate
                .get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    private void showChangeUniversityDialog() {
        ConfirmDialogFragment.newInstance(getActivity().getString(R.string.change_university_question),
                getActivity().getString(R.string.change_university_explanation), getActivity().getString(R.string.reset),
                getActivity().getString(R.string.cancel), universityDialogListener, (CampusActivity) getActivity());
    }

    private void registerMessageReceiver() {
        messageDialogReceiver = new MessageBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter("net.sylenix.campus.messageDialogBroadcast");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageDialogReceiver, filter);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so each created view has its own
        // receiver.
        registerMessageReceiver();

        rootView = inflater.inflate(R.layout.fragment_today_pager, container, false);

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

        toolbar.setOnMenuItemClickListener(this);
        toolbar.setOnClickListener(new DatePickerClickListener(this));
        toolbar.inflateMenu(R.menu.today);

        adapter = new TodayPagerAdapter(getChildFragmentManager());
        viewPager = (TodayViewPager) rootView.findViewById(R.id.viewpager);
        // Keeps one page on each side of the current one ready, so neighbouring days are built
        // before they are swiped to.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // The pager needs this fragment before touches arrive, since its edge check reads
        // selectedDate from it.
        viewPager.setTodayPagerFragment(this);
        viewPager.setAdapter(adapter);
        // A stored position of 0 counts as unset and opens today; any other stored position, such
        // as one kept when the view is rebuilt, is restored.
        viewPager.setCurrentItem(selectedPosition == 0 ? adapter.getPositionForDate(new Date()) : selectedPosition);

        return rootView;
    }

    /**
     * The receiver registered with this view goes with it; the next onCreateView registers a new
     * one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageDialogReceiver);
    }

    /**
     * For example, with the adapter created today, tomorrow's date scrolls to position 50001.
     */
    public void scrollToDate(Date date) {
        viewPager.setCurrentItem(adapter.getPositionForDate(date));
    }

    /**
     * Reflects the page last selected, since PageChangeListener keeps selectedDate updated.
     */
    public boolean isToday() {
        return DateUtils.isSameDay(selectedDate, new Date());
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Unknown item ids fall through the switch, and the method still returns true for every
        // item.
        switch (item.getItemId()) {
            case R.id.action_create_event:
                Intent intent = new Intent(getActivity(), CreateEventMainActivity.class);
                intent.putExtra("date", selectedDate);
                startActivity(intent);
                break;
            case R.id.action_jump_to_date:
                showDatePicker();
                break;
            case R.id.action_timetable:
                startActivity(new Intent(getActivity(), TimetableSettingsActivity.class));
                break;
            case R.id.action_notification_settings:
                startActivity(new Intent(getActivity(), NotificationSettingsAdvancedActivity.class));
                break;
            case R.id.action_change_university:
                showChangeUniversityDialog();
                break;
            case R.id.action_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }
        return true;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // Calendar.set keeps the current time of day and takes the zero-based month the picker
        // reports, so 5 March arrives as month 2. scrollToDate then turns that day into a pager
        // position.
        cal.set(year, month, day);
        scrollToDate(cal.getTime());
    }
}
