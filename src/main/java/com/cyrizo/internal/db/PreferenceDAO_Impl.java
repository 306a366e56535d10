package com.cyrizo.internal.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyrizo.internal.db.models.Preference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the preferences table, in the form Room generates for PreferenceDAO.
 */
@SuppressWarnings("unchecked")
public final class PreferenceDAO_Impl implements PreferenceDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Preference> __insertionAdapterOfPreference;

  public PreferenceDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreference = new EntityInsertionAdapter<Preference>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `preferences` (`prefKey`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Preference value) {
        stmt.bindString(1, value.getPrefKey());
        stmt.bindString(2, value.getValue());
      }
    };
  }

  @Override
  public void insert(final Preference preference) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreference.insert(preference);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Preference> preferences) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreference.insert(preferences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getIdsByKey(final String key) {
    return values("SELECT value FROM preferences WHERE prefKey = ?", key);
  }

  @Override
  public List<String> getIdsByKeyAndValue(final String key, final String value) {
    return values("SELECT value FROM preferences WHERE prefKey = ? AND value = ?", key, value);
  }

  @Override
  public void deleteByKeyAndValue(final String key, final String value) {
    update("DELETE FROM preferences WHERE prefKey = ? AND value = ?", key, value);
  }

  @Override
  public void deleteByPrefKey(final String key) {
    update("DELETE FROM preferences WHERE prefKey = ?", key);
  }

  private List<String> values(final String sql, final String... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        _statement.bindNull(i + 1);
      } else {
        _statement.bindString(i + 1, args[i]);
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private void update(final String sql, final String... args) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    SupportSQLiteStatement _stmt = null;
    try {
      _stmt = __db.compileStatement(sql);
      for (int i = 0; i < args.length; i++) {
        if (args[i] == null) {
          _stmt.bindNull(i + 1);
        } else {
          _stmt.bindString(i + 1, args[i]);
        }
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      if (_stmt != null) {
        try {
          _stmt.close();
        } catch (IOException ignored) {
        }
      }
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
