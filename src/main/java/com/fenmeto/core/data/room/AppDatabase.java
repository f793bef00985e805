/*
 * Declares the Room database that holds pages, page options and paging remote keys, and hands out
 * one shared instance. Callers get DAOs through that instance, and AppDatabase_Impl supplies the
 * concrete schema and DAO wiring.
 */
package com.fenmeto.core.data.room;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.Room;

import app.page.db.PageDao;
import app.page.db.RemoteKeyDao;
import app.page.db.PageOptionsDao;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.AutoMigrationSpec;

public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase INSTANCE;

    public abstract PageDao pageDao();

    public abstract PageOptionsDao pageOptionsDao();

    public abstract RemoteKeyDao remoteKeyDao();

    /**
     * This is an empty post-migration hook, and ImageToPageMigration calls it as its last step.
     */
    public static class EmptyDatabaseCallback implements AutoMigrationSpec {
        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
        }
    }

    /**
     * The check and the assignment run under one lock, so concurrent first callers all receive the
     * same object. Passing the application context keeps the singleton from holding a
     * shorter-lived context.
     */
    public static AppDatabase getInstance(final Context context) {
        synchronized (RoomDatabase.class) {
            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "appDatabase")
                        .build();
            }
            return INSTANCE;
        }
    }
}
