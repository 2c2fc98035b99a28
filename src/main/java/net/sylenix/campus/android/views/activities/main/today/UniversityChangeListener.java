/*
 * Handles the university-reset dialog. Confirming stops the sync service, clears the calendar
 * database and stored preferences, opens the university choice screen and finishes the current
 * activity. The other buttons and dismissal change nothing.
 */
package net.sylenix.campus.android.views.activities.main.today;

import android.content.Intent;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.android.services.EventSyncService;
import net.sylenix.campus.android.views.activities.universityChoice.UniversityChoiceActivity;
import net.sylenix.campus.android.views.components.dialogs.DialogCallback;
import net.sylenix.campus.coreImplementation.reminders.SharedPreferencesStore;
import net.sylenix.campus.database.CalendarDatabase;

class UniversityChangeListener implements DialogCallback {
    final TodayPagerFragment fragment;

    UniversityChangeListener(TodayPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositiveClick() {
        fragment.getActivity().stopService(new Intent(fragment.getActivity(), EventSyncService.class));
        CalendarDatabase.clearAll();
        ((SharedPreferencesStore) ComponentHolder.getComponent().getPreferenceStore()).clear();
        fragment.startActivity(new Intent(fragment.getActivity(), UniversityChoiceActivity.class));
        // Finishing removes the current activity from the back stack.
        fragment.getActivity().finish();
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
}
