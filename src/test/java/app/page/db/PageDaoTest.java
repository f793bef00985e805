/*
 * Checks the page DAO queries against an in-memory AppDatabase seeded in setUp with three pages
 * and their options. The checks cover paging order with the joined options, a page without
 * options, the list of modified options, and invalidation of a paging source and a LiveData count
 * when options change. The load helper calls a PagingSource directly with a key and a size, with
 * no Pager.
 */
package app.page.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.Room;

import app.model.Page;
import app.model.PageOptions;
import app.model.PageWithOptions;

import com.fenmeto.core.data.room.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageDaoTest {
    private AppDatabase db;

    @Before
    public void setUp() {
        // Main-thread queries are allowed and queries run inline on the calling thread. Only
        // LiveData delivery waits for the main looper, which the tests idle. The database is new
        // for each test.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries()
                .setQueryExecutor(Runnable::run)
                .build();
        List<Page> pages = new ArrayList<>();
        // Pages 1 to 3 get 10, 20 and 30 diamonds, and only page 3 is new.
        for (long id = 1; id <= 3; id++) {
            Page page = new Page();
            page.id = id;
            page.image = "http://pages/" + id + ".png";
            page.imageFilename = "home_" + id + ".png";
            page.numberOfDiamond = (int) id * 10;
            page.isNew = id == 3;
            pages.add(page);
        }
        db.pageDao().insertPages(pages);
        // Pages 1 and 3 are modified, at times 200 and 100; page 2 is not modified and has no
        // time.
        db.pageOptionsDao().insertOption(options(1, true, 200L));
        db.pageOptionsDao().insertOption(options(2, false, null));
        db.pageOptionsDao().insertOption(options(3, true, 100L));
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * The second constructor argument is always true here; only modified, modifiedAt and the file
     * name vary.
     */
    private static PageOptions options(long pageId, boolean modified, Long modifiedAt) {
        PageOptions options = new PageOptions(pageId, true, modified);
        options.modifiedAt = modifiedAt;
        options.imageFilename = "home_" + pageId + ".png";
        return options;
    }

    private static <T> PagingSource.LoadResult.Page<Integer, T> load(PagingSource<Integer, T> source, Integer key, int size) {
        // The cast expects a successful page of results; any other load result would fail it with
        // ClassCastException.
        return (PagingSource.LoadResult.Page<Integer, T>) source.load(new PagingSource.LoadParams<>(key, size));
    }

    @Test
    public void pagedPagesComeNewestFirstWithTheirOptions() {
        // A null key loads from the start. With size 2 the result holds ids 3 and 2, and the next
        // key is 2, the number of rows already returned.
        PagingSource.LoadResult.Page<Integer, PageWithOptions> first = load(db.pageDao().pagedPages(), null, 2);
        assertEquals(2, first.getData().size());
        assertEquals(3, first.getData().get(0).page.id);
        assertEquals(2, first.getData().get(1).page.id);
        assertTrue(first.getData().get(0).page.isNew);
        assertEquals(3, first.getData().get(0).options.pageId);
        assertFalse(first.getData().get(1).options.isModified);
        assertEquals(Integer.valueOf(2), first.getNextKey());

        // From key 2 only page 1 remains, so one row comes back and a null next key marks the end.
        PagingSource.LoadResult.Page<Integer, PageWithOptions> last = load(db.pageDao().pagedPages(), first.getNextKey(), 2);
        assertEquals(1, last.getData().size());
        assertEquals(1, last.getData().get(0).page.id);
        assertEquals("home_1.png", last.getData().get(0).page.imageFilename);
        assertNull(last.getNextKey());
    }

    @Test
    public void pageWithoutOptionsHasNone() {
        Page page = new Page();
        page.id = 4;
        // Page 4 has no options row, and as the highest id it comes first.
        db.pageDao().insertPages(List.of(page));
        PageWithOptions newest = load(db.pageDao().pagedPages(), null, 10).getData().get(0);
        assertEquals(4, newest.page.id);
        assertNull(newest.options);
    }

    @Test
    public void workListHasOnlyModifiedOptionsNewestFirst() {
        // Only pages 1 and 3 are modified, and time 200 sorts before 100, so page 1 leads.
        List<PageOptions> works = load(db.pageDao().pagedModifiedOptions(), null, 10).getData();
        assertEquals(2, works.size());
        assertEquals(1, works.get(0).pageId);
        assertEquals(Long.valueOf(200), works.get(0).modifiedAt);
        assertEquals(3, works.get(1).pageId);
    }

    @Test
    public void changingATableInvalidatesThePagingSourceAndTheCount() {
        PagingSource<Integer, PageOptions> source = db.pageDao().pagedModifiedOptions();
        // The source is loaded once so that it starts watching its tables.
        load(source, null, 10);
        LiveData<Integer> count = db.pageDao().countModifiedOptions();
        List<Integer> counts = new ArrayList<>();
        // counts records every value the LiveData delivers, and observing forever keeps it active
        // without a lifecycle owner.
        count.observeForever(counts::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2), counts);

        PageOptions second = options(2, true, 300L);
        // Marking page 2 modified at time 300 raises the count from 2 to 3 and marks the old
        // source invalid. As the newest, page 2 comes first in a new source.
        db.pageOptionsDao().updateOption(second);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(source.getInvalid());
        assertEquals(List.of(2, 3), counts);
        assertEquals(2, load(db.pageDao().pagedModifiedOptions(), null, 10).getData().get(0).pageId);
    }
}
