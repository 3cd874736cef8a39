/*
 * Migrates the schema from version 2 to 3 by adding the extraSecure column and filling existing
 * rows with an empty string.
 */
@file:JvmName("TransactionDatabaseKt")

package com.selmetix.pos.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE transactions ADD COLUMN extraSecure TEXT NOT NULL DEFAULT ''")
    }
}
