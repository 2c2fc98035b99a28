/*
 * Stores the chosen university as an object preference for UniversityStore to read back. It then
 * logs the university's name to analytics under the configured university dimension index.
 */
package net.sylenix.campus.university;

import net.sylenix.campus.core.AnalyticsIds;
import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.University;

public class UniversitySaver
{
  public static void saveUniversity(University university)
  {
    ComponentHolder.getComponent().getPreferenceStore().putObject("University", university);
    ComponentHolder.getComponent().getAnalytics().log(AnalyticsIds.universityDimensionIndex, university.name);
  }
}
