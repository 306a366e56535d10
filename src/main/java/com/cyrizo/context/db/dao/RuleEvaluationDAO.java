package com.cyrizo.context.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cyrizo.context.models.RuleEvalutated;

import java.util.List;

/**
 * The evaluated rules, in the ruleEvaluations table.
 */
@Dao
public interface RuleEvaluationDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RuleEvalutated rule);

    @Update
    void update(RuleEvalutated rule);

    @Delete
    void delete(RuleEvalutated rule);

    @Query("DELETE FROM ruleEvaluations")
    void deleteAll();

    @Query("SELECT * FROM ruleEvaluations")
    List<RuleEvalutated> getAll();
}
