/*
 * Room DAO for the transactions table that inserts and updates whole rows, reads by shift, date
 * range, tracking text or newest id, and deletes or retags rows by status code.
 */
package com.selmetix.pos.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface TransactionDao {

    /**
     * REPLACE makes an insert whose id already exists overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTransaction(transaction: Transaction)

    @Update
    fun updateTransaction(transaction: Transaction)

    @Query("DELETE FROM transactions WHERE status = '2' OR status = '3'")
    suspend fun deleteTransactions()

    @Query("DELETE FROM transactions WHERE status = '5'")
    suspend fun deleteAll()

    @Query("SELECT * FROM transactions")
    suspend fun getTransactions(): List<Transaction>

    @Query("SELECT * FROM transactions WHERE shift = :shiftId")
    suspend fun getShiftTransactions(shiftId: Int): List<Transaction>

    /**
     * BETWEEN includes both ends, and only rows with status 5 are returned.
     */
    @Query("SELECT * FROM transactions WHERE status = '5' AND dateInsert BETWEEN :startDate AND :endDate")
    suspend fun getTransactionsByDate(startDate: Long, endDate: Long): List<Transaction>

    /**
     * This is a substring match, so searching "12" also matches "5123", and only the highest-id
     * match is returned.
     */
    @Query("SELECT * FROM transactions WHERE tracking LIKE '%' || :tracking || '%' ORDER BY id DESC LIMIT 1")
    suspend fun searchTransaction(tracking: String): Transaction

    @Query("SELECT * FROM transactions ORDER BY id DESC LIMIT 1")
    suspend fun getLastTransaction(): Transaction

    @Query("DELETE FROM transactions WHERE status = '3'")
    suspend fun deleteApproveAdvice()

    /**
     * Unlike the search above, this needs an exact tracking match and updates every row that
     * matches.
     */
    @Query("UPDATE transactions SET status = :status WHERE tracking = :tracking")
    suspend fun updateTransactionStatus(tracking: String, status: Int)
}
