package app.picker;

import android.view.View;

import app.dialog.BottomSheet;

/**
 * Closes its sheet; kind tells which sheet it was made for.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomSheet sheet;

    /**
     * The sheet passed here is the one dismissed on every click.
     */
    public DialogClickListener(int kind, BottomSheet sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        this.sheet.dismiss();
    }
}
