package app.picker;

import android.view.View;

/**
 * Set on a sheet's panel so that a tap inside it is taken there and does not reach the
 * surrounding area, whose listener closes the sheet.
 */
public final class SimpleClickListener implements View.OnClickListener {
    public final int kind;

    public SimpleClickListener(int kind) {
        this.kind = kind;
    }

    /**
     * Must stay empty: anything here would run on every tap inside the panel.
     */
    @Override
    public void onClick(View view) {
    }
}
