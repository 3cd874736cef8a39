/*
 * Drives the Settings screen against real sockets and its stored settings: saving addresses,
 * settling with the local SwitchServer, logging on for new keys and resetting the merchant
 * password. Each test reaches the screen through SettingsScreens, whose waitFor and shows helpers
 * idle the main looper while socket work runs in other threads. Switch addresses go into the
 * shared Statics fields before the screen opens. The switch a test starts is kept in a field so
 * the @After method can close it even when an assertion fails.
 */
package com.selmetix.pos

import com.selmetix.pos.SettingsScreens.openSettings
import com.selmetix.pos.SettingsScreens.shows
import com.selmetix.pos.SettingsScreens.waitFor
import com.selmetix.pos.data.Transaction
import com.selmetix.pos.utils.Statics
import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import switchserver.SwitchCodec
import switchserver.SwitchMessage
import switchserver.SwitchServer
import switchserver.TEST_KEY

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private var switch: SwitchServer? = null

    @After
    fun stopSwitch() {
        switch?.close()
    }

    @Test
    fun savesTheAddressesAndRefusesAnEmptyField() {
        val settings = openSettings()
        settings.binding.etSettingsIp.setText("127.0.0.1")
        settings.binding.etSettingsPort.setText("5000")
        settings.binding.etSettingsTmsIp.setText("127.0.0.1")
        settings.binding.etSettingsTmsPort.setText("6000")
        settings.binding.btnSettingsSave.performClick()
        waitFor { shows(settings, "آدرس و پورت ذخیره شد") }
        // The screen both stores the values and copies them into Statics: the port is read back as
        // the Int 5000, while the stored TMS port stays the string "6000".
        assertEquals("6000", runBlocking { settings.dataSore.readDataStore("tmsPort") })
        assertEquals(5000, Statics.port)
        assertEquals("127.0.0.1", Statics.tmsIp)

        settings.binding.etSettingsTmsIp.setText("10.0.0.9")
        settings.binding.etSettingsPort.setText("")
        settings.binding.btnSettingsSave.performClick()
        waitFor { shows(settings, "لطفا آدرس و پورت را وارد کنید") }
        assertEquals("127.0.0.1", runBlocking { settings.dataSore.readDataStore("tmsIP") })
    }

    @Test
    fun settlesAtOnceOrAfterSendingThePendingReversal() {
        val switch = SwitchServer().start().also { switch = it }
        val pan = "6037990000000001"
        // The card starts with 1,000,000; after the 250,000 purchase the switch holds 750,000, and
        // the reversal must bring it back to 1,000,000.
        switch.addCard(pan, 1_000_000)
        // A purchase the switch carried out whose reply never reached the terminal.
        val purchase = SwitchMessage(
            "6000010000", "0200", sortedMapOf(
                2 to pan, 3 to "000000", 4 to "000000250000", 11 to "000042",
                41 to SwitchCodec.ascii("10000001"), 42 to SwitchCodec.ascii("100000000000001")
            )
        )
        // Sent straight to the switch, and its length-prefixed reply is read and dropped, so the
        // switch books the purchase while the app holds no reply for it.
        exchange(switch.port, SwitchCodec.encode(purchase, SwitchCodec.bytes(TEST_KEY)))
        assertEquals(750_000L, switch.balance(pan))
        Statics.ip = "127.0.0.1"
        Statics.port = switch.port
        Statics.ssl = false
        val settings = openSettings()
        runBlocking {
            // The stored reversal message is the purchase re-encoded under the same TPDU and
            // fields with message type 0400. The row carries STATUS_REVERSE, so settlement sends
            // it before the settlement request.
            settings.transactionDao.insertTransaction(
                Transaction(
                    type = Transaction.TYPE_PAYMENT, isSuccess = false, dateInsert = System.currentTimeMillis(),
                    date = "1405/09/25", time = "12:00:00", terminal = "10000001", reference = "", cardNumber = pan,
                    bank = "", tracking = "000042", amount = "250000", error = "", extra = "",
                    status = Transaction.STATUS_REVERSE,
                    reverseMsg = SwitchCodec.encode(SwitchMessage(purchase.tpdu, "0400", purchase.fields), SwitchCodec.bytes(TEST_KEY))
                )
            )
        }

        settings.binding.btnSettingsSync.performClick()
        waitFor { shows(settings, "تسویه انجام شد") }
        assertEquals(1_000_000L, switch.balance(pan))
        // The reversed row was marked finished, and settlement deletes the finished rows.
        waitFor { runBlocking { settings.transactionDao.getTransactions() }.isEmpty() }

        // With nothing pending, the settlement request goes out at once.
        val again = openSettings()
        again.binding.btnSettingsSync.performClick()
        waitFor { shows(again, "تسویه انجام شد") }

        // A settlement the switch refuses (here with 96) keeps the rows.
        val refusing = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        // Port 0 with a backlog of 1 lets the system pick a free loopback port. This thread
        // answers one connection only: it reads the request by its two-byte length prefix and
        // replies with a 0510 whose field 39 is 96, encoded without a key.
        thread(isDaemon = true) {
            refusing.accept().use {
                val input = DataInputStream(it.getInputStream())
                input.readFully(ByteArray(input.readUnsignedShort()))
                val reply = SwitchMessage("6000000001", "0510", sortedMapOf(39 to SwitchCodec.ascii("96")))
                it.getOutputStream().write(SwitchCodec.bytes(SwitchCodec.encode(reply, null)))
            }
        }
        Statics.port = refusing.localPort
        val refused = openSettings()
        runBlocking { refused.transactionDao.insertTransaction(merchantRow(Transaction.TYPE_PAYMENT, true, "10000", "400001")) }
        refused.binding.btnSettingsSync.performClick()
        waitFor { shows(refused, "خطا در تسویه با مرکز") }
        // The one inserted row survives the refused settlement, unlike the successful settlement
        // above that emptied the table.
        assertEquals(1, runBlocking { refused.transactionDao.getTransactions() }.size)
        refusing.close()
    }

    @Test
    fun keyChangeLogsOnAndStoresWhatTheSwitchHandsOver() {
        val switch = SwitchServer().start().also { switch = it }
        // The switch hands this TMS port over at logon; the screen shows it in the TMS port field
        // and sets Statics.tmsPort.
        switch.tmsPort = 7000
        Statics.logonIp = "127.0.0.1"
        Statics.logonPort = switch.port
        Statics.ssl = false
        val settings = openSettings()
        settings.binding.btnSettingsKeyChange.performClick()
        waitFor { settings.binding.etSettingsTmsPort.text.toString() == "7000" }
        // The stored values are written asynchronously, so the first ones are waited on rather
        // than read once.
        waitFor { runBlocking { settings.dataSore.readDataStore("tpduTOPUP") } == "6000040000" }
        assertEquals("100000000000001", runBlocking { settings.dataSore.readDataStore("merchant") })
        assertEquals("6000010000", runBlocking { settings.dataSore.readDataStore("tpduTr") })
        assertEquals(7000, Statics.tmsPort)
    }

    @Test
    fun merchantPasswordResetWritesTheKeysTheMerchantCheckReads() {
        val settings = openSettings()
        runBlocking {
            // Non-default values, so the reset is seen to overwrite both: the password becomes
            // 1111 and the attempt count 3.
            settings.dataSore.saveDataStore("merchantPass", "9876")
            settings.dataSore.saveDataStore("merchantPassAttempt", "0")
        }
        settings.binding.btnMerchantChangePass.performClick()
        shadowDialogSubmit()
        waitFor { shows(settings, "رمز پذیرنده با موفقیت بازنشانی شد") }
        assertEquals("1111", runBlocking { settings.dataSore.readDataStore("merchantPass") })
        assertEquals("3", runBlocking { settings.dataSore.readDataStore("merchantPassAttempt") })
        assertTrue(settings.dataChanged)
    }

    /** Presses the submit button of the confirm dialog on screen. */
    private fun shadowDialogSubmit() {
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.btn_dialog_confirm_submit).performClick()
    }

    /**
     * Opens a plain socket and writes the hex message as bytes. It then reads a two-byte unsigned
     * length and exactly that many bytes, so the call returns only after the whole reply has
     * arrived.
     */
    private fun exchange(port: Int, hex: String) = Socket("127.0.0.1", port).use {
        it.getOutputStream().write(SwitchCodec.bytes(hex))
        val input = DataInputStream(it.getInputStream())
        input.readFully(ByteArray(input.readUnsignedShort()))
    }
}
