// Stand-in for androidx.paging.LoadType (Paging 3, not served by the registry).
package androidx.paging;

public enum LoadType {
    REFRESH,
    PREPEND,
    APPEND
}
