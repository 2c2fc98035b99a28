/*
 * Reports whether a timetable has been imported; it is false until TimetableImporter sets the
 * flag.
 */
package net.sylenix.campus.timetable;

import net.sylenix.campus.core.ComponentHolder;

public class TimetableImportedFlag
{
  public static boolean isImported()
  {
    return ComponentHolder.getComponent().getPreferenceStore().getBoolean("TimetableImported", false);
  }
}
