package app.page.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import entity.PageRemoteKey;

import i1.a0_2;
import i1.c0_2;
import i1.e0_2;
import i1.h_2;
import i1.v_2;

import java.util.concurrent.Callable;

import ua.j_2;

/**
 * Maps PageRemoteKey to page_remote_key. A null label or next key is stored as SQL NULL.
 */
public final class RemoteKeyDaoImpl
implements RemoteKeyDao {
    public final v_2 database;
    public final h_2<PageRemoteKey> insertionAdapter;
    public final e0_2 deleteAdapter;

    public RemoteKeyDaoImpl(v_2 database) {
        this.database = database;
        this.insertionAdapter = new h_2(database){

            @Override
            public void e(m1.f_2 statement, Object object) {
                PageRemoteKey remoteKey = (PageRemoteKey)object;
                String label = remoteKey.label;
                if (label == null) {
                    statement.D(1);
                } else {
                    statement.u(1, label);
                }
                Integer nextKey = remoteKey.nextKey;
                // A null nextKey stays NULL in the table and is read back as null, not 0.
                if (nextKey == null) {
                    statement.D(2);
                } else {
                    statement.b0(2, nextKey.intValue());
                }
            }

            // OR REPLACE: a conflicting row is replaced rather than making the insert fail.
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `page_remote_key` (`label`,`next_key`) VALUES (?,?)";
            }
        };
        this.deleteAdapter = new e0_2(database){

            @Override
            public String c() {
                return "DELETE FROM page_remote_key WHERE label = ?";
            }
        };
    }

    @Override
    public void deleteByLabel(String label) {
        this.database.b();
        m1.f_2 statement = this.deleteAdapter.a();
        // label = NULL is never true in SQL, so deleteByLabel(null) deletes nothing. For the same
        // reason, findByLabel(null) always ends in the empty-result exception.
        if (label == null) {
            statement.D(1);
        } else {
            statement.u(1, label);
        }
        this.database.a();
        this.database.i();
        try {
            statement.z();
            this.database.n();
        }
        catch (Throwable throwable) {
            this.database.j();
            this.deleteAdapter.d(statement);
            throw throwable;
        }
        this.database.j();
        e0_2 adapter = this.deleteAdapter;
        if (statement == adapter.c) {
            adapter.a.set(false);
        }
    }

    @Override
    public j_2<PageRemoteKey> findByLabel(String label) {
        final a0_2 query = a0_2.j("SELECT * FROM page_remote_key WHERE label = ?", 1);
        if (label == null) {
            query.D(1);
        } else {
            query.u(1, label);
        }
        Callable<PageRemoteKey> callable = new Callable<PageRemoteKey>(){

            @Override
            public PageRemoteKey call() {
                PageRemoteKey remoteKey = null;
                Cursor cursor = l1.c_2.b(RemoteKeyDaoImpl.this.database, query, false, null);
                try {
                    int labelIndex = l1.b_2.b(cursor, "label");
                    int nextKeyIndex = l1.b_2.b(cursor, "next_key");
                    // Only the first matching row is read; any others are ignored.
                    if (cursor.moveToFirst()) {
                        String keyLabel = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                        Integer nextKey = null;
                        if (!cursor.isNull(nextKeyIndex)) {
                            nextKey = cursor.getInt(nextKeyIndex);
                        }
                        remoteKey = new PageRemoteKey(keyLabel, nextKey);
                    }
                    // No row is reported as EmptyResultSetException, never as a null result, so
                    // callers must handle that exception.
                    if (remoteKey == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + query.E);
                    }
                }
                finally {
                    cursor.close();
                }
                return remoteKey;
            }

            @Override
            public void finalize() {
                query.o();
            }
        };
        return new fb.a_2<>(new c0_2(callable));
    }

    @Override
    public void insertKey(PageRemoteKey remoteKey) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            this.insertionAdapter.f(remoteKey);
            this.database.n();
            return;
        }
        finally {
            this.database.j();
        }
    }

}
