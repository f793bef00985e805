package com.lanletec.core.data.room;

import android.content.Context;

import dao.GameDao;
import dao.PageDao;
import dao.PageOptionsDao;
import dao.PageRemoteKeyDao;
import dao.PictureDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract PageDao getPageDao();

    public abstract PageOptionsDao getPageOptionsDao();

    public abstract PageRemoteKeyDao getPageRemoteKeyDao();

    public abstract GameDao getGameDao();

    public abstract PictureDao getPictureDao();

    public static AppDatabase instance;

    /**
     * Builds one shared instance lazily under a lock on RoomDatabase.class. The application context is
     * passed, so a short-lived caller's context is not kept alive by the database.
     */
    public static AppDatabase getInstance(final Context context) {
        synchronized (RoomDatabase.class) {
            if (instance == null) {
                instance = (AppDatabase) Room.databaseBuilder(context.getApplicationContext(),
                                AppDatabase.class, "appDatabase")
                        .build();
            }
            return instance;
        }
    }

    public static final class Companion {}
}
