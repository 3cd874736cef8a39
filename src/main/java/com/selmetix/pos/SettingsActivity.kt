/*
 * Runs the terminal's settings screen. It loads the switch address, TMS address and SSL flag from
 * DataStoreManager into the form, saves edits, and opens the related setup screens. Logon and
 * settlement sync talk to the switch through SocketHelper, whose callback gets a numeric code and
 * a hex message that IsoParser decodes. A two-minute CountDownTimer closes the screen when idle,
 * and every exit goes through one back callback that returns dataChanged to the caller. Helpers at
 * the end zip the database, encrypt files with a password-derived AES key, format amounts and
 * compare dates.
 */
package com.selmetix.pos

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.selmetix.pos.data.DataStoreManager
import com.selmetix.pos.data.ShiftDao
import com.selmetix.pos.data.TransactionDao
import com.selmetix.pos.databinding.ActivitySettingsBinding
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.helper.PrinterHelper
import com.selmetix.pos.helper.SocketHelper
import com.selmetix.pos.iso.IsoParser
import com.selmetix.pos.posHelper.PosLib
import com.selmetix.pos.utils.Statics
import com.selmetix.pos.view.DialogConfirm
import com.melmerio.trans.api.PedApi
import com.melmerio.trans.api.SystemApi
import com.melmerio.utils.CommonConvert
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(AppCompatActivity::class)
class SettingsActivity : Hilt_SettingsActivity() {
    @Inject
    lateinit var posLib: PosLib

    @Inject
    lateinit var shiftDao: ShiftDao

    @Inject
    lateinit var transactionDao: TransactionDao

    @Inject
    lateinit var printerHelper: PrinterHelper

    lateinit var binding: ActivitySettingsBinding

    /**
     * Idle timer that closes the screen. Only the handlers that call resetCount restart it.
     */
    lateinit var countDownTimer: CountDownTimer
    /**
     * ip, port, tmsIP and tmsPort are filled from DataStore or Statics in onCreate and onResume.
     * The save button reassigns them from the form, and a successful logon reply reassigns them
     * too. Ports stay strings, so no numeric check is made here.
     */
    lateinit var ip: String
    lateinit var port: String
    lateinit var tmsIP: String
    lateinit var tmsPort: String
    /**
     * Settlement connection, assigned at the end of onCreate. logon builds its own local
     * SocketHelper instead.
     */
    lateinit var socketHelper: SocketHelper


    @Inject
    lateinit var dataSore: DataStoreManager

    internal lateinit var isoParser: IsoParser

