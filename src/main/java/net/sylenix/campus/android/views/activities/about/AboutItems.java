/*
 * Builds the rows of the about screen and opens in-app web pages for some of them. buildItems
 * returns a fixed-order list: header, contact row, spacer, terms, privacy and acknowledgements.
 * Each link row carries the listener that acts on its tap, and openWebPage is the shared helper
 * that two of those listeners call.
 */
package net.sylenix.campus.android.views.activities.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.lists.ViewListItem;
import net.sylenix.campus.android.views.components.webViews.WebViewActivity;

final class AboutItems {
    static List buildItems(Context context) {
        List items = new ArrayList();

        // Add the header at the top
        items.add(new ViewListItem(context, R.layout.header_about));

        // All the useful links
        items.add(
                new AboutListItem(context.getString(R.string.contact_us), context,
                        new ContactUsClickListener(context)));

        // The spacer sits between the contact row and the three document rows.
        items.add(new ViewListItem(context,
                R.layout.list_item_notification_settings_advanced_spacer));

        items.add(
                new AboutListItem(context.getString(R.string.terms_of_service),
                        context, new TermsOfServiceClickListener(context)));

        items.add(
                new AboutListItem(context.getString(R.string.privacy_policy),
                        context, new PrivacyPolicyClickListener(context)));

        items.add(
                new AboutListItem(context.getString(R.string.acknowledgements),
                        context, new AcknowledgementsClickListener(context)));

        return items;
    }

    /**
     * Packs the localized title and the URL into a Bundle nested under the "bundle" extra and
     * starts WebViewActivity with it; titleRes is resolved against the given context before
     * launch.
     */
    static void openWebPage(int titleRes, String url, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("title", context.getString(titleRes));
        bundle.putString("url", url);

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }
}
