/*
 * Keeps the user's choice of automatic timetable updates in the TimetableUpdate preference.
 * Updates count as enabled until disableUpdates is called, because the read defaults to true.
 */
package net.sylenix.campus.timetable;

import net.sylenix.campus.core.ComponentHolder;

public class TimetableUpdateFlag
{
  public static boolean isUpdateEnabled()
  {
    return ComponentHolder.getComponent().getPreferenceStore().getBoolean("TimetableUpdate", true);
  }

  public static void enableUpdates()
  {
    ComponentHolder.getComponent().getPreferenceStore().putBoolean("TimetableUpdate", true);
  }

  public static void disableUpdates()
  {
    ComponentHolder.getComponent().getPreferenceStore().putBoolean("TimetableUpdate", false);
  }
}