    /**
     * Set to true by any action that may change stored data. The back callback hands it to the
     * caller as the "dataChanged" extra.
     */
    var dataChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isoParser = IsoParser(this, dataSore)
        // 120000 ms gives two minutes, with a tick every 1000 ms. onTick does nothing; only
        // onFinish matters, and it takes the normal back path.
        countDownTimer = object : CountDownTimer(120000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        countDownTimer.start()

        binding.llBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Replaces default back handling. System back, llBack and the timer all end here, so the
        // result always carries the flag, with RESULT_OK.
        onBackPressedDispatcher.addCallback {
            val intent = Intent()
            intent.putExtra("dataChanged", dataChanged)
            setResult(RESULT_OK, intent)
            finish()
        }

        // lifecycleScope runs on the main thread, so the coroutine can set views directly. A null
        // DataStore value falls back to the Statics default.
        lifecycleScope.launch {

            ip = dataSore.readDataStore("ip") ?: Statics.ip
            port = dataSore.readDataStore("port") ?: Statics.port.toString()
            tmsIP = dataSore.readDataStore("tmsIP") ?: Statics.tmsIp
            tmsPort = dataSore.readDataStore("tmsPort") ?: Statics.tmsPort.toString()

            val sslStr = dataSore.readDataStore("useSSL")

            // toBooleanStrictOrNull accepts only "true" or "false". For example, a stored "yes",
            // or a missing key, falls back to Statics.ssl.
            val useSSL=sslStr?.toBooleanStrictOrNull()?:Statics.ssl

            binding.etSettingsIp.setText(ip)
            binding.etSettingsPort.setText(port.toString())
            binding.etSettingsTmsIp.setText(tmsIP)
            binding.etSettingsTmsPort.setText(tmsPort.toString())

            binding.chkSsl.isChecked=useSSL

        }

        // logon is called only after onCreate5Job returns, inside the same coroutine.
        binding.btnSettingsKeyChange.setOnClickListener {
            lifecycleScope.launch {
                onCreate5Job()
                logon()
            }
        }

        binding.chkSsl.setOnCheckedChangeListener{_,isChecked->
            lifecycleScope.launch{
                saveUseSsl(isChecked)
            }
        }

        // The flag is set as soon as the screen is launched, not when it returns a result. The
        // same holds for the next two buttons.
        binding.btnSettingsKeyInjection.setOnClickListener {
            startActivity(
                Intent(this, KeyInjectionActivity::class.java)
            )
            dataChanged = true
        }
        binding.btnSettingsGetInfo.setOnClickListener {
            startActivity(
                Intent(this, GetInfoActivity::class.java)
            )
            dataChanged = true
        }
        binding.btnSettingsTerminalSetting.setOnClickListener {
            startActivity(
                Intent(this, TerminalSettingActivity::class.java)
            )
            dataChanged = true
        }
        binding.btnSettingsSave.setOnClickListener {
            resetCount()
            ip = binding.etSettingsIp.text.toString()
            port = binding.etSettingsPort.text.toString()
            tmsIP = binding.etSettingsTmsIp.text.toString()
            tmsPort = binding.etSettingsTmsPort.text.toString()
            // The only check is that all four fields are non-empty. Text such as "abc" in a port
            // field passes through to saveConnectionSettings.
            if (ip.isEmpty() || port.isEmpty() || tmsIP.isEmpty() || tmsPort.isEmpty()) {
                Snackbar.make(binding.root, "لطفا آدرس و پورت را وارد کنید", Snackbar.LENGTH_LONG)
                    .show()
            } else {

                lifecycleScope.launch {
                    saveConnectionSettings()
                }
            }
        }
        binding.btnSettingsSystem.setOnClickListener {
            startActivity(
                Intent(Settings.ACTION_SETTINGS)
            )
        }
        // One DialogConfirm is shared by three buttons. Each action runs only from the confirm
        // lambda.
        val dialog = DialogConfirm(this)
        binding.btnMerchantChangePass.setOnClickListener {
            resetCount()
            dialog.show(
                "بازنشانی رمز",
                "از بازنشانی رمز پذیرنده اطمینان دارید؟"
            ) {
                ResetMerchantPasswordAction(this)()
                dataChanged = true
            }
        }
        binding.btnSettingsPrintSpecs.setOnClickListener {
            resetCount()
            lifecycleScope.launch(Dispatchers.IO) {
                printSpecsIfPrinterAvailable()
            }
        }
        binding.btnSettingsSync.setOnClickListener {
            resetCount()
            // The spinner is shown and the button disabled here. Every showMsg overload undoes
            // both, so each end of the sync flow must call one of them.
            binding.progressCircularSync.visibility = View.VISIBLE
            binding.ivSettingsSync.visibility = View.GONE
            binding.btnSettingsSync.isEnabled = false
            lifecycleScope.launch(Dispatchers.IO) {
                sendPendingThenSettle()
            }
        }
        binding.btnSettingsDeleteApproveAdvice.setOnClickListener {
            resetCount()
            dialog.show(
                "حذف اصلاحیه و تاییدیه",
                "از حذف تراکنش های تاییدیه و اصلاحیه اطمینان دارید؟"
            ) {
                DeleteApprovedAdviceAction(this)()
                dataChanged = true
            }
        }
        binding.btnSettingsClear.setOnClickListener {
            resetCount()
            dialog.show(
                "پیکربندی پیشفرض", "از پیکربندی به تنظیمات پیشفرض اطمینان دارید؟"
            ) {
                ClearDataAction(this)()
            }
        }
        binding.btnSettingsTms.setOnClickListener {
            resetCount()
            startActivity(
                Intent(this, TMSActivity::class.java)
            )
        }

        // Built with the Statics.ip and Statics.port values at creation time, not the form fields.
        // The callback can run off the main thread, so UI work goes through runOnUiThread or a
        // coroutine.
        socketHelper = SocketHelper(Statics.ip, Statics.port) { code, msg ->
            when (code) {

                1000 -> {
                    val response = isoParser.parseIsoMsg(msg)
                    if (response.mti == "0410" || response.mti == "0230") {
                        // The pending reversal or advice is answered: mark it finished, then settle.
                        lifecycleScope.launch(Dispatchers.IO) {
                            markLastTransactionFinished()
                            // The settlement request goes out on this same socketHelper. Its reply
                            // comes back through this callback and lands in the field-39 branches
                            // below.
                            socketHelper.sendData(ConvertHelper.hexStringToByteArray(isoParser.generateSettlement()))
                        }
                    } else if (ConvertHelper.hexToAscii(response.getNode(39).value) != "00") {
                        showMsg("خطا", "خطا در تسویه با مرکز", R.drawable.fail, false, false, false)
                    } else {
                        showMsg("عملیات موفق", "تسویه انجام شد", R.drawable.success, false, false, false)
                        lifecycleScope.launch(Dispatchers.IO){
                            // Local transactions are deleted only after a settlement reply with
                            // code "00".
                            transactionDao.deleteAll()
                            dataChanged = true
                        }
                    }
                }

                1001 -> {
                    showMsg("خطا", "خطا در تسویه با مرکز", R.drawable.fail, false, false, false)
                }

                1002 -> {
                    showMsg(
                        "خطا",
                        "خطای ارتباط با پذیرنده",
                        R.drawable.fail, isCancelVisible = false, showProgress = false, isOkVisible = true
                    )
                }

            }
        }
    }

