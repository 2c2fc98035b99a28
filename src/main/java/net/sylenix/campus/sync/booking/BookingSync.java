/*
 * Pulls remote booking changes and applies them to local storage. The static sync method builds an
 * instance, whose initializer fetches the services. start then asks for changes to the upcoming
 * remote events since the stored last update time, handing over a SyncCallback. That callback
 * calls processChanges, which records a Change in pendingList for each notable difference and then
 * saves or deletes the booking. It then stores the new update time and passes pendingList to the
 * caller's callback.
 */
package net.sylenix.campus.sync.booking;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.BookingChange;
import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.core.model.Change;
import net.sylenix.campus.core.model.ChangeType;
import net.sylenix.campus.core.service.BookingRepository;
import net.sylenix.campus.core.service.ExceptionReporter;
import net.sylenix.campus.core.service.PreferenceStore;
import net.sylenix.campus.core.ComponentHolder;

public class BookingSync {

    /**
     * Package-private so SyncCallback can report to it. Set by start before the load begins.
     */
    Callback callback;
    private ExceptionReporter dataLoader;
    private BookingRepository bookingStore;
    private PreferenceStore preferenceStore;
    /**
     * Collects Change records for this run only; each sync call uses a fresh instance and so a
     * fresh list.
     */
    List pendingList;
    private Callback internalCallback;

    {
        dataLoader = ComponentHolder.getComponent().getExceptionReporter();
        bookingStore = ComponentHolder.getComponent().getBookingRepository();
        preferenceStore = ComponentHolder.getComponent().getPreferenceStore();
        pendingList = new ArrayList();
        // Holds a reference to this instance so results flow back into processChanges and
        // pendingList.
        internalCallback = new SyncCallback(this);
    }

    private Date getLastUpdateTime() {
        // Null until a sync has stored a time; passed as is to loadClubNightsByDate.
        return preferenceStore.getDate("LastUpdateTime", null);
    }

    void setLastUpdateTime(Date time) {
        preferenceStore.putDate("LastUpdateTime", time);
    }

    /**
     * Each change is diffed against its own copy of the stored booking, which the Change record
     * keeps as its before value; applying overwrites the booking that is saved. An id with no
     * stored booking yields null, and the non-cancelled path then throws.
     */
    void processChanges(List changes) {
        for (Object entry : changes) {
            BookingChange change = (BookingChange) entry;
            Booking booking = bookingStore.getEventByRemoteId(change.getId());
            detectChanges(bookingStore.getEventByRemoteId(change.getId()), change);
            // Runs after detectChanges, so the recorded before value reflects the booking as
            // stored, not as updated.
            applyChange(booking, change);
        }
    }

    public static void sync(Callback callback) {
        new BookingSync().start(callback);
    }

    private void applyChange(Booking booking, BookingChange change) {
        // A cancelled change deletes the local booking, and none of its fields are copied.
        if (change.isCancelled()) {
            bookingStore.deleteEvent(booking);
        } else {
            booking.setTitle(change.getTitle());
            booking.setLocation(change.getLocation());
            booking.setAllDay(change.isAllDay());
            booking.setStartDate(change.getStartDate());
            booking.setEndDate(change.getEndDate());
            bookingStore.saveEvent(booking);
        }
    }

    private void addChange(ChangeType type, Booking before, Booking after) {
        Change change = new Change(before, after, type);
        this.pendingList.add(change);
    }

    private void detectChanges(Booking booking, BookingChange change) {
        if (change.isCancelled()) {
            addChange(ChangeType.CANCELLATION, booking, null);
        } else {
            // Only location and start date are compared. A change to the title, all-day flag or
            // end date adds no entry but is still applied by applyChange.
            boolean locationChanged = !booking.getLocation().equals(change.getLocation());
            boolean startChanged = !booking.getStartDate().equals(change.getStartDate());

            if (locationChanged) {
                addChange(ChangeType.LOCATION, booking, change);
            }

            // Both checks are independent, so one remote change can add two entries, LOCATION then
            // START_TIME.
            if (startChanged) {
                addChange(ChangeType.START_TIME, booking, change);
            }
        }
    }

    public void start(Callback callback) {
        this.callback = callback;
        dataLoader.loadClubNightsByDate(bookingStore.getUpcomingRemoteEvents(), getLastUpdateTime(), internalCallback);
    }
}
