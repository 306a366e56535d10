/*
 * Declares the database operations on the push table: inserts that replace an existing row,
 * single-row update and delete, clearing, lookups by one id or by a list of ids, and raw queries.
 * Lookups come as plain lists, or as LiveData or a paging source that re-query when the table
 * changes.
 */
package com.cyrizo.android.push.db.dao;

import androidx.lifecycle.LiveData;

import com.cyrizo.android.push.models.Push;

import androidx.room.RawQuery;
import androidx.room.Query;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Update;
import androidx.room.Insert;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.paging.DataSource;

/**
 * The Data Access Objects for accessing {@link Push} for {@link PushDatabase}
 */
@Deprecated
@Dao
public interface PushDao {
    // conflict strategy 1 replaces the existing row
    @Deprecated
    @Insert(onConflict = 1)
    void insert(Push push);

    // conflict strategy 1 replaces the existing row
    @Deprecated
    @Insert(onConflict = 1)
    void insert(List<Push> push);

    @Deprecated
    @Update
    void update(Push push);

    @Deprecated
    @Delete
    void delete(Push push);

    @Deprecated
    @Query("DELETE FROM push")
    void clear();

    @Deprecated
    @Query("SELECT * FROM push")
    List<Push> getAll();

    /**
     * Returns null when no row has the id.
     */
    @Deprecated
    @Query("SELECT * FROM push WHERE id = :id")
    Push getById(String id);

    @Deprecated
    @Query("SELECT * FROM push")
    LiveData<List<Push>> getLive();

    /**
     * The query has no ORDER BY, so which matching rows the limit keeps is not fixed.
     */
    @Deprecated
    @Query("SELECT * FROM push WHERE id IN (:ids) LIMIT :limit")
    List<Push> getByCachedIds(List<String> ids, int limit);

    @Deprecated
    @Query("SELECT * FROM push WHERE id = :id")
    LiveData<Push> getByIdLive(String id);

    @Deprecated
    @Query("SELECT * FROM push WHERE id IN (:ids)")
    List<Push> getByCachedIds(List<String> ids);

    @Deprecated
    @Query("SELECT * FROM push WHERE id IN (:ids)")
    LiveData<List<Push>> getLiveByCacheIds(List<String> ids);

    @Deprecated
    @Query("DELETE FROM push WHERE id IN (:ids)")
    void deleteByIds(List<String> ids);

    /**
     * With observedEntities, the returned source is invalidated whenever the push table changes.
     */
    @Deprecated
    @RawQuery(observedEntities = Push.class)
    DataSource.Factory<Integer, Push> getDataSourceRaw(final SupportSQLiteQuery query);

    @Deprecated
    @RawQuery(observedEntities = Push.class)
    List<Push> getRaw(final SupportSQLiteQuery query);

    @RawQuery(observedEntities = Push.class)
    LiveData<List<Push>> getLiveRaw(final SupportSQLiteQuery query);

    /**
     * The raw query must return a single numeric value, such as COUNT(*), and that value becomes
     * the result.
     */
    @Deprecated
    @RawQuery(observedEntities = Push.class)
    long getCountRaw(final SupportSQLiteQuery query);
}
