/*
 * Tests whether a timetable token key exists; TimetableAutoSync skips syncing without one.
 */
package net.sylenix.campus.timetable;

import net.sylenix.campus.core.ComponentHolder;

public class TimetableTokenChecker
{
  public static boolean hasToken()
  {
    return ComponentHolder.getComponent().getPreferenceStore().contains("TimetableToken");
  }
}
