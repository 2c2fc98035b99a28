/*
 * Starts PrivacyPolicyActivity, with no extras, when the privacy row on the about screen is
 * tapped; that activity supplies its own title and URL.
 */
package net.sylenix.campus.android.views.activities.about;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class PrivacyPolicyClickListener implements View.OnClickListener {
    final Context context;

    PrivacyPolicyClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        context.startActivity(intent);
    }
}
