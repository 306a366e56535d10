package com.cyrizo.android.kernel.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cyrizo.android.kernel.db.dao.ContentDao;
import com.cyrizo.android.kernel.db.dao.ContentDao_Impl;
import com.cyrizo.android.kernel.db.dao.GroupDao;
import com.cyrizo.android.kernel.db.dao.GroupDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database over the content and groups tables at schema version 1, in the form Room
 * generates.
 */
@SuppressWarnings("unchecked")
public final class KernelDatabase_Impl extends KernelDatabase {
  private volatile ContentDao _contentDao;

  private volatile GroupDao _groupDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(CREATE_CONTENT);
        _db.execSQL(CREATE_GROUPS);
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `content`");
        _db.execSQL("DROP TABLE IF EXISTS `groups`");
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
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        RoomOpenHelper.ValidationResult content = validate(_db, "content", "com.cyrizo.android.kernel.models.Content",
            "id", "templateId", "nameObject", "descriptionObject", "createdAt", "modifiedAt", "evaluatedAt", "icon",
            "dataAsJson", "type", "experienceId", "pushRequestId", "metadata", "isFavourite", "labels");
        if (!content.isValid) {
          return content;
        }
        RoomOpenHelper.ValidationResult groups = validate(_db, "groups", "com.cyrizo.android.kernel.models.Group",
            "id", "creatorId", "nameObject", "descriptionObject", "createdAt", "modifiedAt", "defaultLanguage");
        if (!groups.isValid) {
          return groups;
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase _db, String table, String entity,
      String... columns) {
    final Set<String> _columns = TableInfo.read(_db, table).columns.keySet();
    final Set<String> _expected = new HashSet<>(Arrays.asList(columns));
    if (!_columns.equals(_expected)) {
      return new RoomOpenHelper.ValidationResult(false, table + "(" + entity + ").\n"
          + " Expected columns:\n" + _expected + "\n Found:\n" + _columns);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  static final String CREATE_CONTENT = "CREATE TABLE IF NOT EXISTS `content` (`id` TEXT NOT NULL, `templateId` TEXT, "
      + "`nameObject` TEXT, `descriptionObject` TEXT, `createdAt` INTEGER NOT NULL, `modifiedAt` INTEGER NOT NULL, "
      + "`evaluatedAt` INTEGER NOT NULL, `icon` TEXT, `dataAsJson` TEXT, `type` TEXT, `experienceId` TEXT, "
      + "`pushRequestId` TEXT, `metadata` TEXT, `isFavourite` INTEGER NOT NULL, `labels` TEXT, PRIMARY KEY(`id`))";

  static final String CREATE_GROUPS = "CREATE TABLE IF NOT EXISTS `groups` (`id` TEXT NOT NULL, `creatorId` TEXT, "
      + "`nameObject` TEXT, `descriptionObject` TEXT, `createdAt` INTEGER NOT NULL, `modifiedAt` INTEGER NOT NULL, "
      + "`defaultLanguage` TEXT, PRIMARY KEY(`id`))";

  private static final String IDENTITY_HASH = "cyrizo-kernel-1";

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "content", "groups");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `content`");
      _db.execSQL("DELETE FROM `groups`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContentDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(GroupDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public ContentDao contentDao() {
    if (_contentDao != null) {
      return _contentDao;
    } else {
      synchronized(this) {
        if(_contentDao == null) {
          _contentDao = new ContentDao_Impl(this);
        }
        return _contentDao;
      }
    }
  }

  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }
}
