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

import com.cyrizo.context.models.RuleEvalutated;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the ruleEvaluations table, in the form Room generates for RuleEvaluationDAO.
 */
@SuppressWarnings("unchecked")
public final class RuleEvaluationDAO_Impl implements RuleEvaluationDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RuleEvalutated> __insertionAdapterOfRuleEvalutated;

  private final EntityDeletionOrUpdateAdapter<RuleEvalutated> __deletionAdapterOfRuleEvalutated;

  private final EntityDeletionOrUpdateAdapter<RuleEvalutated> __updateAdapterOfRuleEvalutated;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RuleEvaluationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRuleEvalutated = new EntityInsertionAdapter<RuleEvalutated>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ruleEvaluations` (`isLastResult`,`ruleEvaluationID`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RuleEvalutated value) {
        bindRule(stmt, value);
      }
    };
    this.__deletionAdapterOfRuleEvalutated = new EntityDeletionOrUpdateAdapter<RuleEvalutated>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ruleEvaluations` WHERE `ruleEvaluationID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RuleEvalutated value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfRuleEvalutated = new EntityDeletionOrUpdateAdapter<RuleEvalutated>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ruleEvaluations` SET `isLastResult` = ?,`ruleEvaluationID` = ?,`name` = ? WHERE `ruleEvaluationID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RuleEvalutated value) {
        bindRule(stmt, value);
        stmt.bindString(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ruleEvaluations";
      }
    };
  }

  private static void bindRule(SupportSQLiteStatement stmt, RuleEvalutated value) {
    stmt.bindLong(1, value.isLastResult() ? 1 : 0);
    stmt.bindString(2, value.getId());
    if (value.getName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getName());
    }
  }

  @Override
  public void insert(final RuleEvalutated rule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRuleEvalutated.insert(rule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RuleEvalutated rule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRuleEvalutated.handle(rule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RuleEvalutated rule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRuleEvalutated.handle(rule);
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
  public List<RuleEvalutated> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ruleEvaluations", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsLastResult = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastResult");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleEvaluationID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<RuleEvalutated> _result = new ArrayList<RuleEvalutated>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RuleEvalutated _item = new RuleEvalutated();
        _item.setLastResult(_cursor.getInt(_cursorIndexOfIsLastResult) != 0);
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
