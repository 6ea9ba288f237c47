/*
 * Moves apps into, out of, or into new folders on subscription, with the same database steps as
 * AppDbTask, but reports results as AppEvents keyed to positions in MainActivity's appAdapter.
 * Kind 0 moves item into the folder other, where a packageName of "0" stands for the top level.
 * Any other kind inserts item as a new folder and moves other into it. Each folder touched gets a
 * new icon key and is refreshed before its event is emitted.
 */
package app.banner.action;

import com.fangge.banner.MainActivity;
import com.fangge.banner.db.MyDb;

import app.model.AppEvent;
import app.model.AppItem;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AppMoveTask implements ObservableOnSubscribe {
    public final int kind;
    public final MainActivity activity;
    public final AppItem item;
    public final AppItem other;

    public AppMoveTask(MainActivity mainActivity, AppItem item, AppItem other, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.item = item;
        this.other = other;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // Used only by the search loop in the default branch.
        int index = 0;
        AppItem other = this.other;
        AppItem item = this.item;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                MyDb.instance.appDao().moveToFolder(item.packageName, Long.valueOf(other.packageName));
                MyDb.instance.appDao().updateOrder(item.packageName, System.currentTimeMillis());
                // Moving to folder "0" puts the item on the top level, so its reread row is
                // emitted as an AppEvent of type 2, the type AppItemAction uses for a newly
                // inserted entry.
                if (other.packageName.equals("0")) {
                    emitter.onNext(new AppEvent(2, MyDb.instance.appDao().find(item.packageName)));
                }
                // item.folderId is still the folder the item left, since moveToFolder received
                // only the package name.
                if (item.folderId > 0) {
                    AppItem folder = MyDb.instance.appDao().find(item.folderId + "");
                    if (folder != null) {
                        folder.iconKey = folder.packageName + System.currentTimeMillis();
                        MyDb.instance.appDao().updateIconKey(folder.packageName, folder.iconKey);
                        MainActivity.refreshIcon(folder.packageName);
                        // Only folder entries match, and the first match yields an AppEvent of
                        // type 0 with its position; a folder not shown in appAdapter is refreshed
                        // without an event.
                        for (int i = 0; i < mainActivity.appAdapter.getItemCount(); i++) {
                            AppItem candidate = (AppItem) mainActivity.appAdapter.getItem(i);
                            if (candidate.isFolder && candidate.packageName.equals(folder.packageName)) {
                                emitter.onNext(new AppEvent(0, i, folder));
                                break;
                            }
                        }
                    }
                }
                // The target folder follows the same steps: new key, icon refresh, then an event
                // only if appAdapter shows it.
                other.iconKey = other.packageName + System.currentTimeMillis();
                MyDb.instance.appDao().updateIconKey(other.packageName, other.iconKey);
                MainActivity.refreshIcon(other.packageName);
                for (int i = 0; i < mainActivity.appAdapter.getItemCount(); i++) {
                    AppItem candidate = (AppItem) mainActivity.appAdapter.getItem(i);
                    if (candidate.isFolder && candidate.packageName.equals(other.packageName)) {
                        emitter.onNext(new AppEvent(0, i, other));
                        break;
                    }
                }
                emitter.onComplete();
                return;
            default:
                MyDb.instance.appDao().insert(item);
                MyDb.instance.appDao().moveToFolder(other.packageName, Long.valueOf(item.packageName));
                MainActivity.refreshIcon(item.packageName);
                emitter.onNext(new AppEvent(2, item));
                // other.folderId still names the folder other was in before the move, so that
                // folder's icon key and icon are refreshed through its id string.
                MyDb.instance.appDao().updateIconKey("" + other.folderId, "" + other.folderId + System.currentTimeMillis());
                MainActivity.refreshIcon("" + other.folderId);
                for (; index < mainActivity.appAdapter.getItemCount(); index++) {
                    AppItem candidate = (AppItem) mainActivity.appAdapter.getItem(index);
                    // An AppEvent of type 20 is emitted only when appAdapter already holds a
                    // folder entry for the new item; the search stops at the first match.
                    if (candidate.isFolder && candidate.packageName.equals(item.packageName)) {
                        emitter.onNext(new AppEvent(20, item));
                        break;
                    }
                }
                emitter.onComplete();
                return;
        }
    }
}
