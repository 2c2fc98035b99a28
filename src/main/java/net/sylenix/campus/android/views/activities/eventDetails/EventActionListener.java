/*
 * Callbacks the action dialog makes when OK is pressed, one for each choice it can offer.
 */
package net.sylenix.campus.android.views.activities.eventDetails;

public interface EventActionListener {
    void editSingleEvent();
    void editEventSeries();
    void deleteSingleEvent();
    void deleteEventSeries();
    void updateTimetable();
}
