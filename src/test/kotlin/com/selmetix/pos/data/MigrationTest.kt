/*
 * Builds a version-2 main_db by hand: a transactions table without an extraSecure column, a Shift
 * table and one row. It then opens the file through AppModule.provideMainDatabase. The test checks
 * that the row survives the move to version 3, keeping its tracking value and getting an empty
 * extraSecure.
 */
package com.selmetix.pos.data

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.selmetix.pos.di.AppModule
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MigrationTest {
    @Test
    fun version2DatabaseGainsExtraSecureThroughMigration2To3() {
        val app = RuntimeEnvironment.getApplication()
        // The databases folder does not exist yet in a fresh app, and openOrCreateDatabase needs
        // it.
        val file = app.getDatabasePath("main_db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE transactions (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER NOT NULL, isSuccess INTEGER NOT NULL, dateInsert INTEGER NOT NULL, date TEXT NOT NULL, time TEXT NOT NULL, terminal TEXT NOT NULL, reference TEXT NOT NULL, cardNumber TEXT NOT NULL, bank TEXT NOT NULL, tracking TEXT NOT NULL, amount TEXT NOT NULL, error TEXT NOT NULL, extra TEXT NOT NULL, shift INTEGER NOT NULL, status INTEGER NOT NULL, printed INTEGER NOT NULL, adviceMsg TEXT NOT NULL, reverseMsg TEXT NOT NULL, is91 INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE Shift (id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER NOT NULL, num INTEGER NOT NULL)")
            db.execSQL("INSERT INTO transactions VALUES (1, 1, 1, 0, '1403/01/01', '10:00:00', 't', 'r', 'c', 'b', '123', '1000', '', '', -1, 5, 1, '', '', 0)")
            // This stamped version is what the opener compares with its own to pick the 2-to-3
            // migration.
            db.version = 2
        }
        val database = AppModule.provideMainDatabase(app)
        val rows = runBlocking { database.getDaoTransactions().getTransactions() }
        assertEquals("123", rows.single().tracking)
        assertEquals("", rows.single().extraSecure)
        database.close()
    }
}
