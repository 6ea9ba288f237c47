/*
 * Opens the given layout in a title-less dialog whose window is stretched to the full width and
 * height and anchored to the bottom. Subclasses keep the activity and context for their own use.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Full-screen sheet dialog showing one layout; its subclasses look their views up by id.
 */
public class BottomSheet extends Dialog {
    public final Activity activity;
    public final Context context;

    public BottomSheet(Activity activity, Context context, int layoutId) {
        super(context);
        this.activity = activity;
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        // The window must be sized after setContentView, since the layout is already inflated by
        // then.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
