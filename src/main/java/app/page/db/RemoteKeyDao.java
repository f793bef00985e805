package app.page.db;

import entity.PageRemoteKey;

import ua.j_2;

/**
 * Keeps a next key per label. findByLabel fails when no row matches.
 */
public interface RemoteKeyDao {
    void insertKey(PageRemoteKey remoteKey);

    j_2<PageRemoteKey> findByLabel(String label);

    void deleteByLabel(String label);
}
