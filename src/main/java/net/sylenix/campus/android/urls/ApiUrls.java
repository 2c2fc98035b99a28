/*
 * Builds the web addresses the app uses: fixed terms and privacy pages, the timetable service and
 * the sync service. Most of them are scoped to the current university's URL-encoded id.
 * UrlUtils.joinPath only inserts slashes, so each method here encodes the parts that need it; ids
 * from getId are used as they are.
 */
package net.sylenix.campus.android.urls;

import java.util.Date;
import java.util.List;

import net.sylenix.campus.core.datetime.DateFormatter;
import net.sylenix.campus.core.model.Booking;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.sync.lessons.CurrentItems;

public final class ApiUrls {

    public static final String TERMS_URL = UrlUtils.joinPath(
            "http://www.product-site.example", "app", "2.0", "terms/");

    public static final String PRIVACY_URL = UrlUtils.joinPath(
            "http://www.product-site.example", "app", "2.0", "privacy/");

    public static String getUniversitiesUrl() {
        return UrlUtils.joinPath("http://schedule-api.example", "universities");
    }

    /**
     * Token and digest are URL-encoded, and digest is appended only when non-null. For example,
     * university "uni", token "a b" and digest "x" give .../uni/timetable?token=a+b&digest=x.
     */
    public static String getTimetableUrl(String token, String digest) {
        String url = UrlUtils.joinPath("http://schedule-api.example",
                UrlUtils.getCurrentUniversityId(),
                "timetable?token=" + UrlUtils.urlEncode(token));
        if (digest != null) {
            url += "&digest=" + UrlUtils.urlEncode(digest);
        }
        return url;
    }

    /**
     * Event ids are joined with "+", so ids 3 and 7 give .../sync?events=3+7. An empty list leaves
     * events= empty.
     */
    public static String getSyncUrl(List<Booking> subscribedEvents) {

        return UrlUtils.joinPath("http://sync-api.example",
                UrlUtils.getCurrentUniversityId(), String.format(
                "sync?events=%s",
                UrlUtils.joinWithPlus(UrlUtils.eventIdStrings(subscribedEvents))));
    }

    /**
     * The since time is formatted as a UTC timestamp with seconds and then URL-encoded, so any ':'
     * in it becomes %3A.
     */
    public static String getSyncSinceUrl(List<Booking> subscribedEvents, Date since) {

        String encodedSince = UrlUtils.urlEncode(DateFormatter.formatUtcTimestampWithSeconds(since));
        return UrlUtils.joinPath("http://sync-api.example",
                UrlUtils.getCurrentUniversityId(), String.format(
                "sync?events=%s&since=%s",
                UrlUtils.joinWithPlus(UrlUtils.eventIdStrings(subscribedEvents)), encodedSince));

    }

    /**
     * The calendar segment is the URL-encoded calendar name.
     */
    public static String getEventUrl(CalendarItem calendar) {
        return UrlUtils.joinPath("http://sync-api.example",
                UrlUtils.getCurrentUniversityId(), UrlUtils.encodeId(calendar));
    }

    /**
     * Page address of one event: the encoded calendar name followed by "<eventId>.html".
     */
    public static String getEventPageUrl(Booking event) {

        return UrlUtils.joinPath("http://sync-api.example",
                UrlUtils.getCurrentUniversityId(), UrlUtils.encodeId(event.getCalendar()), event.getId() + ".html");
    }

    public static String getHomeUrl() {

        String homeUrl = UrlUtils.joinPath("http://sync-api.example",
                UrlUtils.getCurrentUniversityId(), "home");
        // The calendars query is added only when there are current items. It then gives, for
        // example, .../home/?calendars=A+B with encoded names.
        final List<CalendarItem> currentItems = CurrentItems.loadItems();
        if(!currentItems.isEmpty())
            homeUrl += "/?calendars=" +
                    UrlUtils.joinWithPlus(UrlUtils.encodeIds(currentItems));

        return homeUrl;
    }

    public static String getAddEventUrl(Booking event) {

        return UrlUtils.joinPath("http://sync-api.example",
                UrlUtils.getCurrentUniversityId(), UrlUtils.encodeId(event.getCalendar()),
                event.getId().toString(), "add");
    }

    public static String getBaseUrl() {

        return UrlUtils.joinPath("http://sync-api.example",
                UrlUtils.getCurrentUniversityId());
    }

    public static String getRemoveEventUrl(Booking event) {

        return UrlUtils.joinPath("http://sync-api.example",
                UrlUtils.getCurrentUniversityId(), UrlUtils.encodeId(event.getCalendar()),
                event.getId().toString(), "remove");
    }

    /**
     * The university id and ".js" form a single segment, for example .../uni.js on the timetable
     * host.
     */
    public static String getTimetableScriptUrl() {
        return UrlUtils.joinPath("http://schedule-api.example",
                UrlUtils.getCurrentUniversityId() + ".js");
    }

}
