package app.banner.action;

import android.view.View;

import com.fangge.banner.MainActivity;

import app.model.AppEvent;
import app.model.AppItem;
import app.model.AppMove;
import app.banner.rx.RxObserver;

/**
 * Applies background results to the adapters; kind picks how the result object is read.
 */
public final class MessageConsumer extends RxObserver {
    public final MainActivity activity;
    public final int kind;

    public MessageConsumer(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public final void onNext(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj instanceof AppEvent) {
                    final AppEvent appEvent = (AppEvent) obj;
                    // Event types: 0 notifies the change at a position, 1 removes it, 2 adds the
                    // app to the loaded list, 11 removes it from the folder grid, 20 replaces the
                    // item at the position.
                    int i = appEvent.type;
                    int i2 = appEvent.position;
                    final MainActivity me = this.activity;
                    if (i == 0) {
                        me.appAdapter.notifyItemChanged(i2);
                    } else if (i == 1) {
                        me.appAdapter.removeAt(i2);
                    } else {
                        final AppItem appItem = appEvent.item;
                        if (i == 2) {
                            me.appAdapter.add(appItem);
                        } else if (i == 11) {
                            // As in the move action, an emptied open folder is closed before the
                            // last item is removed.
                            if (me.folderAdapter.getItemCount() == 1 && me.binding.folderGrid.getVisibility() == View.VISIBLE) {
                                me.binding.appGrid.requestFocus();
                                me.binding.folderPanel.setVisibility(View.GONE);
                                me.binding.folderGrid.setVisibility(View.GONE);
                            }
                            me.folderAdapter.removeAt(i2);
                        } else if (i == 20) {
                            me.appAdapter.set(i2, appItem);
                        }
                    }
                }
                return;
            case 1:
                this.activity.appAdapter.add((AppItem) obj);
                return;
            case 2:
                AppItem appItem2 = (AppItem) obj;
                // Only a folder with the same id is replaced; when none matches, nothing changes.
                for (int i3 = 0; i3 < this.activity.appAdapter.getItemCount(); i3++) {
                    AppItem appItem3 = (AppItem) this.activity.appAdapter.getItem(i3);
                    if (appItem3.isFolder && appItem3.packageName.equals(appItem2.packageName)) {
                        this.activity.appAdapter.set(i3, appItem2);
                        return;
                    }
                }
                return;
            case 3:
                AppEvent appEvent2 = (AppEvent) obj;
                int i4 = appEvent2.type;
                AppItem appItem4 = appEvent2.item;
                final MainActivity me2 = this.activity;
                if (i4 == 0) {
                    me2.appAdapter.set(appEvent2.position, appItem4);
                } else if (i4 == 2) {
                    me2.appAdapter.add(appItem4);
                }
                return;
            case 4:
                AppEvent appEvent3 = (AppEvent) obj;
                int i5 = appEvent3.type;
                AppItem appItem5 = appEvent3.item;
                final MainActivity me3 = this.activity;
                if (i5 == 20) {
                    me3.appAdapter.set(appEvent3.position, appItem5);
                } else if (i5 == 2) {
                    me3.appAdapter.add(appItem5);
                }
                return;
            case 5:
                AppMove appMove = (AppMove) obj;
                this.activity.appAdapter.set(appMove.position, appMove.item);
                return;
            default:
                AppMove appMove2 = (AppMove) obj;
                this.activity.appAdapter.set(appMove2.position, appMove2.item);
                return;
        }
    }
}
