package com.cyrizo.internal.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import i8.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m8.f_2;
import m8.g_2;

/**
 * Room database over the user, cachingentry, preferences and ctxData tables at schema version 10.
 * Each DAO is created lazily, at most once per database instance.
 */
@SuppressWarnings("unchecked")
public final class CommonsDatabase_Impl extends CommonsDatabase {
  /**
   * The DAO fields are volatile so the unsynchronized first null check sees a fully constructed
   * DAO, never a half-built one.
   */
  private volatile CachingEntryDAO _cachingEntryDAO;

  private volatile CtxDataDAO _ctxDataDAO;

  private volatile PreferenceDAO _preferenceDAO;

  private volatile UserDAO _userDAO;

  @Override
  public CachingEntryDAO cachingEntryDAO() {
    if (_cachingEntryDAO != null) {
      return _cachingEntryDAO;
    } else {
      synchronized(this) {
        // This is checked again under the lock because another thread may have created the DAO
        // between the first check and taking the lock.
        if(_cachingEntryDAO == null) {
          _cachingEntryDAO = new CachingEntryDAO_Impl(this);
        }
        return _cachingEntryDAO;
      }
    }
  }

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
  public g_2 createOpenHelper(DatabaseConfiguration configuration) {
    // The version 10 given here decides whether Room runs migrations. Any change to a CREATE
    // statement must be matched in onValidateSchema and in the version.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(f_2 _db) {
        _db.R("CREATE TABLE IF NOT EXISTS `user` (`deviceID` TEXT, `email` TEXT, `firstName` TEXT, `id` TEXT NOT NULL, `lastName` TEXT, `isVerified` INTEGER NOT NULL, `isOptedIn` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `customerID` TEXT, `defaultTenantLanguage` TEXT, PRIMARY KEY(`id`))");
        // The unique index still allows many users with a NULL customerID, because SQLite treats
        // NULLs as distinct.
        _db.R("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_customerID` ON `user` (`customerID`)");
        _db.R("CREATE TABLE IF NOT EXISTS `cachingentry` (`cachingkey` TEXT NOT NULL, `contentID` TEXT NOT NULL, `sequence` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // A given cachingkey and contentID pair can appear only once. Inserting a duplicate fails
        // unless the insert uses a conflict strategy.
        _db.R("CREATE UNIQUE INDEX IF NOT EXISTS `index_cachingentry_cachingkey_contentID` ON `cachingentry` (`cachingkey`, `contentID`)");
        // The key is the pair, so one prefKey may hold several values, but the same prefKey and
        // value cannot be stored twice.
        _db.R("CREATE TABLE IF NOT EXISTS `preferences` (`prefKey` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`prefKey`, `value`))");
        _db.R("CREATE TABLE IF NOT EXISTS `ctxData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `value` TEXT NOT NULL, `pluginID` TEXT, `state` TEXT NOT NULL)");
        _db.R("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to RoomOpenHelper below. Room compares them
        // on open, so changing one without the other breaks opening existing databases.
        _db.R("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '020dcbd978cf0ad0acefca6e17540429')");
      }

      @Override
      public void dropAllTables(f_2 _db) {
        _db.R("DROP TABLE IF EXISTS `user`");
        _db.R("DROP TABLE IF EXISTS `cachingentry`");
        _db.R("DROP TABLE IF EXISTS `preferences`");
        _db.R("DROP TABLE IF EXISTS `ctxData`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public void onCreate(f_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(f_2 _db) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so a callback
        // that queries already finds them in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(f_2 _db) {
        i8.c_2.b(_db);
      }

      @Override
      public void onPostMigrate(f_2 _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(f_2 _db) {
        // The expected shape must mirror createAllTables exactly. The true flags follow NOT NULL,
        // and 1 and 2 follow primary-key order, for example prefKey 1 and value 2 in PRIMARY
        // KEY(prefKey, value).
        final HashMap<String, h_2.a_2> _columnsUser = new HashMap<String, h_2.a_2>(10);
        _columnsUser.put("deviceID", new h_2.a_2("deviceID", "TEXT", false, 0, null, 1));
        _columnsUser.put("email", new h_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsUser.put("firstName", new h_2.a_2("firstName", "TEXT", false, 0, null, 1));
        _columnsUser.put("id", new h_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsUser.put("lastName", new h_2.a_2("lastName", "TEXT", false, 0, null, 1));
        _columnsUser.put("isVerified", new h_2.a_2("isVerified", "INTEGER", true, 0, null, 1));
        _columnsUser.put("isOptedIn", new h_2.a_2("isOptedIn", "INTEGER", true, 0, null, 1));
        _columnsUser.put("isActive", new h_2.a_2("isActive", "INTEGER", true, 0, null, 1));
        _columnsUser.put("customerID", new h_2.a_2("customerID", "TEXT", false, 0, null, 1));
        _columnsUser.put("defaultTenantLanguage", new h_2.a_2("defaultTenantLanguage", "TEXT", false, 0, null, 1));
        final HashSet<h_2.b_2> _foreignKeysUser = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesUser = new HashSet<h_2.d_2>(1);
        _indicesUser.add(new h_2.d_2("index_user_customerID", true, Arrays.asList("customerID"), Arrays.asList("ASC")));
        final h_2 _infoUser = new h_2("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final h_2 _existingUser = h_2.a(_db, "user");
        // Validation stops at the first mismatching table. The message names the table and model
        // class and prints both shapes.
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.cyrizo.commons.library.models.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, h_2.a_2> _columnsCachingentry = new HashMap<String, h_2.a_2>(3);
        _columnsCachingentry.put("cachingkey", new h_2.a_2("cachingkey", "TEXT", true, 0, null, 1));
        _columnsCachingentry.put("contentID", new h_2.a_2("contentID", "TEXT", true, 0, null, 1));
        _columnsCachingentry.put("sequence", new h_2.a_2("sequence", "INTEGER", true, 1, null, 1));
        final HashSet<h_2.b_2> _foreignKeysCachingentry = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesCachingentry = new HashSet<h_2.d_2>(1);
        _indicesCachingentry.add(new h_2.d_2("index_cachingentry_cachingkey_contentID", true, Arrays.asList("cachingkey", "contentID"), Arrays.asList("ASC", "ASC")));
        final h_2 _infoCachingentry = new h_2("cachingentry", _columnsCachingentry, _foreignKeysCachingentry, _indicesCachingentry);
        final h_2 _existingCachingentry = h_2.a(_db, "cachingentry");
        if (!_infoCachingentry.equals(_existingCachingentry)) {
          return new RoomOpenHelper.ValidationResult(false, "cachingentry(com.cyrizo.internal.db.models.CachingEntry).\n"
                  + " Expected:\n" + _infoCachingentry + "\n"
                  + " Found:\n" + _existingCachingentry);
        }
        final HashMap<String, h_2.a_2> _columnsPreferences = new HashMap<String, h_2.a_2>(2);
        _columnsPreferences.put("prefKey", new h_2.a_2("prefKey", "TEXT", true, 1, null, 1));
        _columnsPreferences.put("value", new h_2.a_2("value", "TEXT", true, 2, null, 1));
        final HashSet<h_2.b_2> _foreignKeysPreferences = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesPreferences = new HashSet<h_2.d_2>(0);
        final h_2 _infoPreferences = new h_2("preferences", _columnsPreferences, _foreignKeysPreferences, _indicesPreferences);
        final h_2 _existingPreferences = h_2.a(_db, "preferences");
        if (!_infoPreferences.equals(_existingPreferences)) {
          return new RoomOpenHelper.ValidationResult(false, "preferences(com.cyrizo.internal.db.models.Preference).\n"
                  + " Expected:\n" + _infoPreferences + "\n"
                  + " Found:\n" + _existingPreferences);
        }
        final HashMap<String, h_2.a_2> _columnsCtxData = new HashMap<String, h_2.a_2>(5);
        _columnsCtxData.put("id", new h_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCtxData.put("timestamp", new h_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsCtxData.put("value", new h_2.a_2("value", "TEXT", true, 0, null, 1));
        _columnsCtxData.put("pluginID", new h_2.a_2("pluginID", "TEXT", false, 0, null, 1));
        _columnsCtxData.put("state", new h_2.a_2("state", "TEXT", true, 0, null, 1));
        final HashSet<h_2.b_2> _foreignKeysCtxData = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesCtxData = new HashSet<h_2.d_2>(0);
        final h_2 _infoCtxData = new h_2("ctxData", _columnsCtxData, _foreignKeysCtxData, _indicesCtxData);
        final h_2 _existingCtxData = h_2.a(_db, "ctxData");
        if (!_infoCtxData.equals(_existingCtxData)) {
          return new RoomOpenHelper.ValidationResult(false, "ctxData(com.cyrizo.commons.library.models.CtxData).\n"
                  + " Expected:\n" + _infoCtxData + "\n"
                  + " Found:\n" + _existingCtxData);
        }
        // This is reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "020dcbd978cf0ad0acefca6e17540429", "317065831ff2f02d61e7133aa16c082f");
    final Context _context = configuration.b;
    final g_2.b_2.a_2 _sqliteConfigBuilder = new g_2.b_2.a_2(_context);
    _sqliteConfigBuilder.b = configuration.c;
    _sqliteConfigBuilder.c = _openCallback;
    final g_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final g_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables named here raise change notifications. A new table must be added here as
    // well as in createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","cachingentry","preferences","ctxData");
  }

  @Override
  public void clearAllTables() {
    // The deletes and VACUUM block, so calling this from the main thread fails here before
    // touching the database.
    super.assertNotMainThread();
    final f_2 _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes commit together or not at all.
      super.beginTransaction();
      _db.R("DELETE FROM `user`");
      _db.R("DELETE FROM `cachingentry`");
      _db.R("DELETE FROM `preferences`");
      _db.R("DELETE FROM `ctxData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, so they happen even when a delete throws. The
      // returned cursor is closed right away because only the side effect matters.
      _db.N2("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when i3() returns false, since SQLite rejects VACUUM inside an open
      // transaction.
      if (!_db.i3()) {
        _db.R("VACUUM");
      }
    }
  }

  @Override
  public List<g8.b_2> getAutoMigrations(
      @NonNull Map<Class<? extends g8.a_2>, g8.a_2> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so version changes rely on migrations supplied in the
    // database configuration.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends g8.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends g8.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends g8.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports its own converter list, and all four must be listed here for Room to check
    // them.
    _typeConvertersMap.put(UserDAO.class, UserDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CachingEntryDAO.class, CachingEntryDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreferenceDAO.class, PreferenceDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CtxDataDAO.class, CtxDataDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
