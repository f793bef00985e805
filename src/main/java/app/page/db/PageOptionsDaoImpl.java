package app.page.db;

import entity.PageOptions;

import i1.g_2;
import i1.h_2;
import i1.v_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps PageOptions to page_options. Nulls are bound as SQL NULL and booleans as 1 or 0.
 */
public final class PageOptionsDaoImpl
implements PageOptionsDao {
    public final v_2 database;
    public final h_2<PageOptions> insertionAdapter;
    public final g_2<PageOptions> updateAdapter;

    public PageOptionsDaoImpl(v_2 database) {
        this.database = database;
        this.insertionAdapter = new h_2(database){

            @Override
            public void e(m1.f_2 statement, Object object) {
                PageOptions pageOptions = (PageOptions)object;
                statement.b0(1, pageOptions.pageId);
                statement.b0(2, pageOptions.isBuy ? 1L : 0L);
                Long createdAt = pageOptions.createdAt;
                if (createdAt == null) {
                    statement.D(3);
                } else {
                    statement.b0(3, createdAt);
                }
                Long modifiedAt = pageOptions.modifiedAt;
                if (modifiedAt == null) {
                    statement.D(4);
                } else {
                    statement.b0(4, modifiedAt);
                }
                String image = pageOptions.image;
                if (image == null) {
                    statement.D(5);
                } else {
                    statement.u(5, image);
                }
                String imageFilename = pageOptions.imageFilename;
                if (imageFilename == null) {
                    statement.D(6);
                } else {
                    statement.u(6, imageFilename);
                }
                statement.b0(7, pageOptions.isModified ? 1L : 0L);
            }

            // OR ABORT: a constraint conflict makes the insert throw and leaves the existing row
            // unchanged.
            @Override
            public String c() {
                return "INSERT OR ABORT INTO `page_options` (`page_id`,`is_buy`,`created_at`,`modified_at`,`image`,`image_filename`,`is_modified`) VALUES (?,?,?,?,?,?,?)";
            }

        };
        new AtomicBoolean(false);
        this.updateAdapter = new g_2(database){

            @Override
            public void e(m1.f_2 statement, Object object) {
                PageOptions pageOptions = (PageOptions)object;
                statement.b0(1, pageOptions.pageId);
                statement.b0(2, pageOptions.isBuy ? 1L : 0L);
                Long createdAt = pageOptions.createdAt;
                if (createdAt == null) {
                    statement.D(3);
                } else {
                    statement.b0(3, createdAt);
                }
                Long modifiedAt = pageOptions.modifiedAt;
                if (modifiedAt == null) {
                    statement.D(4);
                } else {
                    statement.b0(4, modifiedAt);
                }
                String image = pageOptions.image;
                if (image == null) {
                    statement.D(5);
                } else {
                    statement.u(5, image);
                }
                String imageFilename = pageOptions.imageFilename;
                if (imageFilename == null) {
                    statement.D(6);
                } else {
                    statement.u(6, imageFilename);
                }
                statement.b0(7, pageOptions.isModified ? 1L : 0L);
                // Index 8 is the WHERE page_id. It reuses pageId, so the matched row keeps the
                // same id.
                statement.b0(8, pageOptions.pageId);
            }

            // Every column is overwritten, so null fields clear stored values. A page_id with no
            // row updates nothing and raises no error.
            @Override
            public String c() {
                return "UPDATE OR ABORT `page_options` SET `page_id` = ?,`is_buy` = ?,`created_at` = ?,`modified_at` = ?,`image` = ?,`image_filename` = ?,`is_modified` = ? WHERE `page_id` = ?";
            }

        };
    }

    @Override
    public void insertOption(PageOptions option) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            this.insertionAdapter.f(option);
            this.database.n();
            return;
        }
        finally {
            this.database.j();
        }
    }

    @Override
    public void updateOption(PageOptions option) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            g_2<PageOptions> adapter = this.updateAdapter;
            m1.f_2 statement = adapter.a();
            try {
                adapter.e(statement, option);
                // On failure the statement goes to d and the error propagates. n() is then
                // skipped, but j() still runs in finally.
                statement.z();
            }
            catch (Throwable throwable) {
                adapter.d(statement);
                throw throwable;
            }
            if (statement == adapter.c) {
                adapter.a.set(false);
            }
            this.database.n();
            return;
        }
        finally {
            this.database.j();
        }
    }

}
