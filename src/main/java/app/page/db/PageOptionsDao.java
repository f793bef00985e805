/*
 * Declares inserting and updating one page's option row at a time.
 */
package app.page.db;

import app.model.PageOptions;

public interface PageOptionsDao {

    void insertOption(PageOptions option);

    void updateOption(PageOptions option);
}
