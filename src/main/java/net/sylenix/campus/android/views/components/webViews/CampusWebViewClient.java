/*
 * Keeps a WebView hidden behind a progress bar while a page loads, and shows it when loading ends
 * unless the load failed. onPageStarted hides the page and onPageFinished reveals it.
 * onReceivedError sets the shared loadError flag so that reveal is skipped, then opens a dialog. A
 * failed host lookup gets a retry dialog driven by RetryDialogListener, which calls retryLoad. Any
 * other error gets an error dialog whose FinishDialogListener closes the activity.
 */
package net.sylenix.campus.android.views.components.webViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.sylenix.campus.R;
import net.sylenix.campus.android.views.components.CampusActivity;
import net.sylenix.campus.android.views.components.dialogs.ConfirmDialogFragment;
import net.sylenix.campus.android.views.components.dialogs.DialogCallback;

public class CampusWebViewClient extends WebViewClient {

    private final String initialUrl;
    private final ContentLoadingProgressBar progressBar;
    /**
     * Package-private so the dialog listeners in this package can finish the activity.
     */
    final CampusActivity activity;
    /**
     * Set by onReceivedError and cleared only by retryLoad; while it is set, onPageFinished leaves
     * the page hidden and the progress bar showing.
     */
    private boolean loadError;

    protected CampusWebViewClient(String initialUrl, ContentLoadingProgressBar progressBar,
                                  CampusActivity activity) {
        this.initialUrl = initialUrl;
        this.progressBar = progressBar;
        this.activity = activity;
    }

    private void hideKeyboard(WebView view) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showErrorDialog(String description) {
        DialogCallback listener = new FinishDialogListener(this);
        ConfirmDialogFragment.newInstance(activity.getString(R.string.error), description, listener, activity);
    }

    private void showConnectionErrorDialog(WebView view) {
        DialogCallback listener = new RetryDialogListener(this, view);
        String positiveText = activity.getString(R.string.retry);
        String negativeText = activity.getString(R.string.back);

        ConfirmDialogFragment.newInstance(
                activity.getString(R.string.unable_to_connect), null,
                positiveText, negativeText, listener, activity);
    }

    /**
     * The flag must be cleared before reloading, or the retried page would finish while still
     * marked as failed and stay hidden. getOriginalUrl gives the URL first requested for the
     * current page.
     */
    final void retryLoad(WebView view) {
        loadError = false;
        view.loadUrl(view.getOriginalUrl());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // If the error screen is showing, just keep showing that
        if (!loadError) {
            view.setVisibility(View.VISIBLE);
            progressBar.hide();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // Closes any soft keyboard left open by a form on the previous page.
        hideKeyboard(view);
        view.setVisibility(View.GONE);
        progressBar.show();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        loadError = true;
        view.setVisibility(View.GONE);

        // Only a failed host lookup counts as a connection error; every other code, such as a
        // timeout, goes to the generic dialog with the WebView's description.
        boolean connectionError = errorCode == WebViewClient.ERROR_HOST_LOOKUP;

        if (connectionError) {
            showConnectionErrorDialog(view);
        } else {
            showErrorDialog(description);
        }
    }
}
