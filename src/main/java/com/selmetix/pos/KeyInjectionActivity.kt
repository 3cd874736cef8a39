/*
 * Provides a screen that loads terminal keys, either from a fixed value or from an inserted key
 * card, and closes itself after two minutes unless the card button restarts the timer. Tapping the
 * card button checks that a card is present, asks for its password through DialogPass, then runs
 * readMasterFromICC on the IO dispatcher while a main-thread coroutine awaits its Boolean. The
 * card routine sends a fixed series of APDUs, joins the two halves of each encrypted key,
 * RSA-decrypts them, injects them through PosLib and accepts them only if the computed check value
 * matches the one read from the card. Both success paths store "isMasterInjected" as "1" through
 * DataStoreManager.
 */
package com.selmetix.pos

import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.selmetix.pos.data.DataStoreManager
import com.selmetix.pos.databinding.ActivityKeyInjecttionBinding
import com.selmetix.pos.helper.ConvertHelper
import com.selmetix.pos.helper.CryptoHelper
import com.selmetix.pos.helper.LazyLog
import com.selmetix.pos.helper.PrinterHelper
import com.selmetix.pos.posHelper.PosLib
import com.selmetix.pos.view.DialogPass
import com.melmerio.trans.api.IcApi
import com.melmerio.trans.api.struct.ApduResp
import com.melmerio.trans.api.struct.ApduSend
import com.melmerio.utils.ByteUtils
import com.melmerio.utils.CommonConvert
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class KeyInjectionActivity : Hilt_KeyInjectionActivity() {
    /**
     * Assigned in onCreate before any listener can run; showMsg and the Snackbar calls rely on it
     * being set.
     */
    lateinit var binding: ActivityKeyInjecttionBinding
    var terminal = ""

    @Inject
    lateinit var dataSore: DataStoreManager

    @Inject
    lateinit var printerHelper: PrinterHelper

    @Inject
    lateinit var posLib: PosLib
    /**
     * Created and started in onCreate; resetCount and onDestroy assume it already exists, so
     * neither may run before onCreate.
     */
    lateinit var countDownTimer: CountDownTimer
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKeyInjecttionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.llBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // 2 * 60 * 1000 = 120000 ms total with a 1000 ms tick; onTick does nothing, so the only
        // effect is closing the screen when the time runs out.
        countDownTimer = object : CountDownTimer(2 * 60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                this@KeyInjectionActivity.finish()
            }
        }
        // Started immediately, so the two-minute limit counts from the moment the screen opens,
        // not from the first tap.
        countDownTimer.start()

        // Injects a fixed DES key; the success message and the stored flag follow without looking
        // at any result from injectKeyDes.
        binding.btnInjectMaster.setOnClickListener {
            posLib.injectKeyDes(
                "1111111111111111", "", "", ""
            )
            Snackbar.make(binding.root, "کلید گذاری با موفقیت انجام شد", Snackbar.LENGTH_LONG)
                .show()
            // The DataStore write is a suspend call, so it runs in lifecycleScope and is cancelled
            // if the activity is destroyed first.
            lifecycleScope.launch {
                dataSore.saveDataStore("isMasterInjected", "1")
            }

        }
        // One dialog instance is built here and reused by every tap on the card button.
        val dialog = DialogPass(this, object : DialogPass.ClickListener {
            override fun onSubmit(type: Int, pass: String) {
                // Runs on Main so the Snackbar can be shown directly, while await suspends rather
                // than blocks until the IO work in readMasterFromICC finishes.
                lifecycleScope.launch(Dispatchers.Main) {
                    val res = readMasterFromICC(pass).await()
                    // A false result covers every failure inside readMasterFromICC: no card, an
                    // exception, or a check value mismatch.
                    if (!res) showMsg("خطا در دریافت کلید")
                    else {
                        Snackbar.make(
                            binding.root,
                            "کلید گذاری با موفقیت انجام شد",
                            Snackbar.LENGTH_LONG
                        ).show()
                        // Starts a separate coroutine, so the success message is shown without
                        // waiting for the flag to be saved.
                        lifecycleScope.launch { dataSore.saveDataStore("isMasterInjected", "1") }
                    }
                }
            }

            override fun onDismiss() {
            }

            override fun onTimeout() {
            }
        })
        binding.btnGetMaster.setOnClickListener {
            // Each tap restarts the full two-minute window, giving the user time to enter the card
            // password.
            resetCount()

            // The dialog is shown only when a card is detected; otherwise the user is asked to
            // insert one and no card command is sent.
            if (posLib.checkIccInserted()) {
                dialog.show(
                    1,
                    5,
                    "رمز کارت",
                    "لطفا رمز کارت کلید را وارد کنید"
                )
            } else showMsg("لطفا کارت کلید را وارد کنید")
        }
    }

    /**
     * Passes the four key strings straight to posLib.injectKey in the same order.
     */
    fun inject(mainKey: String, dataKey: String, pinKey: String, macKey: String) {
        posLib.injectKey(
            mainKey,
            dataKey, pinKey, macKey
        )
    }

    fun showMsg(title: String) {
        Snackbar.make(binding.root, title, Snackbar.LENGTH_LONG).show()
    }

    /**
     * cancel before start makes the countdown begin again from 120000 ms instead of running a
     * second timer alongside the first.
     */
    private fun resetCount() {
        countDownTimer.cancel()
        countDownTimer.start()
    }

    /**
     * Cancelling here stops onFinish from calling finish on an activity that is already being
     * destroyed.
     */
    override fun onDestroy() {
        countDownTimer.cancel()
        super.onDestroy()
    }

    // Reads the encrypted factory and master keys from the key card, decrypts and injects them,
    // then checks the master key against the KCV stored on the card.
    fun readMasterFromICC(password: String): Deferred<Boolean> =
        CoroutineScope(Dispatchers.IO).async {
            // Only a zero result from the detection call for slot 0 goes on to the card commands;
            // any other value returns false without touching the keys.
            if (IcApi.IccDetect_Api(0) == 0) {
                try {
                    var apduSend: ApduSend
                    var apduRecv: ApduResp
                    // Powers up the card in slot 0; the result is only logged, and the command
                    // sequence continues whatever it is.
                    val initRes = IcApi.IccInit_Api(
                        0,
                        3,
                        ByteArray(256),
                        ByteArray(4),
                    )
                    LazyLog.d("omid IcCard", "initRes:$initRes")
                    apduSend = ApduSend()
                    apduRecv = ApduResp()
                    ByteUtils.memcpy(apduSend.Command, byteArrayOf(), 4)
                    ByteUtils.memcpy(
                        apduSend.DataIn,
                        byteArrayOf(),
                        8
                    )
                    // Lc gives the number of data bytes sent with the command and Le the response
                    // length expected back.
                    apduSend.Lc = 0x08
                    apduSend.Le = 0xFF
                    IcApi.IccIsoCommand_Api(0, apduSend, apduRecv)
                    LazyLog.d(
                        "omid ICC card1",
                        "readCardDataOk:" + apduRecv.readCardDataOk.toInt() + "" +
                                "" + ConvertHelper.byteToHex(apduRecv.sWA) + "" + ConvertHelper.byteToHex(
                            apduRecv.sWB
                        ) + " data:" +
                                CommonConvert.bcdToASCString(apduRecv.dataOut, 0, apduRecv.lenOut)

                    )

                    // Send password
                    apduSend = ApduSend()
                    apduRecv = ApduResp()
                    ByteUtils.memcpy(apduSend.Command, byteArrayOf(), 4)
                    // Throws NumberFormatException for a non-numeric password, which the catch
                    // below turns into false. Example: "1234" is 0x04D2, giving the bytes 0x04 and
                    // 0xD2; values above 65535 keep only their low 16 bits.
                    val value = password.toInt() // Get integer value from password.
                    // Convert the integer to a two-byte array, high byte first.
                    val littleEndianValue = ByteArray(2)
                    littleEndianValue[0] =
                        ((value shr 8) and 0xFF).toByte()
                    littleEndianValue[1] = (value and 0xFF).toByte()
                    ByteUtils.memcpy(apduSend.DataIn, littleEndianValue, 2)
                    apduSend.Lc = 0x02
                    apduSend.Le = 0x00
                    IcApi.IccIsoCommand_Api(0, apduSend, apduRecv)
                    LazyLog.d(
                        "omid ICC card2",
                        "PIN-> readOk:" + apduRecv.readCardDataOk.toInt() + "" + "" +
                                "" + ConvertHelper.byteToHex(apduRecv.sWA) + "" + ConvertHelper.byteToHex(
                            apduRecv.sWB
                        ) + " data:" +
                                CommonConvert.bcdToASCString(apduRecv.dataOut, 0, apduRecv.lenOut)

                    )

                    // Read the factory key
                    apduSend = ApduSend()
                    apduRecv = ApduResp()
                    ByteUtils.memcpy(apduSend.Command, byteArrayOf(), 4)
                    // Each read command sends no data and asks for up to 128 response bytes; the
                    // response bytes are turned into a string, which becomes the first half of the
                    // key.
                    apduSend.Lc = 0
                    apduSend.Le = (128 and 0xFF)
                    // The status bytes of this and every later response are only logged; the
                    // sequence goes on, and only the final check value comparison decides the
                    // result.
                    IcApi.IccIsoCommand_Api(0, apduSend, apduRecv)
                    LazyLog.d(
                        "omid ICC card2",
                        "FACTORY-> readOk:" + apduRecv.readCardDataOk.toInt() + "" + "" +
                                "" + ConvertHelper.byteToHex(apduRecv.sWA) + "" + ConvertHelper.byteToHex(
                            apduRecv.sWB
                        ) + " data factory1:" +
                                CommonConvert.bcdToASCString(
                                    apduRecv.dataOut,
                                    0,
                                    apduRecv.lenOut
                                )

                    )
                    var factoryKey = CommonConvert.bcdToASCString(
                        apduRecv.dataOut,
                        0,
                        apduRecv.lenOut
                    )

                    // Read the second half of the factory key
                    apduSend = ApduSend()
                    apduRecv = ApduResp()
                    ByteUtils.memcpy(apduSend.Command, byteArrayOf(), 4)
                    apduSend.Lc = 0
                    apduSend.Le = (128 and 0xFF)
                    IcApi.IccIsoCommand_Api(0, apduSend, apduRecv)
                    LazyLog.d(
                        "omid ICC card2",
                        "FACTORY-> readOk:" + apduRecv.readCardDataOk.toInt() + "" + "" +
                                "" + ConvertHelper.byteToHex(apduRecv.sWA) + "" + ConvertHelper.byteToHex(
                            apduRecv.sWB
                        ) + " data factory2:" +
                                CommonConvert.bcdToASCString(
                                    apduRecv.dataOut,
                                    0,
                                    apduRecv.lenOut
                                )

                    )
                    // The two response strings are concatenated in the order read, so swapping
                    // these reads would reorder the ciphertext before decryption.
                    factoryKey += CommonConvert.bcdToASCString(apduRecv.dataOut, 0, apduRecv.lenOut)

                    // Read the main key
                    apduSend = ApduSend()
                    apduRecv = ApduResp()
                    ByteUtils.memcpy(apduSend.Command, byteArrayOf(), 4)
                    apduSend.Lc = 0
                    apduSend.Le = (128 and 0xFF)
                    IcApi.IccIsoCommand_Api(0, apduSend, apduRecv)
                    LazyLog.d(
                        "omid ICC card2",
                        "MASTER-> readOk:" + apduRecv.readCardDataOk.toInt() + "" + "" +
                                "" + ConvertHelper.byteToHex(apduRecv.sWA) + "" + ConvertHelper.byteToHex(
                            apduRecv.sWB
                        ) + " data master1:" +
                                CommonConvert.bcdToASCString(
                                    apduRecv.dataOut,
                                    0,
                                    apduRecv.lenOut
                                )

                    )
                    // Main-key halves are read after the factory key and joined the same way.
                    var mainKey = CommonConvert.bcdToASCString(apduRecv.dataOut, 0, apduRecv.lenOut)

                    // Read the second half of the main key
                    apduSend = ApduSend()
                    apduRecv = ApduResp()
                    ByteUtils.memcpy(apduSend.Command, byteArrayOf(), 4)
                    apduSend.Lc = 0
                    apduSend.Le = (128 and 0xFF)
                    IcApi.IccIsoCommand_Api(0, apduSend, apduRecv)
                    LazyLog.d(
                        "omid ICC card2",
                        "MASTER-> readOk:" + apduRecv.readCardDataOk.toInt() + "" + "" +
                                "" + ConvertHelper.byteToHex(apduRecv.sWA) + "" + ConvertHelper.byteToHex(
                            apduRecv.sWB
                        ) + " data master2:" +
                                CommonConvert.bcdToASCString(
                                    apduRecv.dataOut,
                                    0,
                                    apduRecv.lenOut
                                )

                    )
                    mainKey += CommonConvert.bcdToASCString(apduRecv.dataOut, 0, apduRecv.lenOut)

                    // Get KCV
                    apduSend = ApduSend()
                    apduRecv = ApduResp()
                    ByteUtils.memcpy(apduSend.Command, byteArrayOf(), 4)
                    apduSend.Lc = 0x00
                    apduSend.Le = (0x80 and 0xFF)
                    IcApi.IccIsoCommand_Api(0, apduSend, apduRecv)
                    LazyLog.d(
                        "omid ICC card2",
                        "" + apduRecv.readCardDataOk.toInt() +
                                "" + ConvertHelper.byteToHex(apduRecv.sWA) + "" + ConvertHelper.byteToHex(
                            apduRecv.sWB
                        ) + "" +
                                CommonConvert.bcdToASCString(apduRecv.dataOut, 0, apduRecv.lenOut)

                    )
                    // Only the first six characters of this string are used in the comparison
                    // below.
                    val kcv = CommonConvert.bcdToASCString(apduRecv.dataOut, 0, apduRecv.lenOut)

                    // RsaDec receives the private key as RSAKeyValue XML with modulus, exponent
                    // and CRT element names.
                    val rsaKey = "<RSAKeyValue>\n" +
                            "  <Modulus></Modulus>\n" +
                            "  <Exponent></Exponent>\n" +
                            "  <P></P>\n" +
                            "  <Q></Q>\n" +
                            "  <DP></DP>\n" +
                            "  <DQ></DQ>\n" +
                            "  <InverseQ></InverseQ>\n" +
                            "  <D></D>\n" +
                            "</RSAKeyValue>"
                    // The joined string is turned back into bytes by hexStringToByteArray so
                    // RsaDec can decrypt it.
                    var factoryKeyR = ConvertHelper.hexStringToByteArray(factoryKey)
                    factoryKeyR = CryptoHelper.RsaDec(rsaKey, factoryKeyR)
                    var mainKeyR = ConvertHelper.hexStringToByteArray(mainKey)
                    mainKeyR = CryptoHelper.RsaDec(rsaKey, mainKeyR)
                    // The factory key is injected before the main key, and calcKcvMaster is called
                    // only after both injections.
                    posLib.injectFactoryKey(
                        factoryKeyR
                    )
                    posLib.injectMainKey(
                        mainKeyR
                    )
                    val kcvCalc = posLib.calcKcvMaster()
                    // If the card's check value has fewer than six characters, substring throws
                    // and the catch returns false.
                    if (kcvCalc == kcv.substring(0, 6)) {
                        // On a match the decrypted main key is also passed to
                        // injectDoubleEncryptedLogonMacKey before success is reported.
                        posLib.injectDoubleEncryptedLogonMacKey(mainKeyR)
                        return@async true
                    } else {
                        // On a mismatch the just-injected main key is replaced with a fixed
                        // 16-byte value before false is returned.
                        posLib.injectMainKey(
                            byteArrayOf(
                                0.toByte(),
                                0.toByte(),
                                0.toByte(),
                                0.toByte(),
                                0.toByte(),
                                0.toByte(),
                                0.toByte(),
                                0.toByte(),
                                0.toByte(),
                                0.toByte(),
                                0.toByte(),
                                0.toByte(),
                                0.toByte(),
                                0.toByte(),
                                0.toByte(),
                                0.toByte()
                            )
                        )
                        return@async false
                    }

                } catch (ex: Exception) {
                    // Any exception from the card calls, the decryption or the injections ends
                    // here, and the caller sees the same false as for a mismatch.
                    ex.printStackTrace()
                    return@async false
                }
            } else
                return@async false
        }
}
