/*
 * Callback a RenameDialog calls after its confirm button stores the typed name.
 */
package app.picker;

public interface OnConfirmListener {
    void onConfirm();
}
