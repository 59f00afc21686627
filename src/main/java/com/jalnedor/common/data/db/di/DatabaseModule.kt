/*
 * Supplies the data layer in two steps: get an AppDatabase through getInstance, then pass it in to
 * obtain its AppDataDao.
 */
package com.jalnedor.common.data.db.di

import android.content.Context
import com.jalnedor.common.data.db.AppDataDao
import com.jalnedor.common.data.db.AppDatabase

class DatabaseModule {
    fun provideAppDatabase(context: Context): AppDatabase {
        return AppDatabase.getInstance(context)
    }

    fun provideVpnNodeDao(database: AppDatabase): AppDataDao {
        return database.vpnNodeDao()
    }
}
