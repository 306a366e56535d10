/*
 * Implements CtxDataDAO over the ctxData table of the RoomDatabase it is given. The constructor
 * builds statement adapters once for insert-or-replace, delete by id and update by id, plus a
 * shared statement that empties the table. Each query method binds its argument, walks a cursor
 * and turns every row into a CtxData. The State enum is stored as its constant name through two
 * private converters, so writes and reads depend on the same three names. Every write runs inside
 * a transaction, and every read closes its cursor and releases its pooled query in finally.
 */
package com.cyrizo.internal.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.cyrizo.commons.library.models.CtxData;
import com.cyrizo.commons.library.models.State;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class CtxDataDAO_Impl implements CtxDataDAO {
  /**
   * Database passed in by the constructor; every adapter, transaction and query goes through it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CtxData> __insertionAdapterOfCtxData;

  private final EntityDeletionOrUpdateAdapter<CtxData> __deletionAdapterOfCtxData;

  private final EntityDeletionOrUpdateAdapter<CtxData> __updateAdapterOfCtxData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CtxDataDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next autoincrement id: a
    // CtxData with id 0 becomes a new row, while one with id 7 replaces any existing row 7 because
    // of OR REPLACE.
    this.__insertionAdapterOfCtxData = new EntityInsertionAdapter<CtxData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ctxData` (`id`,`timestamp`,`value`,`pluginID`,`state`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CtxData value) {
        // Binding indexes follow the column list: 1 id, 2 timestamp, 3 value, 4 pluginID, 5 state;
        // a null value or state binds NULL, which the NOT NULL columns reject, so the insert
        // fails.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimestamp());
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        if (value.getPluginID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPluginID());
        }
        if (value.getState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, __State_enumToString(value.getState()));
        }
      }
    };
    // Rows are matched on id alone, so the other fields of the passed object do not affect which
    // row is deleted.
    this.__deletionAdapterOfCtxData = new EntityDeletionOrUpdateAdapter<CtxData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ctxData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CtxData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Binds six parameters: the five new column values, then the id again for the WHERE clause; OR
    // ABORT makes a constraint violation, such as a null value, abort the statement.
    this.__updateAdapterOfCtxData = new EntityDeletionOrUpdateAdapter<CtxData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ctxData` SET `id` = ?,`timestamp` = ?,`value` = ?,`pluginID` = ?,`state` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CtxData value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimestamp());
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        if (value.getPluginID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPluginID());
        }
        if (value.getState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, __State_enumToString(value.getState()));
        }
        stmt.bindLong(6, value.getId());
      }
    };
    // One statement shared across calls; each acquire in deleteAll has to be paired with a
    // release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from ctxData";
        return _query;
      }
    };
  }

  /**
   * Stores the enum as its constant name; a constant beyond the three listed throws, so a new
   * State needs a case here and in __State_stringToEnum.
   */
  private String __State_enumToString(final State _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case PENDING: return "PENDING";
      case INFLIGHT: return "INFLIGHT";
      case DELIVERED: return "DELIVERED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of __State_enumToString; an unrecognized string in the state column throws
   * IllegalArgumentException and aborts the whole read.
   */
  private State __State_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "PENDING": return State.PENDING;
      case "INFLIGHT": return State.INFLIGHT;
      case "DELIVERED": return State.DELIVERED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  @Override
  public void insert(final CtxData basicData) {
    // Rejects calls made inside a suspending Room transaction, then wraps the single insert in a
    // transaction of its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCtxData.insert(basicData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each element by id within one transaction; elements whose id matches no row are passed
   * over without error.
   */
  @Override
  public void deleteMany(final Collection<CtxData> ctxData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCtxData.handleMultiple(ctxData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Goes through the insertion adapter, so it behaves like insert: id 0 creates a new row, and any
   * other id replaces the row with that id or inserts it if absent.
   */
  @Override
  public void update(final CtxData basicData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCtxData.insert(basicData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the UPDATE adapter for every element in one transaction; an id matching no row changes
   * nothing, and an exception on any element skips setTransactionSuccessful, so none of the
   * updates are kept.
   */
  @Override
  public void updateCtxData(final Collection<CtxData> ctxData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCtxData.handleMultiple(ctxData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it goes
    // back for reuse even if the delete throws.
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
  public List<CtxData> getAll() {
    // Reads every row with no ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * from ctxData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, so the mapping does not depend on column order
      // in SELECT *; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfPluginID = CursorUtil.getColumnIndexOrThrow(_cursor, "pluginID");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      // Pre-sized to the row count; an empty table yields an empty list, never null.
      final List<CtxData> _result = new ArrayList<CtxData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CtxData _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpPluginID;
        if (_cursor.isNull(_cursorIndexOfPluginID)) {
          _tmpPluginID = null;
        } else {
          _tmpPluginID = _cursor.getString(_cursorIndexOfPluginID);
        }
        final State _tmpState;
        final String _tmp;
        // state is read without a null check because the column is NOT NULL; the string becomes a
        // State through __State_stringToEnum.
        _tmp = _cursor.getString(_cursorIndexOfState);
        _tmpState = __State_stringToEnum(_tmp);
        _item = new CtxData(_tmpId,_tmpTimestamp,_tmpValue,_tmpPluginID,_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when row conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CtxData> getAllByState(final State state) {
    final String _sql = "SELECT * from ctxData where state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null state binds NULL, and since `state = NULL` is never true in SQL the returned list is
    // then empty.
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __State_enumToString(state));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfPluginID = CursorUtil.getColumnIndexOrThrow(_cursor, "pluginID");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final List<CtxData> _result = new ArrayList<CtxData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CtxData _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpPluginID;
        if (_cursor.isNull(_cursorIndexOfPluginID)) {
          _tmpPluginID = null;
        } else {
          _tmpPluginID = _cursor.getString(_cursorIndexOfPluginID);
        }
        final State _tmpState;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfState);
        _tmpState = __State_stringToEnum(_tmp_1);
        _item = new CtxData(_tmpId,_tmpTimestamp,_tmpValue,_tmpPluginID,_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CtxData> getDataByDataTypeID(final String pluginID) {
    final String _sql = "SELECT * from ctxData where pluginID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pluginID binds NULL, which matches no rows, not even rows whose pluginID is NULL,
    // because `=` never matches NULL.
    if (pluginID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pluginID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfPluginID = CursorUtil.getColumnIndexOrThrow(_cursor, "pluginID");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final List<CtxData> _result = new ArrayList<CtxData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CtxData _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpPluginID;
        if (_cursor.isNull(_cursorIndexOfPluginID)) {
          _tmpPluginID = null;
        } else {
          _tmpPluginID = _cursor.getString(_cursorIndexOfPluginID);
        }
        final State _tmpState;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfState);
        _tmpState = __State_stringToEnum(_tmp);
        _item = new CtxData(_tmpId,_tmpTimestamp,_tmpValue,_tmpPluginID,_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CtxData getDataByValue(final String value) {
    // LIMIT 1 returns at most one row; when several rows share the value, the query does not fix
    // which one comes back.
    final String _sql = "SELECT * from ctxData WHERE value = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfPluginID = CursorUtil.getColumnIndexOrThrow(_cursor, "pluginID");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final CtxData _result;
      // No matching row, including a null argument, gives null rather than an exception.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpPluginID;
        if (_cursor.isNull(_cursorIndexOfPluginID)) {
          _tmpPluginID = null;
        } else {
          _tmpPluginID = _cursor.getString(_cursorIndexOfPluginID);
        }
        final State _tmpState;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfState);
        _tmpState = __State_stringToEnum(_tmp);
        _result = new CtxData(_tmpId,_tmpTimestamp,_tmpValue,_tmpPluginID,_tmpState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * ctxData needs no external type converters, since State is mapped by the private methods above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
