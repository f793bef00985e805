// Stand-in for androidx.paging.RemoteMediator (Paging 3, not served by the registry). The pager
// calls load on its own thread, blocking (the library's is a suspend function): REFRESH when
// collection starts or the adapter refreshes, APPEND when the local source has no more items. The
// mediator writes into the database; the PagingSource picks the rows up when it is invalidated.
package androidx.paging;

/**
 * Has no initialize, which in the library can skip the first REFRESH.
 */
public abstract class RemoteMediator<Key, Value> {

    public abstract MediatorResult load(LoadType loadType, PagingState<Key, Value> state);

    public abstract static class MediatorResult {
        MediatorResult() {
        }

        public static final class Success extends MediatorResult {
            private final boolean endOfPaginationReached;

            public Success(boolean endOfPaginationReached) {
                this.endOfPaginationReached = endOfPaginationReached;
            }

            public boolean endOfPaginationReached() {
                return endOfPaginationReached;
            }
        }

        public static final class Error extends MediatorResult {
            private final Throwable throwable;

            public Error(Throwable throwable) {
                this.throwable = throwable;
            }

            public Throwable getThrowable() {
                return throwable;
            }
        }
    }
}
