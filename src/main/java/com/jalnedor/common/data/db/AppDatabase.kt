/*
 * Builds one Room database per process over the five entity tables and exposes AppDataDao through
 * it. Callers first get the database with getInstance, then call vpnNodeDao. The schema version
 * comes from BuildConfig.DATABASE_VERSION.
 */
package com.jalnedor.common.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.jalnedor.common.BuildConfig

@Database(
    entities = [VpnNode::class, PingRecord::class, UrlData::class, ApplicationData::class,ReportUpDown::class],
    version = BuildConfig.DATABASE_VERSION,
    exportSchema = false
)

/**
 * 定义数据库
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun vpnNodeDao(): AppDataDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // The volatile read skips the lock once the database is built. The second check inside
            // synchronized stops two threads from each building one.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            // Allows queries on the main thread. A version change with no migration drops and
            // recreates the tables, losing their data.
            return Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
