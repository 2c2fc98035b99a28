/*
 * Dialog callbacks for a load error that cannot be retried: the neutral button or dismissing the
 * dialog finishes the web view's activity, and the positive and negative buttons do nothing.
 */
package net.sylenix.campus.android.views.components.webViews;

import net.sylenix.campus.android.views.components.dialogs.DialogCallback;

class FinishDialogListener implements DialogCallback {

    final CampusWebViewClient webViewClient;

    FinishDialogListener(CampusWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public void onPositiveClick() {
    }

    @Override
    public void onNeutralClick() {
        webViewClient.activity.finish();
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onDismissed() {
        webViewClient.activity.finish();

    }
}
