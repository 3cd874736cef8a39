/*
 * Runs a terminal logon against the switch and shows the configuration it sends back. onCreate
 * starts a two-minute timer that closes the screen, reads the previously stored terminal id, then
 * calls logon. logon sends a logon message through SocketHelper and handles each reply in a
 * callback keyed by header code. A successful reply is split into fields that set the device
 * clock, are written to DataStoreManager and Statics, and are displayed. If a terminal id was
 * already stored and the new one differs, successful stored transactions are totalled, printed as
 * a report and deleted; a terminal-change slip is then printed whenever the printer reports ready.
 */
package com.selmetix.pos

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.selmetix.pos.data.DataStoreManager
import com.selmetix.pos.data.Transaction
import com.selmetix.pos.data.TransactionDao
import com.selmetix.pos.databinding.ActivityGetInfoBinding
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.IranSystemUtil
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.helper.PrinterHelper
import com.selmetix.pos.helper.SocketHelper
import com.selmetix.pos.iso.IsoParser
import com.selmetix.pos.posHelper.PosLib
import com.selmetix.pos.utils.Statics
import com.melmerio.trans.api.PedApi
import com.melmerio.trans.api.SystemApi
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.DecimalFormat
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(AppCompatActivity::class)
class GetInfoActivity : Hilt_GetInfoActivity() {
    private lateinit var binding: ActivityGetInfoBinding

    @Inject
    lateinit var posLib: PosLib

    /**
     * Built in onCreate from this activity and dataSore; logon builds its own IsoParser on each
     * call and does not read this field.
     */
    private lateinit var isoParser: IsoParser

    /**
     * Terminal id stored before this logon, loaded in onCreate; an empty string means none was
     * stored and turns off the terminal-change report.
     */
    var originalTerminal: String = ""
    lateinit var countDownTimer: CountDownTimer

    @Inject
    lateinit var printerHelper: PrinterHelper

    @Inject
    lateinit var dataSore: DataStoreManager

    @Inject
    lateinit var transactionDao: TransactionDao

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGetInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.llBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        createPrintApiFolder()

