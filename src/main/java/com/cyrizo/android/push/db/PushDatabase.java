package com.cyrizo.android.push.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyrizo.android.push.db.dao.PushDao;
import com.cyrizo.android.push.models.Push;

/**
 * Local store of the push notifications received ("cyrizo-push-db"). Built once, from the first
 * caller's context.
 */
@Deprecated
@Database(version = 1, entities = {Push.class})
public abstract class PushDatabase extends RoomDatabase {
    private static PushDatabase INSTANCE;

    public static synchronized PushDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), PushDatabase.class, "cyrizo-push-db")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return INSTANCE;
    }

    public abstract PushDao pushDao();
}
