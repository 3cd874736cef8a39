/*
 * Wraps the terminal SDK for a point-of-sale app. The constructor starts SDK setup on an IO
 * coroutine, and on success it registers ccb, runs the caller's init callback and sets ready.
 * setListener must supply the callbacks first, because the init, card and PIN paths all read those
 * lateinit fields. Key injection writes master and working keys into fixed device slots, which the
 * MAC, KCV and decrypt methods then use. Card reading and PIN entry each run on their own IO
 * coroutine and report through CardReaderCallback and PinPadCallback; PIN entry parks its
 * coroutine in lock() until a listener calls unlock().
 */
package com.selmetix.pos.posHelper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException

import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.utils.PspUtil
import com.melmerio.appsdk.client.ISdkStatue
import com.melmerio.l2.Common
import com.melmerio.l2.CommonCB
import com.melmerio.trans.api.IcApi
import com.melmerio.trans.api.MagCardApi
import com.melmerio.trans.api.PedApi
import com.melmerio.trans.api.PrinterApi
import com.melmerio.trans.api.SystemApi
import com.melmerio.trans.api.constants.GlobalConstants
import com.melmerio.trans.api.struct.DateUser
import com.melmerio.trans.api.struct.TimeUser
import com.melmerio.transex.ped.IGetPinResultListenner
import com.melmerio.utils.ByteUtils
import com.melmerio.utils.CommonConvert

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PosLib( val context: Context) {
    /**
     * Becomes true only after the SDK reports success and initCallback has returned; onResume does
     * nothing until then. It is written from the IO coroutine.
     */
    var ready = false
    /**
     * Slot 22 is the factory key that injectMainKey and injectDoubleEncryptedLogonMacKey write
     * under. Slot 1 is the master key and slot 5 the logon MAC key. KEY_INDEX_DATA and
     * MASTER_KEY_INDEX both equal 1 but are passed in different argument positions.
     */
    private val FACTORY_KEY_INDEX = 22
    private val MASTER_KEY_INDEX = 1
    private val LOGON_MAC_KEY_INDEX = 5
    private val KEY_INDEX_DATA = 1
    private val KEY_INDEX_PIN = 2
    private val KEY_INDEX_MAC = 3
    private val KEY_INDEX_MASTER_MAC = 4

    /**
     * If setListener has not run when init succeeds, reading this throws; the catch in
     * sdkInitSuccessed logs it and ready is still set.
     */
    internal lateinit var initCallback: () -> Unit
    private lateinit var cardReaderCallback: CardReaderCallback
    internal lateinit var pinPadCallback: PinPadCallback
    /**
     * While true, the read loop throws away each successful swipe and keeps polling.
     */
    var disableSwipe = false
    /**
     * Controls the outer read loop: readCard sets it true, and only a successful track read sets
     * it false.
     */
    private var sloted_card = true
    /**
     * onDestroy cancels this job.
     */
    private var readJob: Job? = null

    init {
        // Runs off the caller's thread so the constructor returns at once; ready stays false until
        // sdkInitSuccessed.
        CoroutineScope(Dispatchers.IO).launch {
            SystemApi.SystemInit_Api(
                0,
                CommonConvert.StringToBytes(GlobalConstants.CurAppDir + "/\u0000"),
                context,
                object : ISdkStatue {
                    override fun sdkInitSuccessed() {
                        // ccb is registered before Common.Init_Api runs, so any callback made
                        // during init has a target.
                        Common.setCallback(ccb)
                        Common.Init_Api()
                        LazyLog.d("samad poslib", "init successful")
                        try {
                            initCallback.invoke()
                        }catch (t: Exception){
                            LazyLog.d("init exception", t.toString())
                        }

                        ready = true

                    }

                    // On failure ready stays false and initCallback never runs.
                    override fun sdkInitFailed() {

                    }
                })
        }

    }


    /**
     * Supplies date/time and serial number to the l2 Common library, and answers every unknown-tag
     * lookup with -1.
     */
    internal val ccb = object : CommonCB {
        override fun GetDateTime(buf: ByteArray): Int {
            val date = ByteArray(10)
            SystemApi.GetSysTime_Api(date)
            // Copies six bytes starting at date[1] into buf[0..5], skipping the first byte of the
            // system time, and always reports success.
            ByteUtils.memcpy(buf, 0, date, 1, 6)
            return 0
        }

        override fun ReadSN(buf: ByteArray): Int {
            val sn = ByteArray(32)
            val ret = PedApi.PEDReadPinPadSn_Api(sn)
            if (ret == 0) {
                // The first two bytes of the reply are ASCII decimal digits giving a length; for
                // example "12" gives size 12.
                val size = 10 * (sn[0] - '0'.code.toByte()) + (sn[1] - '0'.code.toByte())
                // For size 12 the copy takes sn[5] through sn[15]; shorter values copy size + 2
                // bytes from sn[2]. If the read fails, buf is left untouched and 0 is still
                // returned.
                if (size + 2 > 11) // long serial number
                {
                    ByteUtils.memcpy(buf, 0, sn, size - 7, 11)
                } else {
                    ByteUtils.memcpy(buf, 0, sn, 2, size + 2)
                }
            }
            return 0
        }

        override fun GetUnknowTLV(tag: Int, buf: ByteArray, buf_len: Int): Int {
            return -1
        }
    }


    private val mObject = java.lang.Object()
    private var pinReleased = false

    /**
     * Blocks the calling thread until unlock() runs elsewhere, whether unlock() comes before or
     * after the wait starts. An interrupt also ends the wait, and is only printed.
     */
    internal fun lock() {
        synchronized(mObject) {
            try {
                while (!pinReleased) {
                    mObject.wait()
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            pinReleased = false
        }
    }

    internal fun unlock() {
        synchronized(mObject) {
            pinReleased = true
            mObject.notifyAll()
        }
    }

    private fun isPrinterAvailable(): Int {
        return PrinterApi.PrnStatus_Api()
    }


    /**
     * Decodes the hex input, computes an 8-byte MAC with the key in KEY_INDEX_MAC, and returns the
     * buffer as 16 hex characters. The return code of PEDMac_Api is not checked.
     */
    fun calcMac(srcData: String): String {
        val u1_mac_index = KEY_INDEX_MAC
        val u1_src_data = ConvertHelper.hexStringToByteArray(srcData)
        val u2_src_len = u1_src_data.size
        val u1_dst_data = ByteArray(8)
        for (i in 0..7) {
            u1_dst_data[i] = 0x00.toByte()
        }
        PedApi.PEDMac_Api(
            u1_mac_index, 3, u1_src_data, u2_src_len, u1_dst_data, 0
        )

        return ConvertHelper.bytesToHex(u1_dst_data)
    }


    /**
     * Same as calcMac, but uses the logon MAC slot that injectLogonMacKey or
     * injectDoubleEncryptedLogonMacKey fill.
     */
    fun calcLogonMac(srcData: String): String {
        val u1_mac_index = LOGON_MAC_KEY_INDEX
        val u1_src_data = ConvertHelper.hexStringToByteArray(srcData)
        val u2_src_len = u1_src_data.size
        val u1_dst_data = ByteArray(8)
        for (i in 0..7) {
            u1_dst_data[i] = 0x00.toByte()
        }
        PedApi.PEDMac_Api(
            u1_mac_index, 3, u1_src_data, u2_src_len, u1_dst_data, 0
        )

        return ConvertHelper.bytesToHex(u1_dst_data)
    }

    /**
     * Starts PIN entry for the given PAN and amount, with a minimum length of 4 and the key in
     * KEY_INDEX_PIN. The result goes to pinPadCallback through the listener below.
     */
    fun openPinPadReader(pan: String,displayAmount: String) {
        val panBlock = CommonConvert.StringToBytes(pan)
        val minLen = byteArrayOf(4)
        val keyIndex = KEY_INDEX_PIN
        val disMsg = "\u0648\u0631\u0648\u062f \u0631\u0645\u0632 \u0627\u0644\u0632\u0627\u0645\u0627 \u062a\u0648\u0633\u0637 \u0645\u0634\u062a\u0631\u06cc"

        val mPGPwdResultListener = object : IGetPinResultListenner.Stub() {
            @Throws(RemoteException::class)
            override fun onEnter(u1_pin_block: ByteArray) {
                LazyLog.d("PINPAD", "PIN entered")
                val result = ConvertHelper.bytesToHex(u1_pin_block)
                // A block of sixteen '0' hex digits is reported through onErrorOrCancel, not
                // onPinSuccess.
                if(result == "0000000000000000"){
                    pinPadCallback.onErrorOrCancel()
                }else
                pinPadCallback.onPinSuccess(result)
                // Runs after either callback, so the waiting coroutine is released in both
                // branches.
                unlock()
            }

            @Throws(RemoteException::class)
            override fun onClick(u4_key_code: Int) {
                // A key press releases the wait in lock() just as a final result does.
                unlock()
            }

            @Throws(RemoteException::class)
            override fun onCancle() {
                LazyLog.d("PINPAD", "OnCancel")
                // Here unlock() runs before the callback, whereas onEnter calls the callback
                // first.
                unlock()
                pinPadCallback.onErrorOrCancel()
            }

            @Throws(RemoteException::class)
            override fun onError(u4_error_code: Int, s_error_msg: String) {
                LazyLog.d("PINPAD", "OnError")
                unlock()
                pinPadCallback.onErrorOrCancel()
            }

            @Throws(RemoteException::class)
            override fun onTimerOut() {
                LazyLog.d("PINPAD", "OnTimeout")
                unlock()
                pinPadCallback.onErrorOrCancel()
            }
        }
        // The board style, amount, font and settings are applied on the IO coroutine before
        // PEDGetPwd_Api starts entry.
        CoroutineScope(Dispatchers.IO).launch {
            PedApi.PEDSetPinBoardStyle_Api(0x15)
            PedApi.PEDSetDispAmt_Api(displayAmount)
            PedApi.setTextFont("Vazirmatn-FD-SemiBold")

            val bundle = Bundle()
            bundle.putBoolean("back", true)
            PedApi.setPinBoardSetting(bundle)

            PedApi.PEDGetPwd_Api(
                disMsg,
                panBlock, minLen, keyIndex, 30, 1, mPGPwdResultListener
            )
            // A blocking wait, not a suspension, so one IO thread is held until a listener calls
            // unlock().
            lock()
        }
    }

    /**
     * Closes any open reader, ignoring errors, then launches the polling job and keeps it in
     * readJob.
     */
    fun readCard() {
        LazyLog.d("samad", "read card called")
        sloted_card = true
        try {
            MagCardApi.MagClose_Api()
        } catch (e: Exception) {
        }
        readJob = CoroutineScope(Dispatchers.IO).launch {
            LazyLog.d("samad", "try to read card")


            // Each round closes, opens and resets the reader and starts a fresh timer before
            // polling.
            while (sloted_card && isActive) {
                var ret: Int = 0
                val Timer = SystemApi.TimerSet_Api()
                val tracks = ByteArray(1024)
                val errorCode = ByteArray(4)
                MagCardApi.MagClose_Api()
                MagCardApi.MagOpen_Api()
                MagCardApi.MagReset_Api()
                while (isActive) {
                    // Each pass waits up to 60 * 1000 on the timer. When it expires, the inner
                    // loop ends and the outer loop reopens the reader and starts a new timer, so
                    // polling only stops after a successful read or cancellation.
                    ret = SystemApi.TimerCheck_Api(Timer, 60 * 1000)
                    if (ret == 0) {
                        ret = MagCardApi.MagRead_Api(tracks, errorCode)
                        // A read counts only when MagRead_Api returns the character code of '1'
                        // (49); any other value just polls again.
                        if (ret == '1'.code) {
                            // continue returns to the timer check, so the swipe is dropped and the
                            // same timer keeps running.
                            if (disableSwipe) continue
                            val rc = Card.GetTrackData(tracks)
                            // On success, track 2 data and the printer status go to the callback,
                            // and clearing sloted_card ends the outer loop too. On error only the
                            // inner loop ends, so the reader is reopened and polling goes on.
                            if (rc == 0) {
                                val result = Card.GetTrack2Data(tracks)
                                val print = isPrinterAvailable()
                                cardReaderCallback.onCardReadSuccess(result, print)
                                sloted_card = false
                                break
                            } else {
                                cardReaderCallback.onCardReadError()
                                break
                            }
                        }
                    } else {
                        break
                    }
                }
            }
            // Runs once the outer loop ends, whether after a successful read or after
            // cancellation.
            MagCardApi.MagClose_Api()
        }
    }

    /**
     * Hex strings are converted to BCD. The master key goes to slot 1, then the three working keys
     * go under it with flag 0x83. Return codes are ignored.
     */
    fun injectKey(mainKey: String, dataKey: String, pinKey: String, macKey: String) {
        PedApi.PEDWriteMKey_Api(1, 0x03, CommonConvert.ascStringToBCD(mainKey))
        PedApi.PEDWriteWKey_Api(1, KEY_INDEX_DATA, 0x83, CommonConvert.ascStringToBCD(dataKey))
        PedApi.PEDWriteWKey_Api(1, KEY_INDEX_PIN, 0x83, CommonConvert.ascStringToBCD(pinKey))
        PedApi.PEDWriteWKey_Api(1, KEY_INDEX_MAC, 0x83, CommonConvert.ascStringToBCD(macKey))
    }

    /**
     * Same layout as injectKey with flags 0x01 and 0x81; decryptData picks 0x81 when
     * PspUtil.dataKeyType is 1.
     */
    fun injectKeyDes(
        mainKey: String,
        dataKey: String,
        pinKey: String,
        macKey: String
    ) {
        PedApi.PEDWriteMKey_Api(1, 0x01, CommonConvert.ascStringToBCD(mainKey))
        PedApi.PEDWriteWKey_Api(1, KEY_INDEX_DATA, 0x81, CommonConvert.ascStringToBCD(dataKey))
        PedApi.PEDWriteWKey_Api(1, KEY_INDEX_PIN, 0x81, CommonConvert.ascStringToBCD(pinKey))
        PedApi.PEDWriteWKey_Api(1, KEY_INDEX_MAC, 0x81, CommonConvert.ascStringToBCD(macKey))
    }

    /**
     * Writes raw bytes into the factory slot; the result code is only logged.
     */
    fun injectFactoryKey(facKey: ByteArray) {
        val res = PedApi.PEDWriteMKey_Api(FACTORY_KEY_INDEX, 0x03, facKey)
        LazyLog.d("samad", ">>>>>>>>>>>>>>>>>>>>>> injectFactoryKey::res[$res] <<<<<<<<<<<<<<<<<")
    }

    /**
     * Writes the hex-decoded key straight into the master slot, the slot injectMainKey also fills.
     */
    fun injectMainKeyDirect(mainKey: String) {
        var  res = PedApi.PEDWriteMKey_Api(MASTER_KEY_INDEX, 0x03, CommonConvert.ascStringToBCD(mainKey))
        LazyLog.d("samad", ">>>>>>>>>>>>>>>>>>>>>> injectMainKeyDirect[$res] <<<<<<<<<<<<<<<<<")
    }
    /**
     * Writes mainKey into the master slot under the factory key. It differs from
     * injectDoubleEncryptedLogonMacKey only by target slot and by 0x01 versus 0x02.
     */
    fun injectMainKey(mainKey: ByteArray) {
        val res = PedApi.PEDWriteKey_Api(FACTORY_KEY_INDEX, MASTER_KEY_INDEX,
            mainKey, 0x01, 0x83, byteArrayOf(-0x01, 0, 0, 0, 0, 0, 0, 0x00))
        LazyLog.d("samad", ">>>>>>>>>>>>>>>>>>>>>> injectMainKey[$res] <<<<<<<<<<<<<<<<<")
    }

    fun injectDoubleEncryptedLogonMacKey(logonMac: ByteArray) {
        val res = PedApi.PEDWriteKey_Api(FACTORY_KEY_INDEX, LOGON_MAC_KEY_INDEX,
            logonMac, 0x02, 0x83, byteArrayOf(-0x01, 0, 0, 0, 0, 0, 0, 0x00))
        LazyLog.d("samad", ">>>>>>>>>>>>>>>>>>>>>> injectDoubleEncryptedLogonMacKey[$res] <<<<<<<<<<<<<<<<<")
    }

    /**
     * Writes the logon MAC key as a working key under the master slot into slot 5, which
     * calcLogonMac reads.
     */
    fun injectLogonMacKey(logonMac: ByteArray) {
        val res = PedApi.PEDWriteWKey_Api(MASTER_KEY_INDEX, LOGON_MAC_KEY_INDEX,
            0x83, logonMac)
        LazyLog.d("samad", ">>>>>>>>>>>>>>>>>>>>>> injectLogonMacKey[$res] <<<<<<<<<<<<<<<<<")
    }

    /**
     * Performs the working-key writes of injectKey without replacing the master key, so slot 1
     * must already hold one.
     */
    fun injectWorkKey(dataKey: String, pinKey: String, macKey: String) {
        PedApi.PEDWriteWKey_Api(
            MASTER_KEY_INDEX, KEY_INDEX_DATA, 0x83,
            CommonConvert.ascStringToBCD(dataKey)
        )
        PedApi.PEDWriteWKey_Api(
            MASTER_KEY_INDEX, KEY_INDEX_PIN, 0x83,
            CommonConvert.ascStringToBCD(pinKey)
        )
        PedApi.PEDWriteWKey_Api(
            MASTER_KEY_INDEX, KEY_INDEX_MAC, 0x83,
            CommonConvert.ascStringToBCD(macKey)
        )
    }

    /**
     * True only when IccDetect_Api returns 0 for slot 0.
     */
    fun checkIccInserted(): Boolean {
        return IcApi.IccDetect_Api(0) == 0
    }

    /**
     * Encrypts eight zero bytes with key index 1 using mode 0x01, while the other KCV methods use
     * 0x02.
     */
    fun calcKcvMaster(): String {
        val src = ByteArray(8)
        for (i in 0..src.size - 1) {
            src[i] = 0x00.toByte()
        }
        val dst = ByteArray(8)
        for (i in 0..dst.size - 1) {
            dst[i] = 0x00.toByte()
        }
        PedApi.PEDDes_Api(1, 0x03, 0x01, src, 8, dst)
        // Keeps the first three bytes as six hex characters; for example "A1B2C3D4E5F60718" gives
        // "A1B2C3".
        return ConvertHelper.bytesToHex(dst).substring(0, 6)
    }

    /**
     * Same check value as calcKcvMaster, computed with the data key slot.
     */
    fun calcKcvData(): String {
        val src = ByteArray(8)
        for (i in 0..src.size - 1) {
            src[i] = 0x00.toByte()
        }
        val dst = ByteArray(8)
        for (i in 0..dst.size - 1) {
            dst[i] = 0x00.toByte()
        }
        PedApi.PEDDes_Api(KEY_INDEX_DATA, 0x03, 0x02, src, 8, dst)
        return ConvertHelper.bytesToHex(dst).substring(0, 6)
    }

    /**
     * Same check value, computed with the PIN key slot.
     */
    fun calcKcvPin(): String {
        val src = ByteArray(8)
        for (i in 0..src.size - 1) {
            src[i] = 0x00.toByte()
        }
        val dst = ByteArray(8)
        for (i in 0..dst.size - 1) {
            dst[i] = 0x00.toByte()
        }
        PedApi.PEDDes_Api(KEY_INDEX_PIN, 0x03, 0x02, src, 8, dst)
        return ConvertHelper.bytesToHex(dst).substring(0, 6)
    }

    /**
     * Same check value, computed with the MAC key slot.
     */
    fun calcKcvMac(): String {
        val src = ByteArray(8)
        for (i in 0..src.size - 1) {
            src[i] = 0x00.toByte()
        }
        val dst = ByteArray(8)
        for (i in 0..dst.size - 1) {
            dst[i] = 0x00.toByte()
        }
        PedApi.PEDDes_Api(KEY_INDEX_MAC, 0x03, 0x02, src, 8, dst)
        return ConvertHelper.bytesToHex(dst).substring(0, 6)
    }

    private fun trackTrim(data: ByteArray?): ByteArray? {
        if (data == null) {
            return null
        }
        var i = data.size - 1
        while (i >= 0 && data[i] == 0x00.toByte()) {
            i--
        }
        // an all-zero buffer still keeps its first byte
        if (i < 0) {
            i = 0
        }
        val ret = ByteArray(i + 1)
        System.arraycopy(data, 0, ret, 0, i + 1)
        return ret
    }

    /**
     * Closes the reader and prints any exception; readJob is left running.
     */
    fun onStop() {
       try {
           MagCardApi.MagClose_Api()
       }catch (e:Exception){
           e.printStackTrace()
       }
    }

    /**
     * Cancellation is cooperative: the read loop exits at its next isActive check and closes the
     * reader again itself.
     */
    fun onDestroy() {
        readJob?.cancel()
        MagCardApi.MagClose_Api()
    }

    /**
     * Reopens and resets the reader only once ready is true; errors are printed.
     */
    fun onResume() {
        if(ready) {
            try {
                LazyLog.d("samad", "OnResume step swipe")
                MagCardApi.MagClose_Api()
                MagCardApi.MagOpen_Api()
                MagCardApi.MagReset_Api()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Decrypts hex input with the data key. The output buffer is 16 bytes with flag 0x83, or 8
     * bytes with 0x81 when dataKeyType is 1. The whole buffer is returned as 32 or 16 hex
     * characters whatever the input length, and res is only logged.
     */
    fun decryptData(data: String): String {
        var res: Int = 0
        val pedDesData = ConvertHelper.hexStringToByteArray(data)
        var dst = ByteArray(16)
        for (i in 0..dst.size - 1) {
            dst[i] = 0x00.toByte()
        }
        var needed = 0x83
        if (PspUtil.dataKeyType == 1) {
            dst = ByteArray(8)
            for (i in 0..dst.size - 1) {
                dst[i] = 0x00.toByte()
            }
            needed = 0x81
        }
        res = PedApi.PEDDes_Api(
            KEY_INDEX_DATA,
            needed,
            0x02,
            pedDesData,
            pedDesData.size,
            dst
        )
        LazyLog.d("samad dec", "result:$res data: ${ConvertHelper.bytesToHex(dst)}")
        return ConvertHelper.bytesToHex(dst)
    }

    fun getSerial(): String {
        return SystemApi.ReadPosSn_Api();
    }

    /**
     * Calls the SDK on every read. The JvmName keeps this getter from clashing with getSerial() on
     * the JVM.
     */
    val serial: String
        @JvmName("serial") get() = getSerial()

    /**
     * Opens the TMS update screen (TMSActivity); the application context needs a new task to
     * start it.
     */
    fun enterTmsMode() {
        context.startActivity(
            Intent().setClassName(context, "com.selmetix.pos.TMSActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Copies the fields into DateUser and TimeUser and sets both in one call; no range check
     * happens here.
     */
    fun setTime(
        year: Short,
        month: Byte,
        day: Byte,
        hour: Byte,
        min: Byte,
        seconds: Byte
    ) {
        val newDate = DateUser()
        newDate.setYear(year)
        newDate.setMon(month)
        newDate.setDay(day)

        val time = TimeUser()
        time.setHour(hour)
        time.setMin(min)
        time.setSec(seconds)

        SystemApi.SetTime_Api(newDate, time)
    }


     /**
      * Takes effect at the next successful read in the readCard loop.
      */
     fun disableSwipe() {
        disableSwipe = true
    }

     fun enableSwipe() {
        disableSwipe = false
    }
     /**
      * Replaces all three callbacks together. It must run before SDK init finishes and before
      * readCard or openPinPadReader, since those read the lateinit fields.
      */
     fun setListener(
        initCallback: () -> Unit,
        cardReaderCallback: CardReaderCallback,
        pinPadCallback: PinPadCallback
    ) {
        this.initCallback = initCallback
        this.cardReaderCallback = cardReaderCallback
        this.pinPadCallback = pinPadCallback
    }


    /**
     * Called from the read coroutine on an IO thread. printStatus is the raw result of
     * PrnStatus_Api.
     */
    interface CardReaderCallback {
        fun onCardReadError()
        fun onCardReadSuccess(card: String, printStatus: Int)
    }

    /**
     * Called from the PIN listener; a single entry can end in either method.
     */
    interface PinPadCallback {
        fun onErrorOrCancel()
        fun onPinSuccess(pinBlock: String)
    }


}
