/*
 * Observer that applies results from background jobs to the activity's app and folder adapters,
 * with the reaction chosen by kind. Kinds 0, 3 and 4 read an AppEvent whose type selects redraw,
 * remove, append, replace or removal from the folder. Kinds 1 and 2 take a bare AppItem, either to
 * append it or to replace the matching folder row. Kind 5 and any other value set an AppMove's
 * item at its position. Completion does nothing.
 */
package app.banner.action;

import android.view.View;

import com.fangge.banner.MainActivity;

import app.model.AppEvent;
import app.model.AppItem;
import app.model.AppMove;
import app.banner.rx.RxObserver;

public final class MessageConsumer extends RxObserver {
    public final MainActivity activity;
    public final int kind;

    public MessageConsumer(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public final void onNext(Object result) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores any result that is not an AppEvent; the other kinds cast directly
                // and would throw ClassCastException on a different type.
                if (result instanceof AppEvent) {
                    final AppEvent appEvent = (AppEvent) result;
                    int type = appEvent.type;
                    int position = appEvent.position;
                    final MainActivity me = this.activity;
                    // Type 0 redraws the row, 1 removes it, 2 appends the item, 11 removes it from
                    // the open folder, and 20 replaces the row; any other type does nothing.
                    if (type == 0) {
                        me.appAdapter.notifyItemChanged(position);
                    } else if (type == 1) {
                        me.appAdapter.removeAt(position);
                    } else {
                        final AppItem appItem = appEvent.item;
                        if (type == 2) {
                            me.appAdapter.add(appItem);
                        } else if (type == 11) {
                            // If the visible folder has one item left, this removal empties it, so
                            // focus returns to the app grid and the folder views are hidden first.
                            if (me.folderAdapter.getItemCount() == 1 && me.binding.folderGrid.getVisibility() == View.VISIBLE) {
                                me.binding.appGrid.requestFocus();
                                me.binding.folderPanel.setVisibility(View.GONE);
                                me.binding.folderGrid.setVisibility(View.GONE);
                            }
                            me.folderAdapter.removeAt(position);
                        } else if (type == 20) {
                            me.appAdapter.set(position, appItem);
                        }
                    }
                }
                return;
            case 1:
                this.activity.appAdapter.add((AppItem) result);
                return;
            case 2:
                AppItem folder = (AppItem) result;
                // Only folder rows are matched, by packageName; the first match is replaced and
                // the loop stops there.
                for (int index = 0; index < this.activity.appAdapter.getItemCount(); index++) {
                    AppItem row = (AppItem) this.activity.appAdapter.getItem(index);
                    if (row.isFolder && row.packageName.equals(folder.packageName)) {
                        this.activity.appAdapter.set(index, folder);
                        return;
                    }
                }
                return;
            case 3:
                AppEvent categoryEvent = (AppEvent) result;
                int categoryType = categoryEvent.type;
                AppItem categoryItem = categoryEvent.item;
                final MainActivity categoryOwner = this.activity;
                // Kind 3 handles only type 0 (replace at position) and type 2 (append).
                if (categoryType == 0) {
                    categoryOwner.appAdapter.set(categoryEvent.position, categoryItem);
                } else if (categoryType == 2) {
                    categoryOwner.appAdapter.add(categoryItem);
                }
                return;
            case 4:
                AppEvent newFolderEvent = (AppEvent) result;
                int newFolderType = newFolderEvent.type;
                AppItem newFolderItem = newFolderEvent.item;
                final MainActivity newFolderOwner = this.activity;
                // Kind 4 replaces on type 20 rather than 0; other types are ignored.
                if (newFolderType == 20) {
                    newFolderOwner.appAdapter.set(newFolderEvent.position, newFolderItem);
                } else if (newFolderType == 2) {
                    newFolderOwner.appAdapter.add(newFolderItem);
                }
                return;
            case 5:
                AppMove appMove = (AppMove) result;
                this.activity.appAdapter.set(appMove.position, appMove.item);
                return;
            // Behaves exactly like kind 5.
            default:
                AppMove refreshed = (AppMove) result;
                this.activity.appAdapter.set(refreshed.position, refreshed.item);
                return;
        }
    }
}
