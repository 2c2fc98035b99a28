/*
 * Sits between the timetable loader and the caller of TimetableSyncer.sync. A successful result is
 * imported only when marked changed, and its check time is stored either way. A failed result
 * clears the stored login when loginRequired is set. The caller then gets onSuccess with a
 * TimetableSyncResult, whether or not the sync succeeded.
 */
package net.sylenix.campus.timetable;

import java.util.Date;

import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.core.model.TimetableResult;
import net.sylenix.campus.core.service.PreferenceStore;

/**
 * Wraps the caller's callback, handling imports and stored state on a result and passing errors
 * straight through.
 */
final class TimetableSyncCallback
  implements Callback
{
  final PreferenceStore prefs;
  final Callback callback;

  TimetableSyncCallback(PreferenceStore prefs, Callback callback)
  {
    this.prefs = prefs;
    this.callback = callback;
  }

  @Override
  public void onError(Object result)
  {
   callback.onError(result);
  }

  public void handleResult(TimetableResult result) {
    TimetableSyncResult syncResult = new TimetableSyncResult();
    syncResult.result = result;

    // A null errorMessage is what counts as success; loginRequired is checked only on failure.
    if (result.errorMessage == null) {
      syncResult.succeeded = true;
      if (result.changed) {
        syncResult.importedNow = true;
        TimetableImporter.importTimetable(result);
      }
      // Recorded only on success, so a failed sync is tried again by TimetableAutoSync on the same
      // day.
      this.prefs.putDate("TimetableLastCheck", new Date());
    } else {
      syncResult.succeeded = false;
      if (result.loginRequired) {
        TimetableClearer.clearTimetable();
      }
    }
    this.callback.onSuccess(syncResult);
  }

  @Override
  public void onSuccess(Object result)
  {
    handleResult((TimetableResult)result);
  }
}
