// Stand-in for the outside compat library's view helpers; SheetStateListener asks whether a view
// has been through a layout pass.
package compat;

import android.view.View;

public final class Views {
    public static boolean isLaidOut(View view) {
        return view.isLaidOut();
    }
}
