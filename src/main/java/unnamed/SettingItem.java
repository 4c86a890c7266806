/*
 * A plain mutable row model: the settings screen fills it in and the adapter reads it back.
 * Several setters store under other names: setValue fills details and turns null into an empty
 * string, setSubtitle fills badgeText, and setSideIconRes fills badgeIcon.
 */
package unnamed;

/**
 * A row of the settings list (SettingsListAdapter). type: 0 plain, 2 switch, 5 section title,
 * 6 feedback, 7 gift, 8 go premium, 9 a value with an icon at the row's end. A row is known by its
 * title resource (getId). The value shows under the title; a type 9 row's subtitle and side icon
 * show at its end.
 */
public class SettingItem {
    private int type;
    private int titleRes;
    private String title;
    private int iconRes;
    /**
     * Starts empty, and setValue never stores null, so getDetails never returns null.
     */
    private String details = "";
    /**
     * Unlike details, setSubtitle stores null as given.
     */
    private String badgeText = "";
    private int badgeIcon;
    private boolean checked;
    /**
     * Defaults to true until setShowArrow changes it.
     */
    private boolean showArrow = true;
    private boolean hintShown;
    private String link = "";

    /**
     * Two rows with the same titleRes share an id, and a row given only setTitle has id 0.
     */
    public int getId() {
        return titleRes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getDetails() {
        return details;
    }

    public void setValue(String value) {
        this.details = value == null ? "" : value;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public void setSubtitle(String subtitle) {
        this.badgeText = subtitle;
    }

    public int getBadgeIcon() {
        return badgeIcon;
    }

    public void setSideIconRes(int sideIconRes) {
        this.badgeIcon = sideIconRes;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public boolean isHintShown() {
        return hintShown;
    }

    public String getLink() {
        return link;
    }
}
