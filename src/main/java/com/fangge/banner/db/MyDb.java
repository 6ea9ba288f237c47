package com.fangge.banner.db;

import androidx.room.RoomDatabase;

import app.dao.AppDao;

/**
 * The launcher's database: one table of apps and folders. MainActivity builds it at start.
 */
public abstract class MyDb extends RoomDatabase {
    /**
     * Shared handle, read and written without locking; null until something assigns it.
     */
    public static MyDb instance;

    public abstract AppDao appDao();
}
