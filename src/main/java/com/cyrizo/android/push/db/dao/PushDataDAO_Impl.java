/*
 * Implements PushDataDAO over the pushData table of a Room database. Each write runs inside a
 * transaction, either through an adapter that binds a PushData's fields to statement parameters or
 * through a shared statement that is acquired before use and released after. Each read binds its
 * arguments, runs the query and maps every cursor row back into a PushData, turning the body
 * column's text into a JSONObject with StringJsonConverter. The metadataID column holds the value
 * of getPushPayloadTypeId.
 */
package com.cyrizo.android.push.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.cyrizo.android.push.db.converters.StringJsonConverter;
import com.cyrizo.android.push.models.PushData;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.json.JSONObject;

public final class PushDataDAO_Impl implements PushDataDAO {
  /**
   * All statements, queries and transactions below run against this database.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE, so a row that clashes with an existing one on a
   * unique constraint replaces it instead of failing.
   */
  private final EntityInsertionAdapter<PushData> __insertionAdapterOfPushData;

  /**
   * Deletes the row whose id equals the given object's id.
   */
  private final EntityDeletionOrUpdateAdapter<PushData> __deletionAdapterOfPushData;

  /**
   * Rewrites every column of the row found by the object's id. OR ABORT makes a constraint
   * violation fail the statement.
   */
  private final EntityDeletionOrUpdateAdapter<PushData> __updateAdapterOfPushData;

