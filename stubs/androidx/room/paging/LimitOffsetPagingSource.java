// Stand-in for androidx.room.paging.LimitOffsetPagingSource (room-paging, not served by the
// registry): pages a Room query by LIMIT and OFFSET, the key being the offset. It invalidates itself
// when Room's InvalidationTracker reports a change to one of the given tables.
package androidx.room.paging;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LimitOffsetPagingSource<Value> extends PagingSource<Integer, Value> {
    private final RoomSQLiteQuery sourceQuery;
    private final RoomDatabase db;
    private final InvalidationTracker.Observer observer;
    private final AtomicBoolean registered = new AtomicBoolean(false);

    protected LimitOffsetPagingSource(RoomSQLiteQuery sourceQuery, RoomDatabase db, String... tables) {
        this.sourceQuery = sourceQuery;
        this.db = db;
        this.observer = new InvalidationTracker.Observer(tables) {
            @Override
            public void onInvalidated(Set<String> changedTables) {
                invalidate();
            }
        };
    }

    protected abstract List<Value> convertRows(Cursor cursor);

    @Override
    public LoadResult<Integer, Value> load(LoadParams<Integer> params) {
        // Weak, so a source the pager has dropped does not stay registered.
        if (registered.compareAndSet(false, true)) {
            db.getInvalidationTracker().addWeakObserver(observer);
        }
        int offset = params.getKey() == null ? 0 : params.getKey();
        int limit = params.getLoadSize();
        int argCount = sourceQuery.getArgCount();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ( " + sourceQuery.getSql() + " ) LIMIT ? OFFSET ?", argCount + 2);
        query.copyArgumentsFrom(sourceQuery);
        query.bindLong(argCount + 1, limit);
        query.bindLong(argCount + 2, offset);
        List<Value> data;
        try (Cursor cursor = db.query(query)) {
            data = convertRows(cursor);
        } finally {
            query.release();
        }
        // The library counts the query's rows to find the end; here only a short page ends it, so
        // 40 rows read 20 at a time need a third, empty load before nextKey is null.
        Integer nextKey = data.size() < limit ? null : offset + data.size();
        return new LoadResult.Page<>(data, nextKey);
    }
}
