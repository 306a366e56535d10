package com.cyrizo.android.kernel.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyrizo.android.kernel.db.converters.LocalizedValueConverters;
import com.cyrizo.android.kernel.models.Group;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over the groups table, in the form Room generates. The experiences of a group are not
 * stored (the field is ignored by Room).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDao_Impl implements GroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

  private final EntityDeletionOrUpdateAdapter<Group> __deletionAdapterOfGroup;

  private final EntityDeletionOrUpdateAdapter<Group> __updateAdapterOfGroup;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `groups` (`id`,`creatorId`,`nameObject`,`descriptionObject`,`createdAt`,`modifiedAt`,`defaultLanguage`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        bindGroup(stmt, value);
      }
    };
    this.__deletionAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `groups` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        bindString(stmt, 1, value.getId());
      }
    };
    this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `groups` SET `id` = ?,`creatorId` = ?,`nameObject` = ?,`descriptionObject` = ?,`createdAt` = ?,`modifiedAt` = ?,`defaultLanguage` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        bindGroup(stmt, value);
        bindString(stmt, 8, value.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM groups";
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

  private static void bindGroup(SupportSQLiteStatement stmt, Group value) {
    bindString(stmt, 1, value.getId());
    bindString(stmt, 2, value.getCreatorId());
    bindString(stmt, 3, LocalizedValueConverters.localizedvalueToString(value.getNameObject()));
    bindString(stmt, 4, LocalizedValueConverters.localizedvalueToString(value.getDescriptionObject()));
    stmt.bindLong(5, value.getCreatedAt());
    stmt.bindLong(6, value.getModifiedAt());
    bindString(stmt, 7, value.getDefaultLanguage());
  }

  private static Group readGroup(Cursor cursor) {
    final Group _item = new Group();
    _item.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
    int _index = cursor.getColumnIndexOrThrow("creatorId");
    _item.setCreatorId(cursor.isNull(_index) ? null : cursor.getString(_index));
    _index = cursor.getColumnIndexOrThrow("nameObject");
    _item.setNameObject(LocalizedValueConverters.fromString(cursor.isNull(_index) ? null : cursor.getString(_index)));
    _index = cursor.getColumnIndexOrThrow("descriptionObject");
    _item.setDescriptionObject(LocalizedValueConverters.fromString(cursor.isNull(_index) ? null : cursor.getString(_index)));
    _item.setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("createdAt")));
    _item.setModifiedAt(cursor.getLong(cursor.getColumnIndexOrThrow("modifiedAt")));
    _index = cursor.getColumnIndexOrThrow("defaultLanguage");
    _item.setDefaultLanguage(cursor.isNull(_index) ? null : cursor.getString(_index));
    return _item;
  }

  private List<Group> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readGroup(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static RoomSQLiteQuery byId(String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM groups WHERE id = ?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return _statement;
  }

  /**
   * "... WHERE id IN (?,?,...)" with one placeholder an id, then the given suffix; the ids are
   * bound from index 1 and the returned query has extra slots for the suffix's arguments.
   */
  private static RoomSQLiteQuery byIds(String prefix, List<String> ids, String suffix, int extraArgs) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(prefix).append(" WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids == null ? 1 : ids.size());
    _stringBuilder.append(")").append(suffix);
    final int _argCount = (ids == null ? 1 : ids.size()) + extraArgs;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
    if (ids == null) {
      _statement.bindNull(1);
    } else {
      int _argIndex = 1;
      for (String _item : ids) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    return _statement;
  }

  private <T> LiveData<T> live(final RoomSQLiteQuery _statement, final boolean single) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"groups"}, false, new Callable<T>() {
      @Override
      public T call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readGroup(_cursor));
          }
          return (T) (single ? (_result.isEmpty() ? null : _result.get(0)) : _result);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final Group group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroup.insert(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Group> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroup.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Group> getByIdLive(final String id) {
    return live(byId(id), true);
  }

  @Override
  public Group getById(final String id) {
    final List<Group> _result = query(byId(id));
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public LiveData<List<Group>> getLive() {
    return live(RoomSQLiteQuery.acquire("SELECT * FROM groups", 0), false);
  }

  @Override
  public LiveData<List<Group>> getLiveByCacheIds(final List<String> ids) {
    return live(byIds("SELECT * FROM groups", ids, "", 0), false);
  }

  @Override
  public List<Group> getByCachedIds(final List<String> ids) {
    return query(byIds("SELECT * FROM groups", ids, "", 0));
  }

  @Override
  public List<Group> getByCachedIds(final List<String> ids, final int limit) {
    final RoomSQLiteQuery _statement = byIds("SELECT * FROM groups", ids, " LIMIT ?", 1);
    _statement.bindLong(ids == null ? 2 : ids.size() + 1, limit);
    return query(_statement);
  }

  @Override
  public List<Group> getAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM groups", 0));
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void deleteByIds(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM groups WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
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
  public void update(final Group group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGroup.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Group group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroup.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
