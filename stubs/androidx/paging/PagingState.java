// Stand-in for androidx.paging.PagingState (Paging 3, not served by the registry): what a
// RemoteMediator is told when asked to load. Only the config and the items loaded so far.
package androidx.paging;

import java.util.List;

public final class PagingState<Key, Value> {
    public final List<Value> items;
    public final PagingConfig config;

    public PagingState(List<Value> items, PagingConfig config) {
        this.items = items;
        this.config = config;
    }

    public PagingConfig getConfig() {
        return config;
    }
}
