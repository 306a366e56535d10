/*
 * Room data-access object for the category table: reads all rows as observable LiveData,
 * bulk-inserts with replace-on-conflict, and swaps the whole table's contents.
 */
package com.cyrizo.concierge.repository.category

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.cyrizo.concierge.models.Category

@Dao
internal abstract class CategoryDao {

    @Query("SELECT * from category")
    abstract fun getAll(): LiveData<List<Category>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(categories: List<Category>)

    @Query("DELETE from category")
    abstract fun deleteAll(): Int

    /**
     * Runs deleteAll then insert in one transaction, so a failing insert rolls back the delete and
     * the table is replaced as a single change.
     */
    @Transaction
    open fun deleteAndInsertTransaction(insertCategories: List<Category>) {
        deleteAll()
        insert(insertCategories)
    }
}
