package com.cyrizo.android.kernel.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyrizo.android.kernel.db.dao.ContentDao;
import com.cyrizo.android.kernel.db.dao.GroupDao;
import com.cyrizo.android.kernel.models.Content;
import com.cyrizo.android.kernel.models.Group;

/**
 * Local store of the kernel's content instances and relevant groups ("cyrizo-kernel-db"). Built
 * once, from the first caller's context.
 */
@Database(version = 1, entities = {Content.class, Group.class})
public abstract class KernelDatabase extends RoomDatabase {
    private static KernelDatabase INSTANCE;

    public static synchronized KernelDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), KernelDatabase.class, "cyrizo-kernel-db")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return INSTANCE;
    }

    public abstract ContentDao contentDao();

    public abstract GroupDao groupDao();
}
