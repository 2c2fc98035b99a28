/*
 * Opens the terms-of-service URL in the in-app web view through AboutItems.openWebPage, then
 * reports "Terms of Service" through MessageSender, each time the terms row on the about screen is
 * tapped.
 */
package net.sylenix.campus.android.views.activities.about;

import android.content.Context;
import android.view.View;

import net.sylenix.campus.R;
import net.sylenix.campus.android.urls.ApiUrls;
import net.sylenix.campus.sync.notify.MessageSender;

final class TermsOfServiceClickListener implements View.OnClickListener {
    final Context context;

    TermsOfServiceClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        AboutItems.openWebPage(R.string.terms_of_service,
                ApiUrls.TERMS_URL, context);
        MessageSender.send("Terms of Service");
    }
}
