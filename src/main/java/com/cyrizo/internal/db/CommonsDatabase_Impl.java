/*
 * Backs the abstract CommonsDatabase with Room's SQLite plumbing for four tables: user,
 * cachingentry, preferences and ctxData. createOpenHelper passes a RoomOpenHelper delegate to the
 * configured SQLite helper factory, so table creation, schema checks and the registered callbacks
 * run when the database file is opened. Each DAO accessor builds its implementation at most once,
 * bound to this database, and threads share it afterwards. The invalidation tracker watches the
 * same four table names that createAllTables creates and clearAllTables empties in one
 * transaction.
 */
package com.cyrizo.internal.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings("unchecked")
public final class CommonsDatabase_Impl extends CommonsDatabase {
  /**
   * Cached DAO instances, each filled at most once; volatile so a thread reading a non-null field
   * without the lock sees a fully built object.
   */
  private volatile CachingEntryDAO _cachingEntryDAO;

  private volatile CtxDataDAO _ctxDataDAO;

  private volatile PreferenceDAO _preferenceDAO;

  private volatile UserDAO _userDAO;

  /**
   * Double-checked lazy init: the unlocked read serves the common case, and the second null check
   * under the instance lock stops two racing callers from each building one, so every caller gets
   * the same CachingEntryDAO_Impl.
   */
  @Override
  public CachingEntryDAO cachingEntryDAO() {
    if (_cachingEntryDAO != null) {
      return _cachingEntryDAO;
    } else {
      synchronized(this) {
        if(_cachingEntryDAO == null) {
          _cachingEntryDAO = new CachingEntryDAO_Impl(this);
        }
        return _cachingEntryDAO;
      }
    }
  }

  /**
   * Same double-checked pattern as cachingEntryDAO, returning the single UserDAO_Impl for this
   * database.
   */
  @Override
  public UserDAO userDao() {
    if (_userDAO != null) {
      return _userDAO;
    } else {
      synchronized(this) {
        if(_userDAO == null) {
          _userDAO = new UserDAO_Impl(this);
        }
        return _userDAO;
      }
    }
  }

  /**
   * Same double-checked pattern, returning the single PreferenceDAO_Impl.
   */
  @Override
  public PreferenceDAO preferenceDAO() {
    if (_preferenceDAO != null) {
      return _preferenceDAO;
    } else {
      synchronized(this) {
        if(_preferenceDAO == null) {
          _preferenceDAO = new PreferenceDAO_Impl(this);
        }
        return _preferenceDAO;
      }
    }
  }

