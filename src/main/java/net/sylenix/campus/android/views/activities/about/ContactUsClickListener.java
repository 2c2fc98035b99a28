/*
 * Opens the contact-us screen, with no extras, when the about screen's contact row is tapped; the
 * context comes from AboutItems, which receives the about activity.
 */
package net.sylenix.campus.android.views.activities.about;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class ContactUsClickListener implements View.OnClickListener {
    final Context context;

    ContactUsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        context.startActivity(intent);
    }
}
