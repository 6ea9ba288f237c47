package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Puts one row back on the top level with a new order (used when its folder is deleted): bind the
 * order at 1 and the package name at 2.
 */
public final class OrderStatement extends SharedSQLiteStatement {

    public OrderStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Setting folderId to 0 moves the row to the top level in the same statement as its new
        // order.
        return "UPDATE `app` SET `sortOrder` = ?, `folderId` = 0 WHERE `packageName` = ?";
    }
}
