/*
 * Reads back the university saved by UniversitySaver by casting the stored object; returns null
 * when none has been chosen.
 */
package net.sylenix.campus.university;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.University;

public class UniversityStore
{
  public static University getUniversity()
  {
    return (University)ComponentHolder.getComponent().getPreferenceStore().getObject("University", null);
  }
}
