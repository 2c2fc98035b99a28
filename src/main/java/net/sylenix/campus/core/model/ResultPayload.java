package net.sylenix.campus.core.model;

import java.util.Date;
import java.util.List;

/**
 * Public mutable fields; lastUpdate and changes stay null until assigned.
 */
public class ResultPayload {
    public Date lastUpdate;
    public List changes;
}
