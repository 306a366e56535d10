/*
 * Room data access for the experiences table: bulk insert with a conflict strategy, lookup by id
 * (null when absent), listing all rows and clearing the table.
 */
package com.cyrizo.android.kernel.db.dao;

import com.cyrizo.android.kernel.models.Experience;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ExperienceDao {
    @Insert(onConflict = 1)
    void insertOrReplaceNewExperience(List<Experience> experiences);

    @Query("SELECT * FROM experiences WHERE id = :id")
    Experience getById(String id);

    @Query("SELECT * FROM experiences")
    List<Experience> getAll();

    @Query("DELETE FROM experiences")
    void clear();
}
