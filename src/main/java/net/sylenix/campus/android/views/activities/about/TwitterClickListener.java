/*
 * Opens the Twitter profile through ContactItems.openTwitter when the tweet row on the contact
 * screen is tapped.
 */
package net.sylenix.campus.android.views.activities.about;

import android.content.Context;
import android.view.View;

final class TwitterClickListener implements View.OnClickListener {
    final Context context;

    TwitterClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ContactItems.openTwitter(context);
    }
}
