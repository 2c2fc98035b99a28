package net.sylenix.campus.testCoreImplementation.entities;

import android.graphics.Color;

import net.sylenix.campus.coreImplementation.entities.AndroidCalendar;

/**
 * A fixed calendar used for testing.
 */
public class TestCalendar extends AndroidCalendar {


    public TestCalendar() {
        // Set information about this calendar
        setName("test");
        // Row id and description are left null.
        setDisplayName("Test Calendar");
        // A six-digit color is parsed as fully opaque, so it never equals the -1 that the parcel
        // uses for null.
        setColor(Color.parseColor("#00bbff"));
        setVisible(true);
    }


}
