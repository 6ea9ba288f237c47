/*
 * Writes an item's current name to its database row when run, keyed by package name, and every
 * kind performs the same rename. AppItemAction.onConfirm submits it to AppGlobals' executor, so
 * the write happens off the UI thread.
 */
package app.banner.action;

import com.fangge.banner.db.MyDb;

import app.model.AppItem;

public final class DbUpdateTask implements Runnable {
    public final int kind;
    public final AppItem item;

    public DbUpdateTask(int kind, AppItem item) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MyDb.instance.appDao().rename(this.item.packageName, this.item.name);
                return;
            case 1:
                MyDb.instance.appDao().rename(this.item.packageName, this.item.name);
                return;
            default:
                MyDb.instance.appDao().rename(this.item.packageName, this.item.name);
                return;
        }
    }
}
