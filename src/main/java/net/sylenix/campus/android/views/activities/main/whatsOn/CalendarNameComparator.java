package net.sylenix.campus.android.views.activities.main.whatsOn;

import net.sylenix.campus.core.model.LessonGroup;

final class CalendarNameComparator implements java.util.Comparator
{
	@Override
	public int compare(Object obj1, Object obj2)
	{
		return compareByName((LessonGroup)obj1, (LessonGroup)obj2);
	}

	public int compareByName(LessonGroup one, LessonGroup two)
	{
		return one.name.compareTo(two.name);
	}
}
