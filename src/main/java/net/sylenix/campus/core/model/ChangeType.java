/*
 * Kinds of booking edit that Change turns into a title and message.
 */
package net.sylenix.campus.core.model;

public enum ChangeType {
    CANCELLATION,
    START_TIME,
    LOCATION;

    private ChangeType() {
    }
}
