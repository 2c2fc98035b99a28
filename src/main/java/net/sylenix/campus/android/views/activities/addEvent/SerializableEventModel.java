/*
 * Marks BookingRequest as Serializable without adding any fields or methods.
 */
package net.sylenix.campus.android.views.activities.addEvent;

import java.io.Serializable;

import net.sylenix.campus.core.model.BookingRequest;

public class SerializableEventModel extends BookingRequest implements Serializable{
}
