package net.sylenix.campus.timetable;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.service.PreferenceStore;

public class TimetableClearer
{
  /**
   * Drops the credentials, digest and last check time, so the next sync forwards null; the
   * imported flag stays set.
   */
  public static void clearTimetable()
  {
    PreferenceStore streenTracker = ComponentHolder.getComponent().getPreferenceStore();
    streenTracker.remove("TimetableToken");
    streenTracker.remove("TimetableDigest");
    streenTracker.remove("TimetableAccount");
    streenTracker.remove("TimetableLastCheck");
  }
}
