/*
 * Carries out every CachingEntryDAO operation against the cachingentry table through Room's
 * low-level helpers. Writes go through a shared insertion adapter or one of three reusable delete
 * statements, each run inside its own transaction. Reads bind the key, walk a cursor and map each
 * row into a CachingEntry or a content ID string. getLive instead hands its query to the
 * invalidation tracker, which reruns it whenever cachingentry changes. Every path releases what it
 * acquires in a finally block, so cursors and statements are returned even when an exception is
 * thrown.
 */
package com.cyrizo.internal.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyrizo.internal.db.models.CachingEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CachingEntryDAO_Impl implements CachingEntryDAO {
    /**
     * Database that owns the connection, transactions and invalidation tracking for every
     * statement below.
     */
    private final RoomDatabase db;

    /**
     * Builds and binds the INSERT statement and reuses it for both single and list inserts.
     */
    private final EntityInsertionAdapter<CachingEntry> insertionAdapterOfCachingEntry;

    /**
     * Each shared statement compiles its SQL on first acquire and is handed out through acquire
     * and release, so one statement object serves repeated calls.
     */
    private final SharedSQLiteStatement preparedStmtOfClear;

    private final SharedSQLiteStatement preparedStmtOfDeleteAllByCachingKey;

    private final SharedSQLiteStatement preparedStmtOfDeleteByCachingKeyAndValue;

    public CachingEntryDAO_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapterOfCachingEntry = new EntityInsertionAdapter<CachingEntry>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a sequence of 0 into NULL, which makes SQLite assign the next
                // autoincrement value. For example, an entry with sequence 0 gets a number above
                // all existing rows, while a nonzero sequence is stored as given. With OR REPLACE,
                // a conflicting row is deleted first, so a re-added entry with sequence 0 moves to
                // the end of the order.
                return "INSERT OR REPLACE INTO `cachingentry` (`cachingkey`,`contentID`,`sequence`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CachingEntry value) {
                // Null fields go through bindNull; other values are bound as text.
                if (value.getCachingKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCachingKey());
                }
                if (value.getContentId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getContentId());
                }
                // The sequence is always bound as a number, so 0 reaches the nullif above.
                statement.bindLong(3, value.getSequence());
            }
        };
        this.preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from cachingentry";
                return _query;
            }
        };
        this.preparedStmtOfDeleteAllByCachingKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from cachingentry WHERE cachingkey = ?";
                return _query;
            }
        };
        this.preparedStmtOfDeleteByCachingKeyAndValue = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from cachingentry WHERE cachingkey = ? AND contentID = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final CachingEntry cachingEntry) {
        // Room's check that this blocking call is not made inside a suspending transaction. The
        // write then runs in a transaction that commits only if setTransactionSuccessful is
        // reached.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapterOfCachingEntry.insert(cachingEntry);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insert(final List<CachingEntry> cachingEntry) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The whole list is written in one transaction, so if any row throws, the transaction
            // ends without being marked successful and none of the rows are kept.
            insertionAdapterOfCachingEntry.insert(cachingEntry);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void clear() {
        db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so the shared statement goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = preparedStmtOfClear.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public void deleteAllByCachingKey(final String key) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAllByCachingKey.acquire();
        // A null key binds NULL, and cachingkey = NULL matches no row in SQL, so the call then
        // deletes nothing.
        if (key == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, key);
        }
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfDeleteAllByCachingKey.release(_stmt);
        }
    }

    @Override
    public void deleteByCachingKeyAndValue(final String key, final String value) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteByCachingKeyAndValue.acquire();
        if (key == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, key);
        }
        // Both parameters follow the same null rule; only rows matching both the key and the
        // content ID are removed.
        if (value == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, value);
        }
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfDeleteByCachingKeyAndValue.release(_stmt);
        }
    }

    @Override
    public List<CachingEntry> getByKey(final String key) {
        final String _sql = "SELECT * FROM cachingentry WHERE cachingkey = ? order by sequence ASC";
        // RoomSQLiteQuery.acquire takes a pooled query with room for one bound argument; it is
        // released together with the cursor in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
            // throws if the result lacks one.
            final int _cursorIndexOfCachingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cachingkey");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
            final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
            // Sized to the row count so adding rows never regrows the list; an unknown key gives
            // an empty list, not null.
            final List<CachingEntry> _result = new ArrayList<CachingEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CachingEntry _item;
                _item = new CachingEntry();
                final String _tmpCachingKey;
                // A NULL column becomes a null field instead of being read as a string.
                if (_cursor.isNull(_cursorIndexOfCachingKey)) {
                    _tmpCachingKey = null;
                } else {
                    _tmpCachingKey = _cursor.getString(_cursorIndexOfCachingKey);
                }
                _item.setCachingKey(_tmpCachingKey);
                final String _tmpContentId;
                if (_cursor.isNull(_cursorIndexOfContentId)) {
                    _tmpContentId = null;
                } else {
                    _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                }
                _item.setContentId(_tmpContentId);
                final int _tmpSequence;
                _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                _item.setSequence(_tmpSequence);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getIdsByCachingKey(final String key) {
        final String _sql = "SELECT contentID FROM cachingentry WHERE cachingkey = ? order by sequence ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // The query returns only contentID, so it is read by position 0.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<CachingEntry>> getLive(final String key) {
        final String _sql = "SELECT * FROM cachingentry WHERE cachingkey = ? order by sequence ASC";
        // The query is bound once here and kept for the LiveData's lifetime, since the callable
        // reruns it on every refresh.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        // The tracker watches the cachingentry table, and false means the query runs outside a
        // transaction. Each change to that table reruns call and publishes a fresh list to
        // observers.
        return db.getInvalidationTracker().createLiveData(new String[]{"cachingentry"}, false, new Callable<List<CachingEntry>>() {
            @Override
            public List<CachingEntry> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfCachingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cachingkey");
                    final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final List<CachingEntry> _result = new ArrayList<CachingEntry>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CachingEntry _item;
                        _item = new CachingEntry();
                        final String _tmpCachingKey;
                        if (_cursor.isNull(_cursorIndexOfCachingKey)) {
                            _tmpCachingKey = null;
                        } else {
                            _tmpCachingKey = _cursor.getString(_cursorIndexOfCachingKey);
                        }
                        _item.setCachingKey(_tmpCachingKey);
                        final String _tmpContentId;
                        if (_cursor.isNull(_cursorIndexOfContentId)) {
                            _tmpContentId = null;
                        } else {
                            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                        }
                        _item.setContentId(_tmpContentId);
                        final int _tmpSequence;
                        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                        _item.setSequence(_tmpSequence);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the query must stay alive for later
                    // reruns.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query is released only when the callable is finalized by garbage collection,
                // because the LiveData may rerun it until then.
                _statement.release();
            }
        });
    }

    @Override
    public List<CachingEntry> getUniqueByKey(final String key) {
        // Same mapping as getByKey, over only the rows whose content ID appears in exactly one row
        // of the whole table. Each such group holds a single row, so the grouped columns come from
        // that row.
        final String _sql = "SELECT * FROM ( SELECT * FROM cachingentry GROUP BY contentID HAVING COUNT(contentID) = 1 ) WHERE cachingkey = ? ORDER BY sequence ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfCachingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cachingkey");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
            final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
            final List<CachingEntry> _result = new ArrayList<CachingEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CachingEntry _item;
                _item = new CachingEntry();
                final String _tmpCachingKey;
                if (_cursor.isNull(_cursorIndexOfCachingKey)) {
                    _tmpCachingKey = null;
                } else {
                    _tmpCachingKey = _cursor.getString(_cursorIndexOfCachingKey);
                }
                _item.setCachingKey(_tmpCachingKey);
                final String _tmpContentId;
                if (_cursor.isNull(_cursorIndexOfContentId)) {
                    _tmpContentId = null;
                } else {
                    _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
                }
                _item.setContentId(_tmpContentId);
                final int _tmpSequence;
                _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                _item.setSequence(_tmpSequence);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<String> getUniqueIdsByCachingKey(final String key) {
        // The outer contentId and the inner contentID name the same column, since SQLite
        // identifiers ignore case; the value is read at position 0 either way.
        final String _sql = "SELECT contentId FROM ( SELECT contentID, sequence, cachingkey FROM cachingentry GROUP BY contentID HAVING COUNT(contentID) = 1 ) WHERE cachingkey = ? ORDER BY sequence ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are needed, as every column maps to a String or an int.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
