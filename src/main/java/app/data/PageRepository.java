/*
 * Holds the shared app database, fetched with the application, and its page DAO. Both are obtained
 * once in the constructor.
 */
package app.data;

import android.app.Application;

import app.page.db.PageDao;

import com.fenmeto.core.data.room.AppDatabase;

/**
 * The home grid's data: the app database and its page table.
 */
public class PageRepository {
    public final AppDatabase database;
    public final PageDao pageDao;

    public PageRepository(Application application) {
        database = AppDatabase.getInstance(application);
        pageDao = database.pageDao();
    }
}
