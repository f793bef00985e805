/*
 * Each onNext builds a fresh list instead of changing the one in items. It then hands the view
 * model that list, the next page number and the two statuses, using postValue, so the answer may
 * arrive on any thread.
 */
package network;

import app.model.ListStatus;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import paging.PagedViewModel;

import responses.ListItem;

/**
 * Takes one page of a paged list into its view model: the first page replaces the list, a later one
 * is appended. Subclasses say what a failed load does.
 */
public abstract class ObserverSingle<T extends ListItem<?>> extends DisposableObserver<T> {

    public final PagedViewModel<Object, ?, ?> viewModel;
    public final int page;

    @SuppressWarnings("unchecked")
    public ObserverSingle(PagedViewModel<?, ?, ?> viewModel, int page) {
        // The cast lets onNext put the response items, whatever their type, into the view model's
        // list of Object.
        this.viewModel = (PagedViewModel<Object, ?, ?>) viewModel;
        this.page = page;
    }

    @Override
    public void onNext(T response) {
        List<Object> items = new ArrayList<>();
        if (page > 1) {
            // For page 2 with 10 rows shown and 10 arriving, the new list holds 20; page 1 or
            // below starts from an empty list.
            items.addAll(viewModel.items.getValue());
        }
        items.addAll(response.data);
        viewModel.nextPage = response.next;
        viewModel.items.postValue(items);
        // EMPTY only when the first page has nothing: a later page always follows some items
        ListStatus status = items.isEmpty() ? ListStatus.EMPTY : ListStatus.SUCCESS;
        viewModel.loadState.postValue(status);
        viewModel.pageState.postValue(status);
    }

    @Override
    public void onComplete() {
    }
}
