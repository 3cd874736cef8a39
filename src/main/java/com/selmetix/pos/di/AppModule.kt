/*
 * Dagger module that supplies app-wide singletons: one Room database stored as "main_db", the two
 * DAOs taken from that same instance, and the printer and POS helpers built on the application
 * context.
 */
package com.selmetix.pos.di

import android.app.Application
import androidx.room.Room
import com.selmetix.pos.data.MIGRATION_2_3
import com.selmetix.pos.data.ShiftDao
import com.selmetix.pos.data.TransactionDao
import com.selmetix.pos.data.TransactionDatabase
import com.selmetix.pos.helper.PrinterHelper
import com.selmetix.pos.posHelper.PosLib
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object AppModule {
    // DATABASE
    @Provides
    @Singleton
    fun provideMainDatabase(app: Application): TransactionDatabase {
        // Only the 2-to-3 migration is registered, so opening a database at an older version with
        // no migration path makes Room throw instead of upgrading.
        return Room.databaseBuilder(app, TransactionDatabase::class.java, "main_db").addMigrations(MIGRATION_2_3).build()
    }

    @Provides
    @Singleton
    fun provideTransactionDao(database: TransactionDatabase): TransactionDao = database.getDaoTransactions()

    @Provides
    @Singleton
    fun provideShiftDao(database: TransactionDatabase): ShiftDao = database.getDaoShift();

    // Printer
    @Provides
    @Singleton
    fun providePrinterHelper(app: Application): PrinterHelper {
        return PrinterHelper(app.applicationContext)
    }

    @Provides
    @Singleton
    fun providePosLib(app: Application): PosLib {
        return PosLib(app.applicationContext)
    }
}
