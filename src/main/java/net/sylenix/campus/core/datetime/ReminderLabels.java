/*
 * Maps a reminder offset in minutes to text: six values have fixed wording, and every other value
 * gets a generic minutes-before label.
 */
package net.sylenix.campus.core.datetime;

public class ReminderLabels {
    
    public static String describeReminderOffset(final int minutes) {
        switch (minutes) {
            case 0:
                return "At time of event";
            case 60:
                return "1 hour before";
            case -540:
                return "At 9am on the day";
            case -720:
                return "At noon on the day";
            case -1020:
                return "At 5pm on the day";
            case 420:
                return "At 5pm the day before";
            default:
                // Any other value, such as 15, gives "15 minutes before"; a negative value keeps
                // its sign, as in "-30 minutes before".
                final StringBuilder sb = new StringBuilder();
                sb.append(minutes);
                sb.append(" minutes before");
                return sb.toString();
        }
    }
}
