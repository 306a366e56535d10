/*
 * Room data access for the groups table, covering single and bulk inserts, lookups by id or id
 * list as LiveData or plain values, and update, delete and clear.
 */
package com.cyrizo.android.kernel.db.dao;

import androidx.lifecycle.LiveData;

import com.cyrizo.android.kernel.models.Group;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface GroupDao {
    @Insert(onConflict = 1)
    void insert(Group group);

    @Insert(onConflict = 1)
    void insert(List<Group> groups);

    /**
     * The LiveData emits null while no row has this id, and emits again whenever the groups table
     * changes.
     */
    @Query("SELECT * FROM groups WHERE id = :id")
    LiveData<Group> getByIdLive(String id);

    @Query("SELECT * FROM groups WHERE id = :id")
    Group getById(String id);

    @Query("SELECT * FROM groups")
    LiveData<List<Group>> getLive();

    @Query("SELECT * FROM groups WHERE id IN (:ids)")
    LiveData<List<Group>> getLiveByCacheIds(List<String> ids);

    @Query("SELECT * FROM groups WHERE id IN (:ids)")
    List<Group> getByCachedIds(List<String> ids);

    @Query("SELECT * FROM groups WHERE id IN (:ids) LIMIT :limit")
    List<Group> getByCachedIds(List<String> ids, int limit);

    @Query("SELECT * FROM groups")
    List<Group> getAll();

    @Query("DELETE FROM groups")
    void clear();

    @Query("DELETE FROM groups WHERE id IN (:ids)")
    void deleteByIds(List<String> ids);

    /**
     * Update and delete match the row by the entity's primary key, and a group with no matching
     * row leaves the table unchanged.
     */
    @Update
    void update(Group group);

    @Delete
    void delete(Group group);
}
