/*
 * Room data access for the content table: bulk insert, update and delete, plus lookups by id, id
 * list, type, type list and templateId. Each lookup is offered as a one-shot List, an observable
 * LiveData or a paging DataSource.Factory. getCached uses the caching-entry table in
 * CommonsDatabase to turn a caching key into content ids. The raw-query methods let callers build
 * their own SELECT against content.
 */
package com.cyrizo.android.kernel.db.dao;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.cyrizo.android.kernel.models.Content;
import com.cyrizo.internal.db.CommonsDatabase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.paging.DataSource;

@Dao
public abstract class ContentDao {
    @Insert(onConflict = 1)
    public abstract void insert(List<Content> contentList);

    @Transaction
    public void insertAndDeleteInTransaction(List<String> deleteContentIds, List<Content> insertContent) {
        deleteByIds(deleteContentIds);
        insert(insertContent);
    }

    @Query("SELECT * FROM content")
    public abstract List<Content> getAll();

    /**
     * Room re-runs the query and emits a fresh list each time the content table changes.
     */
    @Query("SELECT * FROM content")
    public abstract LiveData<List<Content>> getLive();

    @Query("SELECT * FROM content")
    public abstract DataSource.Factory<Integer, Content> getDataSourceContent();

    /**
     * Pairs with getCountRaw, which applies the same id and type filter to give the total for
     * paging. The offset skips that many matching rows, so limit 20 with offset 40 returns the
     * 41st to 60th match.
     */
    @Query("SELECT * FROM content WHERE id IN (:ids) AND type IN (:types) LIMIT :limit OFFSET :offset")
    public abstract List<Content> getRaw(List<String> ids, List<String> types, int limit, int offset);

    @Query("SELECT COUNT(*) FROM content WHERE id IN (:ids) AND type IN (:types)")
    public abstract long getCountRaw(List<String> ids, List<String> types);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM content WHERE id = :id")
    public abstract Content getById(String id);

    @Query("SELECT * FROM content WHERE id = :id")
    public abstract LiveData<List<Content>> getLiveById(String id);

    @Query("SELECT * FROM content WHERE id = :id")
    public abstract DataSource.Factory<Integer, Content> getDataSourceContentById(String id);

    @Query("SELECT * FROM content WHERE id IN (:ids)")
    public abstract List<Content> getByIdList(List<String> ids);

    @Query("SELECT * FROM content WHERE id IN (:ids)")
    public abstract LiveData<List<Content>> getLiveByIdList(List<String> ids);

    @Query("SELECT * FROM content WHERE id IN (:ids)")
    public abstract DataSource.Factory<Integer, Content> getDataSourceContentByIdList(List<String> ids);

    @Query("SELECT * FROM content WHERE id IN (:ids) LIMIT :limit")
    public abstract List<Content> getByIdList(List<String> ids, int limit);

    @Query("SELECT * FROM content WHERE id IN (:ids) LIMIT :limit OFFSET :offset")
    public abstract List<Content> getByIdList(List<String> ids, int limit, int offset);

    @Query("SELECT * FROM content WHERE type = :type")
    public abstract LiveData<List<Content>> getLiveByType(String type);

    @Query("SELECT * FROM content WHERE type = :type")
    public abstract List<Content> getByType(String type);

    @Query("SELECT * FROM content WHERE type = :type")
    public abstract DataSource.Factory<Integer, Content> getDataSourceContentByType(String type);

    @Query("SELECT * FROM content WHERE type IN (:typeList)")
    public abstract LiveData<List<Content>> getLiveByTypeList(List<String> typeList);

    @Query("SELECT * FROM content WHERE type IN (:typeList)")
    public abstract List<Content> getByTypeList(List<String> typeList);

    @Query("SELECT * FROM content WHERE type IN (:typeList)")
    public abstract DataSource.Factory<Integer, Content> getDataSourceContentByTypeList(List<String> typeList);

    @Query("SELECT * FROM content WHERE templateId = :templateId")
    public abstract List<Content> getAllByTemplateId(String templateId);

    @Query("SELECT * FROM content WHERE templateId = :templateId")
    public abstract LiveData<List<Content>> getLiveAllByTemplateId(String templateId);

    @Query("SELECT * FROM content WHERE templateId = :templateId")
    public abstract DataSource.Factory<Integer, Content> getDataSourceContentAllByTemplateId(String templateId);

    /**
     * Removes every row in content and leaves other tables untouched.
     */
    @Query("DELETE FROM content")
    public abstract void clear();

    @Query("DELETE FROM content WHERE id IN (:ids)")
    public abstract void deleteByIds(List<String> ids);

    public LiveData<List<Content>> getCached(Context context, String key) {
        // The id list is read once, synchronously, when this is called. The returned LiveData then
        // tracks changes to those content rows, but not later changes to the caching entries for
        // the key.
        return getLiveByIdList(CommonsDatabase.getDatabase(context).cachingEntryDAO().getIdsByCachingKey(key));
    }

    /**
     * observedEntities makes the LiveData re-run the query whenever the content table changes, and
     * the supplied query must return columns that map to Content.
     */
    @RawQuery(observedEntities = Content.class)
    public abstract LiveData<List<Content>> getLiveRaw(SupportSQLiteQuery query);

    @RawQuery(observedEntities = Content.class)
    public abstract DataSource.Factory<Integer, Content> getDataSourceRaw(SupportSQLiteQuery query);

    @Update(onConflict = 1)
    public abstract void update(Content content);
}
