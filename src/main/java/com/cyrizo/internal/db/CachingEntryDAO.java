/*
 * Declares the Room queries over the cachingentry table, where each row links a caching key to a
 * content ID, and every read returns a key's rows ordered by their sequence number.
 */
package com.cyrizo.internal.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyrizo.internal.db.models.CachingEntry;

import java.util.List;

@Dao
public interface CachingEntryDAO {
    /**
     * On a conflict with an existing row, REPLACE deletes that row and inserts this one, so
     * re-adding a stored row updates it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CachingEntry cachingEntry);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<CachingEntry> cachingEntry);

    @Query("SELECT * FROM cachingentry WHERE cachingkey = :key order by sequence ASC")
    List<CachingEntry> getByKey(String key);

    @Query("SELECT contentID FROM cachingentry WHERE cachingkey = :key order by sequence ASC")
    List<String> getIdsByCachingKey(final String key);

    /**
     * The inner query keeps only content IDs found in exactly one row of the whole table, across
     * all keys; for example, an ID stored under two keys is left out of the result for both.
     */
    @Query("SELECT * FROM ( " +
            "SELECT * FROM cachingentry " +
            "GROUP BY contentID HAVING COUNT(contentID) = 1 " +
            ") " +
            "WHERE cachingkey = :key " +
            "ORDER BY sequence ASC")
    List<CachingEntry> getUniqueByKey(String key);

    @Query("SELECT contentId FROM ( " +
            "SELECT contentID, sequence, cachingkey FROM cachingentry " +
            "GROUP BY contentID HAVING COUNT(contentID) = 1 " +
            ") " +
            "WHERE cachingkey = :key " +
            "ORDER BY sequence ASC")
    List<String> getUniqueIdsByCachingKey(String key);

    @Query("SELECT * FROM cachingentry WHERE cachingkey = :key order by sequence ASC")
    LiveData<List<CachingEntry>> getLive(String key);

    @Query(value = "Delete from cachingentry")
    void clear();

    @Query(value = "Delete from cachingentry WHERE cachingkey = :key")
    void deleteAllByCachingKey(final String key);

    @Query(value = "Delete from cachingentry WHERE cachingkey = :key AND contentID = :value")
    void deleteByCachingKeyAndValue(String key, String value);
}
