/*
 * Defines the Room database for context plugins and rule evaluations at schema version 6, and
 * keeps one process-wide instance. getDatabase builds it lazily with double-checked locking,
 * registering the explicit migrations and allowing destructive rebuilds where no migration path
 * exists. The DAO accessors are then called on that instance. destroyInstance only clears the
 * reference, so the next getDatabase call builds a new one.
 */
package com.cyrizo.context.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.context.db.converters.ServiceTypeConverter
import com.cyrizo.context.db.dao.DBPluginDAO
import com.cyrizo.context.db.dao.CyrizoContextPluginDAO
import com.cyrizo.context.db.dao.RuleEvaluationDAO
import com.cyrizo.context.models.RuleEvalutated
import com.cyrizo.context.models.internal.Plugin
import com.cyrizo.context.plugins.CyrizoContextPlugin
import androidx.room.Database
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import kotlin.jvm.JvmStatic
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [Plugin::class, RuleEvalutated::class, CyrizoContextPlugin::class] , version = 6)
@TypeConverters(ServiceTypeConverter::class)
abstract class ContextDatabase : RoomDatabase() {
    companion object {
        /**
         * Creates the cyrizo_context_plugin table, keyed on service, with three non-null integer
         * columns.
         */
        internal val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE cyrizo_context_plugin (service TEXT PRIMARY KEY NOT NULL, " +
                            "running INTEGER NOT NULL, " +
                            "refresh_time INTEGER NOT NULL, " +
                            "refresh_time_flex INTEGER NOT NULL)"
                )
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE contextData")
            }
        }

        /**
         * MIGRATION_5_6: Drops the beacon tables
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A failure to drop either table is only logged, so the migration still completes;
                // if the first drop throws, the second is not attempted.
                try {
                    database.execSQL("DROP TABLE beaconsMonitored")
                    database.execSQL("DROP TABLE beaconsActive")
                } catch (e: Exception) {
                    Logger.appendTag("CommonScope").d("DB migration fail on 5_6 ${e.message}.")
                }
            }
        }

        @Volatile
        private var INSTANCE: ContextDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context): ContextDatabase {
            // The outer check skips locking once the instance exists; the inner check under the
            // lock stops two threads that both saw null from each building a database.
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(context, ContextDatabase::class.java, "cyrizo-context-db")
                            .addMigrations(MIGRATION_2_3)
                            .addMigrations(MIGRATION_3_4)
                            .addMigrations(MIGRATION_5_6)
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }
            return INSTANCE!!
        }

        fun destroyInstance() {
            INSTANCE = null
        }
    }

    abstract fun pluginDao(): DBPluginDAO
    abstract fun cyrizoContextPluginDAO(): CyrizoContextPluginDAO
    abstract fun ruleDao(): RuleEvaluationDAO
}
