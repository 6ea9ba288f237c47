/*
 * Runs on subscription to persist folder changes and refresh folder icons. Kind 0 moves item into
 * the existing folder other, then gives new icon keys to the item's previous folder (if any) and
 * to the target folder, emitting each one. Any other kind inserts item as a new folder, moves
 * other into it and completes without emitting. A folder row's numeric packageName is the folderId
 * that its children store.
 */
package app.banner.action;

import com.fangge.banner.MainActivity;
import com.fangge.banner.db.MyDb;

import app.model.AppItem;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AppDbTask implements ObservableOnSubscribe {
    /**
     * 0 selects moving into an existing folder; any other value creates a new folder.
     */
    public final int kind;
    public final AppItem item;
    public final AppItem other;

    public AppDbTask(AppItem item, AppItem other, int kind) {
        this.kind = kind;
        this.item = item;
        this.other = other;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        AppItem other = this.other;
        AppItem item = this.item;
        switch (this.kind) {
            case 0:
                MyDb.instance.appDao().moveToFolder(item.packageName, Long.valueOf(other.packageName));
                MyDb.instance.appDao().updateOrder(item.packageName, System.currentTimeMillis());
                // moveToFolder receives only the package name, so item.folderId still names the
                // folder the item left; 0 means it was on the top level.
                if (item.folderId > 0) {
                    AppItem folder = MyDb.instance.appDao().find(item.folderId + "");
                    if (folder != null) {
                        // Appending the current millis makes a new key on every call, e.g. folder
                        // "12" at time T gets "12" followed by T.
                        folder.iconKey = folder.packageName + System.currentTimeMillis();
                        MyDb.instance.appDao().updateIconKey(folder.packageName, folder.iconKey);
                        MainActivity.refreshIcon(folder.packageName);
                        emitter.onNext(folder);
                    }
                }
                other.iconKey = other.packageName + System.currentTimeMillis();
                MyDb.instance.appDao().updateIconKey(other.packageName, other.iconKey);
                MainActivity.refreshIcon(other.packageName);
                emitter.onNext(other);
                emitter.onComplete();
                return;
            default:
                MyDb.instance.appDao().insert(item);
                MyDb.instance.appDao().moveToFolder(other.packageName, Long.valueOf(item.packageName));
                MainActivity.refreshIcon(item.packageName);
                emitter.onComplete();
                return;
        }
    }
}
