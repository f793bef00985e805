package app.page.db;

import androidx.lifecycle.LiveData;

import e1.s1_2;

import entity.Page;
import entity.PageOptions;
import entity.PageWithOptions;

import java.util.List;

/**
 * Reads and writes the page table; paged pages come highest id first.
 */
public interface PageDao {
    void insertPages(List<Page> pages);

    void deleteAllPages();

    s1_2<Integer, PageWithOptions> pagedPages();

    LiveData<Integer> countModifiedOptions();

    s1_2<Integer, PageOptions> pagedModifiedOptions();
}
