package app.picker;

import android.view.KeyEvent;
import android.view.View;

/**
 * Traps up and down keys in the rename input; down moves focus to the confirm button
 * on key press only. Returning true for up stops focus from leaving the field.
 */
public final class InputKeyListener implements View.OnKeyListener {
    public final RenameDialog dialog;

    public InputKeyListener(RenameDialog renameDialog) {
        this.dialog = renameDialog;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        RenameDialog renameDialog = this.dialog;
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                renameDialog.confirmView.requestFocus();
            }
        } else if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
            handled = false;
        }
        return handled;
    }
}
