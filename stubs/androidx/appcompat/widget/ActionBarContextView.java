// Stand-in for appcompat's ActionBarContextView: visibilityAnimator is the running visibility
// animation, makeVisible(view) shows the view, applyVisibility(view, visibility) sets the visibility
// it ends with.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

/**
 * Appcompat's subclasses AbsActionBarView, not FrameLayout.
 */
public class ActionBarContextView extends FrameLayout {
    public ViewPropertyAnimator visibilityAnimator;

    public ActionBarContextView(Context context) {
        super(context);
    }

    public static void makeVisible(ActionBarContextView view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void applyVisibility(ActionBarContextView view, int visibility) {
        view.setVisibility(visibility);
    }
}
