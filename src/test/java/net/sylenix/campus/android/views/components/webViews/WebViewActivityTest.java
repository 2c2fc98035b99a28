/*
 * Opens the web page screen with a title and URL, then feeds page events straight into its
 * WebViewClient through the Robolectric shadow. The tests check what the user sees: the loaded
 * URL, the title, whether the WebView is visible, and which dialog an error brings up. A failed
 * host lookup offers Retry and Back. Other errors show the error's description and close the
 * screen from the neutral button. AppHarness.settle runs after every failure and every button
 * click, so posted work has finished before the dialog or activity is checked.
 */
package net.sylenix.campus.android.views.components.webViews;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.sylenix.campus.AppHarness;
import net.sylenix.campus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
  private static final String URL = "http://www.product-site.example/app/2.0/terms/";
  private WebViewActivity activity;
  private WebView webView;

  @Before
  public void setUp() throws Exception {
    AppHarness.setUp();
    Bundle bundle = new Bundle();
    bundle.putString("title", "Terms");
    bundle.putString("url", URL);
    // The activity reads its title and URL from a Bundle nested under the "bundle" extra, not from
    // top-level extras.
    Intent intent = new Intent().putExtra("bundle", bundle);
    activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    webView = activity.getWebView();
  }

  /** The web view fails the load with this error; returns the dialog the screen shows. */
  private AlertDialog fail(int errorCode) throws Exception {
    // Calls the client directly with a fixed description. The non-lookup test expects this same
    // text as the dialog message.
    shadowOf(webView).getWebViewClient().onReceivedError(webView, errorCode, "Bad certificate", URL);
    AppHarness.settle();
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  private static void click(AlertDialog dialog, int button) throws Exception {
    dialog.getButton(button).performClick();
    AppHarness.settle();
  }

  @Test
  public void loadsTheGivenUrlWithItsTitle() {
    assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
    assertEquals("Terms", activity.getTitle().toString());
    shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
    // Finishing the page load is what makes the WebView visible.
    assertEquals(View.VISIBLE, webView.getVisibility());
  }

  @Test
  public void failedHostLookupOffersRetryAndBack() throws Exception {
    AlertDialog dialog = fail(WebViewClient.ERROR_HOST_LOOKUP);
    assertEquals(activity.getString(R.string.back), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    // A page-finished call that follows a failure must not reveal the broken page. The WebView
    // stays GONE until a retry succeeds.
    shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
    assertEquals(View.GONE, webView.getVisibility());
    // The positive button retries: it reloads the same URL, and the next finished load shows the
    // view again.
    click(dialog, AlertDialog.BUTTON_POSITIVE);
    assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
    shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
    assertEquals(View.VISIBLE, webView.getVisibility());
    assertFalse(activity.isFinishing());
    // A second failure's Back button closes the screen, while a retry left it open.
    click(fail(WebViewClient.ERROR_HOST_LOOKUP), AlertDialog.BUTTON_NEGATIVE);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void otherErrorShowsItsMessageAndCloses() throws Exception {
    AlertDialog dialog = fail(WebViewClient.ERROR_FAILED_SSL_HANDSHAKE);
    assertEquals("Bad certificate", shadowOf(dialog).getMessage().toString());
    click(dialog, AlertDialog.BUTTON_NEUTRAL);
    assertTrue(activity.isFinishing());
  }
}
