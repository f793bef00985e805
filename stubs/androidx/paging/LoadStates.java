// Stand-in for androidx.paging.LoadStates (Paging 3, not served by the registry): the states of
// one side (the PagingSource or the RemoteMediator) for refresh, prepend and append.
package androidx.paging;

public final class LoadStates {
    private final LoadState refresh;
    private final LoadState prepend;
    private final LoadState append;

    public LoadStates(LoadState refresh, LoadState prepend, LoadState append) {
        this.refresh = refresh;
        this.prepend = prepend;
        this.append = append;
    }

    public LoadState getRefresh() {
        return refresh;
    }

    public LoadState getPrepend() {
        return prepend;
    }

    public LoadState getAppend() {
        return append;
    }
}
