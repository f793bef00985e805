/*
 * Declares storing, finding and deleting a paging remote key by its label.
 */
package app.page.db;

import entity.PageRemoteKey;

import io.reactivex.Single;

public interface RemoteKeyDao {
    void insertKey(PageRemoteKey remoteKey);

    Single<PageRemoteKey> findByLabel(String label);

    void deleteByLabel(String label);
}
