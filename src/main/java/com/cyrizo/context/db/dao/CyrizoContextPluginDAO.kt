/*
 * Room data access for the cyrizo_context_plugin table: it inserts, updates and deletes single
 * rows, clears the table, lists every row and looks up a row by its service column.
 */
package com.cyrizo.context.db.dao

import com.cyrizo.context.plugins.CyrizoContextPlugin

import androidx.room.Query
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Update
import androidx.room.Insert

@Dao
interface CyrizoContextPluginDAO {
    /**
     * Conflict strategy 1 is Room's REPLACE, so inserting a row whose key already exists
     * overwrites that row.
     */
    @Insert(onConflict = 1)
    fun insert(cyrizoContextPlugin: CyrizoContextPlugin)

    @Update
    fun update(cyrizoContextPlugin: CyrizoContextPlugin)

    @Delete
    fun delete(cyrizoContextPlugin: CyrizoContextPlugin)

    /**
     * Removes every row of cyrizo_context_plugin.
     */
    @Query("DELETE FROM cyrizo_context_plugin")
    fun deleteAll()

    @Query("SELECT * FROM cyrizo_context_plugin")
    fun getAll(): List<CyrizoContextPlugin>

    /**
     * Matches on the service column; if several rows match, Room returns only the first.
     */
    @Query("SELECT * FROM cyrizo_context_plugin where service = :serviceName")
    fun getSingle(serviceName: String): CyrizoContextPlugin
}
