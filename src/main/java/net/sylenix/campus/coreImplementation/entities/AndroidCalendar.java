package net.sylenix.campus.coreImplementation.entities;

import android.os.Parcel;
import android.os.Parcelable;

import net.sylenix.campus.core.model.CalendarItem;

/**
 * A {@link Parcelable} calendar entity.
 */
public class AndroidCalendar extends CalendarItem implements Parcelable {

	/**
	 * Row id and color may be null. A parcel stores null as -1, so a real value of -1 comes back as
	 * null.
	 */
	private Integer rowId;
	private Integer color;
	private String key;
	private String displayName;
	private String description;
	private boolean visible;


	/**
	 * Leaves every field null or false.
	 */
	public AndroidCalendar() {

	}

	/**
	 * Reads must follow writeToParcel exactly: rowId, color, key, displayName, description,
	 * visible.
	 */
	AndroidCalendar(Parcel in) {
		// -1 marks a missing value
		int rowIdInt = in.readInt(); rowId = (rowIdInt == -1 ? null : rowIdInt);
		int colorInt = in.readInt(); color = (colorInt == -1 ? null : colorInt);
		key = in.readString();
		displayName = in.readString();
		description = in.readString();
		// Any value other than 1 reads as false.
		visible = (in.readInt() == 1);
	}


	/**
	 * Obtains a string which is used to identify this calendar.
	 * @return A calendar's key.
	 * @see #getGroupTitle()
	 */
	@Override
	public String getName() {
		return key;
	}

    @Override
    public void setColor(int color) {
        this.color = color;
    }

	public void setRowId(Integer rowId) {
		this.rowId = rowId;
	}

    @Override
    public void setName(String key) {
		this.key = key;
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Obtains a string which describes this calendar.
	 * @return A calendar's description.
	 */
	@Override
	public String getGroupTitle() {
		return description;
	}

    @Override
    public void setGroupTitle(String description) {
        this.description = description;
    }

	/**
	 * Obtains the name under which this calendar is shown.
	 * @return The calendar's display name.
	 */
	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Obtains the color of this calendar.
	 * @return The calendar's color, or -1 if none is set.
	 */
	@Override
	public int getColor() {
		// A missing color and a color equal to -1 both return -1.
		return (color == null) ? -1 : color;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public Integer getRowId() {
		return rowId;
	}

	public boolean isVisible() {
		return visible;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor. Null is written as -1.
        dest.writeInt(rowId == null ? -1 : rowId);
        dest.writeInt(color == null ? -1 : color);
        dest.writeString(key);
        dest.writeString(displayName);
        dest.writeString(description);
        dest.writeInt(visible ? 1 : 0);
	}

    /**
     * Android looks up a static field named CREATOR to rebuild this class from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new CalendarCreator();

}
