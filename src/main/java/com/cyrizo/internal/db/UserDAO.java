package com.cyrizo.internal.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyrizo.commons.library.models.User;

/**
 * The user table: the signed-in user is the one row marked active.
 */
@Dao
public interface UserDAO {

    @Query("SELECT * FROM user WHERE isActive = 1 LIMIT 1")
    User getActiveUser();

    /**
     * A user with the same id replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(User user);

    @Query("UPDATE user SET isActive = 0")
    void deactivateAll();

    @Query("DELETE FROM user")
    void deleteAll();
}
