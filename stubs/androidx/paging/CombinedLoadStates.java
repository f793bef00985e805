// Stand-in for androidx.paging.CombinedLoadStates (Paging 3, not served by the registry): what an
// adapter's load-state listeners receive. refresh/prepend/append merge the source's and the
// mediator's states; source and mediator (null without a RemoteMediator) give each side alone.
package androidx.paging;

public final class CombinedLoadStates {
    private final LoadState refresh;
    private final LoadState prepend;
    private final LoadState append;
    private final LoadStates source;
    private final LoadStates mediator;

    public CombinedLoadStates(LoadState refresh, LoadState prepend, LoadState append, LoadStates source, LoadStates mediator) {
        this.refresh = refresh;
        this.prepend = prepend;
        this.append = append;
        this.source = source;
        this.mediator = mediator;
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

    public LoadStates getSource() {
        return source;
    }

    public LoadStates getMediator() {
        return mediator;
    }
}
