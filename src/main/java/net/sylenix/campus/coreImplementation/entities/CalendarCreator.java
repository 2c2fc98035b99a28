/*
 * Rebuilds AndroidCalendar objects from a Parcel through their package-private constructor; the
 * untyped Creator methods delegate to typed versions that return an AndroidCalendar or an
 * AndroidCalendar array.
 */
package net.sylenix.campus.coreImplementation.entities;

import android.os.Parcel;
import android.os.Parcelable;

final class CalendarCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createCalendar(source);
    }

    public AndroidCalendar createCalendar(Parcel in) {
        return new AndroidCalendar(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newCalendarArray(size);
    }

    public AndroidCalendar[] newCalendarArray(int size) {
        return new AndroidCalendar[size];
    }

}
