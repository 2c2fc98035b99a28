package net.sylenix.campus.sync.lessons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sylenix.campus.core.model.Callback;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.core.model.LessonGroup;
import net.sylenix.campus.core.service.ConfigStore;
import net.sylenix.campus.core.ComponentHolder;

public class ListLoader {

    /**
     * Results pass through CallbackWrapper, so the caller receives LessonGroup objects, not raw
     * items.
     */
    public static void load(Callback callback) {
        Callback wrappedCallback = new CallbackWrapper(callback);
        ComponentHolder.getComponent().getExceptionReporter().loadFeed(wrappedCallback);
    }

    /**
     * One LessonGroup per getGroupTitle value. Input order is kept within a group, but group order
     * follows HashMap and is unspecified. Empty input gives an empty list.
     */
    static List groupByKey(List items) {
        Map<String, List> map = new HashMap<>();
        for (CalendarItem item : (List<CalendarItem>) items) {
            String key = item.getGroupTitle();
            List group;
            if (map.containsKey(key)) {
                group = map.get(key);
            } else {
                group = new ArrayList();
                map.put(key, group);
            }
            group.add(item);
        }

        List<LessonGroup> result = new ArrayList<>();
        for (String key : map.keySet()) {
            result.add(new LessonGroup(key, map.get(key)));
        }

        return result;
    }

    // Replaces each item with the stored version of the same name, if there is one.
    static List refreshItems(List items) {
        ConfigStore configStore = ComponentHolder.getComponent().getConfigStore();
        List refreshed = new ArrayList();
        for (Object item : items) {
            // Every element must be a CalendarItem; a missing stored version keeps the original
            // object.
            CalendarItem found = configStore.getCalendar(((CalendarItem) item).getName());
            refreshed.add(found != null ? found : item);
        }
        return refreshed;
    }

}
