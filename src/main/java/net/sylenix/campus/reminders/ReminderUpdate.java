/*
 * Partial update request; a null field means that setting is left unchanged.
 */
package net.sylenix.campus.reminders;

public class ReminderUpdate
{
  public Boolean enabled;
  public Integer minutes;
}
