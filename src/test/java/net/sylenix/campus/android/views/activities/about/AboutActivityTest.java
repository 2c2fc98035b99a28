/*
 * Drives the About screen's list and the screens it opens under Robolectric. Each test checks
 * which activity a row starts and the extras it passes. The contact screen's email, Twitter and
 * Facebook intents are checked, and so is the privacy screen's usage-report toggle. tap is the
 * shared step: it fills a ListView, clicks one row and takes the intent that click started.
 */
package net.sylenix.campus.android.views.activities.about;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ListView;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.R;
import net.sylenix.campus.android.urls.ApiUrls;
import net.sylenix.campus.android.views.components.webViews.WebViewActivity;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.coreImplementation.reminders.AnalyticsTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
  }

  /** Taps the row at the position in the activity's list and returns the screen it started. */
  private static Intent tap(Activity activity, int position) {
    ListView list = (ListView) activity.findViewById(android.R.id.list);
    // Robolectric does no real layout, so the list's rows must be created here before a row can be
    // clicked.
    shadowOf(list).populateItems();
    shadowOf(list).performItemClick(position);
    // Taking the next started intent removes it from the queue, so each later tap reads only what
    // its own click started.
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void listOpensContactTermsPrivacyAndAcknowledgements() {
    AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    // Only rows 1, 3, 4 and 5 are tapped here; other positions are not checked.
    Intent contact = tap(about, 1);
    assertEquals(ContactUsActivity.class.getName(), contact.getComponent().getClassName());
    Intent terms = tap(about, 3);
    assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
    // Terms opens in the generic WebViewActivity, which reads its url and title from a bundle
    // stored under the extra "bundle".
    assertEquals(ApiUrls.TERMS_URL, terms.getBundleExtra("bundle").getString("url"));
    assertEquals(about.getString(R.string.terms_of_service), terms.getBundleExtra("bundle").getString("title"));
    assertEquals(PrivacyPolicyActivity.class.getName(), tap(about, 4).getComponent().getClassName());
    // Acknowledgements are a local asset page passed through the same bundle extra.
    assertEquals("file:///android_asset/acknowledgements.html", tap(about, 5).getBundleExtra("bundle").getString("url"));

    // The contact screen is built from the intent the About row produced, so it receives the same
    // extras.
    ContactUsActivity contactUs = Robolectric.buildActivity(ContactUsActivity.class, contact).setup().get();
    Intent chooser = tap(contactUs, 2);
    // Email goes through a system chooser; the real mailto intent is wrapped in EXTRA_INTENT.
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("mailto:hello@contact.example", email.getDataString());
    assertEquals("https://twitter.com/example_handle", tap(contactUs, 4).getDataString());
    // A phone with a browser but no Facebook app: the profile link fails, the web page opens.
    Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage"));
    // The browser is registered as a handler for the web URL only, so only that intent can be
    // resolved.
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "browser";
    shadowOf(contactUs.getPackageManager()).addResolveInfoForIntent(web, browser);
    // With activity checking on, starting an intent that nothing resolves throws, so the
    // app-profile attempt fails and the code falls back.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    // The intent that was started is the web page URL, which shows the fallback ran.
    assertEquals("https://www.facebook.com/ExamplePage", tap(contactUs, 6).getDataString());
  }

  @Test
  public void shareUsageReportsSetsAndShowsOptOut() {
    PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
    WebView page = (WebView) privacy.findViewById(R.id.webview);
    assertEquals(ApiUrls.PRIVACY_URL, shadowOf(page).getLastLoadedUrl());
    Menu menu = shadowOf(privacy).getOptionsMenu();
    MenuItem share = menu.findItem(R.id.action_share_usage_reports);
    // Checked by default: reports are shared until the user opts out.
    assertTrue(share.isChecked());
    // Each selection flips both the tracker's opt-out and the check mark; selecting twice shows
    // the toggle returns to its first state.
    privacy.onOptionsItemSelected(share);
    AnalyticsTracker tracker = (AnalyticsTracker) ComponentHolder.getComponent().getAnalytics();
    assertTrue(tracker.isOptedOut());
    assertFalse(share.isChecked());
    privacy.onOptionsItemSelected(share);
    assertFalse(tracker.isOptedOut());
    assertTrue(share.isChecked());
  }
}
