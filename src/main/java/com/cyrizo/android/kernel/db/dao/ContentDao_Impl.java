/*
 * Maps the content table to Content objects and back, offering blocking reads, paged data sources,
 * observable LiveData lists, batch deletes and transactional writes over one RoomDatabase. Writes
 * go through prebuilt insert, update and delete statements. These turn the name, description,
 * metadata and labels fields into strings with the converter classes and store the favourite flag
 * as 1 or 0. Reads build SQL with one placeholder per list element, bind the arguments in order,
 * walk the cursor and rebuild each Content field by field with the reverse conversions. Blocking
 * reads release their pooled query objects when they finish. Paged factories keep theirs for every
 * source they create, and LiveData callables release theirs only when finalized.
 */
package com.cyrizo.android.kernel.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyrizo.android.kernel.db.converters.JsonParserConverters;
import com.cyrizo.android.kernel.db.converters.ListStringConverters;
import com.cyrizo.android.kernel.db.converters.LocalizedValueConverters;
import com.cyrizo.android.kernel.models.Content;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract ContentDao against the content table. Every member works through the
 * single RoomDatabase passed to the constructor, so all reads and writes share its connection, its
 * transactions and its invalidation tracker. Each read rebuilds Content objects column by column,
 * and each write converts them back through the same converter classes. For that reason the column
 * list in the SQL, the bind positions and the cursor reads must always change together.
 */
@SuppressWarnings("unchecked")
public final class ContentDao_Impl extends ContentDao {
  /**
   * Database that owns every statement, query and transaction here. Methods call beginTransaction
   * and endTransaction on it directly, and its invalidation tracker drives the LiveData lists and
   * paged sources below.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement with one placeholder per column. insert hands it the
   * whole list, so each Content is bound and executed in turn while the caller's transaction is
   * open.
   */
  private final EntityInsertionAdapter<Content> __insertionAdapterOfContent;

