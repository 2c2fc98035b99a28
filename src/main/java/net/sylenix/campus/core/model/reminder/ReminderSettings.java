package net.sylenix.campus.core.model.reminder;

import java.util.List;

/**
 * Public mutable holder; the entries list starts null until assigned.
 */
public class ReminderSettings {
    public boolean enabled;
    public List entries;
    public boolean silenceDuringEvents;
}
