/*
 * Returns the user's selected calendars from the config store.
 */
package net.sylenix.campus.sync.lessons;

import java.util.List;

import net.sylenix.campus.core.ComponentHolder;

public class CurrentItems {

    public static List loadItems() {
        return ComponentHolder.getComponent().getConfigStore().getSelectedCalendars();
    }

}
