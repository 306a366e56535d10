/*
 * Room database implementation with a single category table. createOpenHelper describes how to
 * create, drop, open and check that table, and passes this to the SQLite open-helper factory from
 * the configuration. onOpen stores the database and starts invalidation tracking, which the DAO's
 * LiveData relies on to re-query after writes. The DAO is created lazily, at most once per
 * database instance. clearAllTables empties the table, then checkpoints the log and compacts the
 * file.
 */
package com.cyrizo.concierge.repository.category;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDatabase_Impl extends CategoryDatabase {
  // Volatile so that the double-checked lazy setup in categoryDao publishes a fully built DAO to
  // other threads.
  private volatile CategoryDao _categoryDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to the delegate is the schema version Room uses when it decides whether
    // migration is needed.
    final RoomOpenHelper _openHelperFactory = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // This definition must stay in step with onValidateSchema below. The id column
        // autoincrements, and every other column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `labels` TEXT NOT NULL, `localizations` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this row when opening the file, to tell whether the stored schema matches the
        // one this class expects.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '81b441881c1dc9edae00cb672f0eb6f7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used for destructive migration: the table is dropped first, and each registered callback
        // is told afterwards.
        db.execSQL("DROP TABLE IF EXISTS `category`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        // Starts invalidation tracking; without it, the LiveData from getAll would never re-query
        // after writes.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops any full-text-search sync triggers Room created, before a migration runs; this
        // schema declares no such tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Builds the expected shape of category and compares it with what SQLite reports. On a
      // mismatch the open fails with both shapes in the message, instead of letting queries run
      // against the wrong columns.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(4);
        // The fourth argument is the primary-key position: 1 for id and 0 for columns outside the
        // key. The third is notNull, which is false for id to match its declaration.
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCategory.put("labels", new TableInfo.Column("labels", "TEXT", true, 0, null, 1));
        _columnsCategory.put("localizations", new TableInfo.Column("localizations", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(db, "category");
        if (! _infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category(com.cyrizo.concierge.models.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "81b441881c1dc9edae00cb672f0eb6f7", "4b03b16441c9244c17b6b4d66a548306");
    // The helper comes from the configuration's factory under the configured name. The
    // RoomOpenHelper above is its callback for create, migrate and open events.
    final Context _context = configuration.context;
    final SupportSQLiteOpenHelper.Configuration.Builder _configBuilder = new SupportSQLiteOpenHelper.Configuration.Builder(_context);
    _configBuilder.name(configuration.name);
    _configBuilder.callback(_openHelperFactory);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _configBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so only writes to category are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "category");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database was built to allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The table and its schema are kept; only the rows are removed, inside a transaction.
      _db.execSQL("DELETE FROM `category`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint copies the log into the main file.
      // VACUUM runs only when no outer transaction is still open, since SQLite refuses VACUUM
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CategoryDao categoryDao() {
    // The first check avoids locking. The synchronized block checks again so that two threads
    // cannot both create a DAO.
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are defined, so this and the next method return empty collections.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converters it requires, which is the empty list from CategoryDao_Impl.
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
