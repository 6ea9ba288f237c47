// Stand-in for material's SideSheetBehavior (obfuscated members): p is the reference to the sheet
// view, r(int) sets the sheet state.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public WeakReference<View> p;
    public int state;

    public void r(int state) {
        this.state = state;
    }
}
