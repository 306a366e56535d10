package com.cyrizo.internal.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyrizo.commons.library.models.User;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the user table, in the form Room generates for UserDAO.
 */
@SuppressWarnings("unchecked")
public final class UserDAO_Impl implements UserDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeactivateAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user` (`deviceID`,`email`,`firstName`,`id`,`lastName`,`isVerified`,`isOptedIn`,`isActive`,`customerID`,`defaultTenantLanguage`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        bindString(stmt, 1, value.getDeviceID());
        bindString(stmt, 2, value.getEmail());
        bindString(stmt, 3, value.getFirstName());
        bindString(stmt, 4, value.getId());
        bindString(stmt, 5, value.getLastName());
        stmt.bindLong(6, value.isVerified() ? 1 : 0);
        stmt.bindLong(7, value.isOptedIn() ? 1 : 0);
        stmt.bindLong(8, value.isActive() ? 1 : 0);
        bindString(stmt, 9, value.getCustomerID());
        bindString(stmt, 10, value.getDefaultTenantLanguage());
      }
    };
    this.__preparedStmtOfDeactivateAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE user SET isActive = 0";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM user";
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

  @Override
  public void insert(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deactivateAll() {
    execute(__preparedStmtOfDeactivateAll);
  }

  @Override
  public void deleteAll() {
    execute(__preparedStmtOfDeleteAll);
  }

  private void execute(SharedSQLiteStatement statement) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public User getActiveUser() {
    final String _sql = "SELECT * FROM user WHERE isActive = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return new User(
          string(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID")),
          string(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "email")),
          string(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "firstName")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
          string(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "lastName")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isVerified")) != 0,
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isOptedIn")) != 0,
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isActive")) != 0,
          string(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "customerID")),
          string(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTenantLanguage")));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static String string(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
