/*
 * Room data-access implementation for the category table. The constructor builds an
 * insert-or-replace adapter and a shared DELETE statement once, and later calls reuse them. Reads
 * come back as LiveData that re-runs the query whenever the category table is invalidated. Each
 * write runs inside a database transaction. The labels set and the localizations map are stored as
 * strings through SetConverter and MapTypeConverter, and parsed back when read.
 */
package com.cyrizo.concierge.repository.category;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.cyrizo.concierge.models.Category;
import com.cyrizo.concierge.models.MapTypeConverter;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl extends CategoryDao {
  // Supplied by CategoryDatabase_Impl.categoryDao. Every statement and transaction here goes
  // through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One converter instance, shared by the insertion adapter and the read query.
  private final MapTypeConverter __mapTypeConverter = new MapTypeConverter();

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row whose id already exists instead of failing. A null id
        // binds NULL, so SQLite assigns a new key to the INTEGER PRIMARY KEY column.
        return "INSERT OR REPLACE INTO `category` (`id`,`name`,`labels`,`localizations`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        // Bind positions start at 1 and follow the column order of the query above.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // If the converter returns null, NULL is bound, and the labels column, declared NOT NULL
        // in the table, rejects the row.
        final String _tmp = SetConverter.toString(value.getLabels());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __mapTypeConverter.mapToString(value.getLocalizations());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
    // The DELETE is compiled once and handed out through acquire and release, so repeated calls
    // reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from category";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Category> categories) {
    // Fails fast when called from within a suspending Room transaction, which this blocking method
    // may not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so all rows are written or, if an exception
      // is thrown, none are.
      __insertionAdapterOfCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsertTransaction(final List<Category> insertCategories) {
    // The inherited body runs inside this transaction, so its steps commit together.
    // setTransactionSuccessful is reached only if that body returns without throwing; otherwise
    // endTransaction rolls everything back.
    __db.beginTransaction();
    try {
      super.deleteAndInsertTransaction(insertCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // This is the number of rows deleted, which is zero for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Category>> getAll() {
    final String _sql = "SELECT * from category";
    // The query has zero bind arguments. It lives as long as the LiveData and is released in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the category table is observed, and false marks the query as not run inside a
    // transaction. The Callable runs again each time the table changes while the LiveData is
    // active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"category"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so SELECT * works whatever the column order. A missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final int _cursorIndexOfLocalizations = CursorUtil.getColumnIndexOrThrow(_cursor, "localizations");
          // The list is presized to the row count; an empty table gives an empty list, not null.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            final Long _tmpId;
            // A NULL cell becomes null rather than 0, so the Long id stays null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Set<String> _tmpLabels;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLabels)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLabels);
            }
            // A NULL labels cell reaches SetConverter as null, and whatever the converter returns
            // is used.
            _tmpLabels = SetConverter.fromString(_tmp);
            final HashMap<String, String> _tmpLocalizations;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLocalizations)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLocalizations);
            }
            _tmpLocalizations = __mapTypeConverter.stringToMap(_tmp_1);
            // Values go to Category's constructor in the order id, name, labels, localizations.
            _item = new Category(_tmpId,_tmpName,_tmpLabels,_tmpLocalizations);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if reading or converting a row throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the query object to RoomSQLiteQuery's shared pool once the Callable is
        // finalized.
        _statement.release();
      }
    });
  }

  // Nothing is listed here, because SetConverter is called statically and MapTypeConverter is
  // created by this class itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
