/*
 * Opens the Facebook page through ContactItems.openFacebook, which falls back to the browser, when
 * its contact row is tapped.
 */
package net.sylenix.campus.android.views.activities.about;

import android.content.Context;
import android.view.View;

final class FacebookClickListener implements View.OnClickListener {
    final Context context;

    FacebookClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ContactItems.openFacebook(context);
    }
}
