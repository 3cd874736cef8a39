package com.selmetix.pos

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.selmetix.pos.data.Transaction
import com.selmetix.pos.data.TransactionDao
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.iso.IsoSend
import com.selmetix.pos.utils.Statics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class MainActivity : AppCompatActivity() {

    @Inject
    lateinit var transactionDao: TransactionDao

    private val PERMISSIONS_REQUEST_CODE: Int = 0
    /**
     * Must be assigned before genTransactionToDb runs and hold at least 16 characters, or the
     * substring calls there throw.
     */
    private lateinit var track2: String

    private val mutex = Mutex()

    /**
     * Save transaction to db
     */
    private fun genTransactionToDb(isoSend: IsoSend, type: Int, amount0: String, reverseMsg: String) {
        // mask pan from track2
        val pan = track2.substring(0, 16)
        // Keeps the first 6 and last 4 digits with a single "*" between them, so a 16-digit PAN
        // becomes an 11-character string.
        val maskedPan = pan.substring(0, 6) + "*" + pan.substring(pan.length - 4)

        val amount = amount0
        val date = isoSend.date
        val time = isoSend.time
        val bitTerminal = isoSend.terminal
        val bankName = isoParser.bankName(pan)
        val tracking = isoSend.tracking


        // Blocks the calling thread until the insert completes, so later updates by tracking
        // number can find the row.
        runBlocking {
            val transaction = Transaction(
                null,
                type,
                false,
                System.currentTimeMillis(),
                date,
                time,
                bitTerminal,
                "",
                maskedPan, bankName,
                tracking,
                amount,
                "",
                "",
                shiftId = Statics.shiftId,
                reverseMsg = reverseMsg
            )
            transactionDao.insertTransaction(transaction)
            LazyLog.d("samad", "genTransactionToDb finished")
        }
    }

    private suspend fun updateTransactionDb(
        isSuccess: Boolean,
        date: String,
        time: String,
        reference: String,
        tracking: String,
        error: String,
        extra: String = "",
        status: Int,
        extraSecure: String = "",
        adviceMsg: String = "",
        is91: Boolean = false
    ) {
        // The lock makes the search, copy and update one step, so two concurrent updates for the
        // same tracking number cannot overwrite each other's fields.
        mutex.withLock {
            val tempTransaction = transactionDao.searchTransaction(tracking)
            if (tempTransaction == null) {
                // With no stored row for this tracking number, nothing is written.
                return
            }
            var transaction = tempTransaction.copy(
                isSuccess = isSuccess,
                date = date,
                time = time,
                reference = reference,
                tracking = tracking,
                error = error,
                extra = extra,
                status = status,
                extraSecure = extraSecure,
                is91 = is91
            )

            // An empty adviceMsg keeps the stored advice. This runs before the finished check, so
            // a finished status still clears it.
            if (adviceMsg.isNotEmpty())
                transaction = transaction.copy(advice = adviceMsg)

            // a finished transaction no longer needs its pending advice and reverse messages
            if (status == Transaction.STATUS_FINISHED)
                transaction = transaction.copy(advice = "", reverseMsg = "")

            transactionDao.updateTransaction(transaction)
        }
    }

    suspend fun updateTransactionStatusDb(tracking: String, status: Int) {
        mutex.withLock {

            withContext(Dispatchers.IO) {
                transactionDao.updateTransactionStatus(tracking, status)
            }
        }
    }


    suspend fun setTransactionPrintedDb(tracking: String) {
        LazyLog.d("Samad3", "set printed")
        mutex.withLock {
            val tempTransaction = transactionDao.searchTransaction(tracking)
            if (tempTransaction == null) {
                return
            }
            // Marking a transaction printed also clears its extraSecure value.
            transactionDao.updateTransaction(tempTransaction.copy(printed = true, extraSecure = ""))
        }
    }

    private suspend fun getReverseMsgDb(refNum: String): String {
        val transaction = transactionDao.searchTransaction(refNum)
        // Returns an empty string when no row matches or the stored reverseMsg is null.
        return transaction?.reverseMsg ?: ""
    }

    fun requestPermissions() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), PERMISSIONS_REQUEST_CODE
        );
    }

}
