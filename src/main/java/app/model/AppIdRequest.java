package app.model;

/**
 * EventBus message: refresh the row of the item with this id; without an id, ask for the storage
 * permissions.
 */
public class AppIdRequest {
    public final String id;

    public AppIdRequest() {
        // A null id means the permission request, not a row refresh.
        this.id = null;
    }

    public AppIdRequest(String id) {
        this.id = id;
    }
}
