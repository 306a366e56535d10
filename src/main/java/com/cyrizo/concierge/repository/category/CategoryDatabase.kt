/*
 * Defines the Room database for the category table at schema version 3, with SetConverter mapping
 * Set<String> columns, and hands out one lazily built shared instance. getInstance builds it under
 * a lock using double-checked locking on the volatile INSTANCE, and destroyInstance clears that
 * reference so the next call builds again. Upgrades from version 1 or 2 run the explicit
 * migrations, each wiping stored categories and adding a column with a JSON default. Version gaps
 * with no migration fall back to recreating the database.
 */
package com.cyrizo.concierge.repository.category

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cyrizo.concierge.models.Category

@Database(entities = [Category::class], version = 3)
@TypeConverters(SetConverter::class)
internal abstract class CategoryDatabase : RoomDatabase() {

    abstract fun categoryDao(): CategoryDao

    internal companion object {

        /**
         * context and debug only matter on the call that builds the instance; later calls return
         * the existing one unchanged.
         */
        fun getInstance(context: Context, debug: Boolean = false): CategoryDatabase? {
            // The unlocked check skips synchronization once built, and the second check inside the
            // lock stops two threads that both saw null from building two databases.
            if (INSTANCE == null) {
                synchronized(CategoryDatabase::class) {
                    if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(
                        context,
                        CategoryDatabase::class.java,
                        "cyrizo-categories-db"
                    )
                        .let {
                            // With debug set, Room's main-thread check is disabled, so DAO calls
                            // such as insert may run on the UI thread.
                            if (debug) it.allowMainThreadQueries()
                            return@let it
                        }
                        // Allowed to destroy on version change
                        .fallbackToDestructiveMigration()
                        .addMigrations(MIGRATION_2, MIGRATION_3)
                        .build()
                    }
                }
            }
            return INSTANCE
        }

        fun destroyInstance() {
            INSTANCE = null
        }

        /**
         * Volatile makes the assignment inside the lock visible to the unlocked first check on
         * other threads.
         */
        @Volatile
        var INSTANCE: CategoryDatabase? = null

        /**
         * Upgrade 1→2 clears all rows before adding labels, whose default '[]' is the empty-set
         * text SetConverter reads and writes.
         */
        val MIGRATION_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Remove old data
                database.execSQL(
                    "DELETE FROM category"
                )
                database.execSQL(
                    "ALTER TABLE category ADD COLUMN labels TEXT NOT NULL DEFAULT '[]'"
                )
            }
        }

        /**
         * Upgrade 2→3 also clears rows, and localizations defaults to an empty JSON object. Room
         * chains MIGRATION_2 then this one for a 1→3 upgrade.
         */
        val MIGRATION_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Remove old data
                database.execSQL(
                    "DELETE FROM category"
                )
                database.execSQL(
                    "ALTER TABLE category ADD COLUMN localizations TEXT NOT NULL DEFAULT '{}'"
                )
            }
        }
    }
}
