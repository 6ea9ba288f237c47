// Stand-in for material's SideSheetBehavior: viewRef is the reference to the sheet view,
// applyState(int) sets the sheet state.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public WeakReference<View> viewRef;
    public int state;

    public void applyState(int state) {
        this.state = state;
    }
}