        // Runs 120000 ms with a tick every 1000 ms; onTick does nothing, so only onFinish has an
        // effect.
        countDownTimer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            // Closes the screen once 120 s pass without resetCount restarting the timer.
            override fun onFinish() {
                finish()
            }
        }
        countDownTimer.start()


        isoParser = IsoParser(this, dataSore)

        // The DataStore read suspends, so it runs in a coroutine, and logon is called only after
        // it returns. originalTerminal therefore holds the pre-logon value before the success
        // handler overwrites the "terminal" key.
        lifecycleScope.launch(Dispatchers.Main) {
            originalTerminal = dataSore.readDataStore("terminal") ?: ""


            logon()


        }
    }

    override fun onDestroy() {
        // Stops the timer so that onFinish cannot call finish after the activity is destroyed.
        countDownTimer.cancel()
        super.onDestroy()
    }

     /**
      * Builds a logon request, sends it through a SocketHelper for Statics.logonIp, logonPort and
      * ssl, and reacts to replies in the callback by header code. View changes in the callback go
      * through runOnUiThread or a Main-dispatcher context.
      */
     fun logon() {
        val app = IsoParser(this, dataSore)
        val ip = Statics.logonIp
        val port = Statics.logonPort
        val ssl = Statics.ssl
        val s = SocketHelper(ip, port, ssl) { header, msg ->

            when (header) {
                // 2001 only hides the progress spinner.
                2001 -> {
                    runOnUiThread {
                        binding.progressCircular.visibility = View.GONE
                    }
                }

                1000 -> {
                    val isoMessage = app.parseIsoMsg(msg)
                    // Field 39 is the ISO 8583 response code; only the ASCII value "00" counts as
                    // success, and any other value goes to the error branch.
                    if (ConvertHelper.hexToAscii(isoMessage.getNode(39).value) == "00") {
                        // Field 61 carries the configuration as hex text; uppercasing lets the
                        // "5C" separator match even if the hex arrives in lowercase.
                        val key = isoMessage.getNode(61).value.uppercase()

                        // Splits only at byte-aligned separators, so a hex pair such as "A5"
                        // followed by "C0" is not cut in the middle.
                        val dd = splitHexBytes(key, "5C")
                        dd.forEachIndexed { index, s ->
                            LazyLog.d("data", "$index:$s")
                        }
                        // Fields are taken by fixed position up to dd[29], so the reply must split
                        // into at least 30 parts or an IndexOutOfBoundsException is thrown inside
                        // the callback.
                        val year = ConvertHelper.hexToAscii(dd[2])
                        val time = ConvertHelper.hexToAscii(dd[3])
                        val tmsIp = ConvertHelper.hexToAscii(dd[4])
                        val tmsPort = ConvertHelper.hexToAscii(dd[5])

                        val merchant = ConvertHelper.hexToAscii(dd[12])
                        val terminal = ConvertHelper.hexToAscii(dd[13])

                        val voucherMerchant = ConvertHelper.hexToAscii(dd[18])
                        val voucherTerminal = ConvertHelper.hexToAscii(dd[19])

                        // The merchant name is decoded from raw bytes by IranSystemUtil, unlike
                        // the other fields, which go through hexToAscii.
                        val merchantName =
                            IranSystemUtil.toString(ConvertHelper.hexStringToByteArray(dd[14]))
                        val merchantAddress = ConvertHelper.hexToAscii(dd[15])
                        val merchantPhone = ConvertHelper.hexToAscii(dd[16])
                        val postalCode = ConvertHelper.hexToAscii(dd[17])
                        val ip = ConvertHelper.hexToAscii(dd[20])
                        val port = ConvertHelper.hexToAscii(dd[21])
                        val useSsl = ConvertHelper.hexToAscii(dd[29]) == "1"
                        // Each TPDU field holds "|"-separated values; tpdu1 must have at least
                        // three parts and tpdu2 at least two, or indexing below throws.
                        val tpdu1 = ConvertHelper.hexToAscii(dd[25]).split("|")
                        val tpdu2 = ConvertHelper.hexToAscii(dd[26]).split("|")

                        val tpduTr = tpdu1[0]
                        val tpdu1Middle = tpdu1[1]
                        val tpduBill = tpdu1[2]
                        val tpduVoucher = tpdu2[0]
                        val tpduTOPUP = tpdu2[1]

                        // The date text is read as four year digits, then two month digits, then
                        // two day digits; non-digit text makes toShort or toByte throw
                        // NumberFormatException.
                        val posY = year.substring(0, 4).toShort()
                        val posM = year.substring(4, 6).toByte()
                        val posD = year.substring(6, 8).toByte()

                        val posHH = time.substring(0, 2).toByte()
                        val posMM = time.substring(2, 4).toByte()
                        // Seconds take everything after the fourth character, so a longer time
                        // string must still parse as one byte.
                        val posSS = time.substring(4).toByte()

                        posLib.setTime(posY, posM, posD, posHH, posMM, posSS)

                        // DataStore writes and the DAO calls run on the IO dispatcher; UI work
                        // further down switches back to Main.
                        lifecycleScope.launch(Dispatchers.IO) {

                            dataSore.saveDataStore("ip", ip)
                            dataSore.saveDataStore("port", port)
                            dataSore.saveDataStore("tmsIP", tmsIp)
                            dataSore.saveDataStore("tmsPort", tmsPort)
                            // Statics is updated only after ip and port are saved, so other
                            // readers see the new switch and TMS addresses from here on; a
                            // non-numeric port makes toInt throw before Statics.ssl is set.
                            Statics.merchant = merchant
                            Statics.terminal = terminal
                            Statics.ip = ip
                            Statics.port = port.toInt()
                            Statics.ssl = useSsl

                            Statics.tmsIp = tmsIp
                            Statics.tmsPort = tmsPort.toInt()
                            val msg = "آدرس و پورت ذخیره شد"
                            Snackbar.make(
                                binding.root, msg, Snackbar.LENGTH_LONG
                            ).show()
                            // Overwrites the stored terminal id; the comparison below still uses
                            // originalTerminal, which was read before logon.
                            dataSore.saveDataStore("terminal", terminal)
                            dataSore.saveDataStore("merchant", merchant)

                            //voucher start
                            dataSore.saveDataStore("voucherTerminal", voucherTerminal)
                            dataSore.saveDataStore("voucherMerchant", voucherMerchant)

                            //voucher end


                            dataSore.saveDataStore("merchantName", merchantName)
                            dataSore.saveDataStore("merchantAddress", merchantAddress)
                            dataSore.saveDataStore("phone", merchantPhone)
                            dataSore.saveDataStore("postalCode", postalCode)
                            // The timeout is always stored as "60", whatever the reply contains.
                            dataSore.saveDataStore("timeout", "60")


                            dataSore.saveDataStore("tpduTr",tpduTr)
                            dataSore.saveDataStore("tpduBill",tpduBill)
                            dataSore.saveDataStore("tpduVoucher",tpduVoucher)
                            dataSore.saveDataStore("tpduTOPUP",tpduTOPUP)
                            dataSore.saveDataStore("useSSL", useSsl.toString())
                            // show the received terminal info
                            withContext(Dispatchers.Main){
                                binding.tvGetInfoResult.visibility = View.GONE
                                binding.progressCircular.visibility = View.INVISIBLE
                                binding.tvGetInfoStore.text = merchantName
                                binding.tvGetInfoPhone.text = merchantPhone.replace("-", "")
                                binding.tvGetInfoSerial.text = Statics.terminalSerial
                                binding.tvGetInfoTerminal.text = Statics.terminal
                                binding.tvGetInfoMerchant.text = merchant.trim()
                                binding.tvGetInfoVersion.text = Statics.terminalVersion
                                binding.tvGetInfoConnection.text =getConnectionType(this@GetInfoActivity)
                                binding.tvGetInfoSwitch.text = "${Statics.ip}:${Statics.port}"
                                binding.tvGetInfoTms.text = "${Statics.tmsIp}:${Statics.tmsPort}"
                                binding.tvGetInfoImei.text = SystemApi.getImei_Api(this@GetInfoActivity)

                                binding.llGetInfo.visibility = View.VISIBLE
                            }

                            // terminal changed: print a report of the stored transactions and clear them
                            if (originalTerminal != "") {
                                if (originalTerminal != terminal) {
                                    // A range from 0 to the current time selects every stored row
                                    // up to now.
                                    val allT = transactionDao.getTransactionsByDate(
                                        0,
                                        System.currentTimeMillis()
                                    )
                                    var paymentCount = 0
                                    var paymentAmount: Long = 0
                                    var voucherCount = 0
                                    var voucherAmount: Long = 0
                                    var billCount = 0
                                    var billAmount: Long = 0

                                    // Start and end labels come from the first and last rows in
                                    // the order the DAO returns them; both are "-" for an empty
                                    // list.
                                    val startDate = if (allT.isEmpty()) "-" else allT.first().date
                                    val endDate = if (allT.isEmpty()) "-" else allT.last().date

                                    // Failed rows are skipped. TOPUP amounts go into the voucher
                                    // totals, so the report has three groups for four types.
                                    allT.forEach {
                                        if (it.isSuccess) {
                                            if (it.type == Transaction.TYPE_PAYMENT) {
                                                paymentCount++
                                                paymentAmount += it.amount.toLong()
                                            } else if (it.type == Transaction.TYPE_BILL) {
                                                billCount++
                                                billAmount += it.amount.toLong()
                                            } else if (it.type == Transaction.TYPE_VOUCHER) {
                                                voucherCount++
                                                voucherAmount += it.amount.toLong()
                                            } else if (it.type == Transaction.TYPE_TOPUP) {
                                                voucherCount++
                                                voucherAmount += it.amount.toLong()

                                            }
                                        }
                                    }
                                    // Restarts the two-minute close timer before printing.
                                    resetCount()
                                    isPrinterAvailable().let {
                                        if (it) {
                                            val persianStart="شروع: $startDate"
                                            val persianEnd="پایان: $endDate"
                                            printerHelper.printReport(
                                                persianStart,
                                                persianEnd,
                                                Statics.merchant, Statics.terminal,
                                                paymentCount.toString(), priceFormat(paymentAmount),
                                                voucherCount.toString(), priceFormat(voucherAmount),
                                                billCount.toString(), priceFormat(billAmount)
                                            )
                                            // The rows are deleted only once their report is printed.
                                            transactionDao.deleteAll()
                                        }
                                    }

                                }
                            }
                            // Runs after every successful logon whenever the printer reports
                            // ready, whether or not the terminal changed.
                            isPrinterAvailable().let {
                                if (it) {
                                    printSpecs()
                                }
                            }
                        }


                    } else {

                        // A response code other than "00" shows the error text in tvGetInfoResult
                        // and hides the spinner.
                        showMsg("خطا در دریافت اطلاعات")
                        runOnUiThread {
                        }
                    }
                    // Runs after both branches, so the spinner can be hidden before the IO
                    // coroutine above has finished.
                    runOnUiThread {
                        binding.progressCircular.visibility = View.GONE
                    }
                }

                // 1001 and 1002 are handled the same way: a snackbar plus hiding the spinner.
                1001 -> {
                    runOnUiThread {
                        Snackbar.make(binding.root, "خطا در اتصال به سوییچ", Snackbar.LENGTH_LONG)
                            .show()
                        binding.progressCircular.visibility = View.GONE
                    }

                }

                1002 -> {
                    runOnUiThread {
                        Snackbar.make(binding.root, "خطا در اتصال به سوییچ", Snackbar.LENGTH_LONG)
                            .show()
                        binding.progressCircular.visibility = View.GONE
                    }

                }

            }


        }
         // The logon message is built as hex text from the terminal serial and version, then
         // converted to bytes for sending.
         val logonData = app.generateLogon(Statics.terminalSerial,Statics.terminalVersion)
         LazyLog.d("terminalSerial", ">>>${Statics.terminalSerial}<<<")
        LazyLog.d("send logon", logonData)
        // The spinner is shown before sending, and each reply header handled above hides it again.
        binding.progressCircular.visibility = View.VISIBLE
        s.sendData(ConvertHelper.hexStringToByteArray(logonData))
    }

    /**
     * Turns each pair of hex digits into one byte, so "0A1F" becomes bytes 10 and 31; an odd
     * length fails the check with IllegalStateException.
     */
    fun String.decodeHex(): ByteArray {
        check(length % 2 == 0) { "Must have an even length" }

        return chunked(2)
            .map { it.toInt(16).toByte() }
            .toByteArray()
    }

    /**
     * Splits hex text at the separator only where it starts on a byte boundary.
     */
    private fun splitHexBytes(hex: String, separator: String): List<String> {
        // Scans in two-character steps so that matches are tested only at byte boundaries. For
        // example, "415C42" yields "41" and "42", empty input yields one empty part, and a
        // trailing separator leaves a final empty part.
        val parts = mutableListOf<String>()
        var start = 0
        var i = 0
        while (i + 1 < hex.length) {
            // On a match, the text since the last cut becomes a part and scanning resumes right
            // after the separator.
            if (hex.startsWith(separator, i)) {
                parts.add(hex.substring(start, i))
                start = i + separator.length
                i = start
            } else {
                i += 2
            }
        }
        // Whatever follows the last separator, including an odd final nibble, becomes the last
        // part.
        parts.add(hex.substring(start))
        return parts
    }


    /**
     * Logs title and shows result in tvGetInfoResult with the spinner hidden; the other parameters
     * do not affect what is shown.
     */
    fun showMsg(
        title: String,
        result: String,
        img: Int,
        isCancelVisible: Boolean,
        showProgress: Boolean = false,
        isOkVisible: Boolean = false
    ) {

        LazyLog.d("get logon", title)
        runOnUiThread {
            binding.progressCircular.visibility = View.INVISIBLE
            binding.tvGetInfoResult.text = result
        }


    }

    /**
     * Shows title in tvGetInfoResult and hides the spinner, on the UI thread, so it can be called
     * from the socket callback.
     */
    fun showMsg(
        title: String
    ) {

        runOnUiThread {
            binding.progressCircular.visibility = View.INVISIBLE
            binding.tvGetInfoResult.text = title
        }


    }

    /**
     * Converts the hex input to bytes, has PedApi.PEDMac_Api write its result into an 8-byte
     * buffer, logs the return value and returns that buffer as hex.
     */
    private fun calcMac(srcData: String): String {
        val src = ConvertHelper.hexStringToByteArray(srcData)
        val srcLen = src.size
        val mac = ConvertHelper.hexStringToByteArray("0000000000000000")
        val t = PedApi.PEDMac_Api(3, 3, src, srcLen, mac, 0)
        LazyLog.d("macc", "ret value:$t")
        LazyLog.d("macc", "mac value:${ConvertHelper.bytesToHex(mac)}")
        return ConvertHelper.bytesToHex(mac)
    }

    /**
     * Cancelling before start makes the full 120 s count again from now.
     */
    internal fun resetCount() {
        countDownTimer.cancel()
        countDownTimer.start()
    }

    /**
     * Only 0x88 counts as ready. 0x02 and any other code show a toast and return false; toasts go
     * through runOnUiThread because this method is called from the IO coroutine.
     */
    internal fun isPrinterAvailable(): Boolean {
        val t = printerHelper.isPrinterAvailable()
        when (t) {
            0x02 -> {
                runOnUiThread {
                    Toast.makeText(
                        this,
                        "خطا: پرینتر کاغذ ندارد",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
                return false
            }

            0x88 -> {
                return true
            }

            else -> {
                runOnUiThread {
                    Toast.makeText(
                        this,
                        "خطای پرینتر",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
                return false
            }
        }
    }


    /**
     * Creates a "PrintImages" folder under the external storage root if it is absent; the result
     * of mkdirs is not checked.
     */
    fun createPrintApiFolder() {
        val folder = File(Environment.getExternalStorageDirectory(), "PrintImages")

        if (!folder.exists()) {
            folder.mkdirs()
        }
    }

    /**
     * Wi-Fi is tested before cellular, so a network with both transports reports Wi-Fi. Null
     * capabilities, for example when there is no active network, give the third label.
     */
    fun getConnectionType(context: Context): String {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        return when {
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "وای فای"
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "سیم کارت"
            else -> "نامشخص"
        }
    }

    /**
     * Prints the terminal-change slip from Statics shop and terminal data plus the current Persian
     * date and clock time.
     */
    internal fun printSpecs() {
        val shopName = Statics.shopName
        val shopPhone = Statics.shopPhone.replace("-", "")
        val date = ConvertHelper.persianDateNow()
        val time = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }
        // Time parts are not zero-padded, so an hour of 9 and a minute of 5 print as "9:5".
        val timeStr = time[Calendar.HOUR_OF_DAY].toString() + ":" +
                time[Calendar.MINUTE].toString() + ":" +
                time[Calendar.SECOND].toString()
        val merchant = Statics.merchant
        val terminal = Statics.terminal
        printerHelper.printChangeTerminal(shopName, shopPhone, date, timeStr, terminal, merchant)

    }


    /**
     * Groups thousands with a comma, so 1234567 becomes "1,234,567" and 0 becomes "0"; the
     * separator is set explicitly rather than taken from the device locale.
     */
    internal fun priceFormat(amount: Long): String {
        val df = DecimalFormat("#,###")
        val s: String
        val formatSymbols = df.decimalFormatSymbols
        formatSymbols.groupingSeparator = ','
        df.decimalFormatSymbols = formatSymbols
        s = df.format(amount)
        return s
    }

}
