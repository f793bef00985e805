/*
 * Writes single page_options rows through Room, using an insert adapter and an update adapter that
 * are built once with the DAO. Both binders map PageOptions fields to the same seven columns,
 * binding nulls as SQL NULL and booleans as 1 or 0. Each operation runs in its own transaction
 * after checking that the caller is not on the main thread.
 */
package app.page.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PageOptions;


public final class PageOptionsDaoImpl
implements PageOptionsDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PageOptions> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<PageOptions> updateAdapter;

    public PageOptionsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database){

            @Override
            public void bind(SupportSQLiteStatement statement, Object object) {
                PageOptions pageOptions = (PageOptions)object;
                // Positions match the column list of the INSERT below. createdAt and modifiedAt
                // are nullable Longs, so a missing timestamp is stored as NULL rather than 0.
                statement.bindLong(1, pageOptions.pageId);
                statement.bindLong(2, pageOptions.isBuy ? 1L : 0L);
                Long createdAt = pageOptions.createdAt;
                if (createdAt == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, createdAt);
                }
                Long modifiedAt = pageOptions.modifiedAt;
                if (modifiedAt == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, modifiedAt);
                }
                String image = pageOptions.image;
                if (image == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, image);
                }
                String imageFilename = pageOptions.imageFilename;
                if (imageFilename == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, imageFilename);
                }
                statement.bindLong(7, pageOptions.isModified ? 1L : 0L);
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a row that breaks a unique or primary key constraint throws
                // instead of replacing the stored row, so an existing option has to go through
                // updateOption.
                return "INSERT OR ABORT INTO `page_options` (`page_id`,`is_buy`,`created_at`,`modified_at`,`image`,`image_filename`,`is_modified`) VALUES (?,?,?,?,?,?,?)";
            }

        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database){

            @Override
            public void bind(SupportSQLiteStatement statement, Object object) {
                PageOptions pageOptions = (PageOptions)object;
                statement.bindLong(1, pageOptions.pageId);
                statement.bindLong(2, pageOptions.isBuy ? 1L : 0L);
                Long createdAt = pageOptions.createdAt;
                if (createdAt == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, createdAt);
                }
                Long modifiedAt = pageOptions.modifiedAt;
                if (modifiedAt == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, modifiedAt);
                }
                String image = pageOptions.image;
                if (image == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, image);
                }
                String imageFilename = pageOptions.imageFilename;
                if (imageFilename == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, imageFilename);
                }
                statement.bindLong(7, pageOptions.isModified ? 1L : 0L);
                // Parameter 8 feeds the WHERE clause with the same pageId, so page_id is set to
                // its own value and the row is found by it.
                statement.bindLong(8, pageOptions.pageId);
            }

            @Override
            public String createQuery() {
                // If no row has this page_id, the statement changes nothing and does not throw.
                return "UPDATE OR ABORT `page_options` SET `page_id` = ?,`is_buy` = ?,`created_at` = ?,`modified_at` = ?,`image` = ?,`image_filename` = ?,`is_modified` = ? WHERE `page_id` = ?";
            }

        };
    }

    @Override
    public void insertOption(PageOptions option) {
        // Throws inside a suspending transaction, or on the main thread when the database does not
        // allow main-thread queries.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // If the insert aborts, the exception skips setTransactionSuccessful, so
            // endTransaction rolls the transaction back.
            this.insertionAdapter.insert(option);
            this.database.setTransactionSuccessful();
            return;
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateOption(PageOptions option) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // On failure the statement is released and the error propagates.
            // setTransactionSuccessful() is then skipped, but endTransaction() still runs in finally.
            this.updateAdapter.handle(option);
            this.database.setTransactionSuccessful();
            return;
        }
        finally {
            this.database.endTransaction();
        }
    }

}
