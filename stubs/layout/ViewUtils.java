// Stand-in for the outside library's view setup helper that FrameHolder runs on the frame it
// builds: init gives the view a fresh generated id.
package layout;

import android.view.View;

public final class ViewUtils {
    public static void init(View view) {
        view.setId(View.generateViewId());
    }
}
