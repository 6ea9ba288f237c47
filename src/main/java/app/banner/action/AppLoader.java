/*
 * Runs folder queries on subscription. Kind 0 dissolves the folder in item: each child gets a
 * fresh order value written through the DAO's shared order statement and is emitted with folderId
 * cleared, then the folder row is deleted. Any other kind emits the folder's whole child list as a
 * single item. Folder ids come from the folder's numeric packageName.
 */
package app.banner.action;

import com.fangge.banner.db.MyDb;

import java.util.ArrayList;

import app.dao.AppDao;
import app.model.AppItem;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AppLoader implements ObservableOnSubscribe {
    public final int kind;
    public final AppItem item;

    public AppLoader(int kind, AppItem item) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (this.kind) {
            case 0:
                // Moves every child of the folder back to the top level, then deletes the folder.
                ArrayList list = MyDb.instance.appDao().listByFolder(Long.valueOf(this.item.packageName));
                for (int index = 0; index < list.size(); index++) {
                    AppItem child = (AppItem) list.get(index);
                    // Current millis plus index keeps the children in list order relative to each
                    // other, e.g. three children at time T get T, T+1 and T+2.
                    child.order = System.currentTimeMillis() + index;
                    // Only the emitted object is cleared here; the statement below binds just the
                    // order and the package name.
                    child.folderId = 0L;
                    AppDao dao = MyDb.instance.appDao();
                    String packageName = child.packageName;
                    long sortTime = child.order;
                    MyDb db = dao.db;
                    // Room's check throws on the main thread, so this source must be subscribed on
                    // a background scheduler.
                    db.assertNotMainThread();
                    SharedSQLiteStatement shared = dao.orderStatement;
                    SupportSQLiteStatement statement = shared.acquire();
                    // Parameter 1 is the order and parameter 2 the package name; a null name is
                    // bound as SQL NULL.
                    statement.bindLong(1, sortTime);
                    if (packageName == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, packageName);
                    }
                    try {
                        db.beginTransaction();
                        try {
                            statement.execute();
                            // Success is marked before endTransaction; without it the update is
                            // rolled back.
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    } finally {
                        // The statement returns to the shared slot even when execute throws.
                        shared.release(statement);
                    }
                    emitter.onNext(child);
                }
                // The folder row is deleted only after every child has been updated and emitted.
                MyDb.instance.appDao().delete(this.item.packageName);
                emitter.onComplete();
                return;
            default:
                emitter.onNext(MyDb.instance.appDao().listByFolder(Long.valueOf(this.item.packageName)));
                emitter.onComplete();
                return;
        }
    }
}
