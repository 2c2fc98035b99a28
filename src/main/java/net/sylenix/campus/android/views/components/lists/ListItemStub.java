/*
 * Empty package-private class with no members or behaviour.
 */
package net.sylenix.campus.android.views.components.lists;

class ListItemStub {

}
