/*
 * Token and account pair that TimetableCredentialsStore writes to preferences.
 */
package net.sylenix.campus.timetable;

public class TimetableCredentials
{
  public String token;
  public String account;
}
