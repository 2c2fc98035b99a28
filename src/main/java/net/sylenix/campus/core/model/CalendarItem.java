package net.sylenix.campus.core.model;

/**
 * Ordering is by name ignoring case, while equality is by id, so two items can compare as 0 yet be
 * unequal.
 */
public abstract class CalendarItem implements Comparable {
    public abstract void setColor(int color);

    public abstract int getColor();

    public abstract String getId();

    public abstract void setId(String id);

    public abstract void setVisible(boolean visible);

    public abstract String getLabel();

    public abstract void setLabel(String label);

    public abstract String getName();

    public abstract void setName(String name);

    public int compareByName(CalendarItem other) {
        return this.getName().compareToIgnoreCase(other.getName());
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
            result = this.getId().equals(other.getId());
        }
        return result;
    }
}
