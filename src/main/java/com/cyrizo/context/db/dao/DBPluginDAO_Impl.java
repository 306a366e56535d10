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

import com.cyrizo.context.models.internal.Plugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the plugin table, in the form Room generates for DBPluginDAO.
 */
@SuppressWarnings("unchecked")
public final class DBPluginDAO_Impl implements DBPluginDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Plugin> __insertionAdapterOfPlugin;

  private final EntityDeletionOrUpdateAdapter<Plugin> __deletionAdapterOfPlugin;

  private final EntityDeletionOrUpdateAdapter<Plugin> __updateAdapterOfPlugin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DBPluginDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlugin = new EntityInsertionAdapter<Plugin>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `plugin` (`contextID`,`isEnabled`,`className`,`refreshTime`,`isSupported`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Plugin value) {
        bindPlugin(stmt, value);
      }
    };
    this.__deletionAdapterOfPlugin = new EntityDeletionOrUpdateAdapter<Plugin>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `plugin` WHERE `contextID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Plugin value) {
        bindId(stmt, 1, value);
      }
    };
    this.__updateAdapterOfPlugin = new EntityDeletionOrUpdateAdapter<Plugin>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `plugin` SET `contextID` = ?,`isEnabled` = ?,`className` = ?,`refreshTime` = ?,`isSupported` = ? WHERE `contextID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Plugin value) {
        bindPlugin(stmt, value);
        bindId(stmt, 6, value);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM plugin";
      }
    };
  }

  private static void bindId(SupportSQLiteStatement stmt, int index, Plugin value) {
    if (value.getId() == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value.getId());
    }
  }

  private static void bindPlugin(SupportSQLiteStatement stmt, Plugin value) {
    bindId(stmt, 1, value);
    stmt.bindLong(2, value.isEnabled() ? 1 : 0);
    if (value.getClassName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getClassName());
    }
    stmt.bindLong(4, value.getRefreshRate());
    stmt.bindLong(5, value.isSupported() ? 1 : 0);
  }

  @Override
  public void insert(final Plugin plugin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlugin.insert(plugin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Plugin plugin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPlugin.handle(plugin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Plugin plugin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPlugin.handle(plugin);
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
  public List<Plugin> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM plugin", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contextID");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfRefreshRate = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTime");
      final int _cursorIndexOfIsSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "isSupported");
      final List<Plugin> _result = new ArrayList<Plugin>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Plugin _item = new Plugin();
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
        _item.setEnabled(_cursor.getInt(_cursorIndexOfIsEnabled) != 0);
        _item.setClassName(_cursor.isNull(_cursorIndexOfClassName) ? null : _cursor.getString(_cursorIndexOfClassName));
        _item.setRefreshRate(_cursor.getLong(_cursorIndexOfRefreshRate));
        _item.setSupported(_cursor.getInt(_cursorIndexOfIsSupported) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
