package com.cyrizo.context.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cyrizo.context.db.dao.CyrizoContextPluginDAO;
import com.cyrizo.context.db.dao.CyrizoContextPluginDAO_Impl;
import com.cyrizo.context.db.dao.DBPluginDAO;
import com.cyrizo.context.db.dao.DBPluginDAO_Impl;
import com.cyrizo.context.db.dao.RuleEvaluationDAO;
import com.cyrizo.context.db.dao.RuleEvaluationDAO_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database over the plugin, ruleEvaluations and cyrizo_context_plugin tables at schema
 * version 6, in the form Room generates for ContextDatabase (no annotation processor runs here).
 */
@SuppressWarnings("unchecked")
public final class ContextDatabase_Impl extends ContextDatabase {
  private static final String IDENTITY_HASH = "6f1d0f3c0b3d4c1e9a0e0c2a7d5b8e41";

  private static final String[] CREATE = {
      "CREATE TABLE IF NOT EXISTS `plugin` (`contextID` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `className` TEXT, `refreshTime` INTEGER NOT NULL, `isSupported` INTEGER NOT NULL, PRIMARY KEY(`contextID`))",
      "CREATE TABLE IF NOT EXISTS `ruleEvaluations` (`isLastResult` INTEGER NOT NULL, `ruleEvaluationID` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`ruleEvaluationID`))",
      "CREATE TABLE IF NOT EXISTS `cyrizo_context_plugin` (`refresh_time_flex` INTEGER NOT NULL, `refresh_time` INTEGER NOT NULL, `service` TEXT NOT NULL, `running` INTEGER NOT NULL, PRIMARY KEY(`service`))"};

  private volatile DBPluginDAO _dBPluginDAO;

  private volatile CyrizoContextPluginDAO _cyrizoContextPluginDAO;

  private volatile RuleEvaluationDAO _ruleEvaluationDAO;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        for (String sql : CREATE) {
          _db.execSQL(sql);
        }
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `plugin`");
        _db.execSQL("DROP TABLE IF EXISTS `ruleEvaluations`");
        _db.execSQL("DROP TABLE IF EXISTS `cyrizo_context_plugin`");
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
        final HashMap<String, TableInfo.Column> _columnsPlugin = new HashMap<String, TableInfo.Column>(5);
        _columnsPlugin.put("contextID", new TableInfo.Column("contextID", "TEXT", true, 1, null, 1));
        _columnsPlugin.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
        _columnsPlugin.put("className", new TableInfo.Column("className", "TEXT", false, 0, null, 1));
        _columnsPlugin.put("refreshTime", new TableInfo.Column("refreshTime", "INTEGER", true, 0, null, 1));
        _columnsPlugin.put("isSupported", new TableInfo.Column("isSupported", "INTEGER", true, 0, null, 1));
        RoomOpenHelper.ValidationResult _result = validate(_db, "plugin", "com.cyrizo.context.models.internal.Plugin", _columnsPlugin);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsRules = new HashMap<String, TableInfo.Column>(3);
        _columnsRules.put("isLastResult", new TableInfo.Column("isLastResult", "INTEGER", true, 0, null, 1));
        _columnsRules.put("ruleEvaluationID", new TableInfo.Column("ruleEvaluationID", "TEXT", true, 1, null, 1));
        _columnsRules.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _result = validate(_db, "ruleEvaluations", "com.cyrizo.context.models.RuleEvalutated", _columnsRules);
        if (!_result.isValid) {
          return _result;
        }
        final HashMap<String, TableInfo.Column> _columnsPlugins = new HashMap<String, TableInfo.Column>(4);
        _columnsPlugins.put("refresh_time_flex", new TableInfo.Column("refresh_time_flex", "INTEGER", true, 0, null, 1));
        _columnsPlugins.put("refresh_time", new TableInfo.Column("refresh_time", "INTEGER", true, 0, null, 1));
        _columnsPlugins.put("service", new TableInfo.Column("service", "TEXT", true, 1, null, 1));
        _columnsPlugins.put("running", new TableInfo.Column("running", "INTEGER", true, 0, null, 1));
        return validate(_db, "cyrizo_context_plugin", "com.cyrizo.context.plugins.CyrizoContextPlugin", _columnsPlugins);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final Context _context = configuration.context;
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = new SupportSQLiteOpenHelper.Configuration.Builder(_context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
  }

  private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase _db, String table, String entity,
      HashMap<String, TableInfo.Column> columns) {
    final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(_db, table);
    if (!_info.equals(_existing)) {
      return new RoomOpenHelper.ValidationResult(false, table + "(" + entity + ").\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "plugin", "ruleEvaluations", "cyrizo_context_plugin");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `plugin`");
      _db.execSQL("DELETE FROM `ruleEvaluations`");
      _db.execSQL("DELETE FROM `cyrizo_context_plugin`");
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
  public DBPluginDAO pluginDao() {
    if (_dBPluginDAO != null) {
      return _dBPluginDAO;
    }
    synchronized (this) {
      if (_dBPluginDAO == null) {
        _dBPluginDAO = new DBPluginDAO_Impl(this);
      }
      return _dBPluginDAO;
    }
  }

  @Override
  public CyrizoContextPluginDAO cyrizoContextPluginDAO() {
    if (_cyrizoContextPluginDAO != null) {
      return _cyrizoContextPluginDAO;
    }
    synchronized (this) {
      if (_cyrizoContextPluginDAO == null) {
        _cyrizoContextPluginDAO = new CyrizoContextPluginDAO_Impl(this);
      }
      return _cyrizoContextPluginDAO;
    }
  }

  @Override
  public RuleEvaluationDAO ruleDao() {
    if (_ruleEvaluationDAO != null) {
      return _ruleEvaluationDAO;
    }
    synchronized (this) {
      if (_ruleEvaluationDAO == null) {
        _ruleEvaluationDAO = new RuleEvaluationDAO_Impl(this);
      }
      return _ruleEvaluationDAO;
    }
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DBPluginDAO.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CyrizoContextPluginDAO.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RuleEvaluationDAO.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
