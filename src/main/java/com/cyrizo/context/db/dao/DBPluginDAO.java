package com.cyrizo.context.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cyrizo.context.models.internal.Plugin;

import java.util.List;

/**
 * The context plugins received from the server, in the plugin table.
 */
@Dao
public interface DBPluginDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Plugin plugin);

    @Update
    void update(Plugin plugin);

    @Delete
    void delete(Plugin plugin);

    @Query("DELETE FROM plugin")
    void deleteAll();

    @Query("SELECT * FROM plugin")
    List<Plugin> getAll();
}
