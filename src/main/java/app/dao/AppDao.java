/*
 * Runs hand-written SQL against the app table. Every query selects the ten COLUMNS in one fixed
 * order, and read maps them back by index into AppItem objects, turning null text into "" and 0/1
 * integers into booleans. Writes go to the writable database with bound arguments, and booleans
 * are passed as 1 or 0. find returns the first matching row or null.
 */
package app.dao;

import android.database.Cursor;

import com.fangge.banner.db.MyDb;

import java.util.ArrayList;
import java.util.List;

import app.model.AppItem;

/**
 * Reads and writes the app table. Folders are rows with isFolder set; an app's folderId names its
 * folder, 0 the top level. Lists come in stored order.
 */
public final class AppDao {
    /**
     * read fetches columns 0 to 9 by position and insert binds its values in this same order, so a
     * column added here must be added in both places at the same index.
     */
    private static final String COLUMNS = "`packageName`, `name`, `newName`, `iconKey`, `sortOrder`, `isFolder`, `folderId`, `enabled`, `sourceDir`, `isSystem`";

    public final MyDb db;
    public final OrderStatement orderStatement;

    public AppDao(MyDb db) {
        this.db = db;
        // Compiled against the same database; this class never executes it itself.
        this.orderStatement = new OrderStatement(db);
    }

    public void insert(AppItem item) {
        // OR REPLACE makes a row that conflicts on a unique key overwrite the old row instead of
        // failing the insert.
        write("INSERT OR REPLACE INTO `app` (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                item.packageName, item.name, item.newName, item.iconKey, item.order, item.isFolder ? 1 : 0,
                item.folderId, item.enabled ? 1 : 0, item.sourceDir, item.system ? 1 : 0);
    }

    public AppItem find(String packageName) {
        List<AppItem> items = read("SELECT " + COLUMNS + " FROM `app` WHERE `packageName` = ?", packageName);
        // Callers such as ReloadTask and reloadApps rely on null meaning the row is absent.
        return items.isEmpty() ? null : items.get(0);
    }

    public ArrayList<AppItem> listByFolder(Long folderId) {
        // Passing 0L lists the top level, and a folder's numeric id lists that folder's apps, in
        // sortOrder.
        return read("SELECT " + COLUMNS + " FROM `app` WHERE `folderId` = ? ORDER BY `sortOrder`", folderId);
    }

    /** Every folder. */
    public List<AppItem> getAll() {
        // Only rows with isFolder = 1 are returned, so app rows never appear here.
        return read("SELECT " + COLUMNS + " FROM `app` WHERE `isFolder` = 1 ORDER BY `sortOrder`");
    }

    public void moveToFolder(String packageName, Long folderId) {
        write("UPDATE `app` SET `folderId` = ? WHERE `packageName` = ?", folderId, packageName);
    }

    public void updateOrder(String packageName, long order) {
        write("UPDATE `app` SET `sortOrder` = ? WHERE `packageName` = ?", order, packageName);
    }

    public void updateIconKey(String packageName, String iconKey) {
        write("UPDATE `app` SET `iconKey` = ? WHERE `packageName` = ?", iconKey, packageName);
    }

    /** Saves a user-given name. */
    public void rename(String packageName, String name) {
        // The same value goes into both name and newName.
        write("UPDATE `app` SET `name` = ?, `newName` = ? WHERE `packageName` = ?", name, name, packageName);
    }

    public void delete(String packageName) {
        write("DELETE FROM `app` WHERE `packageName` = ?", packageName);
    }

    public void updateAppInfo(String packageName, boolean enabled, String sourceDir, boolean system) {
        write("UPDATE `app` SET `enabled` = ?, `sourceDir` = ?, `isSystem` = ? WHERE `packageName` = ?",
                enabled ? 1 : 0, sourceDir, system ? 1 : 0, packageName);
    }

    private void write(String sql, Object... args) {
        // Execution uses the open helper directly, so none of these writes is wrapped in a
        // transaction.
        db.getOpenHelper().getWritableDatabase().execSQL(sql, args);
    }

    private ArrayList<AppItem> read(String sql, Object... args) {
        ArrayList<AppItem> items = new ArrayList<>();
        Cursor cursor = db.query(sql, args);
        try {
            while (cursor.moveToNext()) {
                AppItem item = new AppItem();
                item.packageName = cursor.getString(0);
                // Null text columns become "", so readers of name, newName, iconKey and sourceDir
                // never get null.
                item.name = cursor.getString(1) == null ? "" : cursor.getString(1);
                item.newName = cursor.getString(2) == null ? "" : cursor.getString(2);
                item.iconKey = cursor.getString(3) == null ? "" : cursor.getString(3);
                item.order = cursor.getLong(4);
                item.isFolder = cursor.getInt(5) != 0;
                item.folderId = cursor.getLong(6);
                item.enabled = cursor.getInt(7) != 0;
                item.sourceDir = cursor.getString(8) == null ? "" : cursor.getString(8);
                item.system = cursor.getInt(9) != 0;
                items.add(item);
            }
        } finally {
            // The cursor is closed in finally, even when mapping a row throws.
            cursor.close();
        }
        return items;
    }
}
