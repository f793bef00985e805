/*
 * Subclasses supply loadPage. loadNextPage guards it, so only one request for the next page runs
 * at a time and none follows a failure.
 */
package paging;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.model.ListStatus;
import app.ui.BaseViewModel;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

/**
 * A list loaded page by page from dataSource. The page observer appends each page to items and
 * reports how the load went in loadState (the list's footer) and pageState (the screen).
 */
public abstract class PagedViewModel<T, N, API> extends BaseViewModel<N, API> {

    public final API dataSource;
    /**
     * Starts as an empty list, so ObserverSingle can read it for a later page without a null
     * check.
     */
    public final MutableLiveData<List<T>> items = new MutableLiveData<>(new ArrayList<>());
    /**
     * Both start null, so loadNextPage asks for nothing until a first page has come in as SUCCESS.
     */
    public final MutableLiveData<ListStatus> loadState = new MutableLiveData<>();
    public final MutableLiveData<ListStatus> pageState = new MutableLiveData<>();
    // true when a page load has just failed
    public final LiveData<Boolean> errorState = Transformations.map(pageState, status -> status == ListStatus.ERROR);
    /**
     * Runs the failed load again when subscribed; set by the page observer on error.
     */
    public Completable retryLoad;
    // the page after the last one that came in; null when that was the last page, or while it is
    // being asked for
    public Integer nextPage;

    public PagedViewModel(API dataSource) {
        super(dataSource);
        this.dataSource = dataSource;
    }

    public abstract void loadPage(int page, boolean force);

    /**
     * Asks for the page after the last one, unless a load is running or failed, or there is none.
     * It is asked for once: until its answer comes in, nextPage is null.
     */
    public void loadNextPage() {
        // With loadState SUCCESS and nextPage 3, nextPage becomes null and page 3 is loaded. A
        // second call before the answer sees null and returns, and an EMPTY or ERROR state also
        // stops it.
        if (loadState.getValue() == ListStatus.SUCCESS && nextPage != null) {
            int page = nextPage;
            nextPage = null;
            loadPage(page, false);
        }
    }
}
