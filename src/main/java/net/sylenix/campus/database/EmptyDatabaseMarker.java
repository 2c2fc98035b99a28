/*
 * Declares an empty package-private class with no fields or methods.
 */
package net.sylenix.campus.database;

class EmptyDatabaseMarker {
}
