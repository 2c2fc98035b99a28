/*
 * Holds the data of one booking and moves it through an Android Parcel, for example inside a
 * Bundle that is put into an intent. writeToParcel and the Parcel constructor must use the same
 * field order, and CREATOR, an EventCreator, calls that constructor. The Booking id methods read
 * and write the remote id, while the event id and series id have their own accessors. The calendar
 * travels as a nested parcelable, so it must be an AndroidCalendar.
 */
package net.sylenix.campus.coreImplementation.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import net.sylenix.campus.android.App;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.CalendarItem;

/**
 * Basic information that is needed to create a calendar entry.
 */
public class AndroidEvent extends Booking implements Parcelable {

    /**
     * Each id is parcelled as 0 when null, so a real id of 0 reads back as null.
     */
    private Integer eventId;
    private Integer remoteId;
    private Integer seriesId;
    private String title;
    private String location;
    /**
     * Must be an AndroidCalendar or null by the time writeToParcel runs, because that method casts
     * it.
     */
    private CalendarItem calendar;
    private boolean allDay;
    private Date startDate;
    private Date endDate;


    /**
     * Leaves every id, text, calendar and date null and allDay false until the setters are called.
     */
    public AndroidEvent() {

    }

    /**
     * Reads must follow writeToParcel exactly: eventId, seriesId, remoteId, title, location,
     * calendar, allDay, startDate, endDate.
     */
    AndroidEvent(Parcel in) {
        // 0 marks a missing value
        int eventIdInt = in.readInt(); eventId = (eventIdInt == 0 ? null : eventIdInt);
        int seriesIdInt = in.readInt(); seriesId = (seriesIdInt == 0 ? null : seriesIdInt);
        int remoteIdInt = in.readInt(); remoteId = (remoteIdInt == 0 ? null : remoteIdInt);
        title = in.readString();
        location = in.readString();
        // The nested calendar is loaded with the class loader of App.getAppContext(), so that call
        // must return a context when an event is unparcelled.
        calendar = (CalendarItem) in.readParcelable(App.getAppContext().getClassLoader());
        allDay = (in.readInt() == 1);
        startDate = (Date) in.readSerializable();
        endDate = (Date) in.readSerializable();
    }


    /**
     * The Booking id is the remote id; eventId is a separate value with its own getter and setter.
     */
    @Override
    public Integer getId() {
        return remoteId;
    }

    @Override
    public void setId(Integer remoteId) {
        this.remoteId = remoteId;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public void setCalendar(CalendarItem calendar) {
        this.calendar = calendar;
    }

    @Override
    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    @Override
    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public String getLocation() {
        return location;
    }

    public void setSeriesId(Integer seriesId) {
        this.seriesId = seriesId;
    }

    @Override
    public CalendarItem getCalendar() {
        return calendar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isAllDay() {
        return allDay;
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    @Override
    public Date getEndDate() {
        return endDate;
    }

    public Integer getEventId() {
        return eventId;
    }

    public Integer getSeriesId() {
        return seriesId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The series id is written before the remote id, the reverse of the field order, and the
        // constructor matches this.
        dest.writeInt((eventId == null ? 0 : eventId));
        dest.writeInt((seriesId == null ? 0 : seriesId));
        dest.writeInt((remoteId == null ? 0 : remoteId));
        dest.writeString(title);
        dest.writeString(location);
        // A null calendar is written as null; any CalendarItem that is not an AndroidCalendar
        // fails this cast.
        dest.writeParcelable((AndroidCalendar) calendar, 0);
        dest.writeInt(allDay ? 1 : 0);
        dest.writeSerializable(startDate);
        dest.writeSerializable(endDate);
    }

    public static final Parcelable.Creator CREATOR = new EventCreator();

}
