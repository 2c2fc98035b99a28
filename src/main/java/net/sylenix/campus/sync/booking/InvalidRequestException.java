/*
 * Unchecked exception that BookingCreator throws when a request lacks a title or repeat dates.
 */
package net.sylenix.campus.sync.booking;

public class InvalidRequestException extends RuntimeException {
}
