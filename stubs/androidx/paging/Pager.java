// Stand-in for androidx.paging.Pager (Paging 3, not served by the registry): the recipe for a
// paged stream. PagingRx.getFlowable(pager) turns it into PagingData.
package androidx.paging;

import kotlin.jvm.functions.Function0;

/**
 * Has none of the library's shorter constructors or its flow property.
 */
public final class Pager<Key, Value> {
    final PagingConfig config;
    final Key initialKey;
    final RemoteMediator<Key, Value> remoteMediator;
    final Function0<PagingSource<Key, Value>> pagingSourceFactory;

    public Pager(PagingConfig config, Key initialKey, RemoteMediator<Key, Value> remoteMediator, Function0<PagingSource<Key, Value>> pagingSourceFactory) {
        this.config = config;
        this.initialKey = initialKey;
        this.remoteMediator = remoteMediator;
        this.pagingSourceFactory = pagingSourceFactory;
    }
}
