/*
 * Receives the outcome of a timetable download started through the login page's script interface.
 * A successful sync result goes on to the import-success path. A failed result, or an error, shows
 * a confirmation dialog titled with the download-failure string and carrying the error text, wired
 * to the interface's shared dialog callback.
 */
package net.sylenix.campus.android.views.activities.timetable;

import net.sylenix.campus.R;
import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.android.views.components.dialogs.ConfirmDialogFragment;
import net.sylenix.campus.timetable.TimetableSyncResult;

class TimetableDownloadCallback implements Callback {
    final TimetableJavaScriptInterface jsInterface;

    TimetableDownloadCallback(TimetableJavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void onError(Object e) {
        // Expects a non-null error, since the dialog message is taken from its toString.
        ConfirmDialogFragment.newInstance(jsInterface.activity.getString(R.string.unable_to_download_timetable), e.toString(),
                jsInterface.dialogCallback, jsInterface.activity);
    }

    public void handleResult(TimetableSyncResult syncResult) {
        if (syncResult.succeeded) {
            jsInterface.onImportSuccess();
        }
        else {
            // A failed sync shows the message carried in its nested result rather than an
            // exception text.
            ConfirmDialogFragment.newInstance(jsInterface.activity.getString(R.string.unable_to_download_timetable),
                    syncResult.result.errorMessage, jsInterface.dialogCallback, jsInterface.activity);
        }
    }

    @Override
    public void onSuccess(Object o) {
        handleResult((TimetableSyncResult) o);
    }
}
