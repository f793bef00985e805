// Stand-in for androidx.paging.PagingState (Paging 3, not served by the registry): what a
// RemoteMediator is told when asked to load. The app's mediator reads nothing from it, so it holds
// nothing.
package androidx.paging;

public final class PagingState<Key, Value> {
}
