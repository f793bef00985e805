/*
 * Implements the page queries on a Room database, writing through an insert adapter and a delete
 * statement that are built once and held as fields. Both writes run inside a transaction after
 * checking they are not on the main thread. The two paged reads return LimitOffsetPagingSource
 * objects that invalidate when their watched tables change. Each window of pages is converted in
 * two passes: it first collects page ids, then fills them with matching page_options rows through
 * fetchOptionsByIds, which splits large id sets into batches under the bind-parameter limit. The
 * modified-options count is exposed as LiveData that Room re-runs when page_options changes.
 */
package app.page.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.paging.PagingSource;

import app.model.Page;
import app.model.PageOptions;
import app.model.PageWithOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PageDaoImpl
implements PageDao {
    public final RoomDatabase database;
    /**
     * Its insert statement is reused across calls, and Page fields are bound by position on each
     * call.
     */
    public final EntityInsertionAdapter<Page> insertionAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public PageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database){

            @Override
            public void bind(SupportSQLiteStatement statement, Object object) {
                // Binds in the column order of createQuery: id, image, image_filename,
                // number_of_diamond, is_new. Null strings become SQL NULL, and isNew is stored as
                // 1 or 0.
                Page page = (Page)object;
                statement.bindLong(1, page.id);
                String image = page.image;
                if (image == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, image);
                }
                String imageFilename = page.imageFilename;
                if (imageFilename == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, imageFilename);
                }
                statement.bindLong(4, page.numberOfDiamond);
                statement.bindLong(5, page.isNew ? 1L : 0L);
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a page whose row clashes with a stored row on a unique key
                // overwrites that row instead of failing, so inserting a refreshed list again
                // updates pages already stored.
                return "INSERT OR REPLACE INTO `page` (`id`,`image`,`image_filename`,`number_of_diamond`,`is_new`) VALUES (?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database){

            @Override
            public String createQuery() {
                // Clears every page row; this statement does not touch page_options.
                return "DELETE FROM page";
            }
        };
    }

    @Override
    public void insertPages(List<Page> pages) {
        // Throws if the caller is inside a suspending Room transaction or, unless the database
        // allows it, is on the main thread.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // All rows use one statement. setTransactionSuccessful() is reached only after every
            // row is bound and run, and endTransaction() runs either way. An empty list runs nothing.
            // The statement is handed back even when a row throws.
            this.insertionAdapter.insert(pages);
            this.database.setTransactionSuccessful();
            return;
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAllPages() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement has no bind arguments, so it can be run as it is each time it is
        // acquired.
        SupportSQLiteStatement statement = this.deleteAdapter.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // On failure the statement is released before rethrowing; on success it is released
            // after the transaction ends.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        catch (Throwable throwable) {
            this.database.endTransaction();
            this.deleteAdapter.release(statement);
            throw throwable;
        }
        this.database.endTransaction();
        this.deleteAdapter.release(statement);
    }

    @Override
    public PagingSource<Integer, PageWithOptions> pagedPages() {
        // The query has no arguments; the paging source wraps it with its own LIMIT and OFFSET for
        // each load, so the highest ids come first across all pages.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM page ORDER BY id DESC", 0);
        // Watching page_options as well as page makes this source invalidate when a page's options
        // change, even though only the page table is read here.
        return new LimitOffsetPagingSource<PageWithOptions>(query, this.database, "page_options", "page"){
            @Override
            public List<PageWithOptions> convertRows(Cursor cursor) {
                // Columns are found by name because SELECT * leaves their positions to the table
                // definition; getColumnIndexOrThrow throws if one is missing.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                int imageFilenameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_filename");
                int numberOfDiamondIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number_of_diamond");
                int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_new");
                // Maps each page id in this window to a null placeholder. A repeated id collapses
                // to one key, and rows with a null id are skipped.
                LongSparseArray<PageOptions> options = new LongSparseArray<PageOptions>(10);
                while (cursor.moveToNext()) {
                    if (cursor.isNull(idIndex)) continue;
                    options.put(cursor.getLong(idIndex), null);
                }
                // Moves back to before the first row, so the second loop's moveToNext starts again
                // at row 0. Without this, the second pass would see no rows.
                cursor.moveToPosition(-1);
                // Replaces the placeholders with stored options. An id with no page_options row
                // keeps null.
                PageDaoImpl.this.fetchOptionsByIds(options);
                ArrayList<PageWithOptions> arrayList = new ArrayList<PageWithOptions>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Page page;
                    // Only a row whose five columns are all null gives a null page. Any non-null
                    // column gives a Page built from all five columns.
                    if (cursor.isNull(idIndex) && cursor.isNull(imageIndex) && cursor.isNull(imageFilenameIndex) && cursor.isNull(numberOfDiamondIndex) && cursor.isNull(isNewIndex)) {
                        page = null;
                    } else {
                        page = new Page();
                        page.id = cursor.getLong(idIndex);
                        if (cursor.isNull(imageIndex)) {
                            page.image = null;
                        } else {
                            page.image = cursor.getString(imageIndex);
                        }
                        if (cursor.isNull(imageFilenameIndex)) {
                            page.imageFilename = null;
                        } else {
                            page.imageFilename = cursor.getString(imageFilenameIndex);
                        }
                        page.numberOfDiamond = cursor.getInt(numberOfDiamondIndex);
                        page.isNew = cursor.getInt(isNewIndex) != 0;
                    }
                    PageOptions pageOptions = null;
                    // Options are looked up only by a non-null id. For example, a page with id 7
                    // and no options row gets options set to null.
                    if (!cursor.isNull(idIndex)) {
                        pageOptions = options.get(cursor.getLong(idIndex));
                    }
                    PageWithOptions pageWithOptions = new PageWithOptions();
                    pageWithOptions.page = page;
                    pageWithOptions.options = pageOptions;
                    arrayList.add(pageWithOptions);
                }
                return arrayList;
            }
        };
    }

    @Override
    public LiveData<Integer> countModifiedOptions() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(page_id) FROM page_options WHERE is_modified", 0);
        InvalidationTracker tracker = this.database.getInvalidationTracker();
        String[] tableNames = new String[]{"page_options"};
        Callable<Integer> callable = new Callable<Integer>(){

            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(PageDaoImpl.this.database, query, false, null);
                try {
                    // The null branch covers only a missing or null first row. COUNT always
                    // returns one row, so observers receive 0 when no option is modified.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                }
                finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the pooled query to Room when the callable is garbage collected; it
                // cannot be released after one run because the LiveData may run the callable many
                // times.
                query.release();
            }
        };
        // Room runs the callable when the LiveData becomes active and again after each write to
        // page_options. The false argument means the read is not wrapped in a transaction.
        return tracker.createLiveData(tableNames, false, callable);
    }

    @Override
    public PagingSource<Integer, PageOptions> pagedModifiedOptions() {
        // Returns only rows flagged is_modified, newest modification first. The source invalidates
        // on any change to page_options.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM page_options WHERE is_modified ORDER BY modified_at DESC", 0);
        return new LimitOffsetPagingSource<PageOptions>(query, this.database, "page_options"){
            @Override
            public List<PageOptions> convertRows(Cursor cursor) {
                int pageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page_id");
                int isBuyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_buy");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                int modifiedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified_at");
                int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                int imageFilenameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_filename");
                int isModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_modified");
                ArrayList<PageOptions> arrayList = new ArrayList<PageOptions>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Booleans are stored as integers, so any non-zero value reads as true.
                    boolean isBuy = cursor.getInt(isBuyIndex) != 0;
                    PageOptions pageOptions = new PageOptions(cursor.getLong(pageIdIndex), isBuy, cursor.getInt(isModifiedIndex) != 0);
                    if (cursor.isNull(createdAtIndex)) {
                        pageOptions.createdAt = null;
                    } else {
                        pageOptions.createdAt = cursor.getLong(createdAtIndex);
                    }
                    if (cursor.isNull(modifiedAtIndex)) {
                        pageOptions.modifiedAt = null;
                    } else {
                        pageOptions.modifiedAt = cursor.getLong(modifiedAtIndex);
                    }
                    String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                    pageOptions.image = image;
                    if (cursor.isNull(imageFilenameIndex)) {
                        pageOptions.imageFilename = null;
                    } else {
                        pageOptions.imageFilename = cursor.getString(imageFilenameIndex);
                    }
                    arrayList.add(pageOptions);
                }
                return arrayList;
            }
        };
    }

    // Fills the array with the options stored for its keys, querying at most 999 ids at a time.
    public final void fetchOptionsByIds(LongSparseArray<PageOptions> options) {
        // An empty array returns at once without touching the database.
        if (options.size() == 0) {
            return;
        }
        // More keys than the bind-parameter limit are split into batches. Each full batch of
        // MAX_BIND_PARAMETER_CNT keys is filled by a recursive call, which takes the single-query
        // path, and its results are copied back with putAll. With 2500 keys, that gives batches of
        // 999, 999 and 502, and the last one is flushed after the loop.
        if (options.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            LongSparseArray<PageOptions> batch = new LongSparseArray<PageOptions>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int size = options.size();
            int index = 0;
            int batchCount = 0;
            while (index < size) {
                batch.put(options.keyAt(index), null);
                int nextCount = batchCount + 1;
                if (nextCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    this.fetchOptionsByIds(batch);
                    options.putAll(batch);
                    // A fresh batch is needed because the full one was just merged, and its keys
                    // must not carry into the next query.
                    batch = new LongSparseArray<PageOptions>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    batchCount = 0;
                } else {
                    batchCount = nextCount;
                }
                ++index;
            }
            // A count of zero means the keys divided evenly, as with 1998 keys, and the last batch
            // was already flushed inside the loop.
            if (batchCount <= 0) return;
            this.fetchOptionsByIds(batch);
            options.putAll(batch);
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `page_id`,`is_buy`,`created_at`,`modified_at`,`image`,`image_filename`,`is_modified` FROM `page_options` WHERE `page_id` IN (");
        int count = options.size();
        StringUtil.appendPlaceholders(builder, count);
        builder.append(")");
        // Acquires a pooled query with room for exactly count arguments, one for each placeholder
        // appended above.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), count + 0);
        int argIndex = 1;
        for (int i = 0; i < options.size(); ++i) {
            // Bind indexes start at 1 and follow the array's ascending key order.
            query.bindLong(argIndex, options.keyAt(i));
            ++argIndex;
        }
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int pageIdIndex = CursorUtil.getColumnIndex(cursor, "page_id");
            // If the result has no page_id column, nothing can be matched, so the array keeps its
            // null placeholders.
            if (pageIdIndex == -1) return;
            while (cursor.moveToNext()) {
                if (cursor.isNull(pageIdIndex)) continue;
                long pageId = cursor.getLong(pageIdIndex);
                // Only fill keys that are present in the array
                if (options.containsKey(pageId)) {
                    // Fixed positions follow the explicit SELECT list: 0 page_id, 1 is_buy, 2
                    // created_at, 3 modified_at, 4 image, 5 image_filename, 6 is_modified.
                    boolean isBuy = cursor.getInt(1) != 0;
                    boolean isModified = cursor.getInt(6) != 0;
                    PageOptions pageOptions = new PageOptions(cursor.getLong(0), isBuy, isModified);
                    if (cursor.isNull(2)) {
                        pageOptions.createdAt = null;
                    } else {
                        pageOptions.createdAt = cursor.getLong(2);
                    }
                    if (cursor.isNull(3)) {
                        pageOptions.modifiedAt = null;
                    } else {
                        pageOptions.modifiedAt = cursor.getLong(3);
                    }
                    String image = cursor.isNull(4) ? null : cursor.getString(4);
                    pageOptions.image = image;
                    if (cursor.isNull(5)) {
                        pageOptions.imageFilename = null;
                    } else {
                        pageOptions.imageFilename = cursor.getString(5);
                    }
                    // Overwrites the placeholder for this id. If more than one row came back for
                    // the same page_id, the last one read wins.
                    options.put(pageId, pageOptions);
                }
            }
        }
        finally {
            cursor.close();
        }
    }

}
