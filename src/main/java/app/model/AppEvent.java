package app.model;

/**
 * A change for the grids: type picks what MessageConsumer does with the position or the item.
 */
public class AppEvent {
    public final int type;
    /**
     * Not final; each constructor leaves the value it does not take at 0 or null.
     */
    public int position;
    public AppItem item;

    public AppEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public AppEvent(int type, AppItem item) {
        this.type = type;
        this.item = item;
    }

    public AppEvent(int type, int position, AppItem item) {
        this.type = type;
        this.position = position;
        this.item = item;
    }
}
