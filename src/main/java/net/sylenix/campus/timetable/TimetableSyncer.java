package net.sylenix.campus.timetable;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.core.service.PreferenceStore;

public class TimetableSyncer
{
  /**
   * Without a stored token the callback gets onError(null) at once and no fetch is made.
   */
  public static void sync(Callback callback)
  {
    PreferenceStore prefs = ComponentHolder.getComponent().getPreferenceStore();
    String token = prefs.getString("TimetableToken", null);

    if (token == null) {
      callback.onError(null);
      return;
    }

    // The digest may be null, for example before the first import or after clearing.
    String digest = prefs.getString("TimetableDigest", null);

    // Results come back through TimetableSyncCallback, which updates the stored state.
    ComponentHolder.getComponent().getExceptionReporter().loadTimetable(token, digest,
        new TimetableSyncCallback(prefs, callback));
  }
}
