/*
 * Defines the Room database over four entity tables and hands out one shared instance. getDatabase
 * builds it on first use with a chain of schema migrations, so an older on-device database is
 * upgraded to version 10 instead of being recreated. When no chain exists from the stored version,
 * the builder drops and recreates every table. DAOs are obtained from the shared instance through
 * the abstract accessors at the end.
 */
package com.cyrizo.internal.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cyrizo.commons.library.models.CtxData;
import com.cyrizo.commons.library.models.User;
import com.cyrizo.internal.db.models.CachingEntry;
import com.cyrizo.internal.db.models.Preference;

/**
 * Raising this number needs a matching migration from 10; otherwise the destructive fallback
 * erases all stored data on upgrade.
 */
@Database(version = 10, entities = {User.class, CachingEntry.class, Preference.class, CtxData.class})
public abstract class CommonsDatabase extends RoomDatabase {
    private static CommonsDatabase INSTANCE;
    // Jumps straight from 1 to 4. The cachingentry table is dropped and recreated, so cached
    // entries are lost, and the unique index lets each key and content ID pair appear only once.
    public static final Migration MIGRATION_1_4 = new Migration(1, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE user ADD isVerified INTEGER NOT NULL DEFAULT 0");
            database.execSQL("DROP TABLE IF EXISTS cachingentry");
            database.execSQL("CREATE TABLE cachingentry (sequence INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, cachingkey TEXT NOT NULL, contentID TEXT NOT NULL)");
            database.execSQL("CREATE UNIQUE INDEX index_cachingentry_cachingkey_contentID on cachingentry (cachingkey, contentID)");
            database.execSQL("CREATE TABLE preferences (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, prefKey TEXT, value TEXT)");
        }
    };
    // Same steps as MIGRATION_1_4, except that the user table is left unchanged.
    public static final Migration MIGRATION_2_4 = new Migration(2, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS cachingentry");
            database.execSQL("CREATE TABLE cachingentry (sequence INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, cachingkey TEXT NOT NULL, contentID TEXT NOT NULL)");
            database.execSQL("CREATE UNIQUE INDEX index_cachingentry_cachingkey_contentID on cachingentry (cachingkey, contentID)");
            database.execSQL("CREATE TABLE preferences (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, prefKey TEXT, value TEXT)");
        }
    };
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE preferences (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, prefKey TEXT, value TEXT)");
        }
    };
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE ctxData (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, timestamp INTEGER NOT NULL,value TEXT NOT NULL)");
        }
    };
    // Preferences are dropped and rebuilt with a composite key of prefKey and value, so stored
    // preferences do not survive this step; existing users get isOptedIn = 1.
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE user ADD isOptedIn INTEGER NOT NULL DEFAULT 1");
            database.execSQL("DROP TABLE IF EXISTS preferences");
            database.execSQL("CREATE TABLE IF NOT EXISTS preferences (prefKey TEXT NOT NULL, value TEXT NOT NULL, PRIMARY KEY(prefKey, value))");
        }
    };
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE user ADD isActive INTEGER NOT NULL DEFAULT 0");
            // Marks only the user with the highest rowid as active; for example, rows 1 to 3 leave
            // only row 3 active, and an empty table updates nothing.
            database.execSQL("UPDATE user SET isActive = 1 WHERE rowid IN (SELECT rowid FROM user ORDER BY rowid desc LIMIT 1)");
        }
    };

    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE user ADD COLUMN customerID TEXT");
            // Existing users get a NULL customerID, which SQLite allows more than once in a unique
            // index.
            database.execSQL("CREATE UNIQUE INDEX index_customerID ON user (customerID)");
        }
    };
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE user ADD COLUMN defaultTenantLanguage TEXT DEFAULT 'en'");
        }
    };
    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Builds the new ctxData layout in a side table and swaps it in; no rows are copied
            // across, so ctxData starts empty after this step.
            database.execSQL("CREATE TABLE ctxData_Backup (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, timestamp INTEGER NOT NULL,value TEXT NOT NULL,pluginID TEXT,state TEXT NOT NULL)");
            database.execSQL("DROP TABLE ctxData");
            database.execSQL("ALTER TABLE ctxData_Backup RENAME to ctxData");
        }
    };

    // Marked synchronized so that two threads calling at once cannot build two databases. From
    // version 1, Room applies 1 to 4, then each single step from 4 up to 10.
    public static synchronized CommonsDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context, CommonsDatabase.class, "commons-cyrizo-db")
                    .addMigrations(MIGRATION_1_4)
                    .addMigrations(MIGRATION_2_4)
                    .addMigrations(MIGRATION_3_4)
                    .addMigrations(MIGRATION_4_5)
                    .addMigrations(MIGRATION_5_6)
                    .addMigrations(MIGRATION_6_7)
                    .addMigrations(MIGRATION_7_8)
                    .addMigrations(MIGRATION_8_9)
                    .addMigrations(MIGRATION_9_10)
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return INSTANCE;
    }

    // Drops the cached reference so the next getDatabase call builds a fresh instance.
    public static void destroyInstance() {
        INSTANCE = null;
    }

    // Room supplies these DAO implementations when it builds the database.
    public abstract UserDAO userDao();

    public abstract CachingEntryDAO cachingEntryDAO();

    public abstract PreferenceDAO preferenceDAO();

    public abstract CtxDataDAO ctxDataDAO();
}
