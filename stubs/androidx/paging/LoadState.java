// Stand-in for androidx.paging.LoadState (Paging 3, not served by the registry): NotLoading,
// Loading and Error, each saying whether the end of the data was reached.
package androidx.paging;

public abstract class LoadState {
    private final boolean endOfPaginationReached;

    LoadState(boolean endOfPaginationReached) {
        this.endOfPaginationReached = endOfPaginationReached;
    }

    public final boolean getEndOfPaginationReached() {
        return endOfPaginationReached;
    }

    public static final class NotLoading extends LoadState {
        public NotLoading(boolean endOfPaginationReached) {
            super(endOfPaginationReached);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof NotLoading
                    && ((NotLoading) other).getEndOfPaginationReached() == getEndOfPaginationReached();
        }

        @Override
        public int hashCode() {
            return getEndOfPaginationReached() ? 1 : 0;
        }
    }

    public static final class Loading extends LoadState {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
            super(false);
        }
    }

    public static final class Error extends LoadState {
        /**
         * The library's Error exposes this through getError; here it has no getter.
         */
        private final Throwable error;

        public Error(Throwable error) {
            super(false);
            this.error = error;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Error && ((Error) other).error.equals(error);
        }

        @Override
        public int hashCode() {
            return error.hashCode();
        }
    }
}
