/*
 * Abstract calendar whose colour, name, visibility, group title and display name are held by
 * subclasses. The base class supplies only sorting and equality.
 */
package net.sylenix.campus.core.model;

/**
 * Ordering is by display name ignoring case, while equality is by name, so two items can compare as 0 yet be
 * unequal.
 */
public abstract class CalendarItem implements Comparable {
    public abstract void setColor(int color);

    public abstract int getColor();

    public abstract String getName();

    public abstract void setName(String id);

    public abstract void setVisible(boolean visible);

    public abstract String getGroupTitle();

    public abstract void setGroupTitle(String label);

    public abstract String getDisplayName();

    public abstract void setDisplayName(String name);

    public int compareByName(CalendarItem other) {
        // A null display name on either side throws NullPointerException. For example, "biology"
        // sorts before "Chemistry" despite the case difference.
        return this.getDisplayName().compareToIgnoreCase(other.getDisplayName());
    }

    @Override
    public int compareTo(Object another) {
        return this.compareByName((CalendarItem)another);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof CalendarItem) {
            CalendarItem other = (CalendarItem)o;
            // A null or non-CalendarItem argument gives false. This item's getName must be
            // non-null.
            result = this.getName().equals(other.getName());
        }
        return result;
    }
}
