// Stand-in for androidx.paging.PagingConfig (Paging 3, not served by the registry). Placeholders
// are not supported: items appear as they are loaded.
package androidx.paging;

/**
 * Lacks the library's enablePlaceholders, maxSize and jumpThreshold.
 */
public final class PagingConfig {
    public final int pageSize;
    public final int prefetchDistance;
    public final int initialLoadSize;

    public PagingConfig(int pageSize, int prefetchDistance) {
        this.pageSize = pageSize;
        this.prefetchDistance = prefetchDistance;
        this.initialLoadSize = pageSize * 3;
    }
}
