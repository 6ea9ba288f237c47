/*
 * Accessibility command that moves a SideSheetBehavior to a fixed state. The dragging and settling
 * values are refused. Otherwise the state is applied at once when the behavior has no live view,
 * or else run through a StateRunnable, either immediately or posted to the view.
 */
package app.banner.action;

import tasks.StateRunnable;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SheetStateListener implements AccessibilityViewCommand {
    public final int kind;
    /**
     * Cast to SideSheetBehavior in perform, so it must be one when the command runs.
     */
    public final Object target;
    public final int state;

    public SheetStateListener(Object target, int state, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        SideSheetBehavior behavior = (SideSheetBehavior) this.target;
        int i = this.state;
        if (i == 1 || i == 2) {
            throw new IllegalArgumentException("STATE_" + (i == 1 ? "DRAGGING" : "SETTLING") + " should not be set externally.");
        }
        Reference reference = behavior.viewRef;
        // With no view attached (reference missing or cleared), the state is applied directly
        // without waiting for layout.
        if (reference == null || reference.get() == null) {
            behavior.applyState(i);
        } else {
            View view1 = (View) behavior.viewRef.get();
            StateRunnable task = new StateRunnable(behavior, i, 1);
            ViewParent parent = view1.getParent();
            // Waits for the pending layout pass before applying the state.
            if (parent == null || !parent.isLayoutRequested() || !ViewCompat.isLaidOut(view1)) {
                task.run();
            } else {
                view1.post(task);
            }
        }
        // Reports the command as handled whenever no exception was thrown.
        return true;
    }
}
