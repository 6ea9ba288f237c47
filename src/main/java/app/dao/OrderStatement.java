package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Sets one row's order: bind the order at 1 and the package name at 2.
 */
public final class OrderStatement extends SharedSQLiteStatement {

    public OrderStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE `app` SET `sortOrder` = ? WHERE `packageName` = ?";
    }
}
