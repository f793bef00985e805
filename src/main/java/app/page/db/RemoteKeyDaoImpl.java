/*
 * Stores, reads and deletes remote keys in page_remote_key, matching them by label. Writes use a
 * reusable insert adapter and a shared delete statement, and each write runs inside a transaction
 * after a main-thread check. findByLabel binds its label when it is called, but reads only when
 * the returned Single is subscribed. It fails with EmptyResultSetException when no row matches.
 */
package app.page.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.PageRemoteKey;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class RemoteKeyDaoImpl
implements RemoteKeyDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PageRemoteKey> insertionAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public RemoteKeyDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database){

            @Override
            public void bind(SupportSQLiteStatement statement, Object object) {
                PageRemoteKey remoteKey = (PageRemoteKey)object;
                String label = remoteKey.label;
                if (label == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, label);
                }
                // nextKey is nullable, so a missing next key is stored as NULL rather than 0.
                Integer nextKey = remoteKey.nextKey;
                if (nextKey == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, nextKey.intValue());
                }
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a stored row that the new key clashes with on a unique key is
                // overwritten instead of the insert failing.
                return "INSERT OR REPLACE INTO `page_remote_key` (`label`,`next_key`) VALUES (?,?)";
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database){

            @Override
            public String createQuery() {
                return "DELETE FROM page_remote_key WHERE label = ?";
            }
        };
    }

    @Override
    public void deleteByLabel(String label) {
        this.database.assertNotSuspendingTransaction();
        // The delete statement is shared across calls; the release calls below hand it back after
        // each run so the next call can acquire it.
        SupportSQLiteStatement statement = this.deleteAdapter.acquire();
        // A null label binds NULL, and label = NULL matches no row in SQL, so nothing is deleted.
        if (label == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, label);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        catch (Throwable throwable) {
            this.database.endTransaction();
            this.deleteAdapter.release(statement);
            throw throwable;
        }
        this.database.endTransaction();
        this.deleteAdapter.release(statement);
    }

    @Override
    public Single<PageRemoteKey> findByLabel(String label) {
        // The label is bound now, when findByLabel is called, not when the Single is subscribed.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM page_remote_key WHERE label = ?", 1);
        if (label == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, label);
        }
        Callable<PageRemoteKey> callable = new Callable<PageRemoteKey>(){

            @Override
            public PageRemoteKey call() {
                PageRemoteKey remoteKey = null;
                // Runs on whichever thread subscribes, once for each subscription.
                Cursor cursor = DBUtil.query(RemoteKeyDaoImpl.this.database, query, false, null);
                try {
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int nextKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "next_key");
                    // Only the first row is read; any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        String keyLabel = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                        Integer nextKey = null;
                        if (!cursor.isNull(nextKeyIndex)) {
                            nextKey = cursor.getInt(nextKeyIndex);
                        }
                        remoteKey = new PageRemoteKey(keyLabel, nextKey);
                    }
                    if (remoteKey == null) {
                        // A Single cannot emit null, so an empty result reaches the subscriber as
                        // this error.
                        throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
                    }
                }
                finally {
                    cursor.close();
                }
                return remoteKey;
            }

            @Override
            public void finalize() {
                // Returns the pooled query to Room when the callable is garbage collected, because
                // each new subscription runs it again.
                query.release();
            }
        };
        return Single.fromCallable(callable);
    }

    @Override
    public void insertKey(PageRemoteKey remoteKey) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The insert and the commit share one transaction; if binding or the insert throws,
            // setTransactionSuccessful is skipped and the finally block rolls the transaction
            // back.
            this.insertionAdapter.insert(remoteKey);
            this.database.setTransactionSuccessful();
            return;
        }
        finally {
            this.database.endTransaction();
        }
    }

}
