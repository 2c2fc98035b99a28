/*
 * Stores a timetable token and account under the keys that TimetableSyncer, TimetableTokenChecker
 * and TimetableAccountStore read back.
 */
package net.sylenix.campus.timetable;

import net.sylenix.campus.core.ComponentHolder;
import net.sylenix.campus.core.service.PreferenceStore;

public class TimetableCredentialsStore
{
  public static void saveCredentials(TimetableCredentials credentials)
  {
    PreferenceStore prefs = ComponentHolder.getComponent().getPreferenceStore();
    prefs.putString("TimetableToken", credentials.token);
    prefs.putString("TimetableAccount", credentials.account);
  }
}
