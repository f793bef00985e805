/*
 * Drives PageRemoteMediator by hand against a StandInServer started for each test and an in-memory
 * Room database, and checks the rows and the label's remote key after each REFRESH and APPEND. The
 * server gives 25 pages ten at a time, so three loads reach the end, and the home view model's
 * listener records the total that each load reports.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.paging.LoadType;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.paging.RemoteMediator.MediatorResult;
import androidx.room.Room;

import app.api.PageApi;
import app.home.CountListener;
import app.home.HomeViewModel;
import app.home.HomeViewModelOwner;
import app.model.Page;
import app.model.PageWithOptions;
import app.network.ApiFactory;

import com.fenmeto.core.data.room.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PageRemoteMediatorTest {
    private final PagingState<Integer, PageWithOptions> state = new PagingState<>();
    /**
     * Receives, in order, each total that the view model passes on.
     */
    private final List<Integer> counts = new ArrayList<>();
    // Held here: the view model keeps its view only weakly.
    private final CountListener listener = counts::add;
    private StandInServer server;
    private AppDatabase db;
    private PageRemoteMediator mediator;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The property, not the code's base URL, decides where the client goes.
        System.setProperty(ApiFactory.SERVER_PROPERTY, server.url());
        PageApi api = ApiFactory.create("https://pages.example", "com.fenmeto.gachagame", PageApi.class);
        // Main-thread queries are allowed, so the DAOs can be called directly from the test
        // thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).allowMainThreadQueries().build();
        HomeViewModel viewModel = new HomeViewModel(RuntimeEnvironment.getApplication(), api);
        viewModel.setView(listener);
        // The mediator stores rows and keys under the label "home", which nextKey reads back.
        mediator = new PageRemoteMediator(api, db, "com.fenmeto.gachagame", "home", new HomeViewModelOwner(viewModel));
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiFactory.SERVER_PROPERTY);
        db.close();
        server.stop();
    }

    private List<PageWithOptions> pages() {
        // A single load of up to 100 rows, started with no key, reads every row the query gives
        // while there are fewer than 100.
        PagingSource.LoadResult<Integer, PageWithOptions> result = db.pageDao().pagedPages().load(new PagingSource.LoadParams<>(null, 100));
        return ((PagingSource.LoadResult.Page<Integer, PageWithOptions>) result).getData();
    }

    private Integer nextKey() {
        // blockingGet waits for the stored key row of home; its nextKey is null once the last page
        // has come in.
        return db.remoteKeyDao().findByLabel("home").blockingGet().nextKey;
    }

    @Test
    public void loadsTheLabelPageByPageFollowingTheNextKey() {
        // Page 1 brings 10 rows and sets the next key to 2.
        MediatorResult result = mediator.load(LoadType.REFRESH, state);
        assertFalse(((MediatorResult.Success) result).endOfPaginationReached());
        assertEquals(10, pages().size());
        assertEquals(Integer.valueOf(2), nextKey());

        mediator.load(LoadType.APPEND, state);
        assertEquals(20, pages().size());
        // The third call brings the last 5 rows, 20 + 5 = 25, and reports the end, since no next
        // page is given.
        result = mediator.load(LoadType.APPEND, state);
        assertTrue(((MediatorResult.Success) result).endOfPaginationReached());
        List<PageWithOptions> pages = pages();
        assertEquals(25, pages.size());
        // The first row is page 25, and its file name and image address are built from the label,
        // the id and the server URL.
        assertEquals(25, pages.get(0).page.id);
        assertEquals("home_25.png", pages.get(0).page.imageFilename);
        assertEquals(server.url() + "images/25.png", pages.get(0).page.image);
        assertNull(nextKey());

        // The counts reach the listener through the main looper, one for each load, and each is
        // the list's total of 25.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(25, 25, 25), counts);
    }

    @Test
    public void refreshClearsPagesAndKeyFirst() {
        Page stale = new Page();
        stale.id = 999;
        // The row with id 999 must be gone after the second refresh, along with the second page
        // that the append added.
        db.pageDao().insertPages(List.of(stale));
        mediator.load(LoadType.REFRESH, state);
        mediator.load(LoadType.APPEND, state);
        mediator.load(LoadType.REFRESH, state);
        assertEquals(10, pages().size());
        assertEquals(25, pages().get(0).page.id);
        assertEquals(Integer.valueOf(2), nextKey());
    }

    @Test
    public void failingServerGivesAnErrorAndKeepsTheData() {
        mediator.load(LoadType.REFRESH, state);
        server.setFailing(true);
        // With the server failing, both kinds of load return Error and leave the first 10 rows and
        // the key 2 untouched.
        assertTrue(mediator.load(LoadType.APPEND, state) instanceof MediatorResult.Error);
        assertTrue(mediator.load(LoadType.REFRESH, state) instanceof MediatorResult.Error);
        assertEquals(10, pages().size());
        assertEquals(Integer.valueOf(2), nextKey());
    }
}
