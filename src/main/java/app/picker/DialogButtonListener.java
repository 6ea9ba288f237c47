/*
 * Handles the two buttons of a RenameDialog. Type 0 closes it. Any other type copies the input
 * text into the item's newName, closes the dialog and then calls its confirm listener if one is
 * set.
 */
package app.picker;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int type;
    public final RenameDialog dialog;

    public DialogButtonListener(RenameDialog renameDialog, int type) {
        this.type = type;
        this.dialog = renameDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                RenameDialog renameDialog = this.dialog;
                // newName is written before dismiss and onConfirm, so the listener can read the
                // edited text from the item.
                renameDialog.item.newName = renameDialog.input.getText().toString();
                renameDialog.dismiss();
                OnConfirmListener onConfirmListener = renameDialog.listener;
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                    return;
                }
                return;
        }
    }
}
