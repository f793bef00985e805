/*
 * Concrete Room database at schema version 2 for the page, page_options and page_remote_key
 * tables. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and
 * validates the schema, and then builds the SQLite helper from the configuration. Change
 * notifications come from an invalidation tracker over the same three tables. The upgrade from
 * version 1 is ImageToPageMigration. Each DAO is built lazily once per database instance and
 * cached.
 */
package com.fenmeto.core.data.room;

import android.content.Context;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.page.db.PageDao;
import app.page.db.PageOptionsDao;
import app.page.db.RemoteKeyDao;
import app.page.db.PageOptionsDaoImpl;
import app.page.db.PageDaoImpl;
import app.page.db.RemoteKeyDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // These DAO caches are volatile so that the getters' unlocked fast-path read sees a fully
  // published instance.
  public volatile PageDao _pageDao;

  public volatile RemoteKeyDao _remoteKeyDao;

  public volatile PageOptionsDao _pageOptionsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(
      final DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 2 with the file's stored version to choose between creating,
    // migrating or recreating the database. The two hash strings after the delegate are checked
    // against room_master_table to detect a schema mismatch.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // The nullability and primary key of each column here must match onValidateSchema, or
        // opening the database fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `page` (`id` INTEGER NOT NULL, `image` TEXT, `image_filename` TEXT, `number_of_diamond` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `page_options` (`page_id` INTEGER NOT NULL, `is_buy` INTEGER NOT NULL, `created_at` INTEGER, `modified_at` INTEGER, `image` TEXT, `image_filename` TEXT, `is_modified` INTEGER NOT NULL, PRIMARY KEY(`page_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `page_remote_key` (`label` TEXT NOT NULL, `next_key` INTEGER, PRIMARY KEY(`label`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single identity row, even if creation runs more
        // than once.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c455e87e3a9cc66aef39d567111b0b66')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `page`");
        db.execSQL("DROP TABLE IF EXISTS `page_options`");
        db.execSQL("DROP TABLE IF EXISTS `page_remote_key`");
        // This null check guards against a missing callback list. Registered callbacks hear of the
        // destructive migration only after the tables are dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker is initialised, so the tracker works on
        // this opened connection. User callbacks run last and see a fully initialised database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Room's FTS sync triggers are removed before migrating, so they cannot fire during schema
        // changes. None of these three tables is declared as FTS.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Compares each expected table with what TableInfo.read finds on disk and stops at the first
      // mismatch. The failure message names the table and its entity class and prints both
      // descriptions.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsPage = new HashMap<String, TableInfo.Column>(5);
        // The Column arguments are name, declared type, notNull, primary-key position and default.
        // For example, id is a NOT NULL INTEGER at key position 1, while image is a nullable TEXT
        // column at position 0, meaning it is not part of the key.
        _columnsPage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("image_filename", new TableInfo.Column("image_filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("number_of_diamond", new TableInfo.Column("number_of_diamond", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These empty sets declare that page is expected to have no foreign keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPage = new TableInfo("page", _columnsPage, _foreignKeysPage, _indicesPage);
        final TableInfo _existingPage = TableInfo.read(db, "page");
        if (!_infoPage.equals(_existingPage)) {
          return new RoomOpenHelper.ValidationResult(false, "page(com.fenmeto.core.data.model.Page).\n"
                  + " Expected:\n" + _infoPage + "\n"
                  + " Found:\n" + _existingPage);
        }
        final HashMap<String, TableInfo.Column> _columnsPageOptions = new HashMap<String, TableInfo.Column>(7);
        _columnsPageOptions.put("page_id", new TableInfo.Column("page_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageOptions.put("is_buy", new TableInfo.Column("is_buy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageOptions.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageOptions.put("modified_at", new TableInfo.Column("modified_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageOptions.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageOptions.put("image_filename", new TableInfo.Column("image_filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageOptions.put("is_modified", new TableInfo.Column("is_modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPageOptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPageOptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPageOptions = new TableInfo("page_options", _columnsPageOptions, _foreignKeysPageOptions, _indicesPageOptions);
        final TableInfo _existingPageOptions = TableInfo.read(db, "page_options");
        if (!_infoPageOptions.equals(_existingPageOptions)) {
          return new RoomOpenHelper.ValidationResult(false, "page_options(com.fenmeto.core.data.model.PageOptions).\n"
                  + " Expected:\n" + _infoPageOptions + "\n"
                  + " Found:\n" + _existingPageOptions);
        }
        // page_remote_key is keyed by its TEXT label, so each label has at most one row, and
        // next_key may be null.
        final HashMap<String, TableInfo.Column> _columnsPageRemoteKey = new HashMap<String, TableInfo.Column>(2);
        _columnsPageRemoteKey.put("label", new TableInfo.Column("label", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageRemoteKey.put("next_key", new TableInfo.Column("next_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPageRemoteKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPageRemoteKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPageRemoteKey = new TableInfo("page_remote_key", _columnsPageRemoteKey, _foreignKeysPageRemoteKey, _indicesPageRemoteKey);
        final TableInfo _existingPageRemoteKey = TableInfo.read(db, "page_remote_key");
        if (!_infoPageRemoteKey.equals(_existingPageRemoteKey)) {
          return new RoomOpenHelper.ValidationResult(false, "page_remote_key(com.fenmeto.core.data.model.PageRemoteKey).\n"
                  + " Expected:\n" + _infoPageRemoteKey + "\n"
                  + " Found:\n" + _existingPageRemoteKey);
        }
        // Reached only when all three tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c455e87e3a9cc66aef39d567111b0b66", "f87b90efb7087bcbfe99c6a980ec8360");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context cannot open the database, so this fails before the factory is called.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configuration carries the database name and routes every lifecycle event to the
    // RoomOpenHelper above. Passing noBackupDirectory(false) keeps the file in the normal database
    // location.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).noBackupDirectory(false).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Empties the three tables in one transaction; the schema stays.
    runInTransaction(() -> {
      final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
      _db.execSQL("DELETE FROM `page`");
      _db.execSQL("DELETE FROM `page_options`");
      _db.execSQL("DELETE FROM `page_remote_key`");
    });
  }

  // Registers the three tables the tracker watches. Both maps are empty because there are no FTS
  // shadow tables or views. A table left out of this list would not notify observers when it
  // changes.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "page","page_options","page_remote_key");
  }

  // Returns the single version 1 to 2 step whatever map is passed in, since the spec map is never
  // read.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[]{new ImageToPageMigration()});
  }

  // The set is empty because ImageToPageMigration creates its own spec instance instead of
  // receiving one from Room.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  // Each DAO maps to an empty list, meaning none of them requires a type converter.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PageDao.class, Collections.emptyList());
    _typeConvertersMap.put(RemoteKeyDao.class, Collections.emptyList());
    _typeConvertersMap.put(PageOptionsDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // Double-checked locking: the unlocked read returns the cached DAO quickly. The second null
  // check under the lock stops two threads that both saw null from building two DAOs.
  @Override
  public PageDao pageDao() {
    if (_pageDao != null) {
      return _pageDao;
    } else {
      synchronized(this) {
        if(_pageDao == null) {
          _pageDao = new PageDaoImpl(this);
        }
        return _pageDao;
      }
    }
  }

  // Uses the same double-checked pattern as pageDao, for the remote key DAO.
  @Override
  public RemoteKeyDao remoteKeyDao() {
    if (_remoteKeyDao != null) {
      return _remoteKeyDao;
    } else {
      synchronized(this) {
        if(_remoteKeyDao == null) {
          _remoteKeyDao = new RemoteKeyDaoImpl(this);
        }
        return _remoteKeyDao;
      }
    }
  }

  // Uses the same double-checked pattern as pageDao, for the page options DAO.
  @Override
  public PageOptionsDao pageOptionsDao() {
    if (_pageOptionsDao != null) {
      return _pageOptionsDao;
    } else {
      synchronized(this) {
        if(_pageOptionsDao == null) {
          _pageOptionsDao = new PageOptionsDaoImpl(this);
        }
        return _pageOptionsDao;
      }
    }
  }
}
