/*
 * Confirm callback that turns entry into a new folder named after its newName, placed where source
 * sits in the order. Mode 0 works from the main app grid: it writes the folder through AppDbTask,
 * and on completion UpdateAppAction puts it at position. Any other mode works from an open folder:
 * it removes the item from the folder list, closing the folder panel when that was the last item,
 * and writes through AppMoveTask, whose events MessageConsumer kind 4 applies.
 */
package app.banner.action;

import android.view.View;

import com.fangge.banner.MainActivity;

import app.model.AppItem;
import app.picker.OnConfirmListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class AppLoadAction implements OnConfirmListener {
    public final int mode;
    public final MainActivity activity;
    public final AppItem entry;
    public final AppItem source;
    public final int position;

    public AppLoadAction(MainActivity activity, AppItem entry, AppItem source, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.entry = entry;
        this.source = source;
        this.position = position;
    }

    @Override
    public final void onConfirm() {
        final int position = this.position;
        final AppItem source_url = this.source;
        final AppItem entry = this.entry;
        final MainActivity me = this.activity;
        switch (mode) {
            case 0:
                // With an empty newName, confirming does nothing.
                if (!entry.newName.isEmpty()) {
                    // the entry becomes a folder with a fresh time-based id
                    entry.name = entry.newName;
                    entry.packageName = System.currentTimeMillis() + "";
                    entry.isFolder = true;
                    // Copying source's order puts the new folder in the slot the source item held.
                    entry.order = source_url.order;

                    Observable.create(new AppDbTask(entry, source_url, 1))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new UpdateAppAction(me, position, entry));
                }
                return;
            default:
                if (!entry.newName.isEmpty()) {
                    entry.name = entry.newName;
                    entry.packageName = System.currentTimeMillis() + "";
                    entry.isFolder = true;
                    entry.order = source_url.order;

                    // This is checked before removeAt: a count of 1 means the removal empties the
                    // folder, so focus moves back to the app grid before the folder views are
                    // hidden.
                    if (me.folderAdapter.getItemCount() == 1 && me.binding.folderGrid.getVisibility() == View.VISIBLE) {
                        me.binding.appGrid.requestFocus();
                        me.binding.folderGrid.setVisibility(View.GONE);
                        me.binding.folderPanel.setVisibility(View.GONE);
                    }

                    me.folderAdapter.removeAt(position);
                    Observable.create(new AppMoveTask(me, entry, source_url, 1))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MessageConsumer(me, 4));
                }
                return;
        }
    }
}