  /**
   * Shared statements are compiled once and reused across calls, so each use must acquire and then
   * release them.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public PushDataDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameters 1 to 9 are bound in the column order listed by createQuery. Reordering either
    // side puts fields into the wrong columns.
    this.__insertionAdapterOfPushData = new EntityInsertionAdapter<PushData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pushData` (`id`,`pushRequestId`,`timestamp`,`version`,`metadataID`,`body`,`title`,`message`,`provider`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushData value) {
        // Nullable strings are bound as SQL NULL explicitly because bindString does not accept
        // null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPushRequestId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPushRequestId());
        }
        // Timestamp and version are primitives, so these two columns are never bound as NULL.
        stmt.bindLong(3, value.getTimestamp());
        stmt.bindLong(4, value.getVersion());
        if (value.getPushPayloadTypeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPushPayloadTypeId());
        }
        final String _tmp;
        // The body is stored as text, and the converter's string, or NULL, goes into column 6.
        _tmp = StringJsonConverter.INSTANCE.convertJsonToString(value.getBody());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessage());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProvider());
        }
      }
    };
    this.__deletionAdapterOfPushData = new EntityDeletionOrUpdateAdapter<PushData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `pushData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Uses the same nine bindings as the insert, plus the id again as parameter 10 for the WHERE
    // clause, so the row is found by the id it already has.
    this.__updateAdapterOfPushData = new EntityDeletionOrUpdateAdapter<PushData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `pushData` SET `id` = ?,`pushRequestId` = ?,`timestamp` = ?,`version` = ?,`metadataID` = ?,`body` = ?,`title` = ?,`message` = ?,`provider` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPushRequestId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPushRequestId());
        }
        stmt.bindLong(3, value.getTimestamp());
        stmt.bindLong(4, value.getVersion());
        if (value.getPushPayloadTypeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPushPayloadTypeId());
        }
        final String _tmp;
        _tmp = StringJsonConverter.INSTANCE.convertJsonToString(value.getBody());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessage());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProvider());
        }
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
    // Statement behind clear(), which removes every row.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pushData";
        return _query;
      }
    };
    // Statement behind deleteById(); its one parameter is bound on each call.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pushData WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Maps one cursor row for raw queries, whose columns are chosen by the caller. getColumnIndex
   * returns -1 for an absent column, so missing text and body fields become null and missing
   * numbers become 0. For example, SELECT id, title FROM pushData gives a PushData with timestamp
   * 0, version 0 and a null body.
   */
  private PushData __entityCursorConverter_comCyrizoAndroidPushModelsPushData(
      final Cursor cursor) {
    final String _id;
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    if (_cursorIndexOfId == -1) {
      _id = null;
    } else {
      if (cursor.isNull(_cursorIndexOfId)) {
        _id = null;
      } else {
        _id = cursor.getString(_cursorIndexOfId);
      }
    }
    final String _pushRequestId;
    final int _cursorIndexOfPushRequestId = cursor.getColumnIndex("pushRequestId");
    if (_cursorIndexOfPushRequestId == -1) {
      _pushRequestId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPushRequestId)) {
        _pushRequestId = null;
      } else {
        _pushRequestId = cursor.getString(_cursorIndexOfPushRequestId);
      }
    }
    final long _timestamp;
    final int _cursorIndexOfTimestamp = cursor.getColumnIndex("timestamp");
    if (_cursorIndexOfTimestamp == -1) {
      _timestamp = 0;
    } else {
      _timestamp = cursor.getLong(_cursorIndexOfTimestamp);
    }
    final int _version;
    final int _cursorIndexOfVersion = cursor.getColumnIndex("version");
    if (_cursorIndexOfVersion == -1) {
      _version = 0;
    } else {
      _version = cursor.getInt(_cursorIndexOfVersion);
    }
    final String _pushPayloadTypeId;
    // The metadataID column feeds the pushPayloadTypeId argument of the constructor.
    final int _cursorIndexOfPushPayloadTypeId = cursor.getColumnIndex("metadataID");
    if (_cursorIndexOfPushPayloadTypeId == -1) {
      _pushPayloadTypeId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPushPayloadTypeId)) {
        _pushPayloadTypeId = null;
      } else {
        _pushPayloadTypeId = cursor.getString(_cursorIndexOfPushPayloadTypeId);
      }
    }
    final JSONObject _body;
    final int _cursorIndexOfBody = cursor.getColumnIndex("body");
    if (_cursorIndexOfBody == -1) {
      _body = null;
    } else {
      // A NULL body is still passed to the converter as null, while an absent column gives a null
      // body directly without the converter.
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfBody)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfBody);
      }
      _body = StringJsonConverter.INSTANCE.convertStringToJson(_tmp);
    }
    final String _title;
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    if (_cursorIndexOfTitle == -1) {
      _title = null;
    } else {
      if (cursor.isNull(_cursorIndexOfTitle)) {
        _title = null;
      } else {
        _title = cursor.getString(_cursorIndexOfTitle);
      }
    }
    final String _message;
    final int _cursorIndexOfMessage = cursor.getColumnIndex("message");
    if (_cursorIndexOfMessage == -1) {
      _message = null;
    } else {
      if (cursor.isNull(_cursorIndexOfMessage)) {
        _message = null;
      } else {
        _message = cursor.getString(_cursorIndexOfMessage);
      }
    }
    final String _provider;
    final int _cursorIndexOfProvider = cursor.getColumnIndex("provider");
    if (_cursorIndexOfProvider == -1) {
      _provider = null;
    } else {
      if (cursor.isNull(_cursorIndexOfProvider)) {
        _provider = null;
      } else {
        _provider = cursor.getString(_cursorIndexOfProvider);
      }
    }
    // Arguments must stay in the constructor's order; the query methods below repeat the same
    // call.
    return new PushData(_id,_pushRequestId,_timestamp,_version,_pushPayloadTypeId,_body,_title,_message,_provider);
  }

  /**
   * The list is empty because StringJsonConverter is reached through its static INSTANCE, so no
   * converter object has to be supplied to the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it
    // returns for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Reached only when the statement did not throw. endTransaction then commits; otherwise it
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void delete(final PushData pushData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the object's id and runs the delete. A PushData with a null id binds NULL, which
      // matches no row because NULL never equals anything in SQL.
      __deletionAdapterOfPushData.handle(pushData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null id binds NULL, and id = NULL is never true, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByIds(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // The IN list needs one placeholder per id, so the SQL is built and compiled on every call
    // instead of using a shared statement. Three ids give DELETE FROM pushData WHERE id IN
    // (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM pushData WHERE id IN (");
    // ids must not be null, since size() is called on it.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Parameters are numbered from 1 in list order, one for each placeholder. A null entry binds
    // NULL and removes nothing.
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PushData> get(final int limit, final int offset) {
    // In SQLite, LIMIT a, b skips a rows and returns at most b, so offset is bound first and limit
    // second. get(20, 40) skips 40 rows and returns up to 20. With no ORDER BY, which rows fall on
    // a page is not fixed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pushData LIMIT ?, ?", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The cursor it returns must be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * brings every column, so each index is looked up once by name before the loop. A
      // missing column throws here instead of defaulting as in the raw-query converter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRequestId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfPushPayloadTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "metadataID");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      // Capacity is set to the row count, so the list does not grow while filling.
      final List<PushData> _result = new ArrayList<PushData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PushData _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPushRequestId;
        if (_cursor.isNull(_cursorIndexOfPushRequestId)) {
          _tmpPushRequestId = null;
        } else {
          _tmpPushRequestId = _cursor.getString(_cursorIndexOfPushRequestId);
        }
        final long _tmpTimestamp;
        // Timestamp and version are read with no null check.
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpPushPayloadTypeId;
        if (_cursor.isNull(_cursorIndexOfPushPayloadTypeId)) {
          _tmpPushPayloadTypeId = null;
        } else {
          _tmpPushPayloadTypeId = _cursor.getString(_cursorIndexOfPushPayloadTypeId);
        }
        final JSONObject _tmpBody;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfBody);
        }
        // The body text, or null, goes through the converter to become a JSONObject.
        _tmpBody = StringJsonConverter.INSTANCE.convertStringToJson(_tmp);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        _item = new PushData(_tmpId,_tmpPushRequestId,_tmpTimestamp,_tmpVersion,_tmpPushPayloadTypeId,_tmpBody,_tmpTitle,_tmpMessage,_tmpProvider);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even when mapping a
      // row throws. release hands the RoomSQLiteQuery back for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PushData> getByCachedIds(final List<String> ids, final int limit) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM pushData WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One argument per id plus one for the limit. Two ids give SELECT * FROM pushData WHERE id IN
    // (?,?) LIMIT ? with three arguments.
    final int _argCount = 0 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The limit sits right after the ids, at index 3 in the two-id example.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRequestId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfPushPayloadTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "metadataID");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final List<PushData> _result = new ArrayList<PushData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PushData _item_1;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPushRequestId;
        if (_cursor.isNull(_cursorIndexOfPushRequestId)) {
          _tmpPushRequestId = null;
        } else {
          _tmpPushRequestId = _cursor.getString(_cursorIndexOfPushRequestId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpPushPayloadTypeId;
        if (_cursor.isNull(_cursorIndexOfPushPayloadTypeId)) {
          _tmpPushPayloadTypeId = null;
        } else {
          _tmpPushPayloadTypeId = _cursor.getString(_cursorIndexOfPushPayloadTypeId);
        }
        final JSONObject _tmpBody;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfBody);
        }
        _tmpBody = StringJsonConverter.INSTANCE.convertStringToJson(_tmp);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        _item_1 = new PushData(_tmpId,_tmpPushRequestId,_tmpTimestamp,_tmpVersion,_tmpPushPayloadTypeId,_tmpBody,_tmpTitle,_tmpMessage,_tmpProvider);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PushData getById(final String id) {
    // A null id binds NULL, which matches no row, so the method then returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pushData WHERE id = ?", 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRequestId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfPushPayloadTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "metadataID");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final PushData _result;
      // Only the first row is read. When no row matches, the result stays null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPushRequestId;
        if (_cursor.isNull(_cursorIndexOfPushRequestId)) {
          _tmpPushRequestId = null;
        } else {
          _tmpPushRequestId = _cursor.getString(_cursorIndexOfPushRequestId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpPushPayloadTypeId;
        if (_cursor.isNull(_cursorIndexOfPushPayloadTypeId)) {
          _tmpPushPayloadTypeId = null;
        } else {
          _tmpPushPayloadTypeId = _cursor.getString(_cursorIndexOfPushPayloadTypeId);
        }
        final JSONObject _tmpBody;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfBody);
        }
        _tmpBody = StringJsonConverter.INSTANCE.convertStringToJson(_tmp);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        _result = new PushData(_tmpId,_tmpPushRequestId,_tmpTimestamp,_tmpVersion,_tmpPushPayloadTypeId,_tmpBody,_tmpTitle,_tmpMessage,_tmpProvider);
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
   * Runs a query built and owned by the caller, so no statement is released here. Rows go through
   * the lenient converter because their columns are not known in advance.
   */
  @Override
  public List<PushData> getRaw(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Sizing by row count avoids regrowth; closing the cursor in finally frees it even if a row
      // fails to map.
      final List<PushData> _result = new ArrayList<PushData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PushData _item;
        _item = __entityCursorConverter_comCyrizoAndroidPushModelsPushData(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void insert(final List<PushData> pushDataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are inserted in one transaction. If any row throws, the success mark below is
      // skipped and the whole batch rolls back.
      __insertionAdapterOfPushData.insert(pushDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PushData pushData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row that matches the object's id. When no row matches, nothing changes.
      __updateAdapterOfPushData.handle(pushData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PushData pushData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts one row in its own transaction, with the same replace-on-conflict rule as the
      // batch insert.
      __insertionAdapterOfPushData.insert(pushData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
