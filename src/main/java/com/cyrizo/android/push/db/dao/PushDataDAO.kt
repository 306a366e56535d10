/*
 * Declares the Room operations on the pushData table: deletes, inserts that replace any row with
 * the same id, paged and id-filtered reads, and updates. Room generates the implementation.
 */
package com.cyrizo.android.push.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.cyrizo.android.push.models.PushData

@Dao
internal interface PushDataDAO {

    @Query("DELETE FROM pushData")
    fun clear()

    @Delete
    fun delete(pushData: PushData)

    @Query("DELETE FROM pushData WHERE id = :id")
    fun deleteById(id: String)

    @Query("DELETE FROM pushData WHERE id IN (:ids)")
    fun deleteByIds(ids: List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(pushData: PushData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(pushDataList: List<PushData>)

    /**
     * In SQLite's "LIMIT a, b" form the first value is the offset and the second is the row count,
     * which is why :offset comes first here. For example, get(10, 20) skips 20 rows and returns up
     * to 10.
     */
    @Query("SELECT * FROM pushData LIMIT :offset, :limit")
    fun get(limit: Int, offset: Int = 0): List<PushData>

    @RawQuery(observedEntities = [PushData::class])
    fun getRaw(query: SupportSQLiteQuery): List<PushData>

    @Query("SELECT * FROM pushData WHERE id IN (:ids) LIMIT :limit")
    fun getByCachedIds(ids: List<String>, limit: Int): List<PushData>

    @Query("SELECT * FROM pushData WHERE id = :id")
    fun getById(id: String): PushData

    @Update
    fun update(pushData: PushData)

}
