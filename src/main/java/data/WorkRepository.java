/*
 * Takes the page DAO once from the database singleton of the given application and keeps it as a
 * final field.
 */
package data;

import android.app.Application;

import app.page.db.PageDao;

import com.fenmeto.core.data.room.AppDatabase;

/**
 * My works' data: the pages the user has worked on, read through the page DAO.
 */
public class WorkRepository {
    public final PageDao dao;

    public WorkRepository(Application application) {
        dao = AppDatabase.getInstance(application).pageDao();
    }
}
