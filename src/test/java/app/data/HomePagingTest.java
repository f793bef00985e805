package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;
import androidx.paging.rxjava2.PagingRx;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.api.PageApi;
import app.model.PageWithOptions;
import app.network.ApiFactory;

import com.fenmeto.core.data.room.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The paging stand-in end to end: the home pager over Room and the mediator, collected by an
 * adapter, loads the first server page, the next one when the adapter reads the last item, and
 * reports a failing server as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePagingTest {
    private StandInServer server;
    private AppDatabase db;
    private CombinedLoadStates states;

    static class Adapter extends PagingDataAdapter<PageWithOptions, RecyclerView.ViewHolder> {
        Adapter() {
            super(PageWithOptions.DIFF_CALLBACK);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            getItem(position);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).build();
    }

    @After
    public void tearDown() {
        db.close();
        server.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void pagesFromTheServerThroughTheDatabaseIntoTheAdapter() throws Exception {
        PageApi api = ApiFactory.create(server.url(), "com.fenmeto.gachagame", PageApi.class);
        PageRemoteMediator mediator = new PageRemoteMediator(api, db, "com.fenmeto.gachagame", "home", null);
        Pager<Integer, PageWithOptions> pager = new Pager<>(new PagingConfig(10, 1), null, mediator, () -> db.pageDao().pagedPages());
        PagingData<PageWithOptions> data = PagingRx.getFlowable(pager).blockingFirst();
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                registry.setCurrentState(Lifecycle.State.RESUMED);
                return registry;
            }
        };
        Adapter adapter = new Adapter();
        adapter.addLoadStateListener(loadStates -> states = loadStates);
        adapter.submitData(owner.getLifecycle(), data);

        await(() -> adapter.getItemCount() == 10 && states.getRefresh() instanceof LoadState.NotLoading);
        assertEquals(10, adapter.peek(0).page.id);

        adapter.onBindViewHolder(null, 9);
        await(() -> adapter.getItemCount() == 20);
        assertEquals(11, adapter.peek(9).page.id);

        server.setFailing(true);
        adapter.refresh();
        await(() -> states.getRefresh() instanceof LoadState.Error);
        assertEquals(20, adapter.getItemCount());
    }
}
