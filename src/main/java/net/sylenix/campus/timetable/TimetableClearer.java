/*
 * Forgets the timetable login and sync state by removing the token, digest, account and last-check
 * keys. TimetableImported and the imported calendar events are left in place.
 */
package net.sylenix.campus.timetable;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.service.PreferenceStore;

public class TimetableClearer
{
  public static void clearTimetable()
  {
    PreferenceStore prefs = ComponentHolder.getComponent().getPreferenceStore();
    prefs.remove("TimetableToken");
    prefs.remove("TimetableDigest");
    prefs.remove("TimetableAccount");
    prefs.remove("TimetableLastCheck");
  }
}
