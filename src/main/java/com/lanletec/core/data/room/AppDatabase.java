package com.lanletec.core.data.room;

import android.content.Context;

import dao.GameDao;
import dao.PageDao;
import dao.PageOptionsDao;
import dao.PageRemoteKeyDao;
import dao.PictureDao;

import l1.u_2;

public abstract class AppDatabase extends u_2 {
    public abstract PageDao getPageDao();

    public abstract PageOptionsDao getPageOptionsDao();

    public abstract PageRemoteKeyDao getPageRemoteKeyDao();

    public abstract GameDao getGameDao();

    public abstract PictureDao getPictureDao();

    public static AppDatabase instance;

    /**
     * Builds one shared instance lazily under a lock on u_2.class. The application context is
     * passed, so a short-lived caller's context is not kept alive by the database.
     */
    public static AppDatabase getInstance(final Context context) {
        synchronized (u_2.class) {
            if (instance == null) {
                instance = (AppDatabase) e.b_2.d(context.getApplicationContext(),
                                AppDatabase.class, "appDatabase")
                        .b();
            }
            return instance;
        }
    }

    public static final class Companion {}
}
