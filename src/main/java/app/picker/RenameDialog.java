package app.picker;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.BottomSheet;
import app.model.AppItem;

/**
 * Text-entry sheet reused for renaming and for naming new categories; the result goes into
 * item.newName.
 */
public final class RenameDialog extends BottomSheet {

    public static final int defaultMode;
    public AppItem item;
    public OnConfirmListener listener;
    public final EditText input;
    public final TextView confirmView;
    public final TextView titleView;

    static {
        defaultMode = 0;
    }

    public RenameDialog(Activity activity, Context context) {
        super(activity, context, 2131427381);
        findViewById(2131231243).setOnClickListener(new DialogButtonListener(this, 0));
        findViewById(2131231244).setOnClickListener(new SimpleClickListener(4));
        this.titleView = (TextView) findViewById(2131231247);
        this.confirmView = (TextView) findViewById(2131231230);
        // Focus starts on confirm, so a remote's OK key confirms without first editing.
        this.confirmView.requestFocus();
        this.input = (EditText) findViewById(2131231231);
        this.input.setOnKeyListener(new InputKeyListener(this));
        this.confirmView.setOnClickListener(new DialogButtonListener(this, 1));
    }

    public final void showRename(String str, AppItem appItem, OnConfirmListener confirmListener) {
        show();
        this.titleView.setText(str);
        this.item = appItem;
        this.listener = confirmListener;
        // Prefills the field with the current name; item must be non-null before this call.
        this.input.setText(this.item.name);
    }
}
