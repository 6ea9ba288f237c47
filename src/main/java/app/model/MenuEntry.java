package app.model;

/**
 * An action row entry: its label and icon drawable.
 */
public class MenuEntry {
    /**
     * PickCallback picks its action by exact title text, so changing a label changes behaviour.
     */
    public final String title;
    public final int iconRes;

    public MenuEntry(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
