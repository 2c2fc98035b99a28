/*
 * Declares an empty package-private class with no fields or methods.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

class SpareHolder {
}
