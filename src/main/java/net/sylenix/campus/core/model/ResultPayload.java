package net.sylenix.campus.core.model;

import java.util.Date;
import java.util.List;

/**
 * Public mutable fields; date and bookings stay null until assigned.
 */
public class ResultPayload {
    public Date date;
    public List bookings;
}
