/*
 * Called from onScrolled, so it may be called many times while the list is near its end.
 */
package paging;

/**
 * Told when the user has scrolled near the end of a paged list.
 */
public interface PaginationListener {

    void onLoadMore();
}
