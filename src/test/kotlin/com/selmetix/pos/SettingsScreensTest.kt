/*
 * Tests the screens Settings opens: logon with the SwitchServer, master key injection, the key
 * card path, terminal settings and the Direct club checkbox. Each test opens Settings through
 * SettingsScreens and presses one button to reach the screen under test. When the PrinterApi
 * folder property points at the temporary folder, printouts are written there as files, which the
 * logon test counts. The @After method clears that property and closes the switch, so neither
 * outlasts its test.
 */
package com.selmetix.pos

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import com.google.android.material.slider.Slider
import com.melmerio.appsdk.client.SystemHandler
import com.melmerio.trans.api.IcApi
import com.melmerio.trans.api.PrinterApi
import com.selmetix.pos.SettingsScreens.openSettings
import com.selmetix.pos.SettingsScreens.press
import com.selmetix.pos.SettingsScreens.shows
import com.selmetix.pos.SettingsScreens.waitFor
import com.selmetix.pos.data.Transaction
import com.selmetix.pos.plugin.DirectPlugin
import com.selmetix.pos.utils.Statics
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import switchserver.SwitchServer

/** The screens Settings opens: logon, keys and terminal settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    @get:Rule
    val folder = TemporaryFolder()

    private var switch: SwitchServer? = null

    @After
    fun stop() {
        switch?.close()
        System.clearProperty(PrinterApi.FOLDER_PROPERTY)
    }

    @Test
    fun logonStoresTheParametersSetsTheClockAndPrintsTheOldTerminalsTotalsAndTheSlip() {
        // Printouts land as files in this folder, so the two files waited on later are the old
        // terminal's totals and the logon slip.
        System.setProperty(PrinterApi.FOLDER_PROPERTY, folder.root.path)
        val switch = SwitchServer().start().also { switch = it }
        switch.tmsPort = 7000
        Statics.logonIp = "127.0.0.1"
        Statics.logonPort = switch.port
        val settings = openSettings()
        // The launcher's card read ends before a pending advice is stored: a later test's card
        // taken by it would send that advice.
        SettingsScreens.endCardReads()
        // Checked, then unchecked, so the box reports a change whatever state the screen opened
        // with. The wait below then confirms Statics.ssl is off for the plain socket the switch
        // listens on.
        settings.binding.chkSsl.isChecked = true
        settings.binding.chkSsl.isChecked = false
        waitFor { !Statics.ssl }
        // The rows of another terminal id: logon prints their totals before the slip and deletes them;
        // a pending advice stays.
        runBlocking {
            // A stored terminal id other than the 10000001 the switch hands over marks these rows
            // as another terminal's.
            settings.dataSore.saveDataStore("terminal", "99999999")
            // One finished row and one pending advice; each tracking number ends with its status
            // value, so the two rows differ.
            for (status in listOf(Transaction.STATUS_FINISHED, Transaction.STATUS_ADVICE)) {
                settings.transactionDao.insertTransaction(
                    Transaction(
                        type = Transaction.TYPE_PAYMENT, isSuccess = true, dateInsert = System.currentTimeMillis(),
                        date = "1405/09/25", time = "12:00:00", terminal = "99999999", reference = "1", cardNumber = "",
                        bank = "", tracking = "00000$status", amount = "1000", error = "", extra = "", status = status
                    )
                )
            }
        }
        // Without paper the totals can't be printed (two paper-out toasts), so no row is deleted.
        PrinterApi.setPaperOut(true)
        // The count is taken before the press, so exactly the two paper-out toasts of this logon
        // are waited for.
        val toasts = ShadowToast.shownToastCount()
        val unprinted = press(settings, settings.binding.btnSettingsGetInfo, GetInfoActivity::class.java)
        waitFor { ShadowToast.shownToastCount() == toasts + 2 }
        PrinterApi.setPaperOut(false)
        assertEquals(2, runBlocking { unprinted.transactionDao.getTransactions() }.size)
        // The second logon must again find a stored id that differs from the 10000001 the switch
        // hands over, so the old id is written back.
        runBlocking { settings.dataSore.saveDataStore("terminal", "99999999") }
        val logon = press(settings, settings.binding.btnSettingsGetInfo, GetInfoActivity::class.java)
        val terminal = logon.findViewById<TextView>(R.id.tv_get_info_terminal)
        waitFor { terminal.text.toString() == "10000001" }
        // Two files: the totals and the slip, printed now that paper is back.
        waitFor { folder.root.list()!!.size == 2 }
        // Only the advice row is left: the finished row was deleted after its totals printed.
        assertEquals(listOf(Transaction.STATUS_ADVICE), runBlocking { logon.transactionDao.getTransactions() }.map { it.status })
        val store = logon.dataSore
        assertEquals("100000000000001", runBlocking { store.readDataStore("merchant") })
        assertEquals("20000001", runBlocking { store.readDataStore("voucherTerminal") })
        assertEquals("6000030000", runBlocking { store.readDataStore("tpduVoucher") })
        assertEquals("7000", runBlocking { store.readDataStore("tmsPort") })
        assertEquals(switch.port, Statics.port)
        // A SystemHandler event starting with "time " shows that the terminal clock was set.
        assertTrue(SystemHandler.events().any { it.startsWith("time ") })
    }

    @Test
    fun injectsTheTestMasterKey() {
        val settings = openSettings()
        val keys = press(settings, settings.binding.btnSettingsKeyInjection, KeyInjectionActivity::class.java)
        keys.binding.btnInjectMaster.performClick()
        waitFor { shows(keys, "کلید گذاری با موفقیت انجام شد") }
        waitFor { runBlocking { keys.dataSore.readDataStore("isMasterInjected") } == "1" }
        // The expected check value is the first three bytes of an all-zero block encrypted with
        // single DES under a key of eight 0x11 bytes. It is written in upper-case hex and compared
        // with what posLib computes for the injected master key.
        val des = Cipher.getInstance("DES/ECB/NoPadding")
        des.init(Cipher.ENCRYPT_MODE, SecretKeySpec(ByteArray(8) { 0x11 }, "DES"))
        val kcv = des.doFinal(ByteArray(8)).take(3).joinToString("") { "%02X".format(it) }
        assertEquals(kcv, keys.posLib.calcKcvMaster().uppercase())
    }

    @Test
    fun keyCardPathEndsInItsOwnErrorWhereTheEmptyApdusAndRsaKeyAreNeeded() {
        val settings = openSettings()
        val keys = press(settings, settings.binding.btnSettingsKeyInjection, KeyInjectionActivity::class.java)
        // With no card inserted, the button only shows the insert-card prompt.
        IcApi.removeCard()
        keys.binding.btnGetMaster.performClick()
        waitFor { shows(keys, "لطفا کارت کلید را وارد کنید") }

        // Inserted with 3B00 and null as its second argument. After the digits 12345 are
        // submitted, the screen must show its key error text.
        IcApi.insertCard("3B00", null)
        keys.binding.btnGetMaster.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        for (digit in listOf(R.id.ll_pass_number1, R.id.ll_pass_number2, R.id.ll_pass_number3, R.id.ll_pass_number4, R.id.ll_pass_number5)) {
            dialog.findViewById<View>(digit).performClick()
        }
        dialog.findViewById<View>(R.id.ll_pass_submit).performClick()
        waitFor { shows(keys, "خطا در دریافت کلید") }
        // Removed so the inserted card does not stay in the reader for later tests.
        IcApi.removeCard()
    }

    @Test
    fun terminalSettingsAreSavedAndReadBack() {
        val settings = openSettings()
        val screen = press(settings, settings.binding.btnSettingsTerminalSetting, TerminalSettingActivity::class.java)
        screen.findViewById<View>(R.id.rb_setting_print_type_black).performClick()
        screen.findViewById<View>(R.id.rb_setting_print_customer_no).performClick()
        // Setting the slider value saves it directly. The stored timeout reads "20", and the black
        // print type is stored as "2".
        screen.findViewById<Slider>(R.id.sl_setting_timeout).value = 20f
        waitFor { runBlocking { screen.dataSore.readDataStore("resetTimeout") } == "20" }
        waitFor { runBlocking { screen.dataSore.readDataStore("printReceiptType") } == "2" }
        assertEquals(false, Statics.printCustomerReceipt)

        // A fresh activity built without an intent must read all three settings back from storage,
        // including the timer label built from the 20 seconds.
        val again = Robolectric.buildActivity(TerminalSettingActivity::class.java).setup().get()
        waitFor { again.findViewById<RadioButton>(R.id.rb_setting_print_type_black).isChecked }
        waitFor { again.findViewById<RadioButton>(R.id.rb_setting_print_customer_no).isChecked }
        assertEquals(20f, again.findViewById<Slider>(R.id.sl_setting_timeout).value)
        assertEquals("مدت تایمر پاسخ: 20 ثانیه", again.findViewById<TextView>(R.id.tv_setting_timer).text.toString())
    }

    @Test
    fun directRegisterKeepsTheClubOnlyWhenTheClubAppAnswersZero() {
        // The club app is there, and a test answers its register screen.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = DirectPlugin.packageName })
        val settings = openSettings()
        // The username sent is "0200" followed by this terminal id: 10000001 gives 020010000001.
        Statics.terminal = "10000001"
        val screen = press(settings, settings.binding.btnSettingsTerminalSetting, TerminalSettingActivity::class.java)
        val box = screen.findViewById<CheckBox>(R.id.chk_plugin_direct)
        box.performClick()
        var register = shadowOf(screen).nextStartedActivityForResult
        assertEquals("com.selmetix.direct.ACTION_REGISTER", register.intent.action)
        assertEquals("020010000001", register.intent.getStringExtra("username"))
        // A result extra of 0 keeps the box checked, stored as "true".
        shadowOf(screen).receiveResult(register.intent, Activity.RESULT_OK, Intent().putExtra("result", 0))
        waitFor { runBlocking { screen.dataSore.readDataStore("pluginDirect") } == "true" }

        // Unchecking stores "false"; checking again starts the register screen a second time.
        box.performClick()
        waitFor { runBlocking { screen.dataSore.readDataStore("pluginDirect") } == "false" }
        box.performClick()
        register = shadowOf(screen).nextStartedActivityForResult
        // A result of 7 unchecks the box and leaves "false" stored.
        shadowOf(screen).receiveResult(register.intent, Activity.RESULT_OK, Intent().putExtra("result", 7))
        assertFalse(box.isChecked)
        assertEquals("false", runBlocking { screen.dataSore.readDataStore("pluginDirect") })
    }
}
