/*
 * Builds the rows for the university list: one header view first, then one clickable item per
 * university in the given order.
 */
package net.sylenix.campus.android.views.activities.universityChoice;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.lists.ViewListItem;
import net.sylenix.campus.core.model.University;

final class UniversityListBuilder {
    static List buildListItems(List universities, Activity activity) {
        List list = new ArrayList();

        list.add(new ViewListItem(activity, R.layout.header_university_choice));

        // The raw list is cast without a check, so an element that is not a University throws
        // ClassCastException here. An empty list yields only the header row.
        for (University university : (List<University>) universities) {
            list.add(new UniversityItem(university, activity));
        }

        return list;
    }
}
