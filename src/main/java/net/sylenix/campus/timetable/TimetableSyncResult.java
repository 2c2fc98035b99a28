/*
 * Outcome handed to the sync caller's onSuccess; result holds the raw loader response.
 */
package net.sylenix.campus.timetable;

import net.sylenix.campus.core.model.TimetableResult;

public class TimetableSyncResult
{
  public boolean succeeded;
  public boolean importedNow;
  public TimetableResult result;
}
