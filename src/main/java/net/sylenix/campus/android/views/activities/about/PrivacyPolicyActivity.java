/*
 * Shows the privacy policy in the shared web view screen and adds a checkable menu item that turns
 * usage reporting on or off. loadExtras sets title and url directly, so this screen needs no
 * intent extras. The menu item's check state is the inverse of the analytics tracker's opt-out
 * flag, set when the menu is built and flipped on each tap.
 */
package net.sylenix.campus.android.views.activities.about;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import net.sylenix.campus.R;
import net.sylenix.campus.android.urls.ApiUrls;
import net.sylenix.campus.android.views.components.webViews.WebViewActivity;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.coreImplementation.reminders.AnalyticsTracker;
import net.sylenix.campus.sync.notify.MessageSender;

/**
 * Screen that displays the privacy policy
 */
public class PrivacyPolicyActivity extends WebViewActivity {
    @Override
    protected void loadExtras() {
        // Set here because PrivacyPolicyClickListener starts this activity without any extras.
        title = getString(R.string.privacy_policy);
        url = ApiUrls.PRIVACY_URL;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.share_usage_reports, menu);
        AnalyticsTracker tracker = (AnalyticsTracker) ComponentHolder.getComponent().getAnalytics();
        // Checked means reports are shared, that is, the user has not opted out.
        boolean checked = !tracker.isOptedOut();
        menu.findItem(R.id.action_share_usage_reports).setChecked(checked);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share_usage_reports:
                AnalyticsTracker tracker = (AnalyticsTracker) ComponentHolder.getComponent().getAnalytics();
                // The tracker and the checkbox are flipped separately; they start in agreement
                // from onCreateOptionsMenu, so each tap keeps them matched. Example: opted out
                // shows unchecked, and a tap calls setOptOut(false) and checks the item.
                tracker.setOptOut(!tracker.isOptedOut(), this);
                item.setChecked(!item.isChecked());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        MessageSender.send("Privacy Policy");
    }
}
