/*
 * Returns the time of the last successful timetable check, or null; TimetableAutoSync compares its
 * day with today.
 */
package net.sylenix.campus.timetable;

import java.util.Date;

import net.sylenix.campus.core.ComponentHolder;

public class TimetableLastCheckStore
{
  public static Date getLastCheck()
  {
    return ComponentHolder.getComponent().getPreferenceStore().getDate("TimetableLastCheck", null);
  }
}
