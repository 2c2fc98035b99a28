/*
 * Fetches the universities through the component's getExceptionReporter service and passes the
 * caller's callback on unchanged.
 */
package net.sylenix.campus.university;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.model.Callback;

public class UniversitySyncer
{
  public static void loadUniversities(Callback callback)
  {
    ComponentHolder.getComponent().getExceptionReporter().loadUniversities(callback);
  }
}
