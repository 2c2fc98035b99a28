/*
 * Rebuilds AndroidEvent objects from a Parcel through their package-private constructor; the
 * untyped Creator methods delegate to typed versions that return an AndroidEvent or an
 * AndroidEvent array.
 */
package net.sylenix.campus.coreImplementation.entities;

import android.os.Parcel;
import android.os.Parcelable;

final class EventCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createEvent(source);
    }

    public AndroidEvent createEvent(Parcel in) {
        return new AndroidEvent(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newEventArray(size);
    }

    public AndroidEvent[] newEventArray(int size) {
        return new AndroidEvent[size];
    }

}
