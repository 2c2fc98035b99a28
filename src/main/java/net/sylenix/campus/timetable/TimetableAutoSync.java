/*
 * Starts a timetable sync at most once per calendar day, and only when a token is stored and
 * updates are enabled.
 */
package net.sylenix.campus.timetable;

import java.util.Date;

import net.sylenix.campus.core.datetime.DateUtils;
import net.sylenix.campus.core.model.Callback;

public class TimetableAutoSync
{
  public static void autoSync(Callback callback)
  {
    if ((!TimetableTokenChecker.hasToken()) || (!TimetableUpdateFlag.isUpdateEnabled())) {
      return;
    }

    // A null last check, as after clearing or before any successful sync, forces a sync.
    Date lastCheck = TimetableLastCheckStore.getLastCheck();
    if ((lastCheck == null) || (!DateUtils.isSameDay(lastCheck, new Date())))
      TimetableSyncer.sync(callback);
  }
}
