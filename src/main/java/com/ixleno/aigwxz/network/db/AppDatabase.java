/*
 * Holds one Room database, built from the application context with HistoryRecords and
 * FavoriteRecords as its tables, and exposes its HistoryDao through a static getter.
 */
package com.ixleno.aigwxz.network.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ixleno.aigwxz.network.db.dao.HistoryDao;
import com.ixleno.aigwxz.network.requests.bean.FavoriteRecords;
import com.ixleno.aigwxz.network.requests.bean.HistoryRecords;

/**
 * The app's Room database of saved works and favourites. init(Context) opens it at start.
 */
@Database(entities = {HistoryRecords.class, FavoriteRecords.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static final String DB_NAME = "gwxz.db";
    // Volatile, so a database set by init is seen by getHistoryDao on other threads.
    private static volatile AppDatabase database;

    public abstract HistoryDao historyDao();

    /** Called once by the Application's onCreate; the database belongs to that Application. */
    public static void init(Context context) {
        database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DB_NAME)
                .build();
    }

    public static HistoryDao getHistoryDao() {
        // Throws a NullPointerException if init has not run yet.
        return database.historyDao();
    }
}
