/*
 * Orders lesson groups by name with String.compareTo, which is case-sensitive, so the picker lists
 * groups in that order.
 */
package net.sylenix.campus.android.views.activities.main.whatsOn;

import net.sylenix.campus.core.model.LessonGroup;

final class CalendarNameComparator implements java.util.Comparator
{
	@Override
	public int compare(Object first, Object second)
	{
		return compareByName((LessonGroup)first, (LessonGroup)second);
	}

	public int compareByName(LessonGroup one, LessonGroup two)
	{
		return one.name.compareTo(two.name);
	}
}
