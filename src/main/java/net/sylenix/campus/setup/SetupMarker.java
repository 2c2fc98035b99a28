/*
 * Records that setup is done under the SetupComplete key, which SetupChecker reads.
 */
package net.sylenix.campus.setup;

import net.sylenix.campus.core.ComponentHolder;

public class SetupMarker
{
  public static void markSetupComplete()
  {
    ComponentHolder.getComponent().getPreferenceStore().putBoolean("SetupComplete", true);
  }
}
