package net.sylenix.campus.setup;

import net.sylenix.campus.core.ComponentHolder;

public class SetupChecker
{
  // Returns true while setup has not been completed yet
  public static boolean isSetupPending()
  {
    // A missing key reads as false, so on a fresh install this returns true.
    return !ComponentHolder.getComponent().getPreferenceStore().getBoolean("SetupComplete", false);
  }
}
