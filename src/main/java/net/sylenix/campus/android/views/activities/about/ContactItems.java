/*
 * Builds the contact-us list and launches the outside apps its rows point to. buildItems lays out
 * a header and then three subheader and row pairs for email, Twitter and Facebook. Each row's
 * listener calls back into sendEmail, openTwitter or openFacebook, which start activities from the
 * given context.
 */
package net.sylenix.campus.android.views.activities.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.lists.SubheaderListItem;
import net.sylenix.campus.android.views.components.lists.ViewListItem;

final class ContactItems {
    static List buildItems(Context context) {
        List items = new ArrayList();

        items.add(new ViewListItem(context, R.layout.header_contact_us));

        items.add(new SubheaderListItem("EMAIL US", true, context));

        items.add(
                new AboutListItem("hello@contact.example", context,
                        new EmailClickListener(context)));

        items.add(new SubheaderListItem("TWEET US", true, context));

        items.add(
                new AboutListItem("@example_handle", context, new TwitterClickListener(context)));

        items.add(new SubheaderListItem("FACEBOOK US", true, context));

        items.add(
                new AboutListItem("ExamplePage", context,
                        new FacebookClickListener(context)));

        return items;
    }

    static void sendEmail(Context context) {
        // ACTION_SENDTO with a mailto URI limits the handlers to email apps, and the chooser lets
        // the user pick one under the "Email us" title.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:hello@contact.example"));

        context.startActivity(Intent.createChooser(emailIntent, "Email us"));
    }

    static void openTwitter(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_handle")));
    }

    /**
     * Tries the Facebook app's own URI scheme first. ActivityNotFoundException, thrown when
     * nothing handles that scheme, is a RuntimeException, so it lands in the catch, which opens
     * the web page instead; any other RuntimeException from the first start takes the same path.
     */
    static void openFacebook(Context context) {
        try {
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/000000000000000")));
        } catch (RuntimeException e) {
            // Facebook app not available, fall back to the web page
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage")));
        }
    }
}
