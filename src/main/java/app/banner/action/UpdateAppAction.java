/*
 * Observer that acts only on completion, putting app into the activity's app adapter at position.
 */
package app.banner.action;

import com.fangge.banner.MainActivity;

import app.model.AppItem;
import app.banner.rx.RxObserver;

public final class UpdateAppAction extends RxObserver {

    public final MainActivity activity;
    public final int position;
    public final AppItem app;

    public UpdateAppAction(MainActivity mainActivity, int index, AppItem appItem) {
        this.activity = mainActivity;
        this.position = index;
        this.app = appItem;
    }

    @Override
    public final void onComplete() {

        // position is the row index captured at construction, so it must still point at the
        // intended row when completion arrives.
        activity.appAdapter.set(position, app);
    }
}
