/*
 * Read-only row showing the stored timetable account name under the label "Account:".
 */
package net.sylenix.campus.android.views.activities.timetable;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.timetable.TimetableAccountStore;

class AccountInfoItem implements ListItem {
    final TimetableAccountActivity activity;

    AccountInfoItem(TimetableAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(View oldView, ViewGroup parent) {
        // Inflates a fresh view on every call, ignoring oldView, and reads the account from the
        // store each time.
        View rootView = View.inflate(activity, R.layout.list_item_timetable_account, null);
        TextView line1 = (TextView) rootView.findViewById(R.id.line1);
        TextView line2 = (TextView) rootView.findViewById(R.id.line2);

        line1.setText("Account:");
        line2.setText(TimetableAccountStore.getAccount());

        return rootView;
    }

    @Override
    public void onItemClicked() {

    }
}
