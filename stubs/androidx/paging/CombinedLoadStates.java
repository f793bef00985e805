// Stand-in for androidx.paging.CombinedLoadStates (Paging 3, not served by the registry): what an
// adapter's load-state listeners receive: the refresh and append states, each merging the
// PagingSource's and the RemoteMediator's.
package androidx.paging;

/**
 * Lacks the library's prepend, source and mediator states.
 */
public final class CombinedLoadStates {
    private final LoadState refresh;
    private final LoadState append;

    public CombinedLoadStates(LoadState refresh, LoadState append) {
        this.refresh = refresh;
        this.append = append;
    }

    public LoadState getRefresh() {
        return refresh;
    }

    public LoadState getAppend() {
        return append;
    }
}
