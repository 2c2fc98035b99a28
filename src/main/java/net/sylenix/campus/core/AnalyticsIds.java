/*
 * Holds two tracking id strings and a dimension index in mutable public static fields.
 */
package net.sylenix.campus.core;

public class AnalyticsIds {
    public static String primaryTrackingId = "UA-00000000-3";
    public static String secondaryTrackingId = "UA-00000000-2";
    public static int universityDimensionIndex = 1;
}
