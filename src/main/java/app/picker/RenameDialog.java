/*
 * Bottom sheet with a title, a text field and a confirm button for naming an item. showRename
 * shows it, sets the title, stores the item and listener, and fills the field with the item's
 * current name. DialogButtonListener later writes the edited text to the item's newName and calls
 * the listener.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.BottomSheet;
import app.model.AppItem;
import com.fangge.banner.R;

public final class RenameDialog extends BottomSheet {

    public static final int defaultMode = 0;
    public AppItem item;
    public OnConfirmListener listener;
    public final EditText input;
    public final TextView confirmView;
    public final TextView titleView;

    public RenameDialog(Activity activity, Context context) {
        super(activity, context, R.layout.dialog_rename);
        findViewById(R.id.sheet_root).setOnClickListener(new DialogButtonListener(this, 0));
        findViewById(R.id.sheet_content).setOnClickListener(new SimpleClickListener(4));
        this.titleView = (TextView) findViewById(R.id.sheet_title);
        this.confirmView = (TextView) findViewById(R.id.rename_confirm);
        // Focus starts on the confirm button, and InputKeyListener sends it back there when the
        // down key is pressed in the field.
        this.confirmView.requestFocus();
        this.input = (EditText) findViewById(R.id.rename_input);
        this.input.setOnKeyListener(new InputKeyListener(this));
        this.confirmView.setOnClickListener(new DialogButtonListener(this, 1));
    }

    public final void showRename(String title, AppItem appItem, OnConfirmListener confirmListener) {
        show();
        this.titleView.setText(title);
        this.item = appItem;
        this.listener = confirmListener;
        this.input.setText(this.item.name);
    }
}
