/*
 * Starts the email chooser through ContactItems.sendEmail when the email row on the contact screen
 * is tapped.
 */
package net.sylenix.campus.android.views.activities.about;

import android.content.Context;
import android.view.View;

final class EmailClickListener implements View.OnClickListener {
    final Context context;

    EmailClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ContactItems.sendEmail(context);
    }
}
