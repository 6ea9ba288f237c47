/*
 * Handles actions on one app or folder entry of MainActivity through three entry points that read
 * the same fields differently. As an Observable source, position carries a request code and
 * payload a package name: the package is checked, then its database row is updated or inserted,
 * and AppEvents tell the UI which entry changed. As a dialog listener, onActionChosen dispatches a
 * chosen label to rename, icon-reload, move or category flows and hands each flow a new
 * AppItemAction. onConfirm then applies a confirmed rename to the list and saves it on AppGlobals'
 * executor. In onActionChosen, kind 6 works on appAdapter and every other kind on folderAdapter.
 */
package app.banner.action;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.fangge.banner.MainActivity;
import com.fangge.banner.db.MyDb;

import java.io.Serializable;

import app.model.AppEvent;
import app.model.AppItem;
import app.picker.CategoryDialog;
import app.picker.OnConfirmListener;
import app.picker.PageSelectDialog;
import app.picker.RenameDialog;
import app.util.AppGlobals;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AppItemAction implements OnConfirmListener, ObservableOnSubscribe {
    /**
     * Selects the branch in onConfirm and onActionChosen; subscribe ignores it.
     */
    public final int kind;
    public final MainActivity activity;
    /**
     * Adapter position of the entry, except in subscribe, where it is read as a request code and
     * 1001 and 1002 get special handling.
     */
    public final int position;
    /**
     * A package name String for subscribe and an AppItem for onConfirm and onActionChosen; the
     * wrong type fails with ClassCastException at the cast.
     */
    public final Serializable payload;

    public AppItemAction(MainActivity mainActivity, int position, Serializable payload, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        MainActivity mainActivity = this.activity;
        int code = this.position;
        String packageName = (String) this.payload;
        // Code 1001 removes the package's entry outright and skips every lookup; the stream still
        // completes at the end of the method.
        if (code == 1001) {
            mainActivity.removeApp(packageName, emitter);
        } else {
            ApplicationInfo info;

            AppGlobals globals = AppGlobals.instance;
            Intent intent = globals.packageManager.getLaunchIntentForPackage(packageName);
            // Without a launch intent the package cannot be started, so it is skipped with nothing
            // emitted; the launcher's own package is skipped the same way.
            if (intent == null) {
                emitter.onComplete();
                return;
            }
            if (packageName.equals(globals.ownPackage)) {
                emitter.onComplete();
                return;
            }
            try {
                // Uninstalled packages are looked up too; a lookup failure ends the stream with
                // nothing emitted.
                info = globals.context.getPackageManager().getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            } catch (Exception ex) {
                emitter.onComplete();
                return;
            }
            // Code 1002 removes a package that is installed but disabled instead of updating its
            // row; other codes keep disabled packages and refresh them.
            if (code == 1002 && !info.enabled) {
                mainActivity.removeApp(packageName, emitter);
                emitter.onComplete();
                return;
            }
            AppItem existing = MyDb.instance.appDao().find(packageName);
            // A known package gets its enabled flag, APK path and system flag refreshed, then an
            // AppEvent of type 0 carrying the first appAdapter position that holds it; if the
            // adapter lacks the package, nothing is emitted.
            if (existing != null) {
                MyDb.instance.appDao().updateAppInfo(packageName, info.enabled, info.sourceDir, (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
                for (int index = 0; index < mainActivity.appAdapter.getItemCount(); index++) {
                    if (((AppItem) mainActivity.appAdapter.getItem(index)).packageName.equals(packageName)) {
                        emitter.onNext(new AppEvent(0, index));
                        break;
                    }
                }
            } else {
                // A new package is inserted and announced as an AppEvent of type 2; the emitted
                // item comes from a second createItem call on the same info.
                MyDb.instance.appDao().insert(mainActivity.createItem(info));
                emitter.onNext(new AppEvent(2, mainActivity.createItem(info)));
            }
        }
        emitter.onComplete();
    }

    /**
     * Copies the pending newName into name before the row is redrawn, so the adapter shows the new
     * label. Kind 0 belongs to the folder list and kind 2 to the main grid, as onActionChosen
     * creates them; each queues a DbUpdateTask that writes the name off the UI thread.
     */
    @Override
    public void onConfirm() {
        ((AppItem) this.payload).name = ((AppItem) this.payload).newName;
        switch (this.kind) {
            case 0:
                this.activity.folderAdapter.notifyItemChanged(this.position);
                AppGlobals.instance.executor.submit(new DbUpdateTask(2, (AppItem) this.payload));
                return;
            case 2:
                this.activity.appAdapter.notifyItemChanged(this.position);
                AppGlobals.instance.executor.submit(new DbUpdateTask(1, (AppItem) this.payload));
                return;
            default:
                this.activity.appAdapter.notifyItemChanged(this.position);
                AppGlobals.instance.executor.submit(new DbUpdateTask(0, (AppItem) this.payload));
                return;
        }
    }

    /**
     * Labels are compared literally: "改名" opens RenameDialog, "换标" rereads the row from the
     * database and replaces the adapter entry, "移位" starts a move and "归类" opens CategoryDialog;
     * any other label does nothing.
     */
    public void onActionChosen(String actionName) {
        Serializable payload = this.payload;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            // Main grid: rename confirmations come back as kind 2 and category choices as kind 3,
            // and moving goes through MainActivity.startMove.
            case 6: {
                boolean isRename = actionName.equals("改名");
                AppItem item = (AppItem) payload;
                int position = this.position;
                if (isRename) {
                    new RenameDialog(mainActivity, mainActivity).showRename(actionName, item, new AppItemAction(mainActivity, position, item, 2));
                    return;
                }
                if (actionName.equals("换标")) {
                    AppItem updated = MyDb.instance.appDao().find(item.packageName);
                    // The database read runs on the calling thread, and the adapter entry is
                    // replaced with whatever find returned.
                    mainActivity.appAdapter.set(position, updated);
                    return;
                } else if (actionName.equals("移位")) {
                    mainActivity.startMove(position);
                    return;
                } else {
                    if (actionName.equals("归类")) {
                        new CategoryDialog(mainActivity, mainActivity, 2).open(item.folderId, new AppItemAction(mainActivity, position, item, 3));
                        return;
                    }
                    return;
                }
            }
            // Folder list: rename confirmations come back as kind 0 and category choices as kind
            // 1, and moving opens PageSelectDialog sized by spanCount and the folder's item count.
            default: {
                boolean isRename = actionName.equals("改名");
                AppItem item = (AppItem) payload;
                int position = this.position;
                if (isRename) {
                    new RenameDialog(mainActivity, mainActivity).showRename(actionName, item, new AppItemAction(mainActivity, position, item, 0));
                    return;
                }
                if (actionName.equals("换标")) {
                    AppItem updated = MyDb.instance.appDao().find(item.packageName);
                    mainActivity.folderAdapter.set(position, updated);
                    return;
                } else if (actionName.equals("移位")) {
                    new PageSelectDialog(mainActivity, mainActivity).showPages(mainActivity.spanCount, mainActivity.folderAdapter.getItemCount(), position, true, new SheetStateListener(mainActivity, position, 1));
                    return;
                } else {
                    if (actionName.equals("归类")) {
                        new CategoryDialog(mainActivity, mainActivity, 2).open(item.folderId, new AppItemAction(mainActivity, position, item, 1));
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Sets the same fields as the first constructor, taking the AppItem and position arguments in
     * the opposite order.
     */
    public AppItemAction(MainActivity mainActivity, AppItem item, int position, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.payload = item;
        this.position = position;
    }
}
