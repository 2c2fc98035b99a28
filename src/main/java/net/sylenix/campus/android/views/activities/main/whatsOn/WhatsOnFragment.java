/*
 * Hosts the What's On screen: a child list of events and an action-bar spinner for choosing a
 * calendar. selectedCalendar is the shared state: null means the combined all-calendar page,
 * otherwise that calendar's events. On view creation it registers its receivers, attaches the list
 * and refreshes, which loads the list and then the spinner; broadcast reloads instead reapply the
 * scroll position. saveState and restoreState carry the selection and scroll between instances.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.lists.ListFragment;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.sync.booking.PendingBookings;
import net.sylenix.campus.sync.booking.SubscribeHelper;
import net.sylenix.campus.sync.lessons.ListLoader;
import net.sylenix.campus.coreImplementation.entities.AndroidCalendar;

public class WhatsOnFragment extends Fragment {
	/**
	 * Created once with this fragment and reused when the view is recreated.
	 */
	final ListFragment listFragment = new WhatsOnListFragment(this);
	private final BroadcastReceiver pageChangeReceiver = new PageChangeReceiver(this);

	private final BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
	Spinner spinner;

	/**
	 * Set true by SpinnerSelectionListener on its first callback; nothing in this class resets it.
	 */
	boolean spinnerPrimed;
	CalendarItem selectedCalendar;

	/**
	 * Boxed so null means nothing was restored; WhatsOnListFragment applies them only when
	 * savedIndex is set.
	 */
	Integer savedIndex;
	Integer savedTop;

	private int firstVisiblePosition() {
		return listFragment.isAdded() ? listFragment.getListView().getFirstVisiblePosition() : 0;
	}

	/**
	 * Pixel offset of the first visible child from the list top, negative when it is partly
	 * scrolled off; 0 when the list is detached or empty.
	 */
	private int firstItemTop() {
		if (!this.listFragment.isAdded()) {
			return 0;
		}
		View firstView = this.listFragment.getListView().getChildAt(0);
		return firstView == null ? 0 : firstView.getTop();
	}

	/**
	 * Needs the root view; the spinner is looked up again on each call, and the asynchronous
	 * ListLoader result arrives in SpinnerDataCallback.
	 */
	final void loadSpinner() {
		if (getView() == null) {
			return;
		}

		spinner = (Spinner) getView().findViewById(R.id.spinner);
		if (spinner == null) {
			return;
		}

		Callback callback = new SpinnerDataCallback(this);

		ListLoader.load(callback);
	}

	private void startListening() {
		this.registerPageChangeReceiver();
		this.registerConnectivityReceiver();
	}

	/**
	 * Mirrors startListening: the page receiver was registered with LocalBroadcastManager and the
	 * connectivity receiver with the activity, so each is removed where it was added.
	 */
	private void stopListening() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pageChangeReceiver);
		getActivity().unregisterReceiver(connectivityReceiver);
	}

	public Bundle saveState() {
		Bundle bundle = new Bundle();
		// The cast requires the selection to be an AndroidCalendar; a null selection is stored as
		// null.
		bundle.putParcelable("calendar", (AndroidCalendar) this.selectedCalendar);
		bundle.putInt("index", firstVisiblePosition());
		bundle.putInt("top", firstItemTop());

		return bundle;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_whats_on, null);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		this.startListening();

		// replace keeps a single list fragment in the container when the view is recreated.
		getChildFragmentManager().beginTransaction().replace(R.id.list_fragment, this.listFragment).commit();

		// First load; the spinner is filled only after it completes.
		this.refresh();
	}

	final void reload() {
		if (!isAdded()) {
			return;
		}

		// The scroll position is captured here, before the load clears the adapter, and reapplied
		// once the new rows are set.
		if (selectedCalendar == null) {
			loadAllCalendars(createScrollRestorer());
		} else {
			loadCalendar(selectedCalendar, createScrollRestorer());
		}
	}

	void loadAllCalendars(Runnable onComplete) {
		selectedCalendar = null;

		// Old rows are cleared at once, so the list stays empty if the load fails.
		listFragment.clearAdapter();

		Callback callback = new PageLoadCallback(this, onComplete);
		PendingBookings.fetchPendingBookings(callback);
	}

	void loadCalendar(CalendarItem calendar, Runnable afterLoad) {
		// Set before the asynchronous load, so saveState and reload see the new choice even if
		// loading fails.
		selectedCalendar = calendar;

		listFragment.clearAdapter();

		Callback callback = new EventListCallback(this, afterLoad);

		SubscribeHelper.subscribeCalendar(calendar, callback);
	}

	public void restoreState(Bundle state) {
		this.selectedCalendar = (CalendarItem) state.getParcelable("calendar");
		// getInt returns 0 for a missing key, so a bundle without scroll data restores to the top.
		this.savedIndex = state.getInt("index");
		this.savedTop = state.getInt("top");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// The receivers follow the view's lifetime: registered in onViewCreated, removed here.
		this.stopListening();
	}

	final void refresh() {
		SpinnerSetupTask spinnerSetup = new SpinnerSetupTask(this);
		// Unlike reload, this runs the spinner setup afterwards instead of restoring scroll.
		if (selectedCalendar == null) {
			loadAllCalendars(spinnerSetup);
		} else {
			loadCalendar(selectedCalendar, spinnerSetup);
		}
	}

	private Runnable createScrollRestorer() {
		int index = firstVisiblePosition();
		int top = firstItemTop();
		return new ScrollRestorer(this, index, top);
	}

	private void registerPageChangeReceiver() {
		// Broadcast senders must use this exact action string.
		IntentFilter filter = new IntentFilter("net.sylenix.campus.WhatsOnPageChangeBroadcast");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(pageChangeReceiver, filter);
	}

	void restoreScroll(int firstVisiblePosition, int firstItemTop) {
		if (this.listFragment.isAdded()) {
			// Example: (12, -40) puts row 12 at the top, scrolled 40 pixels up.
			this.listFragment.getListView().setSelectionFromTop(firstVisiblePosition, firstItemTop);
		}
	}

	private void registerConnectivityReceiver() {
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		getActivity().registerReceiver(connectivityReceiver, filter);

	}
}
