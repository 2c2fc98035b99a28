/*
 * Builds the calendar picker rows: a Home row, then each lesson group sorted by name as a
 * subheader followed by a CalendarRow per calendar. Example: groups "Sports" with two calendars
 * and "Arts" with one give Home, Arts, calendar, Sports, calendar, calendar.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sylenix.campus.android.views.components.lists.ListItem;
import net.sylenix.campus.android.views.components.lists.SubheaderListItem;
import net.sylenix.campus.core.model.CalendarItem;
import net.sylenix.campus.core.model.LessonGroup;
import net.sylenix.campus.coreImplementation.entities.AndroidCalendar;

final class ListBuilder {

	static List buildRows(List lessonGroups, WhatsOnFragment fragment, Context context) {
		List rows = new ArrayList();
		// Added before sorting and looping, so Home is always at index 0, the spinner's default
		// position.
		rows.add(createHomeRow(fragment, context));

		// Sorts the caller's list in place.
		sortByName(lessonGroups);
		for (Object object : lessonGroups) {
			LessonGroup group = (LessonGroup) object;

			rows.add(new SubheaderListItem(group.name, false, context));
			List groupCalendars = group.calendars;
			for (Object calendar : groupCalendars) {
				rows.add(new CalendarRow((CalendarItem) calendar, fragment, context));
			}
		}
		return rows;
	}

	/**
	 * A synthetic calendar named "home" used only for display; HomeCalendarRow overrides the
	 * click, so this row never calls loadCalendar.
	 */
	private static CalendarItem createHomeCalendar() {
		CalendarItem home = new AndroidCalendar();
		home.setName("home");
		home.setDisplayName("Home");
		home.setGroupTitle("Home");
		return home;
	}

	private static ListItem createHomeRow(WhatsOnFragment fragment, Context context) {
		return new HomeCalendarRow(createHomeCalendar(), fragment, context, fragment);
	}

	private static void sortByName(List groups) {
		Collections.sort(groups, new CalendarNameComparator());
	}
}
