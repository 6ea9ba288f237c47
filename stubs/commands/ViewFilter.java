// Stand-in for the outside library's view command interface that SheetStateListener implements.
package commands;

import android.view.View;

public interface ViewFilter {
    boolean perform(View view);
}
