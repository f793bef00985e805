/*
 * Declares page storage operations: bulk insert, clearing all pages, paged pages with their
 * options, and a live count and paging source of modified options.
 */
package app.page.db;

import androidx.lifecycle.LiveData;

import androidx.paging.PagingSource;

import app.model.Page;
import app.model.PageOptions;
import app.model.PageWithOptions;

import java.util.List;

public interface PageDao {
    void insertPages(List<Page> pages);

    void deleteAllPages();

    PagingSource<Integer, PageWithOptions> pagedPages();

    LiveData<Integer> countModifiedOptions();

    PagingSource<Integer, PageOptions> pagedModifiedOptions();
}
