package net.sylenix.campus.testCoreImplementation.entities;

import java.util.Date;

import net.sylenix.campus.core.datetime.DateUtils;
import net.sylenix.campus.coreImplementation.entities.AndroidEvent;

/**
 * A fixed event used for testing.
 */
public class TestEvent extends AndroidEvent {


    public TestEvent() {
        // Set information about this event
        setId(-1);
        setTitle("Event");
        // The location is empty, not null.
        setLocation("");
        setCalendar(new TestCalendar());
        setStartDate(DateUtils.addDays(new Date(), 1));
        // The end date also falls one day ahead. Each side calls new Date() separately, so the two
        // dates can differ by a few milliseconds.
        setEndDate(DateUtils.addDays(new Date(), 1));
    }


}
