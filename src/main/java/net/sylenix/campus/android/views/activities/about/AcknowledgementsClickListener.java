/*
 * Opens the bundled acknowledgements HTML asset in the in-app web view, under the acknowledgements
 * title, when its about row is tapped.
 */
package net.sylenix.campus.android.views.activities.about;

import android.content.Context;
import android.view.View;

import net.sylenix.campus.R;

final class AcknowledgementsClickListener implements View.OnClickListener {
    final Context context;

    AcknowledgementsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        AboutItems.openWebPage(R.string.acknowledgements,
                "file:///android_asset/acknowledgements.html", context);
    }
}
