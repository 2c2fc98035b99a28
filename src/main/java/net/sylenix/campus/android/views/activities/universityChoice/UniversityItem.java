/*
 * One row of the university list, showing the university name. Clicking it saves the university
 * first. When no setup is pending it goes straight to the main screen and finishes this one. When
 * setup is still pending it opens the timetable login for a result.
 */
package net.sylenix.campus.android.views.activities.universityChoice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.activities.main.activity.MainActivity;
import net.sylenix.campus.android.views.activities.timetable.TimetableLoginWebViewActivity;
import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.android.views.components.lists.ListItemBinder;
import net.sylenix.campus.android.views.components.lists.TextItemModel;
import net.sylenix.campus.core.model.University;
import net.sylenix.campus.setup.SetupChecker;
import net.sylenix.campus.university.UniversitySaver;

class UniversityItem implements ListItem {
    private final University university;
    private final Activity activity;

    UniversityItem(University university, Activity activity) {
        this.university = university;
        this.activity = activity;
    }

    @Override
    public View createView(View recycleView, ViewGroup parent) {
        // The recycled view is not used, so each call inflates a new row.
        return ListItemBinder.inflateItem(R.layout.list_item_university_choice, new TextItemModel(university.name), activity);
    }

    @Override
    public void onItemClicked() {
        UniversitySaver.saveUniversity(university);
        if (!SetupChecker.isSetupPending()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
        else {
            // Request code 1; the choice activity closes itself when this returns RESULT_OK.
            activity.startActivityForResult(new Intent(activity, TimetableLoginWebViewActivity.class), 1);
        }
    }
}