  /**
   * Holds the UPDATE statement keyed on id. update passes a single Content through it, so a row
   * changes only when its stored id equals the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<Content> __updateAdapterOfContent;

  /**
   * Holds the reusable DELETE statement for the whole table. clear acquires it and releases it
   * again so later calls can reuse the same prepared statement instead of preparing the SQL each
   * time.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Builds the three write statements once per DAO instance. Each holds only its SQL text and
   * binding logic; the SQL is prepared against the database when a write method first acquires the
   * statement, so constructing the DAO does no database work.
   */
  public ContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // This adapter's bind order must match the fifteen column names in createQuery exactly, from
    // position 1 for id to position 15 for labels. Adding a column means adding it to the SQL, to
    // this bind method, to the update adapter and to every reader.
    this.__insertionAdapterOfContent = new EntityInsertionAdapter<Content>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE handles an insert that clashes with a uniqueness constraint, such as a stored
        // row with the same key. The old row is deleted and the new one written, so inserting a
        // Content twice leaves one row with the newer values instead of throwing a constraint
        // error.
        return "INSERT OR REPLACE INTO `content` (`id`,`templateId`,`nameObject`,`descriptionObject`,`createdAt`,`modifiedAt`,`evaluatedAt`,`icon`,`dataAsJson`,`type`,`experienceId`,`pushRequestId`,`metadata`,`isFavourite`,`labels`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one Content into the fifteen placeholders. Nullable text is bound as SQL NULL,
      // converted objects are first turned into strings, and the primitive long and boolean fields
      // are bound as integers with no null check, because Java primitives cannot be null.
      @Override
      public void bind(SupportSQLiteStatement stmt, Content value) {
        // A null id is bound as NULL rather than skipped, so every placeholder always receives a
        // value and the positions of the later columns never shift.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // templateId, icon, dataAsJson, type, experienceId and pushRequestId are plain strings
        // stored without conversion. Their only special case is null, which becomes SQL NULL.
        if (value.getTemplateId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTemplateId());
        }
        final String _tmp;
        // The name object is stored as the text that LocalizedValueConverters produces. When the
        // converter returns null, the column receives NULL. Reads must decode it with
        // LocalizedValueConverters.fromString, so both methods have to agree on the format.
        _tmp = LocalizedValueConverters.localizedvalueToString(value.getNameObject());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        // The description object goes through the same converter as the name, so the two columns
        // share one text format and one decoding path.
        _tmp_1 = LocalizedValueConverters.localizedvalueToString(value.getDescriptionObject());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // createdAt, modifiedAt and evaluatedAt come from primitive long getters and go straight
        // into bindLong. Readers get the same numbers back with getLong, with no conversion in
        // either direction.
        stmt.bindLong(5, value.getCreatedAt());
        stmt.bindLong(6, value.getModifiedAt());
        stmt.bindLong(7, value.getEvaluatedAt());
        if (value.getIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIcon());
        }
        if (value.getDataAsJson() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDataAsJson());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getExperienceId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExperienceId());
        }
        if (value.getPushRequestId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPushRequestId());
        }
        final String _tmp_2;
        // Metadata is serialised with JsonParserConverters.jsonParserToString, and every reader
        // reverses it with JsonParserConverters.fromString. A null serialisation is stored as
        // NULL.
        _tmp_2 = JsonParserConverters.jsonParserToString(value.getMetadata());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        final int _tmp_3;
        // Stores the favourite flag as an integer: true becomes 1 and false becomes 0. Readers
        // treat any non-zero value as true, so 1 reads back as true and 0 as false.
        _tmp_3 = value.getIsFavourite() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final String _tmp_4;
        // Labels are turned into one string by ListStringConverters.localizedvalueToString, and
        // readers rebuild them with ListStringConverters.fromString. A null result is stored as
        // NULL in the last column.
        _tmp_4 = ListStringConverters.localizedvalueToString(value.getLabels());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
      }
    };
    // The update adapter binds positions 1 to 15 exactly like the insertion adapter, then adds
    // position 16 for the WHERE clause that picks the row to overwrite.
    this.__updateAdapterOfContent = new EntityDeletionOrUpdateAdapter<Content>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten from the object, id included. OR REPLACE means that if the new
        // values collide with a uniqueness constraint held by a different row, that other row is
        // removed so the update can go ahead. If no row has the bound id, nothing is written.
        return "UPDATE OR REPLACE `content` SET `id` = ?,`templateId` = ?,`nameObject` = ?,`descriptionObject` = ?,`createdAt` = ?,`modifiedAt` = ?,`evaluatedAt` = ?,`icon` = ?,`dataAsJson` = ?,`type` = ?,`experienceId` = ?,`pushRequestId` = ?,`metadata` = ?,`isFavourite` = ?,`labels` = ? WHERE `id` = ?";
      }

      // Positions 1 to 15 repeat the insertion adapter's binding step by step. A change to one
      // binding block needs the same change in the other, or updated rows would read back
      // differently from inserted ones.
      @Override
      public void bind(SupportSQLiteStatement stmt, Content value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTemplateId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTemplateId());
        }
        final String _tmp;
        // The same converter calls as in the insert path keep an updated row's stored text
        // identical to what a fresh insert of the same object would store.
        _tmp = LocalizedValueConverters.localizedvalueToString(value.getNameObject());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = LocalizedValueConverters.localizedvalueToString(value.getDescriptionObject());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        stmt.bindLong(5, value.getCreatedAt());
        stmt.bindLong(6, value.getModifiedAt());
        stmt.bindLong(7, value.getEvaluatedAt());
        if (value.getIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIcon());
        }
        if (value.getDataAsJson() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDataAsJson());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getExperienceId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExperienceId());
        }
        if (value.getPushRequestId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPushRequestId());
        }
        final String _tmp_2;
        _tmp_2 = JsonParserConverters.jsonParserToString(value.getMetadata());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        final int _tmp_3;
        // Uses the same 1 or 0 encoding as the insert path, so the favourite flag reads back the
        // same way whichever write produced the row.
        _tmp_3 = value.getIsFavourite() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final String _tmp_4;
        _tmp_4 = ListStringConverters.localizedvalueToString(value.getLabels());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        // The id is bound a second time at position 16 to select the row. Position 1 sets id to
        // the same value, so an update never changes a row's id. For example, a Content with id
        // "c7" binds "c7" at position 1 and again at position 16.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId());
        }
      }
    };
    // Shared delete statement with no parameters. Acquiring it repeatedly reuses one prepared
    // statement instead of preparing the SQL on every clear call.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so executing this removes every row of the table.
        final String _query = "DELETE FROM content";
        return _query;
      }
    };
  }

  /**
   * Builds a Content from the cursor's current row and tolerates missing columns. getColumnIndex
   * returns -1 for a column the query did not select, and that field then keeps whatever value new
   * Content() gives it. Only the raw-query sources use this, because their caller chooses the
   * column list. The cursor must already be positioned on a row.
   */
  private Content __entityCursorConverter_comCyrizoAndroidKernelModelsContent(Cursor cursor) {
    // The indexes are looked up by name on every call. The helper handles one row per call and is
    // invoked inside each row loop, so there is no outer loop to hoist the lookups into.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfTemplateId = cursor.getColumnIndex("templateId");
    final int _cursorIndexOfNameObject = cursor.getColumnIndex("nameObject");
    final int _cursorIndexOfDescriptionObject = cursor.getColumnIndex("descriptionObject");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfModifiedAt = cursor.getColumnIndex("modifiedAt");
    final int _cursorIndexOfEvaluatedAt = cursor.getColumnIndex("evaluatedAt");
    final int _cursorIndexOfIcon = cursor.getColumnIndex("icon");
    final int _cursorIndexOfDataAsJson = cursor.getColumnIndex("dataAsJson");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfExperienceId = cursor.getColumnIndex("experienceId");
    final int _cursorIndexOfPushRequestId = cursor.getColumnIndex("pushRequestId");
    final int _cursorIndexOfMetadata = cursor.getColumnIndex("metadata");
    final int _cursorIndexOfIsFavourite = cursor.getColumnIndex("isFavourite");
    final int _cursorIndexOfLabels = cursor.getColumnIndex("labels");
    // The object is created before any column is read. A query that selects none of these columns
    // still yields a non-null Content whose fields are all defaults.
    final Content _pojo = new Content();
    // Each block runs only when its column is present. A raw query such as SELECT id, type FROM
    // content therefore fills just id and type and leaves the other thirteen fields untouched.
    if (_cursorIndexOfId != -1) {
      final String _tmpId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getString(_cursorIndexOfId);
      }
      _pojo.setId(_tmpId);
    }
    if (_cursorIndexOfTemplateId != -1) {
      final String _tmpTemplateId;
      if (cursor.isNull(_cursorIndexOfTemplateId)) {
        _tmpTemplateId = null;
      } else {
        _tmpTemplateId = cursor.getString(_cursorIndexOfTemplateId);
      }
      _pojo.setTemplateId(_tmpTemplateId);
    }
    if (_cursorIndexOfNameObject != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfNameObject)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfNameObject);
      }
      // A NULL nameObject column passes null into LocalizedValueConverters.fromString, and
      // whatever that converter returns becomes the field's value.
      _pojo.setNameObject(LocalizedValueConverters.fromString(_tmp));
    }
    if (_cursorIndexOfDescriptionObject != -1) {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfDescriptionObject)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfDescriptionObject);
      }
      _pojo.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
    }
    // The timestamp columns are read with getLong and no NULL check, because their fields are
    // primitive longs set straight from the cursor.
    if (_cursorIndexOfCreatedAt != -1) {
      final long _tmpCreatedAt;
      _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
      _pojo.setCreatedAt(_tmpCreatedAt);
    }
    if (_cursorIndexOfModifiedAt != -1) {
      final long _tmpModifiedAt;
      _tmpModifiedAt = cursor.getLong(_cursorIndexOfModifiedAt);
      _pojo.setModifiedAt(_tmpModifiedAt);
    }
    if (_cursorIndexOfEvaluatedAt != -1) {
      final long _tmpEvaluatedAt;
      _tmpEvaluatedAt = cursor.getLong(_cursorIndexOfEvaluatedAt);
      _pojo.setEvaluatedAt(_tmpEvaluatedAt);
    }
    if (_cursorIndexOfIcon != -1) {
      final String _tmpIcon;
      if (cursor.isNull(_cursorIndexOfIcon)) {
        _tmpIcon = null;
      } else {
        _tmpIcon = cursor.getString(_cursorIndexOfIcon);
      }
      _pojo.setIcon(_tmpIcon);
    }
    if (_cursorIndexOfDataAsJson != -1) {
      final String _tmpDataAsJson;
      if (cursor.isNull(_cursorIndexOfDataAsJson)) {
        _tmpDataAsJson = null;
      } else {
        _tmpDataAsJson = cursor.getString(_cursorIndexOfDataAsJson);
      }
      _pojo.setDataAsJson(_tmpDataAsJson);
    }
    if (_cursorIndexOfType != -1) {
      final String _tmpType;
      if (cursor.isNull(_cursorIndexOfType)) {
        _tmpType = null;
      } else {
        _tmpType = cursor.getString(_cursorIndexOfType);
      }
      _pojo.setType(_tmpType);
    }
    if (_cursorIndexOfExperienceId != -1) {
      final String _tmpExperienceId;
      if (cursor.isNull(_cursorIndexOfExperienceId)) {
        _tmpExperienceId = null;
      } else {
        _tmpExperienceId = cursor.getString(_cursorIndexOfExperienceId);
      }
      _pojo.setExperienceId(_tmpExperienceId);
    }
    if (_cursorIndexOfPushRequestId != -1) {
      final String _tmpPushRequestId;
      if (cursor.isNull(_cursorIndexOfPushRequestId)) {
        _tmpPushRequestId = null;
      } else {
        _tmpPushRequestId = cursor.getString(_cursorIndexOfPushRequestId);
      }
      _pojo.setPushRequestId(_tmpPushRequestId);
    }
    // Metadata is decoded only when its column is present. A column that is present but holds NULL
    // passes null to JsonParserConverters.fromString.
    if (_cursorIndexOfMetadata != -1) {
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfMetadata)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfMetadata);
      }
      _pojo.setMetadata(JsonParserConverters.fromString(_tmp_2));
    }
    // Turns the integer column back into a boolean with != 0, matching how both adapters bind it,
    // so 1 gives true and 0 gives false.
    if (_cursorIndexOfIsFavourite != -1) {
      final boolean _tmpIsFavourite;
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfIsFavourite);
      _tmpIsFavourite = _tmp_3 != 0;
      _pojo.setIsFavourite(_tmpIsFavourite);
    }
    // Labels are the last column. After this block the object is returned, even if only some of
    // its fields were filled.
    if (_cursorIndexOfLabels != -1) {
      final String _tmp_4;
      if (cursor.isNull(_cursorIndexOfLabels)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfLabels);
      }
      _pojo.setLabels(ListStringConverters.fromString(_tmp_4));
    }
    return _pojo;
  }

  /**
   * Returns an empty list: this DAO asks the database for no converter instances, because every
   * converter it uses is called through static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deletes every row inside its own transaction. The statement is acquired before
   * beginTransaction and released only after endTransaction, so it goes back for reuse whether the
   * delete succeeds or throws.
   */
  @Override
  public void clear() {
    // Rejects the call when the current thread is inside a suspending transaction of this
    // database. Every blocking write and read here, except insertAndDeleteInTransaction, makes
    // this check before touching the database.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // If executeUpdateDelete throws, setTransactionSuccessful is skipped, and endTransaction in
      // the finally block rolls the delete back, leaving the table as it was.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended, so another caller cannot
      // acquire it while this delete is still open.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Deletes the rows whose id appears in the list, using one placeholder per element. For example,
   * ids ["a", "b", "c"] produce DELETE FROM content WHERE id IN (?,?,?), with "a", "b" and "c"
   * bound at positions 1, 2 and 3. An empty list produces IN (), which SQLite accepts and which
   * matches no row.
   */
  @Override
  public void deleteByIds(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM content WHERE id IN (");
    final int _inputSize = ids.size();
    // The placeholder count equals ids.size(), so the SQL text depends on the list length. That is
    // why the statement is compiled on each call instead of coming from a shared statement like
    // clear.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null element is bound as NULL. In SQL, id IN (NULL) is never true, so null entries
      // delete nothing. A duplicate id just repeats a placeholder, and its row is deleted once.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is compiled and fully bound before the transaction opens, so an error in
    // building the SQL or binding the arguments throws before any transaction begins.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every row of the table and maps each to a new Content, in whatever order SQLite returns
   * them. An empty table gives an empty list, never null.
   */
  @Override
  public List<Content> getAll() {
    final String _sql = "SELECT * FROM content";
    // Acquires a pooled query object with zero arguments. It must be released in the finally block
    // so the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal. The cursor stays open
    // until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Unlike the single-row helper, these lookups use getColumnIndexOrThrow. A result that lacks
      // any of the fifteen columns fails at once with an exception instead of leaving fields at
      // their defaults.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(_cursor, "nameObject");
      final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionObject");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
      final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluatedAt");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAsJson");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "experienceId");
      final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRequestId");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      // The list is presized to the cursor's row count, so filling it never grows the backing
      // array.
      final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
      // The cursor starts before the first row, and moveToNext returns false after the last one,
      // so a cursor with zero rows skips the loop entirely.
      while(_cursor.moveToNext()) {
        final Content _item;
        _item = new Content();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        _item.setTemplateId(_tmpTemplateId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameObject)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameObject);
        }
        // Decodes the stored text back into the name object with
        // LocalizedValueConverters.fromString, reversing what the adapters wrote.
        _item.setNameObject(LocalizedValueConverters.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDescriptionObject)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDescriptionObject);
        }
        _item.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
        final long _tmpCreatedAt;
        // The stored timestamp comes back as exactly the long the adapter bound. No unit or time
        // zone conversion happens on either side.
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        _item.setModifiedAt(_tmpModifiedAt);
        final long _tmpEvaluatedAt;
        _tmpEvaluatedAt = _cursor.getLong(_cursorIndexOfEvaluatedAt);
        _item.setEvaluatedAt(_tmpEvaluatedAt);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final String _tmpDataAsJson;
        if (_cursor.isNull(_cursorIndexOfDataAsJson)) {
          _tmpDataAsJson = null;
        } else {
          _tmpDataAsJson = _cursor.getString(_cursorIndexOfDataAsJson);
        }
        _item.setDataAsJson(_tmpDataAsJson);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpExperienceId;
        if (_cursor.isNull(_cursorIndexOfExperienceId)) {
          _tmpExperienceId = null;
        } else {
          _tmpExperienceId = _cursor.getString(_cursorIndexOfExperienceId);
        }
        _item.setExperienceId(_tmpExperienceId);
        final String _tmpPushRequestId;
        if (_cursor.isNull(_cursorIndexOfPushRequestId)) {
          _tmpPushRequestId = null;
        } else {
          _tmpPushRequestId = _cursor.getString(_cursorIndexOfPushRequestId);
        }
        _item.setPushRequestId(_tmpPushRequestId);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMetadata);
        }
        // The metadata text is parsed once per row, so the cost of JsonParserConverters.fromString
        // grows with the number of rows returned.
        _item.setMetadata(JsonParserConverters.fromString(_tmp_2));
        final boolean _tmpIsFavourite;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite);
        // Any non-zero integer becomes true. For example, a stored 1 gives true and a stored 0
        // gives false.
        _tmpIsFavourite = _tmp_3 != 0;
        _item.setIsFavourite(_tmpIsFavourite);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLabels);
        }
        // Rebuilds the labels list from its stored string. The finished object is then appended,
        // so the result keeps the cursor's row order.
        _item.setLabels(ListStringConverters.fromString(_tmp_4));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both steps run even when a
      // converter throws, so neither leaks on failure.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose templateId equals the argument, or an empty list when none match.
   */
  @Override
  public List<Content> getAllByTemplateId(final String templateId) {
    final String _sql = "SELECT * FROM content WHERE templateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null templateId is bound as NULL. Because templateId = NULL is never true in SQL, a null
    // argument returns an empty list rather than the rows that have no template.
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    __db.assertNotSuspendingTransaction();
    // Same mapping steps as getAll. Only the WHERE clause and the single bound argument at
    // position 1 differ.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(_cursor, "nameObject");
      final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionObject");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
      final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluatedAt");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAsJson");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "experienceId");
      final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRequestId");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Content _item;
        _item = new Content();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        // Every row here matched templateId = ?, so this field always equals the argument. The
        // NULL branch can never be taken by this particular query.
        _item.setTemplateId(_tmpTemplateId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameObject)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameObject);
        }
        _item.setNameObject(LocalizedValueConverters.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDescriptionObject)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDescriptionObject);
        }
        _item.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        _item.setModifiedAt(_tmpModifiedAt);
        final long _tmpEvaluatedAt;
        _tmpEvaluatedAt = _cursor.getLong(_cursorIndexOfEvaluatedAt);
        _item.setEvaluatedAt(_tmpEvaluatedAt);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final String _tmpDataAsJson;
        if (_cursor.isNull(_cursorIndexOfDataAsJson)) {
          _tmpDataAsJson = null;
        } else {
          _tmpDataAsJson = _cursor.getString(_cursorIndexOfDataAsJson);
        }
        _item.setDataAsJson(_tmpDataAsJson);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpExperienceId;
        if (_cursor.isNull(_cursorIndexOfExperienceId)) {
          _tmpExperienceId = null;
        } else {
          _tmpExperienceId = _cursor.getString(_cursorIndexOfExperienceId);
        }
        _item.setExperienceId(_tmpExperienceId);
        final String _tmpPushRequestId;
        if (_cursor.isNull(_cursorIndexOfPushRequestId)) {
          _tmpPushRequestId = null;
        } else {
          _tmpPushRequestId = _cursor.getString(_cursorIndexOfPushRequestId);
        }
        _item.setPushRequestId(_tmpPushRequestId);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMetadata);
        }
        _item.setMetadata(JsonParserConverters.fromString(_tmp_2));
        final boolean _tmpIsFavourite;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp_3 != 0;
        _item.setIsFavourite(_tmpIsFavourite);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLabels);
        }
        _item.setLabels(ListStringConverters.fromString(_tmp_4));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose id equals the argument, or null when none does. A null id is bound
   * as NULL and so always yields null.
   */
  @Override
  public Content getById(final String id) {
    final String _sql = "SELECT * FROM content WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column lookups run before moveToFirst. A result set that lacks an expected column
      // throws even when no row matches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(_cursor, "nameObject");
      final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionObject");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
      final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluatedAt");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAsJson");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "experienceId");
      final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRequestId");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final Content _result;
      // Only the first row is read. If more than one row matched, the rest are ignored, because
      // the cursor is never advanced again.
      if(_cursor.moveToFirst()) {
        _result = new Content();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        _result.setTemplateId(_tmpTemplateId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameObject)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameObject);
        }
        _result.setNameObject(LocalizedValueConverters.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDescriptionObject)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDescriptionObject);
        }
        _result.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        _result.setModifiedAt(_tmpModifiedAt);
        final long _tmpEvaluatedAt;
        _tmpEvaluatedAt = _cursor.getLong(_cursorIndexOfEvaluatedAt);
        _result.setEvaluatedAt(_tmpEvaluatedAt);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _result.setIcon(_tmpIcon);
        final String _tmpDataAsJson;
        if (_cursor.isNull(_cursorIndexOfDataAsJson)) {
          _tmpDataAsJson = null;
        } else {
          _tmpDataAsJson = _cursor.getString(_cursorIndexOfDataAsJson);
        }
        _result.setDataAsJson(_tmpDataAsJson);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpExperienceId;
        if (_cursor.isNull(_cursorIndexOfExperienceId)) {
          _tmpExperienceId = null;
        } else {
          _tmpExperienceId = _cursor.getString(_cursorIndexOfExperienceId);
        }
        _result.setExperienceId(_tmpExperienceId);
        final String _tmpPushRequestId;
        if (_cursor.isNull(_cursorIndexOfPushRequestId)) {
          _tmpPushRequestId = null;
        } else {
          _tmpPushRequestId = _cursor.getString(_cursorIndexOfPushRequestId);
        }
        _result.setPushRequestId(_tmpPushRequestId);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMetadata);
        }
        _result.setMetadata(JsonParserConverters.fromString(_tmp_2));
        final boolean _tmpIsFavourite;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp_3 != 0;
        _result.setIsFavourite(_tmpIsFavourite);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLabels);
        }
        _result.setLabels(ListStringConverters.fromString(_tmp_4));
      } else {
        // With no matching row the method returns null rather than an empty Content, so callers
        // must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches the rows whose id is in the list. For example, ids ["x", "y"] produce SELECT * FROM
   * content WHERE id IN (?,?) with two arguments. The result follows SQLite's row order, not the
   * list order, and ids with no stored row are simply absent.
   */
  @Override
  public List<Content> getByIdList(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM content WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of placeholders. The leading 0 counts the fixed
    // arguments before the list, and this query has none.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound in list order starting at position 1, each to the placeholder at the same
    // position in the IN list.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(_cursor, "nameObject");
      final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionObject");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
      final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluatedAt");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAsJson");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "experienceId");
      final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRequestId");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      // Rows are added in cursor order. An id that appears twice in the argument list still
      // returns its row only once, because IN tests membership rather than producing one row per
      // element.
      final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Content _item_1;
        _item_1 = new Content();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        _item_1.setTemplateId(_tmpTemplateId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameObject)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameObject);
        }
        _item_1.setNameObject(LocalizedValueConverters.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDescriptionObject)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDescriptionObject);
        }
        _item_1.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item_1.setCreatedAt(_tmpCreatedAt);
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        _item_1.setModifiedAt(_tmpModifiedAt);
        final long _tmpEvaluatedAt;
        _tmpEvaluatedAt = _cursor.getLong(_cursorIndexOfEvaluatedAt);
        _item_1.setEvaluatedAt(_tmpEvaluatedAt);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item_1.setIcon(_tmpIcon);
        final String _tmpDataAsJson;
        if (_cursor.isNull(_cursorIndexOfDataAsJson)) {
          _tmpDataAsJson = null;
        } else {
          _tmpDataAsJson = _cursor.getString(_cursorIndexOfDataAsJson);
        }
        _item_1.setDataAsJson(_tmpDataAsJson);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item_1.setType(_tmpType);
        final String _tmpExperienceId;
        if (_cursor.isNull(_cursorIndexOfExperienceId)) {
          _tmpExperienceId = null;
        } else {
          _tmpExperienceId = _cursor.getString(_cursorIndexOfExperienceId);
        }
        _item_1.setExperienceId(_tmpExperienceId);
        final String _tmpPushRequestId;
        if (_cursor.isNull(_cursorIndexOfPushRequestId)) {
          _tmpPushRequestId = null;
        } else {
          _tmpPushRequestId = _cursor.getString(_cursorIndexOfPushRequestId);
        }
        _item_1.setPushRequestId(_tmpPushRequestId);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMetadata);
        }
        _item_1.setMetadata(JsonParserConverters.fromString(_tmp_2));
        final boolean _tmpIsFavourite;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp_3 != 0;
        _item_1.setIsFavourite(_tmpIsFavourite);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLabels);
        }
        _item_1.setLabels(ListStringConverters.fromString(_tmp_4));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose type equals the argument. As with templateId, a null type is bound as
   * NULL and matches nothing.
   */
  @Override
  public List<Content> getByType(final String type) {
    final String _sql = "SELECT * FROM content WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    // Same execution path as the other blocking reads: one bound argument, a cursor closed in
    // finally, and the pooled query released afterwards.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(_cursor, "nameObject");
      final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionObject");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
      final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluatedAt");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAsJson");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "experienceId");
      final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRequestId");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Content _item;
        _item = new Content();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        _item.setTemplateId(_tmpTemplateId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameObject)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameObject);
        }
        _item.setNameObject(LocalizedValueConverters.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDescriptionObject)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDescriptionObject);
        }
        _item.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        _item.setModifiedAt(_tmpModifiedAt);
        final long _tmpEvaluatedAt;
        _tmpEvaluatedAt = _cursor.getLong(_cursorIndexOfEvaluatedAt);
        _item.setEvaluatedAt(_tmpEvaluatedAt);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final String _tmpDataAsJson;
        if (_cursor.isNull(_cursorIndexOfDataAsJson)) {
          _tmpDataAsJson = null;
        } else {
          _tmpDataAsJson = _cursor.getString(_cursorIndexOfDataAsJson);
        }
        _item.setDataAsJson(_tmpDataAsJson);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpExperienceId;
        if (_cursor.isNull(_cursorIndexOfExperienceId)) {
          _tmpExperienceId = null;
        } else {
          _tmpExperienceId = _cursor.getString(_cursorIndexOfExperienceId);
        }
        _item.setExperienceId(_tmpExperienceId);
        final String _tmpPushRequestId;
        if (_cursor.isNull(_cursorIndexOfPushRequestId)) {
          _tmpPushRequestId = null;
        } else {
          _tmpPushRequestId = _cursor.getString(_cursorIndexOfPushRequestId);
        }
        _item.setPushRequestId(_tmpPushRequestId);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMetadata);
        }
        _item.setMetadata(JsonParserConverters.fromString(_tmp_2));
        final boolean _tmpIsFavourite;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp_3 != 0;
        _item.setIsFavourite(_tmpIsFavourite);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLabels);
        }
        _item.setLabels(ListStringConverters.fromString(_tmp_4));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches the rows whose type is one of the list values, with one placeholder per element. An
   * empty list produces IN () and returns no rows. A null element adds nothing, since type IN
   * (NULL) never matches.
   */
  @Override
  public List<Content> getByTypeList(final List<String> typeList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM content WHERE type IN (");
    final int _inputSize = typeList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Type values are bound in list order at positions 1 through typeList.size(). A repeated type
    // value does not duplicate any returned rows.
    for (String _item : typeList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(_cursor, "nameObject");
      final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionObject");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
      final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluatedAt");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAsJson");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "experienceId");
      final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRequestId");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Content _item_1;
        _item_1 = new Content();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        _item_1.setTemplateId(_tmpTemplateId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameObject)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameObject);
        }
        _item_1.setNameObject(LocalizedValueConverters.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDescriptionObject)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDescriptionObject);
        }
        _item_1.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item_1.setCreatedAt(_tmpCreatedAt);
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        _item_1.setModifiedAt(_tmpModifiedAt);
        final long _tmpEvaluatedAt;
        _tmpEvaluatedAt = _cursor.getLong(_cursorIndexOfEvaluatedAt);
        _item_1.setEvaluatedAt(_tmpEvaluatedAt);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item_1.setIcon(_tmpIcon);
        final String _tmpDataAsJson;
        if (_cursor.isNull(_cursorIndexOfDataAsJson)) {
          _tmpDataAsJson = null;
        } else {
          _tmpDataAsJson = _cursor.getString(_cursorIndexOfDataAsJson);
        }
        _item_1.setDataAsJson(_tmpDataAsJson);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item_1.setType(_tmpType);
        final String _tmpExperienceId;
        if (_cursor.isNull(_cursorIndexOfExperienceId)) {
          _tmpExperienceId = null;
        } else {
          _tmpExperienceId = _cursor.getString(_cursorIndexOfExperienceId);
        }
        _item_1.setExperienceId(_tmpExperienceId);
        final String _tmpPushRequestId;
        if (_cursor.isNull(_cursorIndexOfPushRequestId)) {
          _tmpPushRequestId = null;
        } else {
          _tmpPushRequestId = _cursor.getString(_cursorIndexOfPushRequestId);
        }
        _item_1.setPushRequestId(_tmpPushRequestId);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMetadata);
        }
        _item_1.setMetadata(JsonParserConverters.fromString(_tmp_2));
        final boolean _tmpIsFavourite;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp_3 != 0;
        _item_1.setIsFavourite(_tmpIsFavourite);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLabels);
        }
        _item_1.setLabels(ListStringConverters.fromString(_tmp_4));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows that satisfy both list filters at once. For example, ids ["a", "b"] and types
   * ["x", "y", "z"] produce SELECT COUNT(*) FROM content WHERE id IN (?,?) AND type IN (?,?,?).
   * The ids go at positions 1 and 2 and the types at 3, 4 and 5. If either list is empty, no row
   * can match and the count is 0.
   */
  @Override
  public long getCountRaw(final List<String> ids, final List<String> types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM content WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The literal text between the two placeholder groups joins the filters with AND, so a row
    // counts only when its id and its type both match.
    _stringBuilder.append(") AND type IN (");
    final int _inputSize_1 = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _inputSize_2 = 0 + _inputSize;
    // The total argument count is the sum of the two list sizes: 2 + 3 = 5 in the example above.
    final int _argCount = _inputSize_2 + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The types start right after the last id placeholder, at 1 + ids.size(). After the first loop
    // the index already holds that value; setting it explicitly keeps the types block correct on
    // its own.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : types) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always returns exactly one row, so this branch is the normal path, and column 0
      // holds the count as a long.
      if(_cursor.moveToFirst()) {
        final long _tmp;
        _tmp = _cursor.getLong(0);
        _result = _tmp;
      } else {
        // Reports 0 if the cursor unexpectedly has no row, so the method never throws for an empty
        // result.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a factory of paged sources over the whole table. The query object is acquired once
   * here and shared by every source the factory creates, so all of them run the same SQL.
   */
  @Override
  public DataSource.Factory<Integer, Content> getDataSourceContent() {
    final String _sql = "SELECT * FROM content";
    // This query object outlives the call: every source the factory creates later reads from it,
    // so it is not released when the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Creating the factory runs no query. Work starts only when the paging layer calls create and
    // asks a source to load a page.
    return new DataSource.Factory<Integer, Content>() {
      @Override
      public LimitOffsetDataSource<Content> create() {
        // Each source pages through the query with LIMIT and OFFSET and observes the content
        // table. A change to that table invalidates the source, so the paging layer asks this
        // factory for a fresh one.
        return new LimitOffsetDataSource<Content>(__db, _statement, false, true, "content") {
          @Override
          public List<Content> convertRows(Cursor cursor) {
            // Column indexes are resolved once per page and reused for every row in it. A page
            // whose cursor lacks an expected column throws here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(cursor, "templateId");
            final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(cursor, "nameObject");
            final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionObject");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedAt");
            final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "evaluatedAt");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(cursor, "dataAsJson");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(cursor, "experienceId");
            final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(cursor, "pushRequestId");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavourite");
            final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(cursor, "labels");
            final List<Content> _result = new ArrayList<Content>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Content _item;
              _item = new Content();
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
              final String _tmpTemplateId;
              if (cursor.isNull(_cursorIndexOfTemplateId)) {
                _tmpTemplateId = null;
              } else {
                _tmpTemplateId = cursor.getString(_cursorIndexOfTemplateId);
              }
              _item.setTemplateId(_tmpTemplateId);
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfNameObject)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfNameObject);
              }
              _item.setNameObject(LocalizedValueConverters.fromString(_tmp));
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfDescriptionObject)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfDescriptionObject);
              }
              _item.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
              final long _tmpCreatedAt;
              _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
              _item.setCreatedAt(_tmpCreatedAt);
              final long _tmpModifiedAt;
              _tmpModifiedAt = cursor.getLong(_cursorIndexOfModifiedAt);
              _item.setModifiedAt(_tmpModifiedAt);
              final long _tmpEvaluatedAt;
              _tmpEvaluatedAt = cursor.getLong(_cursorIndexOfEvaluatedAt);
              _item.setEvaluatedAt(_tmpEvaluatedAt);
              final String _tmpIcon;
              if (cursor.isNull(_cursorIndexOfIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = cursor.getString(_cursorIndexOfIcon);
              }
              _item.setIcon(_tmpIcon);
              final String _tmpDataAsJson;
              if (cursor.isNull(_cursorIndexOfDataAsJson)) {
                _tmpDataAsJson = null;
              } else {
                _tmpDataAsJson = cursor.getString(_cursorIndexOfDataAsJson);
              }
              _item.setDataAsJson(_tmpDataAsJson);
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmpExperienceId;
              if (cursor.isNull(_cursorIndexOfExperienceId)) {
                _tmpExperienceId = null;
              } else {
                _tmpExperienceId = cursor.getString(_cursorIndexOfExperienceId);
              }
              _item.setExperienceId(_tmpExperienceId);
              final String _tmpPushRequestId;
              if (cursor.isNull(_cursorIndexOfPushRequestId)) {
                _tmpPushRequestId = null;
              } else {
                _tmpPushRequestId = cursor.getString(_cursorIndexOfPushRequestId);
              }
              _item.setPushRequestId(_tmpPushRequestId);
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfMetadata)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfMetadata);
              }
              _item.setMetadata(JsonParserConverters.fromString(_tmp_2));
              final boolean _tmpIsFavourite;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsFavourite);
              _tmpIsFavourite = _tmp_3 != 0;
              _item.setIsFavourite(_tmpIsFavourite);
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfLabels)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfLabels);
              }
              _item.setLabels(ListStringConverters.fromString(_tmp_4));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Paged version of getAllByTemplateId. The templateId is bound once, here, so every source from
   * this factory filters on that value for as long as the factory is used.
   */
  @Override
  public DataSource.Factory<Integer, Content> getDataSourceContentAllByTemplateId(final String templateId) {
    final String _sql = "SELECT * FROM content WHERE templateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null templateId binds NULL, which makes every page empty, for the same SQL reason as in
    // the blocking query.
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    return new DataSource.Factory<Integer, Content>() {
      @Override
      public LimitOffsetDataSource<Content> create() {
        return new LimitOffsetDataSource<Content>(__db, _statement, false, true, "content") {
          // Called once per loaded page. Like every reader in this class except the raw ones, it
          // rejects a cursor that lacks any expected column.
          @Override
          public List<Content> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(cursor, "templateId");
            final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(cursor, "nameObject");
            final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionObject");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedAt");
            final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "evaluatedAt");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(cursor, "dataAsJson");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(cursor, "experienceId");
            final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(cursor, "pushRequestId");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavourite");
            final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(cursor, "labels");
            final List<Content> _result = new ArrayList<Content>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Content _item;
              _item = new Content();
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
              final String _tmpTemplateId;
              if (cursor.isNull(_cursorIndexOfTemplateId)) {
                _tmpTemplateId = null;
              } else {
                _tmpTemplateId = cursor.getString(_cursorIndexOfTemplateId);
              }
              _item.setTemplateId(_tmpTemplateId);
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfNameObject)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfNameObject);
              }
              _item.setNameObject(LocalizedValueConverters.fromString(_tmp));
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfDescriptionObject)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfDescriptionObject);
              }
              _item.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
              final long _tmpCreatedAt;
              _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
              _item.setCreatedAt(_tmpCreatedAt);
              final long _tmpModifiedAt;
              _tmpModifiedAt = cursor.getLong(_cursorIndexOfModifiedAt);
              _item.setModifiedAt(_tmpModifiedAt);
              final long _tmpEvaluatedAt;
              _tmpEvaluatedAt = cursor.getLong(_cursorIndexOfEvaluatedAt);
              _item.setEvaluatedAt(_tmpEvaluatedAt);
              final String _tmpIcon;
              if (cursor.isNull(_cursorIndexOfIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = cursor.getString(_cursorIndexOfIcon);
              }
              _item.setIcon(_tmpIcon);
              final String _tmpDataAsJson;
              if (cursor.isNull(_cursorIndexOfDataAsJson)) {
                _tmpDataAsJson = null;
              } else {
                _tmpDataAsJson = cursor.getString(_cursorIndexOfDataAsJson);
              }
              _item.setDataAsJson(_tmpDataAsJson);
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmpExperienceId;
              if (cursor.isNull(_cursorIndexOfExperienceId)) {
                _tmpExperienceId = null;
              } else {
                _tmpExperienceId = cursor.getString(_cursorIndexOfExperienceId);
              }
              _item.setExperienceId(_tmpExperienceId);
              final String _tmpPushRequestId;
              if (cursor.isNull(_cursorIndexOfPushRequestId)) {
                _tmpPushRequestId = null;
              } else {
                _tmpPushRequestId = cursor.getString(_cursorIndexOfPushRequestId);
              }
              _item.setPushRequestId(_tmpPushRequestId);
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfMetadata)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfMetadata);
              }
              _item.setMetadata(JsonParserConverters.fromString(_tmp_2));
              final boolean _tmpIsFavourite;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsFavourite);
              _tmpIsFavourite = _tmp_3 != 0;
              _item.setIsFavourite(_tmpIsFavourite);
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfLabels)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfLabels);
              }
              _item.setLabels(ListStringConverters.fromString(_tmp_4));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Paged query on id = ?, bound once when the factory is built. A null id yields sources with no
   * rows, and every page draws only from rows matching the bound id.
   */
  @Override
  public DataSource.Factory<Integer, Content> getDataSourceContentById(final String id) {
    final String _sql = "SELECT * FROM content WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new DataSource.Factory<Integer, Content>() {
      @Override
      public LimitOffsetDataSource<Content> create() {
        return new LimitOffsetDataSource<Content>(__db, _statement, false, true, "content") {
          // Each page is mapped with the same field-by-field steps as the blocking reads, so a
          // change to one column's conversion must be repeated in every reader.
          @Override
          public List<Content> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(cursor, "templateId");
            final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(cursor, "nameObject");
            final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionObject");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedAt");
            final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "evaluatedAt");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(cursor, "dataAsJson");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(cursor, "experienceId");
            final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(cursor, "pushRequestId");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavourite");
            final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(cursor, "labels");
            final List<Content> _result = new ArrayList<Content>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Content _item;
              _item = new Content();
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
              final String _tmpTemplateId;
              if (cursor.isNull(_cursorIndexOfTemplateId)) {
                _tmpTemplateId = null;
              } else {
                _tmpTemplateId = cursor.getString(_cursorIndexOfTemplateId);
              }
              _item.setTemplateId(_tmpTemplateId);
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfNameObject)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfNameObject);
              }
              _item.setNameObject(LocalizedValueConverters.fromString(_tmp));
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfDescriptionObject)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfDescriptionObject);
              }
              _item.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
              final long _tmpCreatedAt;
              _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
              _item.setCreatedAt(_tmpCreatedAt);
              final long _tmpModifiedAt;
              _tmpModifiedAt = cursor.getLong(_cursorIndexOfModifiedAt);
              _item.setModifiedAt(_tmpModifiedAt);
              final long _tmpEvaluatedAt;
              _tmpEvaluatedAt = cursor.getLong(_cursorIndexOfEvaluatedAt);
              _item.setEvaluatedAt(_tmpEvaluatedAt);
              final String _tmpIcon;
              if (cursor.isNull(_cursorIndexOfIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = cursor.getString(_cursorIndexOfIcon);
              }
              _item.setIcon(_tmpIcon);
              final String _tmpDataAsJson;
              if (cursor.isNull(_cursorIndexOfDataAsJson)) {
                _tmpDataAsJson = null;
              } else {
                _tmpDataAsJson = cursor.getString(_cursorIndexOfDataAsJson);
              }
              _item.setDataAsJson(_tmpDataAsJson);
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmpExperienceId;
              if (cursor.isNull(_cursorIndexOfExperienceId)) {
                _tmpExperienceId = null;
              } else {
                _tmpExperienceId = cursor.getString(_cursorIndexOfExperienceId);
              }
              _item.setExperienceId(_tmpExperienceId);
              final String _tmpPushRequestId;
              if (cursor.isNull(_cursorIndexOfPushRequestId)) {
                _tmpPushRequestId = null;
              } else {
                _tmpPushRequestId = cursor.getString(_cursorIndexOfPushRequestId);
              }
              _item.setPushRequestId(_tmpPushRequestId);
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfMetadata)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfMetadata);
              }
              _item.setMetadata(JsonParserConverters.fromString(_tmp_2));
              final boolean _tmpIsFavourite;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsFavourite);
              _tmpIsFavourite = _tmp_3 != 0;
              _item.setIsFavourite(_tmpIsFavourite);
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfLabels)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfLabels);
              }
              _item.setLabels(ListStringConverters.fromString(_tmp_4));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Paged version of getByIdList. The list is iterated and bound once, when this method runs, so
   * adding to or removing from the caller's list afterwards does not change what the sources load.
   */
  @Override
  public DataSource.Factory<Integer, Content> getDataSourceContentByIdList(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM content WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per list element, matching the placeholders appended above. For example, four
    // ids give four arguments at positions 1 to 4.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return new DataSource.Factory<Integer, Content>() {
      @Override
      public LimitOffsetDataSource<Content> create() {
        return new LimitOffsetDataSource<Content>(__db, _statement, false, true, "content") {
          // Each page gets its own cursor and new Content objects, so no object is shared between
          // pages or between sources.
          @Override
          public List<Content> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(cursor, "templateId");
            final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(cursor, "nameObject");
            final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionObject");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedAt");
            final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "evaluatedAt");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(cursor, "dataAsJson");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(cursor, "experienceId");
            final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(cursor, "pushRequestId");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavourite");
            final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(cursor, "labels");
            final List<Content> _result = new ArrayList<Content>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Content _item_1;
              _item_1 = new Content();
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              _item_1.setId(_tmpId);
              final String _tmpTemplateId;
              if (cursor.isNull(_cursorIndexOfTemplateId)) {
                _tmpTemplateId = null;
              } else {
                _tmpTemplateId = cursor.getString(_cursorIndexOfTemplateId);
              }
              _item_1.setTemplateId(_tmpTemplateId);
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfNameObject)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfNameObject);
              }
              _item_1.setNameObject(LocalizedValueConverters.fromString(_tmp));
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfDescriptionObject)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfDescriptionObject);
              }
              _item_1.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
              final long _tmpCreatedAt;
              _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
              _item_1.setCreatedAt(_tmpCreatedAt);
              final long _tmpModifiedAt;
              _tmpModifiedAt = cursor.getLong(_cursorIndexOfModifiedAt);
              _item_1.setModifiedAt(_tmpModifiedAt);
              final long _tmpEvaluatedAt;
              _tmpEvaluatedAt = cursor.getLong(_cursorIndexOfEvaluatedAt);
              _item_1.setEvaluatedAt(_tmpEvaluatedAt);
              final String _tmpIcon;
              if (cursor.isNull(_cursorIndexOfIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = cursor.getString(_cursorIndexOfIcon);
              }
              _item_1.setIcon(_tmpIcon);
              final String _tmpDataAsJson;
              if (cursor.isNull(_cursorIndexOfDataAsJson)) {
                _tmpDataAsJson = null;
              } else {
                _tmpDataAsJson = cursor.getString(_cursorIndexOfDataAsJson);
              }
              _item_1.setDataAsJson(_tmpDataAsJson);
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              _item_1.setType(_tmpType);
              final String _tmpExperienceId;
              if (cursor.isNull(_cursorIndexOfExperienceId)) {
                _tmpExperienceId = null;
              } else {
                _tmpExperienceId = cursor.getString(_cursorIndexOfExperienceId);
              }
              _item_1.setExperienceId(_tmpExperienceId);
              final String _tmpPushRequestId;
              if (cursor.isNull(_cursorIndexOfPushRequestId)) {
                _tmpPushRequestId = null;
              } else {
                _tmpPushRequestId = cursor.getString(_cursorIndexOfPushRequestId);
              }
              _item_1.setPushRequestId(_tmpPushRequestId);
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfMetadata)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfMetadata);
              }
              _item_1.setMetadata(JsonParserConverters.fromString(_tmp_2));
              final boolean _tmpIsFavourite;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsFavourite);
              _tmpIsFavourite = _tmp_3 != 0;
              _item_1.setIsFavourite(_tmpIsFavourite);
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfLabels)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfLabels);
              }
              _item_1.setLabels(ListStringConverters.fromString(_tmp_4));
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Paged query on type = ?, bound once at factory creation. A null type gives empty pages for
   * every source.
   */
  @Override
  public DataSource.Factory<Integer, Content> getDataSourceContentByType(final String type) {
    final String _sql = "SELECT * FROM content WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return new DataSource.Factory<Integer, Content>() {
      @Override
      public LimitOffsetDataSource<Content> create() {
        // Sources created after an invalidation rerun the same filter with the same bound type, so
        // they see the table's new contents under the old argument.
        return new LimitOffsetDataSource<Content>(__db, _statement, false, true, "content") {
          @Override
          public List<Content> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(cursor, "templateId");
            final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(cursor, "nameObject");
            final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionObject");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedAt");
            final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "evaluatedAt");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(cursor, "dataAsJson");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(cursor, "experienceId");
            final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(cursor, "pushRequestId");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavourite");
            final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(cursor, "labels");
            final List<Content> _result = new ArrayList<Content>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Content _item;
              _item = new Content();
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
              final String _tmpTemplateId;
              if (cursor.isNull(_cursorIndexOfTemplateId)) {
                _tmpTemplateId = null;
              } else {
                _tmpTemplateId = cursor.getString(_cursorIndexOfTemplateId);
              }
              _item.setTemplateId(_tmpTemplateId);
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfNameObject)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfNameObject);
              }
              _item.setNameObject(LocalizedValueConverters.fromString(_tmp));
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfDescriptionObject)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfDescriptionObject);
              }
              _item.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
              final long _tmpCreatedAt;
              _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
              _item.setCreatedAt(_tmpCreatedAt);
              final long _tmpModifiedAt;
              _tmpModifiedAt = cursor.getLong(_cursorIndexOfModifiedAt);
              _item.setModifiedAt(_tmpModifiedAt);
              final long _tmpEvaluatedAt;
              _tmpEvaluatedAt = cursor.getLong(_cursorIndexOfEvaluatedAt);
              _item.setEvaluatedAt(_tmpEvaluatedAt);
              final String _tmpIcon;
              if (cursor.isNull(_cursorIndexOfIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = cursor.getString(_cursorIndexOfIcon);
              }
              _item.setIcon(_tmpIcon);
              final String _tmpDataAsJson;
              if (cursor.isNull(_cursorIndexOfDataAsJson)) {
                _tmpDataAsJson = null;
              } else {
                _tmpDataAsJson = cursor.getString(_cursorIndexOfDataAsJson);
              }
              _item.setDataAsJson(_tmpDataAsJson);
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmpExperienceId;
              if (cursor.isNull(_cursorIndexOfExperienceId)) {
                _tmpExperienceId = null;
              } else {
                _tmpExperienceId = cursor.getString(_cursorIndexOfExperienceId);
              }
              _item.setExperienceId(_tmpExperienceId);
              final String _tmpPushRequestId;
              if (cursor.isNull(_cursorIndexOfPushRequestId)) {
                _tmpPushRequestId = null;
              } else {
                _tmpPushRequestId = cursor.getString(_cursorIndexOfPushRequestId);
              }
              _item.setPushRequestId(_tmpPushRequestId);
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfMetadata)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfMetadata);
              }
              _item.setMetadata(JsonParserConverters.fromString(_tmp_2));
              final boolean _tmpIsFavourite;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsFavourite);
              _tmpIsFavourite = _tmp_3 != 0;
              _item.setIsFavourite(_tmpIsFavourite);
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfLabels)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfLabels);
              }
              _item.setLabels(ListStringConverters.fromString(_tmp_4));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Paged query on type IN (...), with the type list bound once at factory creation. Later sources
   * all use that snapshot of the values, and an empty list gives empty pages.
   */
  @Override
  public DataSource.Factory<Integer, Content> getDataSourceContentByTypeList(final List<String> typeList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM content WHERE type IN (");
    final int _inputSize = typeList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : typeList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return new DataSource.Factory<Integer, Content>() {
      @Override
      public LimitOffsetDataSource<Content> create() {
        return new LimitOffsetDataSource<Content>(__db, _statement, false, true, "content") {
          // Maps each page exactly as the other paged readers do. Only the SQL bound to the shared
          // query object differs between the factories.
          @Override
          public List<Content> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(cursor, "templateId");
            final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(cursor, "nameObject");
            final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionObject");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedAt");
            final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "evaluatedAt");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(cursor, "dataAsJson");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(cursor, "experienceId");
            final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(cursor, "pushRequestId");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavourite");
            final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(cursor, "labels");
            final List<Content> _result = new ArrayList<Content>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Content _item_1;
              _item_1 = new Content();
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              _item_1.setId(_tmpId);
              final String _tmpTemplateId;
              if (cursor.isNull(_cursorIndexOfTemplateId)) {
                _tmpTemplateId = null;
              } else {
                _tmpTemplateId = cursor.getString(_cursorIndexOfTemplateId);
              }
              _item_1.setTemplateId(_tmpTemplateId);
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfNameObject)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfNameObject);
              }
              _item_1.setNameObject(LocalizedValueConverters.fromString(_tmp));
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfDescriptionObject)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfDescriptionObject);
              }
              _item_1.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
              final long _tmpCreatedAt;
              _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
              _item_1.setCreatedAt(_tmpCreatedAt);
              final long _tmpModifiedAt;
              _tmpModifiedAt = cursor.getLong(_cursorIndexOfModifiedAt);
              _item_1.setModifiedAt(_tmpModifiedAt);
              final long _tmpEvaluatedAt;
              _tmpEvaluatedAt = cursor.getLong(_cursorIndexOfEvaluatedAt);
              _item_1.setEvaluatedAt(_tmpEvaluatedAt);
              final String _tmpIcon;
              if (cursor.isNull(_cursorIndexOfIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = cursor.getString(_cursorIndexOfIcon);
              }
              _item_1.setIcon(_tmpIcon);
              final String _tmpDataAsJson;
              if (cursor.isNull(_cursorIndexOfDataAsJson)) {
                _tmpDataAsJson = null;
              } else {
                _tmpDataAsJson = cursor.getString(_cursorIndexOfDataAsJson);
              }
              _item_1.setDataAsJson(_tmpDataAsJson);
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              _item_1.setType(_tmpType);
              final String _tmpExperienceId;
              if (cursor.isNull(_cursorIndexOfExperienceId)) {
                _tmpExperienceId = null;
              } else {
                _tmpExperienceId = cursor.getString(_cursorIndexOfExperienceId);
              }
              _item_1.setExperienceId(_tmpExperienceId);
              final String _tmpPushRequestId;
              if (cursor.isNull(_cursorIndexOfPushRequestId)) {
                _tmpPushRequestId = null;
              } else {
                _tmpPushRequestId = cursor.getString(_cursorIndexOfPushRequestId);
              }
              _item_1.setPushRequestId(_tmpPushRequestId);
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfMetadata)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfMetadata);
              }
              _item_1.setMetadata(JsonParserConverters.fromString(_tmp_2));
              final boolean _tmpIsFavourite;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsFavourite);
              _tmpIsFavourite = _tmp_3 != 0;
              _item_1.setIsFavourite(_tmpIsFavourite);
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfLabels)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfLabels);
              }
              _item_1.setLabels(ListStringConverters.fromString(_tmp_4));
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Paged source over a query supplied by the caller. Because the selected columns are unknown,
   * each row goes through the lenient cursor helper, which fills only the columns present.
   * Invalidation watches only the content table, so changes to other tables named in the caller's
   * query do not refresh the source.
   */
  @Override
  public DataSource.Factory<Integer, Content> getDataSourceRaw(final SupportSQLiteQuery _internalQuery) {
    return new DataSource.Factory<Integer, Content>() {
      @Override
      public LimitOffsetDataSource<Content> create() {
        return new LimitOffsetDataSource<Content>(__db, _internalQuery, false, true, "content") {
          @Override
          public List<Content> convertRows(Cursor cursor) {
            final List<Content> _result = new ArrayList<Content>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Content _item;
              // The cursor is already positioned on the row by moveToNext. The helper reads only
              // that row and does not move the cursor.
              _item = __entityCursorConverter_comCyrizoAndroidKernelModelsContent(cursor);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns a LiveData that reruns SELECT * FROM content whenever the content table is invalidated
   * while the LiveData is active. Each run builds a fresh list, so observers receive new objects
   * rather than updated ones.
   */
  @Override
  public LiveData<List<Content>> getLive() {
    final String _sql = "SELECT * FROM content";
    // Acquired once and reused by every rerun of the callable, so it cannot be released when this
    // method returns. The callable's finalize releases it instead.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names which tables trigger a rerun. The false argument runs the callable
    // outside a database transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"content"}, false, new Callable<List<Content>>() {
      @Override
      public List<Content> call() throws Exception {
        // Runs on a background thread when the LiveData becomes active and after each table
        // change, not on the thread that called getLive. No suspending-transaction check is made
        // on this path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(_cursor, "nameObject");
          final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionObject");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
          final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluatedAt");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAsJson");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "experienceId");
          final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRequestId");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Content _item;
            _item = new Content();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            _item.setTemplateId(_tmpTemplateId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfNameObject)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfNameObject);
            }
            _item.setNameObject(LocalizedValueConverters.fromString(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDescriptionObject)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDescriptionObject);
            }
            _item.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final long _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
            _item.setModifiedAt(_tmpModifiedAt);
            final long _tmpEvaluatedAt;
            _tmpEvaluatedAt = _cursor.getLong(_cursorIndexOfEvaluatedAt);
            _item.setEvaluatedAt(_tmpEvaluatedAt);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item.setIcon(_tmpIcon);
            final String _tmpDataAsJson;
            if (_cursor.isNull(_cursorIndexOfDataAsJson)) {
              _tmpDataAsJson = null;
            } else {
              _tmpDataAsJson = _cursor.getString(_cursorIndexOfDataAsJson);
            }
            _item.setDataAsJson(_tmpDataAsJson);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpExperienceId;
            if (_cursor.isNull(_cursorIndexOfExperienceId)) {
              _tmpExperienceId = null;
            } else {
              _tmpExperienceId = _cursor.getString(_cursorIndexOfExperienceId);
            }
            _item.setExperienceId(_tmpExperienceId);
            final String _tmpPushRequestId;
            if (_cursor.isNull(_cursorIndexOfPushRequestId)) {
              _tmpPushRequestId = null;
            } else {
              _tmpPushRequestId = _cursor.getString(_cursorIndexOfPushRequestId);
            }
            _item.setPushRequestId(_tmpPushRequestId);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMetadata);
            }
            _item.setMetadata(JsonParserConverters.fromString(_tmp_2));
            final boolean _tmpIsFavourite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_3 != 0;
            _item.setIsFavourite(_tmpIsFavourite);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLabels)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLabels);
            }
            _item.setLabels(ListStringConverters.fromString(_tmp_4));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement must stay available for the
          // next rerun.
          _cursor.close();
        }
      }

      // Releases the pooled query object when the garbage collector finalizes the callable. That
      // happens at an unpredictable time after the LiveData is no longer referenced.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Live list of the rows with the given templateId. The argument is bound once, before the
   * LiveData exists, so every rerun filters on the same value, and a null templateId keeps the
   * list empty.
   */
  @Override
  public LiveData<List<Content>> getLiveAllByTemplateId(final String templateId) {
    final String _sql = "SELECT * FROM content WHERE templateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"content"}, false, new Callable<List<Content>>() {
      @Override
      public List<Content> call() throws Exception {
        // Each rerun queries with the same bound templateId and replaces the whole emitted list
        // rather than patching the previous one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(_cursor, "nameObject");
          final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionObject");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
          final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluatedAt");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAsJson");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "experienceId");
          final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRequestId");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Content _item;
            _item = new Content();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            _item.setTemplateId(_tmpTemplateId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfNameObject)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfNameObject);
            }
            _item.setNameObject(LocalizedValueConverters.fromString(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDescriptionObject)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDescriptionObject);
            }
            _item.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final long _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
            _item.setModifiedAt(_tmpModifiedAt);
            final long _tmpEvaluatedAt;
            _tmpEvaluatedAt = _cursor.getLong(_cursorIndexOfEvaluatedAt);
            _item.setEvaluatedAt(_tmpEvaluatedAt);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item.setIcon(_tmpIcon);
            final String _tmpDataAsJson;
            if (_cursor.isNull(_cursorIndexOfDataAsJson)) {
              _tmpDataAsJson = null;
            } else {
              _tmpDataAsJson = _cursor.getString(_cursorIndexOfDataAsJson);
            }
            _item.setDataAsJson(_tmpDataAsJson);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpExperienceId;
            if (_cursor.isNull(_cursorIndexOfExperienceId)) {
              _tmpExperienceId = null;
            } else {
              _tmpExperienceId = _cursor.getString(_cursorIndexOfExperienceId);
            }
            _item.setExperienceId(_tmpExperienceId);
            final String _tmpPushRequestId;
            if (_cursor.isNull(_cursorIndexOfPushRequestId)) {
              _tmpPushRequestId = null;
            } else {
              _tmpPushRequestId = _cursor.getString(_cursorIndexOfPushRequestId);
            }
            _item.setPushRequestId(_tmpPushRequestId);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMetadata);
            }
            _item.setMetadata(JsonParserConverters.fromString(_tmp_2));
            final boolean _tmpIsFavourite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_3 != 0;
            _item.setIsFavourite(_tmpIsFavourite);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLabels)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLabels);
            }
            _item.setLabels(ListStringConverters.fromString(_tmp_4));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same cleanup as getLive: the bound query object is returned to the pool only when this
      // callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits a list rather than a single object. No matching row gives an empty list, so observers
   * check the size instead of checking for null.
   */
  @Override
  public LiveData<List<Content>> getLiveById(final String id) {
    final String _sql = "SELECT * FROM content WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"content"}, false, new Callable<List<Content>>() {
      @Override
      public List<Content> call() throws Exception {
        // Queried afresh on every invalidation of the content table, including changes to rows
        // with other ids, since invalidation is tracked per table, not per row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(_cursor, "nameObject");
          final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionObject");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
          final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluatedAt");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAsJson");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "experienceId");
          final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRequestId");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Content _item;
            _item = new Content();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            _item.setTemplateId(_tmpTemplateId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfNameObject)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfNameObject);
            }
            _item.setNameObject(LocalizedValueConverters.fromString(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDescriptionObject)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDescriptionObject);
            }
            _item.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final long _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
            _item.setModifiedAt(_tmpModifiedAt);
            final long _tmpEvaluatedAt;
            _tmpEvaluatedAt = _cursor.getLong(_cursorIndexOfEvaluatedAt);
            _item.setEvaluatedAt(_tmpEvaluatedAt);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item.setIcon(_tmpIcon);
            final String _tmpDataAsJson;
            if (_cursor.isNull(_cursorIndexOfDataAsJson)) {
              _tmpDataAsJson = null;
            } else {
              _tmpDataAsJson = _cursor.getString(_cursorIndexOfDataAsJson);
            }
            _item.setDataAsJson(_tmpDataAsJson);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpExperienceId;
            if (_cursor.isNull(_cursorIndexOfExperienceId)) {
              _tmpExperienceId = null;
            } else {
              _tmpExperienceId = _cursor.getString(_cursorIndexOfExperienceId);
            }
            _item.setExperienceId(_tmpExperienceId);
            final String _tmpPushRequestId;
            if (_cursor.isNull(_cursorIndexOfPushRequestId)) {
              _tmpPushRequestId = null;
            } else {
              _tmpPushRequestId = _cursor.getString(_cursorIndexOfPushRequestId);
            }
            _item.setPushRequestId(_tmpPushRequestId);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMetadata);
            }
            _item.setMetadata(JsonParserConverters.fromString(_tmp_2));
            final boolean _tmpIsFavourite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_3 != 0;
            _item.setIsFavourite(_tmpIsFavourite);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLabels)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLabels);
            }
            _item.setLabels(ListStringConverters.fromString(_tmp_4));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Live rows whose id is in the list. The list is read and bound at call time, so later edits to
   * the caller's list are not seen by reruns.
   */
  @Override
  public LiveData<List<Content>> getLiveByIdList(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM content WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Any write to the content table reruns this query, even one that touches none of the listed
    // ids.
    return __db.getInvalidationTracker().createLiveData(new String[]{"content"}, false, new Callable<List<Content>>() {
      @Override
      public List<Content> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(_cursor, "nameObject");
          final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionObject");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
          final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluatedAt");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAsJson");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "experienceId");
          final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRequestId");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Content _item_1;
            _item_1 = new Content();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            _item_1.setTemplateId(_tmpTemplateId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfNameObject)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfNameObject);
            }
            _item_1.setNameObject(LocalizedValueConverters.fromString(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDescriptionObject)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDescriptionObject);
            }
            _item_1.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item_1.setCreatedAt(_tmpCreatedAt);
            final long _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
            _item_1.setModifiedAt(_tmpModifiedAt);
            final long _tmpEvaluatedAt;
            _tmpEvaluatedAt = _cursor.getLong(_cursorIndexOfEvaluatedAt);
            _item_1.setEvaluatedAt(_tmpEvaluatedAt);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item_1.setIcon(_tmpIcon);
            final String _tmpDataAsJson;
            if (_cursor.isNull(_cursorIndexOfDataAsJson)) {
              _tmpDataAsJson = null;
            } else {
              _tmpDataAsJson = _cursor.getString(_cursorIndexOfDataAsJson);
            }
            _item_1.setDataAsJson(_tmpDataAsJson);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item_1.setType(_tmpType);
            final String _tmpExperienceId;
            if (_cursor.isNull(_cursorIndexOfExperienceId)) {
              _tmpExperienceId = null;
            } else {
              _tmpExperienceId = _cursor.getString(_cursorIndexOfExperienceId);
            }
            _item_1.setExperienceId(_tmpExperienceId);
            final String _tmpPushRequestId;
            if (_cursor.isNull(_cursorIndexOfPushRequestId)) {
              _tmpPushRequestId = null;
            } else {
              _tmpPushRequestId = _cursor.getString(_cursorIndexOfPushRequestId);
            }
            _item_1.setPushRequestId(_tmpPushRequestId);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMetadata);
            }
            _item_1.setMetadata(JsonParserConverters.fromString(_tmp_2));
            final boolean _tmpIsFavourite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_3 != 0;
            _item_1.setIsFavourite(_tmpIsFavourite);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLabels)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLabels);
            }
            _item_1.setLabels(ListStringConverters.fromString(_tmp_4));
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query that holds the bound id list. Until then, the pooled object stays
      // reserved for this LiveData.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Live rows whose type equals the argument. Each table change reruns the same filter and
   * replaces the whole list.
   */
  @Override
  public LiveData<List<Content>> getLiveByType(final String type) {
    final String _sql = "SELECT * FROM content WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"content"}, false, new Callable<List<Content>>() {
      @Override
      public List<Content> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(_cursor, "nameObject");
          final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionObject");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
          final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluatedAt");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAsJson");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "experienceId");
          final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRequestId");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Content _item;
            _item = new Content();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            _item.setTemplateId(_tmpTemplateId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfNameObject)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfNameObject);
            }
            _item.setNameObject(LocalizedValueConverters.fromString(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDescriptionObject)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDescriptionObject);
            }
            _item.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final long _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
            _item.setModifiedAt(_tmpModifiedAt);
            final long _tmpEvaluatedAt;
            _tmpEvaluatedAt = _cursor.getLong(_cursorIndexOfEvaluatedAt);
            _item.setEvaluatedAt(_tmpEvaluatedAt);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item.setIcon(_tmpIcon);
            final String _tmpDataAsJson;
            if (_cursor.isNull(_cursorIndexOfDataAsJson)) {
              _tmpDataAsJson = null;
            } else {
              _tmpDataAsJson = _cursor.getString(_cursorIndexOfDataAsJson);
            }
            _item.setDataAsJson(_tmpDataAsJson);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpExperienceId;
            if (_cursor.isNull(_cursorIndexOfExperienceId)) {
              _tmpExperienceId = null;
            } else {
              _tmpExperienceId = _cursor.getString(_cursorIndexOfExperienceId);
            }
            _item.setExperienceId(_tmpExperienceId);
            final String _tmpPushRequestId;
            if (_cursor.isNull(_cursorIndexOfPushRequestId)) {
              _tmpPushRequestId = null;
            } else {
              _tmpPushRequestId = _cursor.getString(_cursorIndexOfPushRequestId);
            }
            _item.setPushRequestId(_tmpPushRequestId);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMetadata);
            }
            _item.setMetadata(JsonParserConverters.fromString(_tmp_2));
            final boolean _tmpIsFavourite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_3 != 0;
            _item.setIsFavourite(_tmpIsFavourite);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLabels)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLabels);
            }
            _item.setLabels(ListStringConverters.fromString(_tmp_4));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release is tied to finalization of the callable, as in the other LiveData queries with
      // bound arguments.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Live rows whose type is in the list, bound once when the LiveData is created. An empty list
   * gives IN (), so every emission is an empty list.
   */
  @Override
  public LiveData<List<Content>> getLiveByTypeList(final List<String> typeList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM content WHERE type IN (");
    final int _inputSize = typeList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : typeList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"content"}, false, new Callable<List<Content>>() {
      @Override
      public List<Content> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(_cursor, "nameObject");
          final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionObject");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
          final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluatedAt");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAsJson");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "experienceId");
          final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRequestId");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Content _item_1;
            _item_1 = new Content();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            _item_1.setTemplateId(_tmpTemplateId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfNameObject)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfNameObject);
            }
            _item_1.setNameObject(LocalizedValueConverters.fromString(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDescriptionObject)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDescriptionObject);
            }
            _item_1.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item_1.setCreatedAt(_tmpCreatedAt);
            final long _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
            _item_1.setModifiedAt(_tmpModifiedAt);
            final long _tmpEvaluatedAt;
            _tmpEvaluatedAt = _cursor.getLong(_cursorIndexOfEvaluatedAt);
            _item_1.setEvaluatedAt(_tmpEvaluatedAt);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item_1.setIcon(_tmpIcon);
            final String _tmpDataAsJson;
            if (_cursor.isNull(_cursorIndexOfDataAsJson)) {
              _tmpDataAsJson = null;
            } else {
              _tmpDataAsJson = _cursor.getString(_cursorIndexOfDataAsJson);
            }
            _item_1.setDataAsJson(_tmpDataAsJson);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item_1.setType(_tmpType);
            final String _tmpExperienceId;
            if (_cursor.isNull(_cursorIndexOfExperienceId)) {
              _tmpExperienceId = null;
            } else {
              _tmpExperienceId = _cursor.getString(_cursorIndexOfExperienceId);
            }
            _item_1.setExperienceId(_tmpExperienceId);
            final String _tmpPushRequestId;
            if (_cursor.isNull(_cursorIndexOfPushRequestId)) {
              _tmpPushRequestId = null;
            } else {
              _tmpPushRequestId = _cursor.getString(_cursorIndexOfPushRequestId);
            }
            _item_1.setPushRequestId(_tmpPushRequestId);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMetadata);
            }
            _item_1.setMetadata(JsonParserConverters.fromString(_tmp_2));
            final boolean _tmpIsFavourite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_3 != 0;
            _item_1.setIsFavourite(_tmpIsFavourite);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLabels)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLabels);
            }
            _item_1.setLabels(ListStringConverters.fromString(_tmp_4));
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query, with its bound type list, once the callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Live list over a caller-supplied query. Rows are mapped through the lenient cursor helper, so
   * partial column sets are accepted. Only changes to the content table rerun it.
   */
  @Override
  public LiveData<List<Content>> getLiveRaw(final SupportSQLiteQuery _internalQuery) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"content"}, false, new Callable<List<Content>>() {
      @Override
      public List<Content> call() throws Exception {
        // The caller owns this query object, so the callable closes only its cursor and defines no
        // finalize to release the query.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Content _item;
            _item = __entityCursorConverter_comCyrizoAndroidKernelModelsContent(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Paged lookup that must match both lists. For example, ids ["a", "b"], types ["x"], limit 10
   * and offset 20 produce id IN (?,?) AND type IN (?) LIMIT ? OFFSET ? with five arguments. The
   * ids go at positions 1 and 2, the type at 3, the limit at 4 and the offset at 5.
   */
  @Override
  public List<Content> getRaw(final List<String> ids, final List<String> types,
      final int limit, final int offset) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM content WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND type IN (");
    final int _inputSize_1 = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // LIMIT and OFFSET are bound as arguments rather than written into the text, so the SQL shape
    // depends only on the two list sizes. SQLite treats a negative limit as having no upper bound.
    _stringBuilder.append(") LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _inputSize_2 = 0 + _inputSize;
    final int _inputSize_3 = _inputSize_2 + _inputSize_1;
    // The two extra arguments are the limit and the offset, counted after both lists.
    final int _argCount = _inputSize_3 + 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Types start after the ids at 1 + ids.size(): position 3 when there are two ids.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : types) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // The limit sits just after the last type placeholder: 1 + 2 + 1 = 4 in the example above.
    _argIndex = 1 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, limit);
    // The offset follows the limit: 1 + 2 + 1 + 1 = 5 in the example.
    _argIndex = 1 + _inputSize + _inputSize_1 + 1;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(_cursor, "nameObject");
      final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionObject");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
      final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluatedAt");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAsJson");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "experienceId");
      final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRequestId");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Content _item_2;
        _item_2 = new Content();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item_2.setId(_tmpId);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        _item_2.setTemplateId(_tmpTemplateId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameObject)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameObject);
        }
        _item_2.setNameObject(LocalizedValueConverters.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDescriptionObject)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDescriptionObject);
        }
        _item_2.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item_2.setCreatedAt(_tmpCreatedAt);
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        _item_2.setModifiedAt(_tmpModifiedAt);
        final long _tmpEvaluatedAt;
        _tmpEvaluatedAt = _cursor.getLong(_cursorIndexOfEvaluatedAt);
        _item_2.setEvaluatedAt(_tmpEvaluatedAt);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item_2.setIcon(_tmpIcon);
        final String _tmpDataAsJson;
        if (_cursor.isNull(_cursorIndexOfDataAsJson)) {
          _tmpDataAsJson = null;
        } else {
          _tmpDataAsJson = _cursor.getString(_cursorIndexOfDataAsJson);
        }
        _item_2.setDataAsJson(_tmpDataAsJson);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item_2.setType(_tmpType);
        final String _tmpExperienceId;
        if (_cursor.isNull(_cursorIndexOfExperienceId)) {
          _tmpExperienceId = null;
        } else {
          _tmpExperienceId = _cursor.getString(_cursorIndexOfExperienceId);
        }
        _item_2.setExperienceId(_tmpExperienceId);
        final String _tmpPushRequestId;
        if (_cursor.isNull(_cursorIndexOfPushRequestId)) {
          _tmpPushRequestId = null;
        } else {
          _tmpPushRequestId = _cursor.getString(_cursorIndexOfPushRequestId);
        }
        _item_2.setPushRequestId(_tmpPushRequestId);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMetadata);
        }
        _item_2.setMetadata(JsonParserConverters.fromString(_tmp_2));
        final boolean _tmpIsFavourite;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp_3 != 0;
        _item_2.setIsFavourite(_tmpIsFavourite);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLabels);
        }
        _item_2.setLabels(ListStringConverters.fromString(_tmp_4));
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes all the given rows inside one transaction. setTransactionSuccessful runs only after
   * every insert returns, so an exception on any row rolls back the earlier rows of the same call.
   */
  @Override
  public void insert(final List<Content> content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound into the shared insert statement and executed in list order. A later
      // element with the same key replaces an earlier one because of OR REPLACE.
      __insertionAdapterOfContent.insert(content);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise it rolls
      // back everything written in this call.
      __db.endTransaction();
    }
  }

  /**
   * Runs the parent class's implementation inside one transaction, so whatever database work it
   * performs is committed together, or rolled back together if it throws.
   */
  @Override
  public void insertAndDeleteInTransaction(final List<String> deleteContentIds, final List<Content> insertContent) {
    // Unlike the other writes, this method makes no suspending-transaction check. Nested
    // beginTransaction calls made by the parent's writes run inside this outer transaction.
    __db.beginTransaction();
    try {
      // Any exception from the parent skips setTransactionSuccessful, and the finally block rolls
      // the whole unit back.
      super.insertAndDeleteInTransaction(deleteContentIds, insertContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row whose id matches content.getId(). The count of changed rows that the
   * adapter returns is not used, so an update that matches no row finishes without any sign.
   */
  @Override
  public void update(final Content content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object through the update adapter and executes it. The enclosing
      // transaction makes this single write atomic.
      __updateAdapterOfContent.handle(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fetches at most limit rows whose id is in the list. For example, ids ["a", "b", "c"] and limit
   * 2 produce id IN (?,?,?) LIMIT ? with four arguments, the limit bound at position 4.
   */
  @Override
  public List<Content> getByIdList(final List<String> ids, final int limit) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM content WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One argument per id plus one for the limit.
    final int _argCount = 0 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The limit placeholder comes right after the ids: 1 + 3 = 4 for three ids.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(_cursor, "nameObject");
      final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionObject");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
      final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluatedAt");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAsJson");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "experienceId");
      final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRequestId");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Content _item_1;
        _item_1 = new Content();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        _item_1.setTemplateId(_tmpTemplateId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameObject)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameObject);
        }
        _item_1.setNameObject(LocalizedValueConverters.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDescriptionObject)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDescriptionObject);
        }
        _item_1.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item_1.setCreatedAt(_tmpCreatedAt);
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        _item_1.setModifiedAt(_tmpModifiedAt);
        final long _tmpEvaluatedAt;
        _tmpEvaluatedAt = _cursor.getLong(_cursorIndexOfEvaluatedAt);
        _item_1.setEvaluatedAt(_tmpEvaluatedAt);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item_1.setIcon(_tmpIcon);
        final String _tmpDataAsJson;
        if (_cursor.isNull(_cursorIndexOfDataAsJson)) {
          _tmpDataAsJson = null;
        } else {
          _tmpDataAsJson = _cursor.getString(_cursorIndexOfDataAsJson);
        }
        _item_1.setDataAsJson(_tmpDataAsJson);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item_1.setType(_tmpType);
        final String _tmpExperienceId;
        if (_cursor.isNull(_cursorIndexOfExperienceId)) {
          _tmpExperienceId = null;
        } else {
          _tmpExperienceId = _cursor.getString(_cursorIndexOfExperienceId);
        }
        _item_1.setExperienceId(_tmpExperienceId);
        final String _tmpPushRequestId;
        if (_cursor.isNull(_cursorIndexOfPushRequestId)) {
          _tmpPushRequestId = null;
        } else {
          _tmpPushRequestId = _cursor.getString(_cursorIndexOfPushRequestId);
        }
        _item_1.setPushRequestId(_tmpPushRequestId);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMetadata);
        }
        _item_1.setMetadata(JsonParserConverters.fromString(_tmp_2));
        final boolean _tmpIsFavourite;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp_3 != 0;
        _item_1.setIsFavourite(_tmpIsFavourite);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLabels);
        }
        _item_1.setLabels(ListStringConverters.fromString(_tmp_4));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like the limit-only overload with an added offset. For example, ids ["a", "b"], limit 5
   * and offset 10 produce id IN (?,?) LIMIT ? OFFSET ? with four arguments, and the first 10
   * matching rows are skipped before up to 5 are returned.
   */
  @Override
  public List<Content> getByIdList(final List<String> ids, final int limit, final int offset) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM content WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One argument per id plus two for the limit and the offset.
    final int _argCount = 0 + _inputSize + 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    // The offset follows the limit. With two ids, the limit is at position 3 and the offset at
    // position 4.
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfNameObject = CursorUtil.getColumnIndexOrThrow(_cursor, "nameObject");
      final int _cursorIndexOfDescriptionObject = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionObject");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
      final int _cursorIndexOfEvaluatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluatedAt");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfDataAsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAsJson");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExperienceId = CursorUtil.getColumnIndexOrThrow(_cursor, "experienceId");
      final int _cursorIndexOfPushRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushRequestId");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
      final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Content _item_1;
        _item_1 = new Content();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        _item_1.setTemplateId(_tmpTemplateId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNameObject)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNameObject);
        }
        _item_1.setNameObject(LocalizedValueConverters.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDescriptionObject)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDescriptionObject);
        }
        _item_1.setDescriptionObject(LocalizedValueConverters.fromString(_tmp_1));
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item_1.setCreatedAt(_tmpCreatedAt);
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        _item_1.setModifiedAt(_tmpModifiedAt);
        final long _tmpEvaluatedAt;
        _tmpEvaluatedAt = _cursor.getLong(_cursorIndexOfEvaluatedAt);
        _item_1.setEvaluatedAt(_tmpEvaluatedAt);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item_1.setIcon(_tmpIcon);
        final String _tmpDataAsJson;
        if (_cursor.isNull(_cursorIndexOfDataAsJson)) {
          _tmpDataAsJson = null;
        } else {
          _tmpDataAsJson = _cursor.getString(_cursorIndexOfDataAsJson);
        }
        _item_1.setDataAsJson(_tmpDataAsJson);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item_1.setType(_tmpType);
        final String _tmpExperienceId;
        if (_cursor.isNull(_cursorIndexOfExperienceId)) {
          _tmpExperienceId = null;
        } else {
          _tmpExperienceId = _cursor.getString(_cursorIndexOfExperienceId);
        }
        _item_1.setExperienceId(_tmpExperienceId);
        final String _tmpPushRequestId;
        if (_cursor.isNull(_cursorIndexOfPushRequestId)) {
          _tmpPushRequestId = null;
        } else {
          _tmpPushRequestId = _cursor.getString(_cursorIndexOfPushRequestId);
        }
        _item_1.setPushRequestId(_tmpPushRequestId);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMetadata);
        }
        _item_1.setMetadata(JsonParserConverters.fromString(_tmp_2));
        final boolean _tmpIsFavourite;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp_3 != 0;
        _item_1.setIsFavourite(_tmpIsFavourite);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLabels)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLabels);
        }
        _item_1.setLabels(ListStringConverters.fromString(_tmp_4));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
