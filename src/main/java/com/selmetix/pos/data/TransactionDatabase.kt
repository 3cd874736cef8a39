/*
 * Room database at schema version 3 that holds the transaction and shift tables and exposes one
 * DAO for each.
 */
package com.selmetix.pos.data

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Transaction::class, Shift::class], version = 3, exportSchema = false)
abstract class TransactionDatabase : RoomDatabase() {
    abstract fun getDaoTransactions(): TransactionDao
    abstract fun getDaoShift(): ShiftDao
}
