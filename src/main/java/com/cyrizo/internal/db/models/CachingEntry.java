package com.cyrizo.internal.db.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "cachingentry", indices = @Index(value = {"cachingkey", "contentID"}, unique = true))
public class CachingEntry {
    // Left at 0 on new objects so that Room assigns the next value on insert.
    @ColumnInfo(name = "sequence")
    @PrimaryKey(autoGenerate = true)
    private int sequence;
    @ColumnInfo(name = "cachingkey")
    @NonNull
    private String cachingKey;
    @ColumnInfo(name = "contentID")
    @NonNull
    private String contentId;

    public CachingEntry() {
    }

    // Compares both strings ignoring case and leaves out sequence, so ("Key","abc") equals
    // ("key","ABC") even when their row ids differ.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        CachingEntry entry = (CachingEntry) obj;
        return entry.contentId.equalsIgnoreCase(contentId) && entry.cachingKey.equalsIgnoreCase(cachingKey);
    }

    public String getCachingKey() {
        return cachingKey;
    }

    public String getContentId() {
        return contentId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setCachingKey(String cachingKey) {
        this.cachingKey = cachingKey;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    // Hidden from Room, which builds rows through the no-argument constructor and the setters.
    @Ignore
    public CachingEntry(@NonNull String cachingKey, @NonNull String contentId) {
        this.cachingKey = cachingKey;
        this.contentId = contentId;
    }
}
