package com.cyrizo.internal.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyrizo.internal.db.models.Preference;

import java.util.List;

/**
 * The preferences table: several values may stand under one key, each pair once.
 */
@Dao
public interface PreferenceDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Preference preference);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Preference> preferences);

    @Query("SELECT value FROM preferences WHERE prefKey = :key")
    List<String> getIdsByKey(String key);

    @Query("SELECT value FROM preferences WHERE prefKey = :key AND value = :value")
    List<String> getIdsByKeyAndValue(String key, String value);

    @Query("DELETE FROM preferences WHERE prefKey = :key AND value = :value")
    void deleteByKeyAndValue(String key, String value);

    @Query("DELETE FROM preferences WHERE prefKey = :key")
    void deleteByPrefKey(String key);
}
