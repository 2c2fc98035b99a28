package net.sylenix.campus.timetable;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.service.PreferenceStore;

public class TimetableCredentialsStore
{
  /**
   * Stores the token and account; TimetableTokenChecker and TimetableSyncer read the token back.
   */
  public static void saveCredentials(TimetableCredentials tc)
  {
    PreferenceStore screenTracker = ComponentHolder.getComponent().getPreferenceStore();
    screenTracker.putString("TimetableToken", tc.token);
    screenTracker.putString("TimetableAccount", tc.account);
  }
}
