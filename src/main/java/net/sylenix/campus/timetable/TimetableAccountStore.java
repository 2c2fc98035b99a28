/*
 * Reads the stored timetable account, or null when none is saved or after TimetableClearer removes
 * it.
 */
package net.sylenix.campus.timetable;

import net.sylenix.campus.core.ComponentHolder;

public class TimetableAccountStore
{
  public static String getAccount()
  {
    return ComponentHolder.getComponent().getPreferenceStore().getString("TimetableAccount", null);
  }
}