    /**
     * Reads device and static values and passes them to PrinterHelper.printSpecs. The address slot
     * receives the current Persian date-time from ConvertHelper. The phone number has its dashes
     * removed, and both endpoints are formatted as "ip:port" from Statics.
     */
    fun printSpecs() {
        val post_title = Statics.shopName
        val post_number = Statics.shopPhone.replace("-", "")
        val post_address = ConvertHelper.persianDateTimeNow()
        val posSn = SystemApi.ReadPosSn_Api()
        val mid = Statics.merchant
        val tid = Statics.terminal
        val version = Statics.terminalVersion
        val netType = getConnectionType(this)
        val ipPort = "${Statics.ip}:${Statics.port}"
        val tmsIpPort = "${Statics.tmsIp}:${Statics.tmsPort}"
        val imei = SystemApi.getImei_Api(this)
        val posModel = Statics.terminalModel

        printerHelper.printSpecs(
            post_title,
            post_number,
            post_address,
            posSn,
            tid,
            mid,
            version,
            netType,
            ipPort, tmsIpPort, imei, posModel
        )
    }

    /**
     * Only result is displayed. title, img and the three flags do not change the output. Like the
     * other overloads, it resets the sync button on the UI thread, so it can be called from any
     * thread.
     */
    fun showMsg(
        title: String,
        result: String,
        img: Int,
        isCancelVisible: Boolean,
        showProgress: Boolean = false,
        isOkVisible: Boolean = false
    ) {
        runOnUiThread {
            binding.progressCircularSync.visibility = View.GONE
            binding.ivSettingsSync.visibility = View.VISIBLE
            binding.btnSettingsSync.isEnabled = true
            Snackbar.make(binding.root, result, Snackbar.LENGTH_LONG).show()
        }
    }

    fun showMsg(title: String, img: Int) {
        runOnUiThread {
            binding.progressCircularSync.visibility = View.GONE
            binding.ivSettingsSync.visibility = View.VISIBLE
            binding.btnSettingsSync.isEnabled = true
            Snackbar.make(binding.root, title, Snackbar.LENGTH_LONG).show()
        }
    }

