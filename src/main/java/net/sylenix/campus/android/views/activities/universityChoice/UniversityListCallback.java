/*
 * Receives the loaded universities. If the choice screen is still resumed, it hides the loading
 * view, places a new list fragment and gives it an adapter over the built rows. Errors go to the
 * activity's retry dialog.
 */
package net.sylenix.campus.android.views.activities.universityChoice;

import android.view.View;

import java.util.List;

import net.sylenix.campus.R;
import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.android.views.components.lists.ItemAdapter;
import net.sylenix.campus.android.views.components.lists.ListFragment;

class UniversityListCallback implements Callback {
    final UniversityChoiceActivity activity;

    UniversityListCallback(UniversityChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Object e) {
        activity.showError(e.toString());
    }

    @SuppressWarnings("unchecked")
    public void showUniversityList(List universities) {
        if (activity.resumed) {
            activity.findViewById(R.id.loading_view).setVisibility(View.GONE);
            ListFragment listFragment = new ListFragment();
            // commitAllowingStateLoss lets the transaction proceed even after the activity's state
            // has been saved, where a plain commit would throw.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.list_fragment, listFragment).commitAllowingStateLoss();
            // The adapter is set on the fragment right after the commit is scheduled; fragment
            // transactions run asynchronously.
            listFragment.setListAdapter(new ItemAdapter(UniversityListBuilder.buildListItems(universities, activity), activity));
        }
    }

    @Override
    public void onSuccess(Object o) {
        showUniversityList((List) o);
    }
}
