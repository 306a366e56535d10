package com.cyrizo.android.push.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyrizo.android.push.db.converters.CustomFieldsConverter;
import com.cyrizo.android.push.db.converters.PushEnumConverter;
import com.cyrizo.android.push.models.Push;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the push table, in the form Room generates for {@link PushDao}. Rows are keyed by
 * databaseId; the enums and the custom fields go through the push converters.
 */
@Deprecated
@SuppressWarnings("unchecked")
public final class PushDao_Impl implements PushDao {
  public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `push` (`entity` TEXT, `action` TEXT NOT NULL, `category` TEXT NOT NULL, `version` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `customFieldsAsString` TEXT, `customFields` TEXT, `message` TEXT, `title` TEXT, `id` TEXT NOT NULL, `metadataID` TEXT, `databaseId` TEXT NOT NULL, `pushRequestId` TEXT NOT NULL, PRIMARY KEY(`databaseId`))";

  private static final String[] TABLES = {"push"};

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Push> __insertionAdapterOfPush;

  private final EntityDeletionOrUpdateAdapter<Push> __deletionAdapterOfPush;

  private final EntityDeletionOrUpdateAdapter<Push> __updateAdapterOfPush;

  public PushDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPush = new EntityInsertionAdapter<Push>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `push` (`entity`,`action`,`category`,`version`,`timestamp`,`customFieldsAsString`,`customFields`,`message`,`title`,`id`,`metadataID`,`databaseId`,`pushRequestId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Push value) {
        bindPush(stmt, value);
      }
    };
    this.__deletionAdapterOfPush = new EntityDeletionOrUpdateAdapter<Push>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `push` WHERE `databaseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Push value) {
        bindString(stmt, 1, value.getDatabaseId());
      }
    };
    this.__updateAdapterOfPush = new EntityDeletionOrUpdateAdapter<Push>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `push` SET `entity` = ?,`action` = ?,`category` = ?,`version` = ?,`timestamp` = ?,`customFieldsAsString` = ?,`customFields` = ?,`message` = ?,`title` = ?,`id` = ?,`metadataID` = ?,`databaseId` = ?,`pushRequestId` = ? WHERE `databaseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Push value) {
        bindPush(stmt, value);
        bindString(stmt, 14, value.getDatabaseId());
      }
    };
  }

  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static void bindPush(SupportSQLiteStatement stmt, Push value) {
    bindString(stmt, 1, PushEnumConverter.entityToString(value.getEntity()));
    bindString(stmt, 2, PushEnumConverter.actionToString(value.getAction()));
    bindString(stmt, 3, PushEnumConverter.categoryToString(value.getCategory()));
    stmt.bindLong(4, value.getVersion());
    stmt.bindLong(5, value.getTimestamp());
    bindString(stmt, 6, value.getCustomFieldsAsString());
    bindString(stmt, 7, CustomFieldsConverter.actionToString(value.getCustomFields()));
    bindString(stmt, 8, value.getMessage());
    bindString(stmt, 9, value.getTitle());
    bindString(stmt, 10, value.getId());
    bindString(stmt, 11, value.getMetadataID());
    bindString(stmt, 12, value.getDatabaseId());
    bindString(stmt, 13, value.getRequestId());
  }

  private static String string(Cursor cursor, String column) {
    int index = cursor.getColumnIndex(column);
    return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
  }

  private static long number(Cursor cursor, String column) {
    int index = cursor.getColumnIndex(column);
    return index < 0 ? 0 : cursor.getLong(index);
  }

  private static List<Push> rows(Cursor cursor) {
    final List<Push> _result = new ArrayList<Push>(cursor.getCount());
    while (cursor.moveToNext()) {
      final Push _item = new Push(string(cursor, "id"),
          PushEnumConverter.fromEntityString(string(cursor, "entity")),
          PushEnumConverter.fromActionString(string(cursor, "action")),
          PushEnumConverter.fromCategoryString(string(cursor, "category")),
          string(cursor, "pushRequestId"), number(cursor, "version"), number(cursor, "timestamp"),
          string(cursor, "title"), string(cursor, "message"), string(cursor, "customFieldsAsString"),
          string(cursor, "metadataID"));
      final String _customFields = string(cursor, "customFields");
      if (_customFields != null) {
        _item.setCustomFields(CustomFieldsConverter.fromMapString(_customFields));
      }
      final String _databaseId = string(cursor, "databaseId");
      if (_databaseId != null) {
        _item.setDatabaseId(_databaseId);
      }
      _result.add(_item);
    }
    return _result;
  }

  private List<Push> query(SupportSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return rows(_cursor);
    } finally {
      _cursor.close();
    }
  }

  private List<Push> query(RoomSQLiteQuery _statement) {
    try {
      return query((SupportSQLiteQuery) _statement);
    } finally {
      _statement.release();
    }
  }

  private static RoomSQLiteQuery byIds(String prefix, List<String> ids, String suffix, int extraArgs) {
    StringBuilder _sql = new StringBuilder(prefix);
    for (int i = 0; i < ids.size(); i++) {
      _sql.append(i == 0 ? "?" : ",?");
    }
    _sql.append(suffix);
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql.toString(), ids.size() + extraArgs);
    int _argIndex = 1;
    for (String id : ids) {
      if (id == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, id);
      }
      _argIndex++;
    }
    return _statement;
  }

  private void write(Runnable work) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      work.run();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private void execute(String sql, List<String> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _sql = new StringBuilder(sql);
    if (ids != null) {
      _sql.append(" WHERE id IN (");
      for (int i = 0; i < ids.size(); i++) {
        _sql.append(i == 0 ? "?" : ",?");
      }
      _sql.append(")");
    }
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql.toString());
    if (ids != null) {
      for (int i = 0; i < ids.size(); i++) {
        bindString(_stmt, i + 1, ids.get(i));
      }
    }
    try {
      write(_stmt::executeUpdateDelete);
    } finally {
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  @Override
  public void insert(final Push push) {
    write(() -> __insertionAdapterOfPush.insert(push));
  }

  @Override
  public void insert(final List<Push> push) {
    write(() -> __insertionAdapterOfPush.insert(push));
  }

  @Override
  public void update(final Push push) {
    write(() -> __updateAdapterOfPush.handle(push));
  }

  @Override
  public void delete(final Push push) {
    write(() -> __deletionAdapterOfPush.handle(push));
  }

  @Override
  public void clear() {
    execute("DELETE FROM push", null);
  }

  @Override
  public void deleteByIds(final List<String> ids) {
    execute("DELETE FROM push", ids);
  }

  @Override
  public List<Push> getAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM push", 0));
  }

  @Override
  public Push getById(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM push WHERE id = ?", 1);
    _statement.bindString(1, id);
    final List<Push> _rows = query(_statement);
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  @Override
  public LiveData<List<Push>> getLive() {
    return __db.getInvalidationTracker().createLiveData(TABLES, false, (Callable<List<Push>>) this::getAll);
  }

  @Override
  public List<Push> getByCachedIds(final List<String> ids, final int limit) {
    final RoomSQLiteQuery _statement = byIds("SELECT * FROM push WHERE id IN (", ids, ") LIMIT ?", 1);
    _statement.bindLong(ids.size() + 1, limit);
    return query(_statement);
  }

  @Override
  public LiveData<Push> getByIdLive(final String id) {
    return __db.getInvalidationTracker().createLiveData(TABLES, false, (Callable<Push>) () -> getById(id));
  }

  @Override
  public List<Push> getByCachedIds(final List<String> ids) {
    return query(byIds("SELECT * FROM push WHERE id IN (", ids, ")", 0));
  }

  @Override
  public LiveData<List<Push>> getLiveByCacheIds(final List<String> ids) {
    return __db.getInvalidationTracker().createLiveData(TABLES, false, (Callable<List<Push>>) () -> getByCachedIds(ids));
  }

  @Override
  public DataSource.Factory<Integer, Push> getDataSourceRaw(final SupportSQLiteQuery query) {
    return new DataSource.Factory<Integer, Push>() {
      @Override
      public LimitOffsetDataSource<Push> create() {
        return new LimitOffsetDataSource<Push>(__db, query, false, true, TABLES) {
          @Override
          protected List<Push> convertRows(Cursor cursor) {
            return rows(cursor);
          }
        };
      }
    };
  }

  @Override
  public List<Push> getRaw(final SupportSQLiteQuery query) {
    return query(query);
  }

  @Override
  public LiveData<List<Push>> getLiveRaw(final SupportSQLiteQuery query) {
    return __db.getInvalidationTracker().createLiveData(TABLES, false, (Callable<List<Push>>) () -> getRaw(query));
  }

  @Override
  public long getCountRaw(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0;
    } finally {
      _cursor.close();
    }
  }
}
