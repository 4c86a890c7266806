/*
 * Holds one row's fixed type, title and subtitle for the list adapter; the constructor sets these
 * three and nothing else changes them.
 */
package unnamed;

/**
 * A row of the health data list (ItemListAdapter): type 0 a value row, 2 a switch row, 5 a
 * section title; the subtitle shows the row's value.
 */
public class HealthDataItem {
    private final int type;
    private final String title;
    private final String subtitle;
    private int iconRes;
    private boolean checked;

    /**
     * The type is stored as given, with no check against the three listed values.
     */
    public HealthDataItem(int type, String title, String subtitle) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isChecked() {
        return checked;
    }
}
