/*
 * Concrete Room database behind AppDatabase: it passes the seven table names to a j_2, builds an
 * open helper whose callback creates, drops and validates the schema, returns two migrations, and
 * hands out one lazily built DAO per getter. The schema is written in two places that must agree:
 * the CREATE statements in callback a and the expected column and index descriptions in callback
 * g. The identity hash inserted into room_master_table is also repeated as the first string passed
 * with the callback. The helper is built only when the configuration carries a non-null context.
 * All DAO getters share the volatile fields below and lock on this instance.
 */
package com.lanletec.core.data.room;

import android.content.Context;

import dao.GameDao;
import dao.GameDao_Impl;
import dao.GiftDao;
import dao.PageDao;
import dao.PageDao_Impl;
import dao.PageOptionsDao;
import dao.PageOptionsDao_Impl;
import dao.PageRemoteKeyDao;
import dao.PageRemoteKeyDao_Impl;
import dao.PictureDao;
import dao.PictureDao_Impl;
import dao.RewardedPictureDao;

import ea.k_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l1.a0_2;
import l1.j_2;

import migration.DatabaseMigration;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Null until getPageDao first runs; volatile, so the unlocked fast-path read in the getter
     * sees either null or a fully constructed DAO. The four fields below follow the same rule,
     * each with its own getter.
     */
    public volatile PageDao_Impl pageDao;

    public volatile PictureDao_Impl pictureDao;

    public volatile GameDao_Impl gameDao;

    public volatile PageOptionsDao_Impl pageOptionsDao;

    public volatile PageRemoteKeyDao_Impl pageRemoteKeyDao;

    @Override
    public final j_2 e() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Both maps are empty. The seven names match the seven tables created in callback a, in
        // the same order, so a new table has to be added in both places.
        return new j_2(this, hashMap, hashMap2, "page", "page_options", "page_remote_key", "game", "pictures", "rewarded_picture", "gift");
    }

    @Override
    public final q1.c_2 f(l1.b_2 configuration) {
        // The callback's methods split the schema lifecycle: a creates every table and index, b
        // drops the tables, d records the opened database, and g checks an existing file against
        // the expected schema. The first of the two hash strings after the callback must equal the
        // identity_hash inserted at the end of a.
        a0_2 openHelper = new a0_2(configuration, new a0_2.a_2(3) {
            // Creates all tables and indices of the current schema.
            @Override
            public final void a(r1.a_2 db) {
                // Column defaults here must match the defaults expected in g: game_id's DEFAULT 0
                // appears there as the text "0", so editing one without the other makes validation
                // fail.
                db.j("CREATE TABLE IF NOT EXISTS `page` (`id` INTEGER NOT NULL, `game_id` INTEGER NOT NULL DEFAULT 0, `image` TEXT, `image_filename` TEXT, `number_of_diamond` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.j("CREATE INDEX IF NOT EXISTS `index_page_game_id` ON `page` (`game_id`)");
                db.j("CREATE TABLE IF NOT EXISTS `page_options` (`page_id` INTEGER NOT NULL, `game_id` INTEGER NOT NULL DEFAULT 0, `is_buy` INTEGER NOT NULL, `created_at` INTEGER, `modified_at` INTEGER, `image` TEXT, `image_filename` TEXT, `is_modified` INTEGER NOT NULL, PRIMARY KEY(`page_id`))");
                db.j("CREATE INDEX IF NOT EXISTS `index_page_options_game_id` ON `page_options` (`game_id`)");
                db.j("CREATE TABLE IF NOT EXISTS `page_remote_key` (`label` TEXT NOT NULL, `next_key` INTEGER, PRIMARY KEY(`label`))");
                db.j("CREATE TABLE IF NOT EXISTS `game` (`id` INTEGER NOT NULL, `name` TEXT, `slug` TEXT, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Unlike the other tables, pictures.id has no NOT NULL, and g expects it to be
                // nullable: the last flag of its id entry is false.
                db.j("CREATE TABLE IF NOT EXISTS `pictures` (`id` INTEGER, `image` TEXT, `image_sm` TEXT, `timestamp` INTEGER, PRIMARY KEY(`id`))");
                // AUTOINCREMENT keeps the ids of deleted rows from being reused, and g still lists
                // id as a non-null primary key.
                db.j("CREATE TABLE IF NOT EXISTS `rewarded_picture` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `picture_id` INTEGER NOT NULL)");
                // is_rewarded defaults to the literal false, and g compares the default text
                // "false" exactly, so writing 0 here instead would fail validation.
                db.j("CREATE TABLE IF NOT EXISTS `gift` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `day` INTEGER, `month` INTEGER, `year` INTEGER, `is_rewarded` INTEGER NOT NULL DEFAULT false)");
                // Allows at most one gift row per day, month and year. The three columns are
                // nullable and SQLite treats NULLs as distinct in a unique index, so rows with a
                // null part are not deduplicated.
                db.j("CREATE UNIQUE INDEX IF NOT EXISTS `index_gift_day_month_year` ON `gift` (`day`, `month`, `year`)");
                db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the schema identity hash. It must stay equal to the first hash
                // string passed with this callback, so both change together whenever the schema
                // changes.
                db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '19c3ee47abc81382619c412ba5d2f233')");
            }

            @Override
            public final void b(r1.a_2 db) {
                // Drops all seven tables. IF EXISTS lets this run on a file where some of the
                // tables were never created.
                db.j("DROP TABLE IF EXISTS `page`");
                db.j("DROP TABLE IF EXISTS `page_options`");
                db.j("DROP TABLE IF EXISTS `page_remote_key`");
                db.j("DROP TABLE IF EXISTS `game`");
                db.j("DROP TABLE IF EXISTS `pictures`");
                db.j("DROP TABLE IF EXISTS `rewarded_picture`");
                db.j("DROP TABLE IF EXISTS `gift`");
                List list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final void c(r1.a_2 db) {
                List list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).getClass();
                        dd.j_2.f("db", db);
                    }
                }
            }

            @Override
            public final void d(r1.a_2 db) {
                // The database is stored in the inherited field a first, so the field is already
                // set when l and then each entry of g receive the same db.
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.l(db);
                List list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public final void f(r1.a_2 db) {
                k_2.d(db);
            }

            // Compares each table found in the database with the expected schema.
            @Override
            public final a0_2.b_2 g(r1.a_2 db) {
                // Tables are checked in creation order. The first mismatch returns false with a
                // message naming the table, its model class, and the expected and found
                // descriptions. In each column entry the first integer is 1 only for the primary
                // key, and the final flag mirrors NOT NULL. For example, page.image is TEXT with a
                // null default and false, matching its nullable CREATE column.
                HashMap hashMap = new HashMap(6);
                hashMap.put("id", new o1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
                hashMap.put("game_id", new o1.a_2.a_3(0, 1, "game_id", "INTEGER", "0", true));
                hashMap.put("image", new o1.a_2.a_3(0, 1, "image", "TEXT", null, false));
                hashMap.put("image_filename", new o1.a_2.a_3(0, 1, "image_filename", "TEXT", null, false));
                hashMap.put("number_of_diamond", new o1.a_2.a_3(0, 1, "number_of_diamond", "INTEGER", null, true));
                hashMap.put("is_new", new o1.a_2.a_3(0, 1, "is_new", "INTEGER", null, true));
                Set hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                // Repeats the name, non-unique flag, single column and ASC order of the CREATE
                // INDEX on page.game_id. Any difference makes equals fail.
                hashSet2.add(new o1.a_2.d_2("index_page_game_id", false, Arrays.asList("game_id"), Arrays.asList("ASC")));
                o1.a_2 pageExpected = new o1.a_2("page", hashMap, hashSet, hashSet2);
                o1.a_2 pageFound = o1.a_2.a(db, "page");
                // Returning on the first mismatch means later tables are not inspected, so one
                // failure message reports at most one table.
                if (!pageExpected.equals(pageFound)) {
                    return new a0_2.b_2("page(com.lanletec.core.data.model.page.Page).\n Expected:\n" + pageExpected + "\n Found:\n" + pageFound, false);
                }
                HashMap hashMap2 = new HashMap(8);
                hashMap2.put("page_id", new o1.a_2.a_3(1, 1, "page_id", "INTEGER", null, true));
                hashMap2.put("game_id", new o1.a_2.a_3(0, 1, "game_id", "INTEGER", "0", true));
                hashMap2.put("is_buy", new o1.a_2.a_3(0, 1, "is_buy", "INTEGER", null, true));
                hashMap2.put("created_at", new o1.a_2.a_3(0, 1, "created_at", "INTEGER", null, false));
                hashMap2.put("modified_at", new o1.a_2.a_3(0, 1, "modified_at", "INTEGER", null, false));
                hashMap2.put("image", new o1.a_2.a_3(0, 1, "image", "TEXT", null, false));
                hashMap2.put("image_filename", new o1.a_2.a_3(0, 1, "image_filename", "TEXT", null, false));
                hashMap2.put("is_modified", new o1.a_2.a_3(0, 1, "is_modified", "INTEGER", null, true));
                Set hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new o1.a_2.d_2("index_page_options_game_id", false, Arrays.asList("game_id"), Arrays.asList("ASC")));
                o1.a_2 pageOptionsExpected = new o1.a_2("page_options", hashMap2, hashSet3, hashSet4);
                o1.a_2 pageOptionsFound = o1.a_2.a(db, "page_options");
                if (!pageOptionsExpected.equals(pageOptionsFound)) {
                    return new a0_2.b_2("page_options(com.lanletec.core.data.model.page.PageOptions).\n Expected:\n" + pageOptionsExpected + "\n Found:\n" + pageOptionsFound, false);
                }
                HashMap hashMap3 = new HashMap(2);
                hashMap3.put("label", new o1.a_2.a_3(1, 1, "label", "TEXT", null, true));
                hashMap3.put("next_key", new o1.a_2.a_3(0, 1, "next_key", "INTEGER", null, false));
                // page_remote_key and the tables after it have no indexes, so both sets are empty.
                o1.a_2 remoteKeyExpected = new o1.a_2("page_remote_key", hashMap3, new HashSet(0), new HashSet(0));
                o1.a_2 remoteKeyFound = o1.a_2.a(db, "page_remote_key");
                if (!remoteKeyExpected.equals(remoteKeyFound)) {
                    return new a0_2.b_2("page_remote_key(com.lanletec.core.data.model.page.PageRemoteKey).\n Expected:\n" + remoteKeyExpected + "\n Found:\n" + remoteKeyFound, false);
                }
                HashMap hashMap4 = new HashMap(4);
                hashMap4.put("id", new o1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
                hashMap4.put("name", new o1.a_2.a_3(0, 1, "name", "TEXT", null, false));
                hashMap4.put("slug", new o1.a_2.a_3(0, 1, "slug", "TEXT", null, false));
                hashMap4.put("order", new o1.a_2.a_3(0, 1, "order", "INTEGER", null, true));
                o1.a_2 gameExpected = new o1.a_2("game", hashMap4, new HashSet(0), new HashSet(0));
                o1.a_2 gameFound = o1.a_2.a(db, "game");
                if (!gameExpected.equals(gameFound)) {
                    return new a0_2.b_2("game(com.lanletec.core.data.model.Game).\n Expected:\n" + gameExpected + "\n Found:\n" + gameFound, false);
                }
                HashMap hashMap5 = new HashMap(4);
                hashMap5.put("id", new o1.a_2.a_3(1, 1, "id", "INTEGER", null, false));
                hashMap5.put("image", new o1.a_2.a_3(0, 1, "image", "TEXT", null, false));
                hashMap5.put("image_sm", new o1.a_2.a_3(0, 1, "image_sm", "TEXT", null, false));
                hashMap5.put("timestamp", new o1.a_2.a_3(0, 1, "timestamp", "INTEGER", null, false));
                o1.a_2 picturesExpected = new o1.a_2("pictures", hashMap5, new HashSet(0), new HashSet(0));
                o1.a_2 picturesFound = o1.a_2.a(db, "pictures");
                if (!picturesExpected.equals(picturesFound)) {
                    return new a0_2.b_2("pictures(com.lanletec.core.data.model.Picture).\n Expected:\n" + picturesExpected + "\n Found:\n" + picturesFound, false);
                }
                // rewarded_picture has only two non-null integer columns. id is the AUTOINCREMENT
                // key from the CREATE statement.
                HashMap hashMap6 = new HashMap(2);
                hashMap6.put("id", new o1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
                hashMap6.put("picture_id", new o1.a_2.a_3(0, 1, "picture_id", "INTEGER", null, true));
                o1.a_2 rewardedExpected = new o1.a_2("rewarded_picture", hashMap6, new HashSet(0), new HashSet(0));
                o1.a_2 rewardedFound = o1.a_2.a(db, "rewarded_picture");
                if (!rewardedExpected.equals(rewardedFound)) {
                    return new a0_2.b_2("rewarded_picture(com.lanletec.core.data.model.RewardedPicture).\n Expected:\n" + rewardedExpected + "\n Found:\n" + rewardedFound, false);
                }
                HashMap hashMap7 = new HashMap(5);
                hashMap7.put("id", new o1.a_2.a_3(1, 1, "id", "INTEGER", null, true));
                hashMap7.put("day", new o1.a_2.a_3(0, 1, "day", "INTEGER", null, false));
                hashMap7.put("month", new o1.a_2.a_3(0, 1, "month", "INTEGER", null, false));
                hashMap7.put("year", new o1.a_2.a_3(0, 1, "year", "INTEGER", null, false));
                hashMap7.put("is_rewarded", new o1.a_2.a_3(0, 1, "is_rewarded", "INTEGER", "false", true));
                Set hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(1);
                // The unique flag is true and the columns run day, month, year, each ASC, matching
                // the CREATE UNIQUE INDEX on gift column for column.
                hashSet6.add(new o1.a_2.d_2("index_gift_day_month_year", true, Arrays.asList("day", "month", "year"), Arrays.asList("ASC", "ASC", "ASC")));
                o1.a_2 giftExpected = new o1.a_2("gift", hashMap7, hashSet5, hashSet6);
                o1.a_2 giftFound = o1.a_2.a(db, "gift");
                // The condition is the reverse of the earlier checks because gift is checked last:
                // a match here means every table matched, so success is returned with a null
                // message.
                if (giftExpected.equals(giftFound)) {
                    return new a0_2.b_2(null, true);
                }
                return new a0_2.b_2("gift(com.lanletec.core.ui.coloring.homeSingle.Gift).\n Expected:\n" + giftExpected + "\n Found:\n" + giftFound, false);
            }

            @Override
            public final void e() {
            }
        }, "19c3ee47abc81382619c412ba5d2f233", "3df12ceb90f9c2caf37965935f0fae60");
        // Context and name come from the configuration. A null context is rejected with
        // IllegalArgumentException before any helper is built, while the name str is passed on as
        // given.
        Context context = configuration.a;
        String str = configuration.b;
        if (context != null) {
            q1.c_2.b_2 helperConfig = new q1.c_2.b_2(context, str, openHelper, false);
            // configuration.c turns the context, name, open helper and a false flag into the
            // helper returned to the caller.
            return configuration.c.a(helperConfig);
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final List g(LinkedHashMap specs) {
        // Ignores specs and returns the same two migrations on each call, a new RoomMigration and
        // a new DatabaseMigration.
        return Arrays.asList(new m1.a_2[]{new RoomMigration(), new DatabaseMigration()});
    }

    @Override
    public final Set<Class<Object>> i() {
        // A fresh empty HashSet on every call.
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> j() {
        // Maps each of the seven DAO interfaces to an empty list.
        HashMap hashMap = new HashMap();
        hashMap.put(RewardedPictureDao.class, Collections.emptyList());
        hashMap.put(GiftDao.class, Collections.emptyList());
        hashMap.put(PageDao.class, Collections.emptyList());
        hashMap.put(PictureDao.class, Collections.emptyList());
        hashMap.put(GameDao.class, Collections.emptyList());
        hashMap.put(PageOptionsDao.class, Collections.emptyList());
        hashMap.put(PageRemoteKeyDao.class, Collections.emptyList());

        return hashMap;
    }

    /**
     * Double-checked lazy creation. The unlocked read returns the cached DAO once it is set.
     * Otherwise the lock on this means only one PageOptionsDao_Impl is ever built, even when
     * threads race. The field is copied into dao inside the lock, so the return does not read it
     * again.
     */
    @Override
    public final PageOptionsDao getPageOptionsDao() {
        PageOptionsDao_Impl dao;
        if (this.pageOptionsDao != null) {
            return this.pageOptionsDao;
        }
        synchronized (this) {
            if (this.pageOptionsDao == null) {
                this.pageOptionsDao = new PageOptionsDao_Impl(this);
            }
            dao = this.pageOptionsDao;
        }
        return dao;
    }

    @Override
    public final PageRemoteKeyDao getPageRemoteKeyDao() {
        PageRemoteKeyDao_Impl dao;
        if (this.pageRemoteKeyDao != null) {
            return this.pageRemoteKeyDao;
        }
        synchronized (this) {
            if (this.pageRemoteKeyDao == null) {
                this.pageRemoteKeyDao = new PageRemoteKeyDao_Impl(this);
            }
            dao = this.pageRemoteKeyDao;
        }
        return dao;
    }

    /**
     * Same pattern as getPageOptionsDao, with its own field. Repeated calls return the same
     * PageDao_Impl for the life of this database object.
     */
    @Override
    public final PageDao getPageDao() {
        PageDao_Impl dao;
        if (this.pageDao != null) {
            return this.pageDao;
        }
        synchronized (this) {
            if (this.pageDao == null) {
                this.pageDao = new PageDao_Impl(this);
            }
            dao = this.pageDao;
        }
        return dao;
    }

    @Override
    public final GameDao getGameDao() {
        GameDao_Impl dao;
        if (this.gameDao != null) {
            return this.gameDao;
        }
        synchronized (this) {
            if (this.gameDao == null) {
                this.gameDao = new GameDao_Impl(this);
            }
            dao = this.gameDao;
        }
        return dao;
    }

    @Override
    public final PictureDao getPictureDao() {
        PictureDao_Impl dao;
        if (this.pictureDao != null) {
            return this.pictureDao;
        }
        // Every DAO getter locks on this, the same monitor, so building one DAO briefly blocks
        // first calls to the other getters. After their fields are set, the unlocked fast path
        // avoids the lock.
        synchronized (this) {
            if (this.pictureDao == null) {
                this.pictureDao = new PictureDao_Impl(this);
            }
            dao = this.pictureDao;
        }
        return dao;
    }
}
