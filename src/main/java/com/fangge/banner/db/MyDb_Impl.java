/*
 * Builds the SQLite open helper behind MyDb, whose create callback makes the single app table
 * keyed by packageName, and hands out one lazily made AppDao. The invalidation tracker watches
 * only that table, and clearAllTables empties it through the writable database of the same helper.
 */
package com.fangge.banner.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.dao.AppDao;

/**
 * Room's implementation of MyDb: opens the database and creates the app table.
 */
public final class MyDb_Impl extends MyDb {
    private volatile AppDao appDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 goes to the callback; onCreate runs only for a new database file, and IF NOT
        // EXISTS keeps it harmless if the table already exists.
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `app` (`packageName` TEXT NOT NULL, `name` TEXT, `newName` TEXT, "
                        + "`iconKey` TEXT, `sortOrder` INTEGER NOT NULL, `isFolder` INTEGER NOT NULL, `folderId` INTEGER NOT NULL, "
                        + "`enabled` INTEGER NOT NULL, `sourceDir` TEXT, `isSystem` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "app");
    }

    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `app`");
    }

    @Override
    public AppDao appDao() {
        if (appDao == null) {
            synchronized (this) {
                if (appDao == null) {
                    // The volatile field and the second null check under the lock let concurrent
                    // first callers share one AppDao instead of each building its own.
                    appDao = new AppDao(this);
                }
            }
        }
        return appDao;
    }
}
