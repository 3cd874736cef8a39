/*
 * Runs one contactless card job per launch, chosen by the "mode" extra, and hands the outcome back
 * to the caller through setResult and finish. onCreate waits on an IO coroutine until posLib
 * reports ready, opens the card module, and copies sector, block, key, key type and write data
 * from the extras into fields. It then calls checkPicc with 0 for serial, 1 for read or 2 for
 * write. checkPicc polls for a card until a time limit passes and decodes its serial; for reads
 * and writes it first authenticates the absolute block through authority. Every outcome sets
 * RESULT_OK, and the "result" extra separates success (0) from the failure codes -1, 1, 2, 3 and
 * 99.
 */
package com.selmetix.pos

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.selmetix.pos.databinding.ActivityApiMifareBinding
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.posHelper.PosLib
import com.melmerio.trans.api.PiccApi
import com.melmerio.trans.api.SystemApi
import com.melmerio.utils.CommonConvert
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class MifareApiActivity : Hilt_MifareApiActivity() {
    private lateinit var binding: ActivityApiMifareBinding

    /**
     * Status from PiccOpen_Api; -1 until the open is attempted, and only 0 lets a mode run.
     */
    private var piccOpenStatus = -1
    /**
     * Empty here; checkPicc replaces these with 2-byte and 12-byte buffers, which PiccCheck_Api
     * writes into.
     */
    private var cardType = ByteArray(0)
    private var serialNo = ByteArray(0)
    /**
     * Last PiccCheck_Api status; 0 means a card answered and ends the poll loop.
     */
    private var piccCheckStatus = -1
    /**
     * Fixed value passed as the first argument of every PiccCheck_Api call.
     */
    private val CARD_TYPE = 3

    /**
     * Handle from TimerSet_Api, checked against the time limit on each poll.
     */
    private var timerId = 0

    /**
     * Kept as a field so the failure branches of checkPicc can turn the last M1Authority_Api
     * status into a message after authority has returned.
     */
    private var authorityResult = -1

    /**
     * Write payload from the "data" extra, used only in write mode.
     */
    private var writeByteArray = ByteArray(0)

    /**
     * Key type as a character code, 'A' when the extra is absent.
     */
    private var keyType = 'A'.code

    /**
     * Key, sector and block are set from extras in read and write modes; absent sector or block
     * extras become -1.
     */
    private var key = ByteArray(0)
    private var blockNumber = 0
    private var sectorNumber = 0

    @Inject
    lateinit var posLib: PosLib

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityApiMifareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read once before the coroutine starts; a null mode falls through to the "mode is
        // required" branch.
        val mode = intent?.getStringExtra("mode")

        lifecycleScope.launch(Dispatchers.IO) {

            // Polls every 500 ms on the IO dispatcher and logs each pass, so the module is never
            // opened before posLib is ready; there is no upper limit on this wait.
            while (!posLib.ready) {
                delay(500)
                LazyLog.d("pos_trace", "waiting")
            }

            LazyLog.d("pos_trace", "wait ends here")

            // Any nonzero status skips every mode and returns result 1 with "module open failed".
            piccOpenStatus = PiccApi.PiccOpen_Api()
            if (piccOpenStatus == 0) {
                if (mode == "serial") {
                    checkPicc(0)
                } else if (mode == "read") {
                    try {
                        // Any exception thrown while reading extras or converting the key ends
                        // with result 99; checkPicc returns as soon as it has launched its
                        // coroutine, so this catch covers only the extras and conversion.
                        sectorNumber = intent?.getIntExtra("sectorNumber", -1) ?: -1
                        blockNumber = intent?.getIntExtra("blockNumber", -1) ?: -1
                        key =
                            CommonConvert.ascStringToBCD(intent?.getStringExtra("key") ?: "")
                        keyType = intent?.getCharExtra("keyType", 'A')?.code ?: 'A'.code

                        checkPicc(1)
                    } catch (e: Exception) {
                        val intent = Intent()
                        intent.putExtra("result", 99)
                        intent.putExtra("msg", "invalid data")
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                } else if (mode == "write") {
                    try {
                        sectorNumber = intent?.getIntExtra("sectorNumber", -1) ?: -1
                        blockNumber = intent?.getIntExtra("blockNumber", -1) ?: -1
                        key = CommonConvert.ascStringToBCD(intent?.getStringExtra("key") ?: "")
                        keyType = intent?.getCharExtra("keyType", 'A')?.code ?: 'A'.code
                        // Write mode also converts the "data" extra, so a bad payload ends with
                        // result 99 before any card is polled.
                        writeByteArray =
                            CommonConvert.ascStringToBCD(intent?.getStringExtra("data") ?: "")

                        checkPicc(2)
                    } catch (e: Exception) {
                        val intent = Intent()
                        intent.putExtra("result", 99)
                        intent.putExtra("msg", "invalid data")
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                } else {
                    // Unknown or missing mode gives result 99 without touching the card.
                    val intent = Intent()
                    intent.putExtra("result", 99)
                    intent.putExtra("msg", "mode is required")
                    setResult(RESULT_OK, intent)
                    finish()
                }
            } else {
                LazyLog.d("mifare", "Picc open failed")
                val intent = Intent()
                intent.putExtra("result", 1)
                intent.putExtra("msg", "module open failed")
                setResult(RESULT_OK, intent)
                finish()
            }

        }
    }

    // Absolute block index, four blocks per sector
    private fun getBlkNo(sectorNo: Int, blkNo: Int): Int {
        // Example: sector 2, block 1 gives 2 * 4 + 1 = 9.
        return sectorNo * 4 + blkNo
    }

    /**
     * Shared by all three modes: type 0 returns only the serial, 1 reads a block and 2 writes one,
     * and each path finishes the activity once a card answers or the time limit passes.
     */
    fun checkPicc(type: Int) {
        // Reallocated on every call because PiccCheck_Api writes into these arrays in place.
        cardType = ByteArray(2)
        serialNo = ByteArray(12)

        lifecycleScope.launch(Dispatchers.IO) {
            // Starts the timer checked below; the first card check comes 100 ms later.
            timerId = SystemApi.TimerSet_Api()
            delay(100)
            while (true) {
                // A nonzero TimerCheck_Api result against the 10 * 1000 limit ends with result -1
                // and "timeout"; otherwise polling continues.
                if ((SystemApi.TimerCheck_Api(timerId, 10 * 1000)) != 0) {
                    val intent = Intent()
                    intent.putExtra("result", -1)
                    intent.putExtra("msg", "timeout")
                    setResult(RESULT_OK, intent)
                    finish()
                    return@launch
                }

                // A nonzero status means no card yet, so the loop sleeps 100 ms and tries again
                // until the timeout.
                piccCheckStatus = PiccApi.PiccCheck_Api(CARD_TYPE, cardType, serialNo)
                if (piccCheckStatus == 0) {
                    var serial = ""
                    if (serialNo.isNotEmpty()) {
                        // First byte holds the serial length, followed by the serial bytes
                        val serialLength = (serialNo[0].toInt() and 0xFF)
                            .coerceAtMost(serialNo.size - 1)
                        // Example: a length byte of 4 copies bytes 1..4 into an 8-character hex
                        // string; a length byte of 200 is capped at 11, the bytes left in the
                        // 12-byte buffer.
                        serial = serialNo.copyOfRange(1, serialLength + 1)
                            .joinToString("") { "%02X".format(it) }
                        LazyLog.d("pos_trace", "serial:" + serial)
                    }
                    // Type values other than 0, 1 and 2 match no branch, so the coroutine returns
                    // without setting a result.
                    when (type) {
                        0 -> {
                            val intent = Intent()
                            intent.putExtra("result", 0)
                            intent.putExtra("serial", serial)
                            intent.putExtra("msg", "success")
                            setResult(RESULT_OK, intent)
                            finish()
                        }

                        1 -> {
                            // Authentication must succeed for the absolute block before it is
                            // read, and the same index is then passed to the read.
                            val result = authority(getBlkNo(sectorNumber, blockNumber))
                            if (result == 0) {
                                // 16-byte buffer that M1ReadBlock_Api fills.
                                val daBaseMsgWalletBlk = ByteArray(16)

                                // Every read status other than 0 maps to result 2; only the
                                // message tells those statuses apart.
                                var resultCode = 0
                                val msg = when (
                                    PiccApi.M1ReadBlock_Api(
                                        getBlkNo(sectorNumber, blockNumber),
                                        daBaseMsgWalletBlk
                                    )
                                ) {
                                    0 -> {
                                        "success"
                                    }
                                    1 -> {
                                        resultCode = 2
                                        "ReadBlock: Read block error"
                                    }
                                    2 -> {
                                        resultCode = 2
                                        "ReadBlock: Error parameters"
                                    }
                                    else -> {
                                        resultCode = 2
                                        "ReadBlock: Other read errors"
                                    }
                                }
                                val intent = Intent()
                                intent.putExtra("result", resultCode)
                                intent.putExtra("serial", serial)
                                // The data extra is set from the buffer whatever the read status
                                // was.
                                intent.putExtra(
                                    "data",
                                    CommonConvert.bcdToASCString(daBaseMsgWalletBlk)
                                )
                                intent.putExtra("msg", msg)
                                setResult(RESULT_OK, intent)
                                finish()

                            } else {
                                // Statuses -1 to -4 get their own messages, any other nonzero
                                // status keeps this default, and all of them give result 3.
                                var msg = "Authority: Unknown errors"
                                when (authorityResult) {
                                    -1 -> msg = "Authority: Error type of card"
                                    -2 -> msg = "Authority: Timeout"
                                    -3 -> msg = "Authority: Error parameters"
                                    -4 -> msg = "Authority: Other errors"
                                }
                                val intent = Intent()
                                intent.putExtra("result", 3)
                                intent.putExtra("serial", serial)
                                // Read-mode authority failures still carry an empty data extra,
                                // unlike the write branch.
                                intent.putExtra("data", "")
                                intent.putExtra("msg", msg)
                                setResult(RESULT_OK, intent)
                                finish()

                            }
                        }
                        2 -> {
                            // Same authentication step as read mode, done before writeByteArray is
                            // sent to the block.
                            val result = authority(getBlkNo(sectorNumber, blockNumber))
                            if (result == 0) {
                                // Nonzero write statuses map to result 2, mirroring the read
                                // branch.
                                var resultCode = 0
                                val msg = when (
                                    PiccApi.M1WriteBlock_Api(
                                        getBlkNo(sectorNumber, blockNumber),
                                        writeByteArray
                                    )
                                ) {
                                    0 -> {
                                        "success"
                                    }
                                    1 -> {
                                        resultCode = 2
                                        "WriteBlock: Read block timeout"
                                    }
                                    2 -> {
                                        resultCode = 2
                                        "WriteBlock: Error parameters"
                                    }
                                    else -> {
                                        resultCode = 2
                                        "WriteBlock: Other write errors"
                                    }
                                }

                                // Write results carry no data extra, only result, serial and
                                // message.
                                val intent = Intent()
                                intent.putExtra("result", resultCode)
                                intent.putExtra("serial", serial)
                                intent.putExtra("msg", msg)
                                setResult(RESULT_OK, intent)
                                finish()

                            } else {
                                // Same status-to-message mapping as the read branch, also
                                // returning result 3.
                                var msg = "Authority: Unknown errors"
                                when (authorityResult) {
                                    -1 -> msg = "Authority: Error type of card"
                                    -2 -> msg = "Authority: Timeout"
                                    -3 -> msg = "Authority: Error parameters"
                                    -4 -> msg = "Authority: Other errors"
                                }
                                val intent = Intent()
                                intent.putExtra("result", 3)
                                intent.putExtra("serial", serial)
                                intent.putExtra("msg", msg)
                                setResult(RESULT_OK, intent)
                                finish()
                            }
                        }
                    }
                    // Leaves the poll loop after the first detected card, so each launch handles
                    // exactly one card.
                    return@launch
                }
                delay(100)
            }
        }
    }

    /**
     * Stores the status in authorityResult as well as returning it, because the failure branches
     * read the field to pick their message.
     */
    private fun authority(blkNo: Int): Int {
        authorityResult = PiccApi.M1Authority_Api(keyType, blkNo, key)
        LazyLog.d("======= authorityResult", "${authorityResult}")
        return authorityResult
    }
}
