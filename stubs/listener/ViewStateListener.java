// Stand-in for the outside library's view animation listener that ParcelableSparseArray
// implements: start (reset), end, and cancel (view attached).
package listener;

import android.view.View;

public interface ViewStateListener {
    void onAnimationEnd();

    void onReset();

    void onViewAttached(View view);
}
