package app.home;

import android.database.Cursor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import codec.Encoding;

import eventstore.EventStore;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import paging.PagingController;

// Used both as the swipe-to-refresh listener (holding the fragment) and as a cursor reader (holding a map).
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, EventStore.CursorFunction {
    public final Object target;

    public RefreshListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object loadCursor(Object obj) {
        // This path only works when the instance was built with a Map; onRefresh needs a
        // HomeFragment instead.
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = EventStore.ENCODING;
        // Rows are grouped by the id in column 0, so several rows with one id add to the same set.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(id));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(id), set);
            }
            set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
        }
        // Results go into the map; the return value is unused.
        return null;
    }

    @Override
    public final void onRefresh() {
        // Throws ClassCastException if this instance was built with a map.
        PagingController controller = ((HomeFragment) this.target).adapter.differ.presenter.controller;
        if (controller != null) {
            controller.refresh();
        }
    }
}
