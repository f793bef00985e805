/*
 * Implements the remote side of the home grid's paging. load picks a server page number from the
 * load type and fetches that page blocking. It writes the rows and the next key in one
 * transaction, then tells the pager whether the end was reached. Each response's total is posted
 * to the main thread for the home screen.
 */
package app.data;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.paging.LoadType;
import androidx.paging.PagingState;
import androidx.paging.RemoteMediator;

import app.api.PageApi;
import app.home.CountListener;
import app.home.HomeViewModel;
import app.home.HomeViewModelOwner;
import app.model.Page;
import app.model.PageWithOptions;

import com.fenmeto.core.data.room.AppDatabase;

import entity.PageRemoteKey;

import responses.ListItem;

/**
 * Fills the page table with a label's pages from the server, one server page per load. The next
 * page number is kept in page_remote_key; a refresh starts again from page 1 and clears both
 * tables first. The label's total goes to the home screen's CountListener.
 */
public class PageRemoteMediator extends RemoteMediator<Integer, PageWithOptions> {
    public final PageApi api;
    public final AppDatabase database;
    public final String label;
    /**
     * Used only to reach the home view model when reporting the count.
     */
    public final HomeViewModel.ViewModelMarker owner;

    public PageRemoteMediator(PageApi api, AppDatabase database, String packageName, String label, HomeViewModel.ViewModelMarker owner) {
        this.api = api;
        this.database = database;
        this.label = label;
        this.owner = owner;
    }

    @Override
    public MediatorResult load(LoadType loadType, PagingState<Integer, PageWithOptions> state) {
        // Rows are only ever added at the end, so a load before the first row reports the end at
        // once.
        if (loadType == LoadType.PREPEND) {
            return new MediatorResult.Success(true);
        }
        try {
            // A refresh always starts from the first page.
            Integer page = 1;
            if (loadType == LoadType.APPEND) {
                // The key stored by the last load. A null value means the server reported no
                // further page.
                page = database.remoteKeyDao().findByLabel(label).blockingGet().nextKey;
                if (page == null) {
                    return new MediatorResult.Success(true);
                }
            }
            // Blocks until the server answers. A failure surfaces as an exception and becomes the
            // Error result below.
            ListItem<Page> response = api.getPages(label, page).blockingGet();
            // The deletes and inserts share one transaction, so a refresh never leaves the tables
            // emptied but not refilled.
            database.runInTransaction(() -> {
                if (loadType == LoadType.REFRESH) {
                    database.remoteKeyDao().deleteByLabel(label);
                    database.pageDao().deleteAllPages();
                }
                // Stores the next page number, or null after the last page. The next APPEND reads
                // it.
                database.remoteKeyDao().insertKey(new PageRemoteKey(label, response.next));
                database.pageDao().insertPages(response.data);
            });
            reportCount(response.total);
            // Example: a response with next 3 leaves appending open, and the following APPEND
            // fetches page 3. A null next ends the list.
            return new MediatorResult.Success(response.next == null);
        } catch (RuntimeException e) {
            return new MediatorResult.Error(e);
        }
    }

    // The listener is the home fragment, so it hears of the count on the main thread, and only
    // while it is attached (an answer can arrive after Home has gone).
    private void reportCount(int total) {
        HomeViewModel viewModel = ((HomeViewModelOwner) owner).viewModel;
        // Posting to the main looper moves the callback off the loading thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            // viewRef is checked first, so a view model with no attached view never calls getView.
            CountListener listener = viewModel.viewRef == null ? null : viewModel.getView();
            if (listener != null && (!(listener instanceof Fragment) || ((Fragment) listener).isAdded())) {
                listener.onCountChanged(total);
            }
        });
    }
}
