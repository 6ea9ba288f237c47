// Stand-in for the outside library's runnable that applies a side sheet state once it runs
// (SheetStateListener runs it at once or posts it after layout).
package tasks;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class StateRunnable implements Runnable {
    public final Object target;
    public final int state;
    public final int kind;

    public StateRunnable(Object target, int state, int kind) {
        this.target = target;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((SideSheetBehavior) this.target).applyState(this.state);
    }
}