  /**
   * Same double-checked pattern, returning the single CtxDataDAO_Impl.
   */
  @Override
  public CtxDataDAO ctxDataDAO() {
    if (_ctxDataDAO != null) {
      return _ctxDataDAO;
    } else {
      synchronized(this) {
        if(_ctxDataDAO == null) {
          _ctxDataDAO = new CtxDataDAO_Impl(this);
        }
        return _ctxDataDAO;
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 10, and the first hash string passed after it must stay
    // identical to the one inserted into room_master_table below, because Room compares the stored
    // hash with it on open to decide whether the schema on disk is the expected one.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns, nullability and keys here must mirror onValidateSchema, or validation fails on
        // the next open; the unique index allows at most one user per non-null customerID, since
        // SQLite treats NULLs as distinct in a unique index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`deviceID` TEXT, `email` TEXT, `firstName` TEXT, `id` TEXT NOT NULL, `lastName` TEXT, `isVerified` INTEGER NOT NULL, `isOptedIn` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `customerID` TEXT, `defaultTenantLanguage` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_customerID` ON `user` (`customerID`)");
        // sequence is the autoincrement key, while the unique index on (cachingkey, contentID)
        // makes a second row with the same pair, e.g. inserting (k1, c1) twice, violate the index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cachingentry` (`cachingkey` TEXT NOT NULL, `contentID` TEXT NOT NULL, `sequence` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cachingentry_cachingkey_contentID` ON `cachingentry` (`cachingkey`, `contentID`)");
        // The primary key spans both columns, so one prefKey may appear in several rows with
        // different values; only an exact (prefKey, value) pair collides.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `preferences` (`prefKey` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`prefKey`, `value`))");
        // AUTOINCREMENT keeps ids from being reused after deletes; pluginID is the only nullable
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ctxData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `value` TEXT NOT NULL, `pluginID` TEXT, `state` TEXT NOT NULL)");
        // room_master_table keeps a single row under id 42 holding the schema hash Room checks on
        // later opens; INSERT OR REPLACE overwrites that row instead of adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '020dcbd978cf0ad0acefca6e17540429')");
      }

      // Runs on destructive migration: all four tables are dropped first, then each registered
      // callback is told through onDestructiveMigration; a null mCallbacks means none were
      // registered.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `cachingentry`");
        _db.execSQL("DROP TABLE IF EXISTS `preferences`");
        _db.execSQL("DROP TABLE IF EXISTS `ctxData`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker initialized before user callbacks run, so
        // a callback that queries or observes tables already has a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run; removes any FTS sync triggers present in the database.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds on disk, in the order user, cachingentry, preferences, ctxData; the first mismatch
      // returns a failed result carrying both descriptions, and only when all four match is the
      // result valid.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(10);
        _columnsUser.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0, null, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        // The fourth argument is the column's position in the primary key, 0 meaning not part of
        // it; id is position 1 and the only key column of user.
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsUser.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
        _columnsUser.put("isVerified", new TableInfo.Column("isVerified", "INTEGER", true, 0, null, 1));
        _columnsUser.put("isOptedIn", new TableInfo.Column("isOptedIn", "INTEGER", true, 0, null, 1));
        _columnsUser.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        _columnsUser.put("customerID", new TableInfo.Column("customerID", "TEXT", false, 0, null, 1));
        _columnsUser.put("defaultTenantLanguage", new TableInfo.Column("defaultTenantLanguage", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(1);
        // The index must match name, uniqueness, column list and ASC order as created in
        // createAllTables.
        _indicesUser.add(new TableInfo.Index("index_user_customerID", true, Arrays.asList("customerID"), Arrays.asList("ASC")));
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.cyrizo.commons.library.models.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsCachingentry = new HashMap<String, TableInfo.Column>(3);
        _columnsCachingentry.put("cachingkey", new TableInfo.Column("cachingkey", "TEXT", true, 0, null, 1));
        _columnsCachingentry.put("contentID", new TableInfo.Column("contentID", "TEXT", true, 0, null, 1));
        _columnsCachingentry.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCachingentry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCachingentry = new HashSet<TableInfo.Index>(1);
        _indicesCachingentry.add(new TableInfo.Index("index_cachingentry_cachingkey_contentID", true, Arrays.asList("cachingkey", "contentID"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoCachingentry = new TableInfo("cachingentry", _columnsCachingentry, _foreignKeysCachingentry, _indicesCachingentry);
        final TableInfo _existingCachingentry = TableInfo.read(_db, "cachingentry");
        if (!_infoCachingentry.equals(_existingCachingentry)) {
          return new RoomOpenHelper.ValidationResult(false, "cachingentry(com.cyrizo.internal.db.models.CachingEntry).\n"
                  + " Expected:\n" + _infoCachingentry + "\n"
                  + " Found:\n" + _existingCachingentry);
        }
        final HashMap<String, TableInfo.Column> _columnsPreferences = new HashMap<String, TableInfo.Column>(2);
        // prefKey and value take primary key positions 1 and 2, matching PRIMARY KEY(prefKey,
        // value) in the CREATE statement.
        _columnsPreferences.put("prefKey", new TableInfo.Column("prefKey", "TEXT", true, 1, null, 1));
        _columnsPreferences.put("value", new TableInfo.Column("value", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreferences = new TableInfo("preferences", _columnsPreferences, _foreignKeysPreferences, _indicesPreferences);
        final TableInfo _existingPreferences = TableInfo.read(_db, "preferences");
        if (!_infoPreferences.equals(_existingPreferences)) {
          return new RoomOpenHelper.ValidationResult(false, "preferences(com.cyrizo.internal.db.models.Preference).\n"
                  + " Expected:\n" + _infoPreferences + "\n"
                  + " Found:\n" + _existingPreferences);
        }
        final HashMap<String, TableInfo.Column> _columnsCtxData = new HashMap<String, TableInfo.Column>(5);
        _columnsCtxData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCtxData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsCtxData.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        // pluginID is the one ctxData column with notNull false, matching the only nullable column
        // in its CREATE statement.
        _columnsCtxData.put("pluginID", new TableInfo.Column("pluginID", "TEXT", false, 0, null, 1));
        _columnsCtxData.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCtxData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCtxData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCtxData = new TableInfo("ctxData", _columnsCtxData, _foreignKeysCtxData, _indicesCtxData);
        final TableInfo _existingCtxData = TableInfo.read(_db, "ctxData");
        if (!_infoCtxData.equals(_existingCtxData)) {
          return new RoomOpenHelper.ValidationResult(false, "ctxData(com.cyrizo.commons.library.models.CtxData).\n"
                  + " Expected:\n" + _infoCtxData + "\n"
                  + " Found:\n" + _existingCtxData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "020dcbd978cf0ad0acefca6e17540429", "317065831ff2f02d61e7133aa16c082f");
    // The SQLite helper gets Room's context and database file name, with RoomOpenHelper as its
    // callback, so create, upgrade and open events route into the delegate above; the factory in
    // the configuration chooses the concrete helper.
    final Context _context = configuration.context;
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = new SupportSQLiteOpenHelper.Configuration.Builder(_context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty; the listed names must match the
    // real tables so that observers of any of them are notified after writes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","cachingentry","preferences","ctxData");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the deletes and VACUUM below can take a while.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `cachingentry`");
      _db.execSQL("DELETE FROM `preferences`");
      _db.execSQL("DELETE FROM `ctxData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a FULL WAL checkpoint writes the deletions back into the main
      // database file and VACUUM then reclaims the freed pages; VACUUM cannot run inside a
      // transaction, so it is skipped while the caller still holds an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No automatic migrations are declared, so this list and the set of required AutoMigrationSpec
   * classes below are both empty.
   */
  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      @NonNull Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing;
   * CtxDataDAO_Impl reports an empty list because it converts State itself.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDAO.class, UserDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CachingEntryDAO.class, CachingEntryDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreferenceDAO.class, PreferenceDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CtxDataDAO.class, CtxDataDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
