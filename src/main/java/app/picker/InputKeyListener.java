package app.picker;

import android.view.KeyEvent;
import android.view.View;

/**
 * Traps up and down keys in the rename input; down (key code 20) moves focus to the confirm button
 * on key press only. Returning true for up stops focus from leaving the field.
 */
public final class InputKeyListener implements View.OnKeyListener {
    public final RenameDialog dialog;

    public InputKeyListener(RenameDialog renameDialog) {
        this.dialog = renameDialog;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        RenameDialog renameDialog = this.dialog;
        boolean z = true;
        if (i == 20) {
            if (keyEvent.getAction() == 0) {
                renameDialog.confirmView.requestFocus();
            }
        } else if (i != 19) {
            z = false;
        }
        return z;
    }
}
