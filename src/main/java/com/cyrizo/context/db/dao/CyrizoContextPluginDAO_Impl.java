package com.cyrizo.context.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyrizo.context.db.converters.ServiceTypeConverter;
import com.cyrizo.context.plugins.CyrizoContextPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the cyrizo_context_plugin table, in the form Room generates for
 * CyrizoContextPluginDAO; the service column goes through ServiceTypeConverter.
 */
@SuppressWarnings("unchecked")
public final class CyrizoContextPluginDAO_Impl implements CyrizoContextPluginDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CyrizoContextPlugin> __insertionAdapterOfCyrizoContextPlugin;

  private final EntityDeletionOrUpdateAdapter<CyrizoContextPlugin> __deletionAdapterOfCyrizoContextPlugin;

  private final EntityDeletionOrUpdateAdapter<CyrizoContextPlugin> __updateAdapterOfCyrizoContextPlugin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CyrizoContextPluginDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCyrizoContextPlugin = new EntityInsertionAdapter<CyrizoContextPlugin>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cyrizo_context_plugin` (`refresh_time_flex`,`refresh_time`,`service`,`running`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CyrizoContextPlugin value) {
        bindPlugin(stmt, value);
      }
    };
    this.__deletionAdapterOfCyrizoContextPlugin = new EntityDeletionOrUpdateAdapter<CyrizoContextPlugin>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `cyrizo_context_plugin` WHERE `service` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CyrizoContextPlugin value) {
        bindService(stmt, 1, value);
      }
    };
    this.__updateAdapterOfCyrizoContextPlugin = new EntityDeletionOrUpdateAdapter<CyrizoContextPlugin>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `cyrizo_context_plugin` SET `refresh_time_flex` = ?,`refresh_time` = ?,`service` = ?,`running` = ? WHERE `service` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CyrizoContextPlugin value) {
        bindPlugin(stmt, value);
        bindService(stmt, 5, value);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM cyrizo_context_plugin";
      }
    };
  }

  private static void bindService(SupportSQLiteStatement stmt, int index, CyrizoContextPlugin value) {
    final String _tmp = ServiceTypeConverter.fromClass(value.getContextPluginRetriever());
    if (_tmp == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, _tmp);
    }
  }

  private static void bindPlugin(SupportSQLiteStatement stmt, CyrizoContextPlugin value) {
    stmt.bindLong(1, value.getRefreshTimeFlex());
    stmt.bindLong(2, value.getRefreshTime());
    bindService(stmt, 3, value);
    stmt.bindLong(4, value.isRunning() ? 1 : 0);
  }

  @Override
  public void insert(final CyrizoContextPlugin cyrizoContextPlugin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCyrizoContextPlugin.insert(cyrizoContextPlugin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CyrizoContextPlugin cyrizoContextPlugin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCyrizoContextPlugin.handle(cyrizoContextPlugin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CyrizoContextPlugin cyrizoContextPlugin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCyrizoContextPlugin.handle(cyrizoContextPlugin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<CyrizoContextPlugin> getAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM cyrizo_context_plugin", 0));
  }

  @Override
  public CyrizoContextPlugin getSingle(final String serviceName) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cyrizo_context_plugin where service = ?", 1);
    if (serviceName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, serviceName);
    }
    final List<CyrizoContextPlugin> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  private List<CyrizoContextPlugin> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRefreshTimeFlex = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_time_flex");
      final int _cursorIndexOfRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_time");
      final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
      final int _cursorIndexOfIsRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "running");
      final List<CyrizoContextPlugin> _result = new ArrayList<CyrizoContextPlugin>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Class<?> _tmpService = ServiceTypeConverter.toClass(_cursor.isNull(_cursorIndexOfService) ? null : _cursor.getString(_cursorIndexOfService));
        if (_tmpService == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.lang.Class<?>', but it was NULL.");
        }
        _result.add(new CyrizoContextPlugin(_cursor.getLong(_cursorIndexOfRefreshTimeFlex), _cursor.getLong(_cursorIndexOfRefreshTime),
            _cursor.getInt(_cursorIndexOfIsRunning) != 0, _tmpService));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
