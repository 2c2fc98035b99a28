/*
 * String helpers for ApiUrls: UTF-8 URL encoding, joining parts with "/" or "+", and turning
 * calendars and bookings into URL parts.
 */
package net.sylenix.campus.android.urls;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.university.UniversityStore;

final class UrlUtils {

    static String getCurrentUniversityId() {
        // The university id is read on every call, so built URLs follow a change of university.
        return urlEncode(UniversityStore.getUniversity().id);
    }

    /**
     * Nothing is encoded here, so callers must pass parts that are already encoded.
     */
    static String joinWithPlus(Iterable<String> eventIds) {
        return TextUtils.join("+", eventIds);
    }

    /**
     * Returns null if the charset lookup throws, although UTF-8 is supported on every Java
     * platform.
     */
    static String urlEncode(String string) {
        String encodedString = null;
        try {
            encodedString = URLEncoder.encode(string, "UTF8");
        } catch (UnsupportedEncodingException ignored) {
        }
        return encodedString;

    }

    static String encodeId(CalendarItem item) {
        return urlEncode(item.getName());

    }

    static String joinPath(String... names) {
        return TextUtils.join("/", names);
    }

    static List<String> encodeIds(List<? extends CalendarItem> items) {

        List<String> result = new ArrayList<String>();
        for (CalendarItem item : items) {
            result.add(encodeId(item));
        }
        return result;
    }

    /**
     * Ids come from getId().toString() and are not URL-encoded.
     */
    static List<String> eventIdStrings(List<Booking> subscribedEvents) {
        List<String> ids = new ArrayList<String>();
        for (Booking event : subscribedEvents)
            ids.add(event.getId().toString());
        return ids;
    }

}
