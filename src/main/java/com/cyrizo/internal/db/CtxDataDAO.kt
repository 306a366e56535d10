/*
 * Gives Room access to the ctxData table: it reads all rows, or rows matching a state or pluginID,
 * deletes all rows or given rows, and writes rows. Both update and insert use REPLACE, so a row
 * whose primary key already exists is replaced. updateCtxData changes only rows that already
 * exist.
 */
package com.cyrizo.internal.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cyrizo.commons.library.models.CtxData
import com.cyrizo.commons.library.models.State

/**
 * A DAO for basic data.
 */
@Dao
interface CtxDataDAO {

    @Query("SELECT * from ctxData")
    fun getAll(): List<CtxData>

    @Query("SELECT * from ctxData where state = :state")
    fun getAllByState(state: State): List<CtxData>

    @Query("SELECT * from ctxData where pluginID = :pluginID")
    fun getDataByDataTypeID(pluginID: String): List<CtxData>

    @Query("DELETE from ctxData")
    fun deleteAll()

    @Delete
    fun deleteMany(ctxData: Collection<CtxData>)

    /**
     * Returns null when no row has this value, and any one matching row when several do.
     */
    @Query("SELECT * from ctxData WHERE value = :value LIMIT 1")
    fun getDataByValue(value: String): CtxData?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun update(basicData: CtxData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(basicData: CtxData)

    @Update
    fun updateCtxData(ctxData: Collection<CtxData>)
}
