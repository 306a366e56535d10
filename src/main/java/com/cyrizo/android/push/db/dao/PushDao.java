package com.cyrizo.android.push.db.dao;

import androidx.lifecycle.LiveData;

import com.cyrizo.android.push.models.Push;

import f8.b2_2;
import f8.h1_2;
import f8.j0_2;
import f8.n0_2;
import f8.s2_2;
import f8.y0_2;

import java.util.List;

import m8.i_2;

import s7.d_2;

/**
 * The Data Access Objects for accessing {@link Push} for {@link PushDatabase}
 */
@Deprecated
@j0_2
public interface PushDao {
    // conflict strategy 1 replaces the existing row
    @Deprecated
    @y0_2(onConflict = 1)
    void insert(Push push);

    // conflict strategy 1 replaces the existing row
    @Deprecated
    @y0_2(onConflict = 1)
    void insert(List<Push> push);

    /**
     * Matches the stored row by the entity's key.
     */
    @Deprecated
    @s2_2
    void update(Push push);

    @Deprecated
    @n0_2
    void delete(Push push);

    @Deprecated
    @h1_2("DELETE FROM push")
    void clear();

    @Deprecated
    @h1_2("SELECT * FROM push")
    List<Push> getAll();

    @Deprecated
    @h1_2("SELECT * FROM push WHERE id = :id")
    Push getById(String id);

    @Deprecated
    @h1_2("SELECT * FROM push")
    LiveData<List<Push>> getLive();

    /**
     * At most limit rows come back, in no guaranteed order, since the query has no ORDER BY.
     */
    @Deprecated
    @h1_2("SELECT * FROM push WHERE id IN (:ids) LIMIT :limit")
    List<Push> getByCachedIds(List<String> ids, int limit);

    @Deprecated
    @h1_2("SELECT * FROM push WHERE id = :id")
    LiveData<Push> getByIdLive(String id);

    /**
     * An empty ids list matches no rows.
     */
    @Deprecated
    @h1_2("SELECT * FROM push WHERE id IN (:ids)")
    List<Push> getByCachedIds(List<String> ids);

    /**
     * Same lookup as getByCachedIds, but the result is observable LiveData.
     */
    @Deprecated
    @h1_2("SELECT * FROM push WHERE id IN (:ids)")
    LiveData<List<Push>> getLiveByCacheIds(List<String> ids);

    @Deprecated
    @h1_2("DELETE FROM push WHERE id IN (:ids)")
    void deleteByIds(List<String> ids);

    @Deprecated
    @b2_2(observedEntities = Push.class)
    d_2.b_2<Integer, Push> getDataSourceRaw(final i_2 query);

    @Deprecated
    @b2_2(observedEntities = Push.class)
    List<Push> getRaw(final i_2 query);

    @b2_2(observedEntities = Push.class)
    LiveData<List<Push>> getLiveRaw(final i_2 query);

    @Deprecated
    @b2_2(observedEntities = Push.class)
    long getCountRaw(final i_2 query);
}
