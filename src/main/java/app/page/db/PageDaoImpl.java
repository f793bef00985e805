package app.page.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.ads2.k61;
import app.ads2.rr0;

import e1.s1_2;

import entity.Page;
import entity.PageOptions;
import entity.PageWithOptions;

import i1.a0_2;
import i1.b0_2;
import i1.e0_2;
import i1.h_2;
import i1.k_2;
import i1.m_2;
import i1.v_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps Page rows to the page table, and pairs each page with its page_options row by id.
 */
public final class PageDaoImpl
implements PageDao {
    public final v_2 database;
    public final h_2<Page> insertionAdapter;
    public final e0_2 deleteAdapter;

    public PageDaoImpl(v_2 database) {
        this.database = database;
        this.insertionAdapter = new h_2(database){

            // Indexes 1 to 5 must follow the column order in the INSERT text below. Null strings
            // are bound as SQL NULL.
            @Override
            public void e(m1.f_2 statement, Object object) {
                Page page = (Page)object;
                statement.b0(1, page.id);
                String image = page.image;
                if (image == null) {
                    statement.D(2);
                } else {
                    statement.u(2, image);
                }
                String imageFilename = page.imageFilename;
                if (imageFilename == null) {
                    statement.D(3);
                } else {
                    statement.u(3, imageFilename);
                }
                statement.b0(4, (long)page.numberOfDiamond);
                // Booleans are stored as 1 or 0; reads treat any nonzero value as true.
                statement.b0(5, page.isNew ? 1L : 0L);
            }

            // OR REPLACE: a page that conflicts with an existing row replaces that row instead of
            // failing.
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `page` (`id`,`image`,`image_filename`,`number_of_diamond`,`is_new`) VALUES (?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAdapter = new e0_2(database){

            @Override
            public String c() {
                return "DELETE FROM page";
            }
        };
    }

    @Override
    public void insertPages(List<Page> list) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            h_2<Page> adapter = this.insertionAdapter;
            m1.f_2 statement = adapter.a();
            try {
                // All rows use one statement. n() is reached only after every row is bound and
                // run, and j() runs either way. An empty list runs nothing.
                Iterator<Page> iterator = list.iterator();
                while (iterator.hasNext()) {
                    adapter.e(statement, iterator.next());
                    statement.r0();
                }
            }
            finally {
                // The statement is handed back even when a row throws.
                adapter.d(statement);
            }
            this.database.n();
            return;
        }
        finally {
            this.database.j();
        }
    }

    @Override
    public void deleteAllPages() {
        this.database.b();
        m1.f_2 statement = this.deleteAdapter.a();
        this.database.a();
        this.database.i();
        try {
            // On failure the statement goes to d before rethrowing. On success it is only reset
            // when it is the adapter's c.
            statement.z();
            this.database.n();
        }
        catch (Throwable throwable) {
            this.database.j();
            this.deleteAdapter.d(statement);
            throw throwable;
        }
        this.database.j();
        e0_2 adapter = this.deleteAdapter;
        if (statement == adapter.c) {
            adapter.a.set(false);
        }
    }

    @Override
    public s1_2<Integer, PageWithOptions> pagedPages() {
        // No placeholders, hence 0 arguments. Both tables are named because every result row
        // carries data from page and page_options.
        final a0_2 query = a0_2.j("SELECT * FROM page ORDER BY id DESC", 0);
        return new k1.c_2<PageWithOptions>(query, this.database, "page_options", "page"){
            @Override
            public List<PageWithOptions> d(Cursor cursor) {
                int idIndex = l1.b_2.b(cursor, "id");
                int imageIndex = l1.b_2.b(cursor, "image");
                int imageFilenameIndex = l1.b_2.b(cursor, "image_filename");
                int numberOfDiamondIndex = l1.b_2.b(cursor, "number_of_diamond");
                int isNewIndex = l1.b_2.b(cursor, "is_new");
                s.d_2<PageOptions> options = new s.d_2<PageOptions>(10);
                // First pass: each non-null id becomes a key with a null value. All options are
                // then fetched in batches, not with one query per row.
                while (cursor.moveToNext()) {
                    if (cursor.isNull(idIndex)) continue;
                    options.i(cursor.getLong(idIndex), null);
                }
                // Rewinds to before the first row so the second pass sees every row again.
                cursor.moveToPosition(-1);
                PageDaoImpl.this.fetchOptionsByIds(options);
                ArrayList<PageWithOptions> arrayList = new ArrayList<PageWithOptions>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Page page;
                    // A row with every column null gives a null page, but an entry is still added
                    // for it.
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
                    // Stays null when the id is null or has no page_options row, because
                    // fetchOptionsByIds leaves that key's value null.
                    PageOptions pageOptions = null;
                    if (!cursor.isNull(idIndex)) {
                        pageOptions = options.f(cursor.getLong(idIndex));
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
        // COUNT(page_id) skips null ids. Any nonzero is_modified counts as modified.
        final a0_2 query = a0_2.j("SELECT COUNT(page_id) FROM page_options WHERE is_modified", 0);
        m_2 tracker = this.database.e;
        String[] tableNames = new String[]{"page_options"};
        Callable<Integer> callable = new Callable<Integer>(){

            @Override
            public Integer call() {
                Cursor cursor = l1.c_2.b(PageDaoImpl.this.database, query, false, null);
                try {
                    // Null only when the cursor has no first row or the count column is null.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                }
                finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.o();
            }
        };
        k_2 container = tracker.i;
        String[] resolvedTableNames = tracker.d(tableNames);
        // Each resolved name must be a key in the tracker's map, compared in lowercase using
        // Locale.US. An unknown table throws here, before anything is observed.
        for (String tableName : resolvedTableNames) {
            if (!tracker.a.containsKey(tableName.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException("There is no table with name " + tableName);
            }
        }
        return new b0_2<>((v_2)container.b, container, false, callable, resolvedTableNames);
    }

    @Override
    public s1_2<Integer, PageOptions> pagedModifiedOptions() {
        // Newest modification first. In SQLite, NULLs sort lowest, so rows with null modified_at
        // come last.
        final a0_2 query = a0_2.j("SELECT * FROM page_options WHERE is_modified ORDER BY modified_at DESC", 0);
        return new k1.c_2<PageOptions>(query, this.database, "page_options"){
            @Override
            public List<PageOptions> d(Cursor cursor) {
                int pageIdIndex = l1.b_2.b(cursor, "page_id");
                int isBuyIndex = l1.b_2.b(cursor, "is_buy");
                int createdAtIndex = l1.b_2.b(cursor, "created_at");
                int modifiedAtIndex = l1.b_2.b(cursor, "modified_at");
                int imageIndex = l1.b_2.b(cursor, "image");
                int imageFilenameIndex = l1.b_2.b(cursor, "image_filename");
                int isModifiedIndex = l1.b_2.b(cursor, "is_modified");
                ArrayList<PageOptions> arrayList = new ArrayList<PageOptions>(cursor.getCount());
                while (cursor.moveToNext()) {
                    boolean isBuy = cursor.getInt(isBuyIndex) != 0;
                    // page_id, is_buy and is_modified are read without null checks, unlike the
                    // other columns.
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
    public final void fetchOptionsByIds(s.d_2<PageOptions> options) {
        // An empty array returns at once, so no query with an empty IN list is built.
        if (options.l() == 0) {
            return;
        }
        // 999 is SQLite's long-standing default limit on bound parameters. Larger arrays are
        // split: 2500 keys run as batches of 999, 999 and 502, and each result is merged back into
        // options.
        if (options.l() > 999) {
            s.d_2<PageOptions> batch = new s.d_2<PageOptions>(999);
            int size = options.l();
            int index = 0;
            int batchCount = 0;
            while (index < size) {
                batch.i(options.h(index), null);
                int nextCount = batchCount + 1;
                // A full batch is fetched and a new one started, so no batch ever exceeds 999
                // keys.
                if (nextCount == 999) {
                    this.fetchOptionsByIds(batch);
                    options.k(batch);
                    batch = new s.d_2<PageOptions>(999);
                    batchCount = 0;
                } else {
                    batchCount = nextCount;
                }
                ++index;
            }
            // Fetches the remainder. It is skipped when the key count is an exact multiple of 999.
            if (batchCount <= 0) return;
            this.fetchOptionsByIds(batch);
            options.k(batch);
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `page_id`,`is_buy`,`created_at`,`modified_at`,`image`,`image_filename`,`is_modified` FROM `page_options` WHERE `page_id` IN (");
        int count = options.l();
        rr0.b(builder, count);
        builder.append(")");
        // One argument per key. They are bound from 1 to count in the array's key order.
        a0_2 query = a0_2.j(builder.toString(), count + 0);
        int argIndex = 1;
        for (int i = 0; i < options.l(); ++i) {
            query.b0(argIndex, options.h(i));
            ++argIndex;
        }
        Cursor cursor = l1.c_2.b(this.database, query, false, null);
        try {
            int pageIdIndex = l1.b_2.a(cursor, "page_id");
            // Without a page_id column no row can be matched, so the array is left as it was.
            if (pageIdIndex == -1) return;
            while (cursor.moveToNext()) {
                if (cursor.isNull(pageIdIndex)) continue;
                long pageId = cursor.getLong(pageIdIndex);
                // Only fill keys that are present in the array
                if (options.E) {
                    options.d();
                }
                if (k61.b(options.F, options.H, pageId) >= 0) {
                    // Columns are read by position 0 to 6, so the SELECT list above and these
                    // indexes must change together.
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
                    // Replaces the null value for this key. If two rows share a page_id, the later
                    // row wins.
                    options.i(pageId, pageOptions);
                }
            }
        }
        finally {
            cursor.close();
        }
    }

}
