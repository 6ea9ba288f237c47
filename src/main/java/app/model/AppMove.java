package app.model;

/**
 * A stored item with the grid position it is shown at.
 */
public class AppMove {
    /**
     * Final, so it stays the index the item had when this was made.
     */
    public final int position;
    public final AppItem item;

    public AppMove(int position, AppItem item) {
        this.position = position;
        this.item = item;
    }
}