    fun showMsg(msg: String) {
        runOnUiThread {
            binding.progressCircularSync.visibility = View.GONE
            binding.ivSettingsSync.visibility = View.VISIBLE
            binding.btnSettingsSync.isEnabled = true
            Snackbar.make(binding.root, msg, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * The spinner is shown on the main thread before the IO work starts. PED writes, the DataStore
     * wipe and the deletion of both tables then run in order on IO, and only after that is the UI
     * restored on Main.
     */
    fun clearData() {

        binding.progressCircularClear.visibility = View.VISIBLE
        binding.ivSettingsClear.visibility = View.GONE
        binding.btnSettingsClear.isEnabled = false
        lifecycleScope.launch(Dispatchers.IO) {

            injectKeyZero()
            dataSore.clearAllData()
            transactionDao.deleteAll()
            shiftDao.deleteAll()

            withContext(Dispatchers.Main) {
                updateClearDataUi()
            }
            dataChanged = true
        }
    }

    /**
     * Makes three PedApi.PEDWriteWKey_Api calls that differ only in the second argument, 1, 2 and
     * 3. The return values are not checked, so the log line runs whatever they report.
     */
    fun injectKeyZero() {
        PedApi.PEDWriteWKey_Api(
            1, 1, 0x83,
            CommonConvert.ascStringToBCD("00000000000000000000000000000000")
        )

        PedApi.PEDWriteWKey_Api(
            1, 2, 0x83,
            CommonConvert.ascStringToBCD("00000000000000000000000000000000")
        )

        PedApi.PEDWriteWKey_Api(
            1, 3, 0x83,
            CommonConvert.ascStringToBCD("00000000000000000000000000000000")
        )

        LazyLog.d("jdoe", "key injection succcess")
    }

    /**
     * Only status 136 counts as ready. Status 2 gets a no-paper toast, and every other value gets
     * a generic printer error. The toasts are posted with runOnUiThread, so this can be called
     * from IO coroutines.
     */
    fun isPrinterAvailable(): Boolean {
        when (printerHelper.isPrinterAvailable()) {
            136 -> {
                return true
            }

            2 -> {
                runOnUiThread {
                    Toast.makeText(
                        this,
                        "خطا: پرینتر کاغذ ندارد",
                        Toast.LENGTH_LONG
                    ).show()
                }
                return false
            }

            else -> {
                runOnUiThread {
                    Toast.makeText(
                        this,
                        "خطای پرینتر",
                        Toast.LENGTH_LONG
                    ).show()
                }
                return false
            }
        }
    }

    /**
     * Wi-Fi is checked first, so a network that reports both transports is labelled Wi-Fi. If
     * there is no active network, the capabilities are null and the unknown label is returned.
     */
    fun getConnectionType(context: Context): String {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)

        return when {
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "وای فای"
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "سیم کارت"
            else -> "نامشخص"
        }
    }

    /**
     * Sends a logon built from the terminal serial and version to Statics.logonIp and
     * Statics.logonPort. The reply sets the device clock, stores the parameters and refreshes the
     * form.
     */
    fun logon() {
        val parser = IsoParser(this, dataSore)

        val logonIp = Statics.logonIp
        val logonPort = Statics.logonPort

        // This local socketHelper shadows the field, so settlement callbacks and logon callbacks
        // stay separate.
        val socketHelper = SocketHelper(logonIp, logonPort) { responseCode, data ->
            when (responseCode) {
                1000 -> {
                    val res = parser.parseIsoMsg(data)
                    val resCode = ConvertHelper.hexToAscii(res.getNode(39).value)
                    if (resCode == "00") {
                        // Field 61 is decoded with hexTo1256 and split on a single backslash
                        // character, which is what the "\\" literal holds.
                        val gregorianDate = ConvertHelper.hexTo1256(res.getNode(61).value)
                        val resItems = gregorianDate.split("\\")

                        resItems.forEachIndexed { i, value ->
                            LazyLog.d("data", "$i:$value")
                        }

                        // Fixed positions need at least 27 items. A shorter reply throws
                        // IndexOutOfBoundsException inside the callback.
                        val date = resItems[2]
                        val time = resItems[3]
                        tmsIP = resItems[4]
                        tmsPort = resItems[5]
                        val paramA = resItems[12]
                        val paramB = resItems[13]
                        val readPan = resItems[14]
                        val modifyPan = resItems[15]
                        val defaultRequestType = resItems[16]
                        val defaultLang = resItems[17]
                        ip = resItems[20]
                        port = resItems[21]
                        // In Kotlin, split with a String argument is literal, not a regex, so "|"
                        // splits on the pipe. For example, "1|0|1" gives ["1","0","1"]. paramC
                        // needs at least 3 parts and paramD at least 2.
                        val paramC = resItems[25].split("|")
                        val paramD = resItems[26].split("|")
                        val approvePin = paramC[0]
                        val calcShaba = paramC[1]
                        val useSmsOtp = paramC[2]
                        val finalizeReversal = paramD[0]
                        val allowUserServiceSelect = paramD[1]

                        // date must start with at least eight digits in year, month, day order:
                        // positions 0–4, 4–6 and 6–8. Non-digits throw NumberFormatException.
                        val year = date.substring(0, 4).toShort()
                        val month = date.substring(4, 6).toByte()
                        val day = date.substring(6, 8).toByte()

                        // The time is read as HHmmss. For example, "093015" gives hour 9, minute
                        // 30, and second 15, taken from everything after index 4.
                        val hour = time.substring(0, 2).toByte()
                        val min = time.substring(2, 4).toByte()
                        val sec = time.substring(4).toByte()

                        posLib.setTime(year, month, day, hour, min, sec)

                        // Saving on IO and refreshing the UI on Main are separate launches with no
                        // order between them.
                        lifecycleScope.launch(Dispatchers.IO) {
                            saveLogonSettings(
                                paramA, paramB, readPan, modifyPan, defaultRequestType, defaultLang,
                                approvePin, useSmsOtp, finalizeReversal, allowUserServiceSelect
                            )
                        }

                        lifecycleScope.launch(Dispatchers.Main) {
                            showLogonSettings()
                            dataChanged = true
                        }
                    } else {
                        showMsg("خطا در دریافت اطلاعات")
                        runOnUiThread {
                        }

                    }

                    // Runs for every code-1000 reply, whether the result is success or failure, so
                    // the key-exchange spinner is always cleared.
                    runOnUiThread {
                        binding.progressCircularKeyExchange.visibility = View.GONE
                        binding.ivKeyExchange.visibility = View.VISIBLE
                    }

                }

                1001 -> {
                    runOnUiThread {
                        Snackbar.make(binding.root, "خطا در اتصال به سوییچ", Snackbar.LENGTH_LONG).show()
                        binding.progressCircularKeyExchange.visibility = View.GONE
                        binding.ivKeyExchange.visibility = View.VISIBLE
                    }
                }

                1002 -> {
                    runOnUiThread {
                        Snackbar.make(binding.root, "خطا در اتصال به سوییچ", Snackbar.LENGTH_LONG).show()
                        binding.progressCircularKeyExchange.visibility = View.GONE
                        binding.ivKeyExchange.visibility = View.VISIBLE
                    }
                }

                // Code 2001 only restores the key-exchange UI and shows no message.
                2001 -> {
                    runOnUiThread {

                        binding.progressCircularKeyExchange.visibility = View.GONE
                        binding.ivKeyExchange.visibility = View.VISIBLE
                    }
                }

                else -> {}
            }
        }

        val sn = Statics.terminalSerial
        val version = Statics.terminalVersion

        val logonMsg = parser.generateLogon(
            sn, version
        )
        LazyLog.d("send logon", logonMsg)
        // The spinner is shown before sending so that every callback branch above can hide it
        // again.
        binding.progressCircularKeyExchange.visibility = View.VISIBLE
        binding.ivKeyExchange.visibility = View.GONE
        socketHelper.sendData(ConvertHelper.hexStringToByteArray(logonMsg))
    }

    /**
     * Treats the last 16 characters of the hex dump as the switch MAC. It computes its own MAC
     * over the characters between index 14 and that tail. For example, a 100-character dump
     * compares characters 84–99 against the MAC of characters 14–83.
     */
    private fun validateSwitchMac(dump: String): Boolean {
        val serverMac = dump.substring(dump.length - 16)
        val clientMac = isoParser.convertMac(posLib.calcLogonMac(dump.substring(14, dump.length - 16)))

        LazyLog.d("jdoe", ">>>>>>>>>>>>>>>>>>>>>> validate switch mac <<<<<<<<<<<<<<<<<")
        LazyLog.d("jdoe", "switchMac: $serverMac")
        LazyLog.d("jdoe", "calculatedMac: $clientMac")
        LazyLog.d("jdoe", ">>>>>>>>>>>>>>>>>>>>>><<<<<<<<<<<<<<<<<")

        return clientMac == serverMac
    }


    /**
     * Cancel, then start, restarts the full two minutes from zero.
     */
    private fun resetCount() {
        countDownTimer.cancel()
        countDownTimer.start()
    }

    override fun onDestroy() {
        countDownTimer.cancel()
        super.onDestroy()
    }

    /**
     * Reloads the stored values each time the screen returns to the front. That way, changes saved
     * by the child screens opened from here show up in the form.
     */
    override fun onResume() {
        lifecycleScope.launch {

            ip = dataSore.readDataStore("ip") ?: Statics.ip
            port = dataSore.readDataStore("port") ?: Statics.port.toString()
            tmsIP = dataSore.readDataStore("tmsIP") ?: Statics.tmsIp
            tmsPort = dataSore.readDataStore("tmsPort") ?: Statics.tmsPort.toString()

            binding.etSettingsIp.setText(ip)
            binding.etSettingsPort.setText(port.toString())
            binding.etSettingsTmsIp.setText(tmsIP)
            binding.etSettingsTmsPort.setText(tmsPort.toString())


            val sslStr = dataSore.readDataStore("useSSL")

            val useSSL=sslStr?.toBooleanStrictOrNull()?:Statics.ssl

            // Setting isChecked fires the listener registered in onCreate whenever the value
            // differs, which calls saveUseSsl with the value just read.
            binding.chkSsl.isChecked=useSSL

        }
        super.onResume()
    }

    /**
     * Groups thousands with a comma whatever the locale. For example, 1234567 becomes "1,234,567",
     * and 0 becomes "0".
     */
    private fun priceFromat(s: Long): String {
        val myFormatter = DecimalFormat("#,###")

        val symbols: DecimalFormatSymbols = myFormatter.decimalFormatSymbols
        symbols.groupingSeparator = ','
        myFormatter.decimalFormatSymbols = symbols

        return myFormatter.format(s)
    }

    /**
     * Returns early only when the database, -shm and -wal files are all missing. Otherwise it
     * writes whichever of them exist to main_db.zip at the external storage root, replacing any
     * earlier file.
     */
    fun backupAndZipDatabase(password: String) {
        val context = this@SettingsActivity
        val databasePath = context.getDatabasePath("main_db")
        val shmPath = File(databasePath.parent, "main_db-shm")
        val walPath = File(databasePath.parent, "main_db-wal")

        if (!databasePath.exists() && !shmPath.exists() && !walPath.exists()) return

        val zipFilePath = File(Environment.getExternalStorageDirectory(), "main_db.zip")

        // Creates zipped backup file
        FileOutputStream(zipFilePath).use { fos ->
            ZipOutputStream(fos).use { zos ->
                fun addFileToZip(zos: ZipOutputStream, file: File) {
                    // A missing file is skipped. The entry name is only the file name, so all
                    // three sit flat in the archive.
                    if (!file.exists()) return
                    FileInputStream(file).use { fis ->
                        zos.putNextEntry(ZipEntry(file.name))
                        fis.copyTo(zos)
                        zos.closeEntry()
                    }
                }

                addFileToZip(zos, databasePath)
                addFileToZip(zos, shmPath)
                addFileToZip(zos, walPath)
            }
        }
    }

    /**
     * The output is closed through CipherOutputStream, which writes the final padded block. The
     * salt is not written to the output, so decryptFile must be given the same bytes.
     */
    private fun encryptFile(inputFile: File, outputFile: File, password: String) {
        val salt = ByteArray(16)
        val secretKey = generateSecretKey(password, salt)
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)

        FileOutputStream(outputFile).use { fos ->
            CipherOutputStream(fos, cipher).use { cos ->
                FileInputStream(inputFile).use { fis ->
                    fis.copyTo(cos)
                }
            }
        }
    }

    private fun generateSecretKey(password: String, salt: ByteArray): SecretKey {
        // Uses 65536 PBKDF2 iterations and a 256-bit length, which gives a 32-byte AES key. The
        // same password and salt always give the same key.
        val keySpec = PBEKeySpec(password.toCharArray(), salt, 65536, 256)
        val skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        val keyBytes = skf.generateSecret(keySpec).encoded
        return SecretKeySpec(keyBytes, "AES")
    }

    /**
     * Reverses encryptFile. The password and salt must match the ones used to encrypt.
     */
    fun decryptFile(encryptedFile: File, outputFile: File, password: String, salt: ByteArray) {
        val secretKey = generateSecretKey(password, salt)
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey)

        FileInputStream(encryptedFile).use { fis ->
            CipherInputStream(fis, cipher).use { cis ->
                FileOutputStream(outputFile).use { fos ->
                    cis.copyTo(fos)
                }
            }
        }
    }

    /**
     * Both dates go through the same yyyy-MM-dd format, so the time of day is dropped. The result
     * is true only when today is strictly before the threshold; the threshold day itself gives
     * false. Text that cannot be parsed makes parse throw ParseException.
     */
    fun isDateBeforeThreshold(thresholdDateString: String): Boolean {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val thresholdDate = dateFormat.parse(thresholdDateString) ?: return false

        val today = getTodayDate()
        val todayDate = dateFormat.parse(today) ?: return false

        return todayDate.before(thresholdDate)
    }

    /**
     * Uses the default locale and time zone, matching the format that isDateBeforeThreshold parses
     * with.
     */
    fun getTodayDate(): String {
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormat.format(calendar.time)
    }
}
