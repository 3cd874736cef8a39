/*
 * Drives MainActivity end to end against a local SwitchServer. Each test launches the activity,
 * swipes a card through MagCardApi and types a PIN through PedApi. It then waits until the stored
 * Transaction, the printed pages and the switch's balance agree with the expected outcome. setUp
 * funds the card and writes the connection settings before any launch, and launch waits for the
 * keys and the shop name before returning. tearDown drains waiting card reads, closes the switch
 * and turns off the plug-in flag, so nothing carries over into the next test.
 */
package com.selmetix.pos

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import com.melmerio.trans.api.MagCardApi
import com.melmerio.trans.api.PedApi
import com.melmerio.trans.api.PrinterApi
import com.selmetix.pos.SettingsScreens.waitFor
import com.selmetix.pos.data.DataStoreManager
import com.selmetix.pos.data.Transaction
import com.selmetix.pos.iso.IsoError
import com.selmetix.pos.plugin.DirectPlugin
import java.time.Duration
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import switchserver.SwitchServer
import switchserver.TEST_KEY

/**
 * The home screen's jobs from the launcher activity: PosApp and Hilt as the program joins them, the
 * terminal stand-in (swipe, PIN, printer) and the switch replacement on 127.0.0.1, the settings
 * pointed at it through the app's DataStore.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The switch funds this card in setUp. Its first six and last four digits reappear in the
     * masked pan that the club test expects.
     */
    private val pan = "6037991234567893"
    /**
     * Track 2 as the reader returns it. By default, swipe counts a read when the activity's track2
     * starts with this pan.
     */
    private val track2 = "$pan=29121010000000000"
    private lateinit var switch: SwitchServer
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter, so it follows the controller from the latest launch.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        switch = SwitchServer().start()
        // A balance of 10,000,000. Tests that need a different balance or PIN call addCard again
        // for the same pan before launch.
        switch.addCard(pan, 10_000_000)
        // What the settings screen and logon leave in the app's DataStore, with the switch on 127.0.0.1.
        saveSettings(
            "ip" to "127.0.0.1", "port" to switch.port.toString(), "useSSL" to "false", "terminal" to switch.terminal,
            "merchant" to switch.merchant, "merchantName" to switch.shopName, "merchantPass" to "7391"
        )
    }

    private fun saveSettings(vararg settings: Pair<String, String>) {
        // A scope of its own, so cancelling this Job closes the store once the values are written.
        val scope = CoroutineScope(Dispatchers.IO + Job())
        // Uses the same file name as the app's DataStore, so the values written here are the ones
        // the app reads at launch.
        val store = PreferenceDataStoreFactory.create(scope = scope) { app.preferencesDataStoreFile("settings") }
        runBlocking {
            store.edit { prefs -> settings.forEach { prefs[stringPreferencesKey(it.first)] = it.second } }
            // The app opens its own DataStore on the file only once this one is closed.
            scope.coroutineContext[Job]!!.cancelAndJoin()
        }
    }

    @After
    fun tearDown() {
        // The reader's polling loops end only on a read card: swipe until none is left waiting, so
        // none reads the next test's card.
        var swipes = 0
        // Allows at most 20 swipes, 50 ms apart. A swipe that no reader takes ends the loop, and
        // the loop is skipped when no activity was launched.
        while (::controller.isInitialized && swipes++ < 20 && MagCardApi.swipeCard(track2)) Thread.sleep(50)
        switch.close()
        // A global flag, reset so the club plug-in starts off in the next test.
        DirectPlugin.enabled = false
    }

    private fun launch(intent: Intent = Intent(app, MainActivity::class.java)) {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Clears the activities started during setup, so each test's checks of started activities
        // see only what the test itself triggered.
        shadowOf(activity).clearNextStartedActivities()
        // The device reports its battery (charging, plugged in).
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 90).putExtra("scale", 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 250)
        )
        // The test master key as KeyInjectionActivity writes it, the work keys under it as logon does.
        val workKey = des(TEST_KEY, TEST_KEY)
        // The same value fills all three work-key slots: TEST_KEY enciphered under itself.
        activity.posLib.injectKeyDes(TEST_KEY, workKey, workKey, workKey)
        // Waits until posLib reports ready, then until the shop name from settings shows, so the
        // home screen is up before the test acts.
        waitFor { activity.posLib.ready }
        waitFor { activity.binding.tvMainShop.text.toString() == switch.shopName }
    }

    private fun des(keyHex: String, dataHex: String): String {
        // Single DES in ECB with no padding, so dataHex must be whole 8-byte blocks and keyHex
        // must be 16 hex digits.
        val cipher = Cipher.getInstance("DES/ECB/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(bytes(keyHex), "DES"))
        return cipher.doFinal(bytes(dataHex)).joinToString("") { "%02X".format(it) }
    }

    /**
     * Two hex digits make each byte. A string of odd length drops its last digit, and a non-hex
     * pair throws.
     */
    private fun bytes(hex: String) = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    private fun idle(fakeMillis: Long = 0) {
        // Advances Robolectric's clock by fakeMillis and runs whatever became due on the main
        // looper. With 0 it runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(fakeMillis))
    }

    /**
     * Looks up the view in the most recent dialog and throws if it has no such id, so a wrong
     * dialog fails at once.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)!!

    /**
     * read decides when a swipe counts as taken. By default, the activity must hold a track 2 for
     * this card.
     */
    private fun swipe(read: () -> Boolean = { activity.track2.startsWith(pan) }) {
        // Makes up to 8 attempts, each waiting up to 2 real seconds. A swipe that no reader
        // accepts skips the wait and goes straight to pressing start.
        repeat(8) {
            if (MagCardApi.swipeCard(track2)) {
                val end = System.currentTimeMillis() + 2_000
                while (System.currentTimeMillis() < end) {
                    // Runs the main looper on each pass, so work posted from the reader's side
                    // reaches the activity before read is checked.
                    idle()
                    if (read()) return
                    Thread.sleep(20)
                }
            }
            // A reader loop an earlier test left open took the card and closed the reader: open it
            // again as the start button does.
            activity.binding.btnStart.performClick()
        }
        fail("card not read")
    }

    private fun pin() {
        assertTrue(PedApi.typePin("1234"))
    }

    private fun lastTransaction(): Transaction? = runBlocking { activity.transactionDao.getLastTransaction() }

    private fun printedPages() = PrinterApi.printedFolder().listFiles()?.size ?: 0

    private fun pay(amountKeys: List<Int>) {
        swipe()
        activity.binding.btnPayment.performClick()
        amountKeys.forEach { dialogView(it).performClick() }
        dialogView(R.id.ll_payment_submit).performClick()
        pin()
    }

    @Test
    fun homeScreenShowsTheStoredShopAndWaitsForACard() {
        launch()
        assertEquals(View.VISIBLE, activity.binding.llHome.visibility)
        assertTrue(activity.binding.tvMainMerchant.text.contains(switch.merchant))
        assertTrue(activity.binding.tvMainTerminal.text.contains(switch.terminal))
        swipe()
        waitFor { activity.binding.llMenu.visibility == View.VISIBLE }
    }

    @Test
    fun purchaseApprovedIsSavedAndPrinted() {
        launch()
        // The keys 1, 000 and 0 type 10000, the amount later checked on the transaction and taken
        // off the balance.
        pay(listOf(R.id.ll_payment_number1, R.id.ll_payment_number000, R.id.ll_payment_number0))
        waitFor {
            lastTransaction()?.status == Transaction.STATUS_FINISHED && printedPages() > 0 &&
                activity.binding.tvTitle.text.toString() == "تراکنش موفق"
        }
        val transaction = lastTransaction()!!
        assertTrue(transaction.isSuccess)
        assertEquals("10000", transaction.amount)
        // The switch took exactly 10,000 off the 10,000,000 balance.
        assertEquals(10_000_000L - 10_000, switch.balance(pan))
    }

    @Test
    fun purchaseDeclinedShowsTheSwitchError() {
        // 5,000 is less than the 10,000 purchase, so the test expects the switch's code 51
        // message.
        switch.addCard(pan, 5_000)
        launch()
        pay(listOf(R.id.ll_payment_number1, R.id.ll_payment_number000, R.id.ll_payment_number0))
        waitFor { activity.binding.tvResult.text.contains(IsoError.getError("51")) }
        assertEquals("تراکنش ناموفق", activity.binding.tvTitle.text.toString())
        waitFor { lastTransaction()?.status == Transaction.STATUS_FINISHED }
        assertTrue(!lastTransaction()!!.isSuccess)
    }

    @Test
    fun purchaseWithAWrongPinShowsTheSwitchErrorAndMovesNoMoney() {
        // The card's PIN differs from the 1234 that pin() types, so the test expects the code 55
        // message and an unchanged balance.
        switch.addCard(pan, 10_000_000, pin = "4321")
        launch()
        pay(listOf(R.id.ll_payment_number1, R.id.ll_payment_number000, R.id.ll_payment_number0))
        waitFor { activity.binding.tvResult.text.contains(IsoError.getError("55")) }
        assertEquals(10_000_000L, switch.balance(pan))
    }

    @Test
    fun unansweredPurchaseIsReversed() {
        // Only 0200 goes unanswered, so the reversal that follows still gets a reply and puts the
        // money back.
        switch.leaveUnanswered("0200")
        launch()
        pay(listOf(R.id.ll_payment_number1, R.id.ll_payment_number000, R.id.ll_payment_number0))
        // The switch carried the purchase out; the app's socket and screen timers run out.
        waitFor { switch.balance(pan) == 10_000_000L - 10_000 }
        // Sixty-one seconds of fake time run the main-looper timers. The real half second then
        // lets work on other threads finish before the looper runs again.
        idle(61_000)
        Thread.sleep(500)
        idle()
        // The reversal goes out at once, or before the next card is served; it puts the amount back.
        swipe { lastTransaction()?.status != Transaction.STATUS_GENERATED }
        // A finished transaction that is not successful, with the full balance restored, is what
        // the reversed purchase leaves behind.
        waitFor { switch.balance(pan) == 10_000_000L && lastTransaction()?.status == Transaction.STATUS_FINISHED }
        assertTrue(!lastTransaction()!!.isSuccess)
    }

    @Test
    fun balanceIsShownAndPrinted() {
        launch()
        swipe()
        // A balance request takes no amount, only the PIN.
        activity.binding.btnBalance.performClick()
        pin()
        // The print button becoming visible shows that the balance reply was handled.
        waitFor { activity.binding.btnPrintRemaining.visibility == View.VISIBLE }
        assertEquals("تراکنش موفق", activity.binding.tvTitle.text.toString())
        activity.binding.btnPrintRemaining.performClick()
        waitFor { printedPages() > 0 }
    }

    @Test
    fun billInquiryThenPayment() {
        // The bill for these ids comes to 25,000,000, as the final balance check shows, so
        // 30,000,000 covers it.
        switch.addCard(pan, 30_000_000)
        launch()
        swipe()
        activity.binding.btnBill.performClick()
        (dialogView(R.id.et_bill_bill_id) as EditText).setText("1234567825")
        (dialogView(R.id.et_bill_payment_id) as EditText).setText("2500007151")
        // The inquiry goes out before any PIN is typed. pin() follows only the pay button.
        dialogView(R.id.btn_bill_check).performClick()
        dialogView(R.id.btn_bill_pay).performClick()
        pin()
        waitFor { lastTransaction()?.type == Transaction.TYPE_BILL && lastTransaction()?.status == Transaction.STATUS_FINISHED && printedPages() > 0 }
        assertTrue(lastTransaction()!!.isSuccess)
        assertEquals(30_000_000L - 25_000_000, switch.balance(pan))
    }

    @Test
    fun topUpIsChargedAndPrinted() {
        launch()
        swipe()
        activity.binding.btnVoucher.performClick()
        dialogView(R.id.btn_charge_topup).performClick()
        // Operator, charge type and amount are radio buttons in the top-up dialog. The 10 option
        // costs 10,000, as the balance check shows.
        dialogView(R.id.rb_topup_mtn).performClick()
        dialogView(R.id.rb_topup_normal).performClick()
        dialogView(R.id.rb_topup_10).performClick()
        (dialogView(R.id.et_topup_mobile) as EditText).setText("09121234567")
        dialogView(R.id.btn_topup_ok).performClick()
        pin()
        waitFor { lastTransaction()?.type == Transaction.TYPE_TOPUP && lastTransaction()?.status == Transaction.STATUS_FINISHED && printedPages() > 0 }
        assertTrue(lastTransaction()!!.isSuccess)
        assertEquals(10_000_000L - 10_000, switch.balance(pan))
    }

    @Test
    fun voucherCodeIsDecryptedAndPrinted() {
        launch()
        swipe()
        activity.binding.btnVoucher.performClick()
        dialogView(R.id.btn_charge_voucher).performClick()
        dialogView(R.id.rb_charge_mtn).performClick()
        dialogView(R.id.rb_charge_10).performClick()
        dialogView(R.id.btn_charge_ok).performClick()
        pin()
        waitFor { lastTransaction()?.type == Transaction.TYPE_VOUCHER && lastTransaction()?.status == Transaction.STATUS_FINISHED && printedPages() > 0 }
        val transaction = lastTransaction()!!
        assertTrue(transaction.isSuccess)
        // The serial label in extra shows that voucher details from the reply reached the stored
        // transaction.
        assertTrue(transaction.extra.contains("سریال"))
    }

    @Test
    fun apiModeReturnsTheResultExtras() {
        // In api mode the amount comes from the intent, so no amount dialog is used.
        // additionalData is expected back unchanged in the result.
        launch(Intent(app, MainActivity::class.java).putExtra("mode", "api").putExtra("amount", "20000").putExtra("additionalData", "order-7"))
        idle(1_000)
        swipe()
        pin()
        waitFor { lastTransaction()?.status == Transaction.STATUS_FINISHED && printedPages() > 0 }
        // Idling inside the condition keeps advancing fake time until the activity finishes with
        // its result.
        waitFor { idle(1_000); activity.isFinishing }
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // A result of 0 comes together with RESULT_OK for the approved payment.
        assertEquals(0, result.getIntExtra("result", -1))
        assertEquals("20000", result.getStringExtra("amount"))
        assertEquals("order-7", result.getStringExtra("additionalData"))
        assertEquals(lastTransaction()!!.reference, result.getStringExtra("rrn"))
    }

    @Test
    fun directClubDiscountsThePaymentAndGetsTheUpdate() {
        // The club app is installed and its plug-in on; this test answers its intents.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = DirectPlugin.packageName })
        // Set before launch, so the home screen shows the club's mobile field.
        saveSettings("pluginDirect" to "true")
        launch()
        waitFor { activity.binding.llDirectMobile.visibility == View.VISIBLE }
        swipe()
        activity.binding.btnPayment.performClick()
        listOf(R.id.ll_payment_number1, R.id.ll_payment_number000, R.id.ll_payment_number0).forEach { dialogView(it).performClick() }
        dialogView(R.id.ll_payment_submit).performClick()
        // Submitting the amount starts the club's create request before the PIN is asked for.
        val create = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.selmetix.direct.ACTION_CREATE", create.action)
        assertEquals("10000", create.getStringExtra("amount"))
        // The club receives a masked pan: the first six digits, FFFF, then the last four digits.
        assertEquals("603799FFFF7893", create.getStringExtra("pan"))
        // The club's answer lowers the amount to 8000, and the purchase then carries 8000, as
        // asserted below.
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, Intent().putExtra("result", 0).putExtra("amount", "8000").putExtra("id", "club-1"))
        pin()
        waitFor { lastTransaction()?.status == Transaction.STATUS_FINISHED && printedPages() > 0 }
        assertEquals("8000", lastTransaction()!!.amount)
        // The update is checked for only after the purchase finishes, so fake time advances until
        // it appears.
        waitFor { idle(1_000); shadowOf(activity).peekNextStartedActivityForResult() != null }
        val update = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.selmetix.direct.ACTION_UPDATE", update.action)
        assertEquals("club-1", update.getStringExtra("id"))
        assertEquals(lastTransaction()!!.reference, update.getStringExtra("reference"))
        assertTrue(update.getBooleanExtra("successful", false))

        // The club answers 401 for an account it does not know: the app asks to check it.
        swipe { activity.binding.llMenu.visibility == View.VISIBLE }
        activity.binding.btnPayment.performClick()
        listOf(R.id.ll_payment_number1, R.id.ll_payment_number000, R.id.ll_payment_number0).forEach { dialogView(it).performClick() }
        dialogView(R.id.ll_payment_submit).performClick()
        val second = shadowOf(activity).nextStartedActivityForResult.intent
        // A result of 1 with status 401 brings up a confirm dialog. Confirming it stores 1 under
        // DIRECT_CHECK_ACCOUNT.
        shadowOf(activity).receiveResult(second, Activity.RESULT_OK, Intent().putExtra("result", 1).putExtra("status", 401))
        dialogView(R.id.btn_dialog_confirm_submit).performClick()
        assertEquals("1", runBlocking { activity.dataSore.readDataStore(DataStoreManager.DIRECT_CHECK_ACCOUNT) })
    }

    private fun enterPass(button: View, digits: String) {
        button.performClick()
        // Each digit character indexes passKeys, so '7' presses ll_pass_number7.
        digits.forEach { dialogView(passKeys[it - '0']).performClick() }
        dialogView(R.id.ll_pass_submit).performClick()
        // Gives the password dialog 200 ms of fake time to act on the entry before the next check.
        idle(200)
        waitFor { true }
    }

    private val passKeys = intArrayOf(
        R.id.ll_pass_number0, R.id.ll_pass_number1, R.id.ll_pass_number2, R.id.ll_pass_number3, R.id.ll_pass_number4,
        R.id.ll_pass_number5, R.id.ll_pass_number6, R.id.ll_pass_number7, R.id.ll_pass_number8, R.id.ll_pass_number9
    )

    @Test
    fun settingsPasswordOpensSettingsOnlyWhenRight() {
        launch()
        // 12345678 is refused and 11111111 opens SettingsActivity, as the two assertions show.
        enterPass(activity.binding.btnSettings, "12345678")
        assertNull(shadowOf(activity).nextStartedActivity)
        enterPass(activity.binding.btnSettings, "11111111")
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun merchantPasswordCountsWrongAttempts() {
        launch()
        enterPass(activity.binding.btnMerchantMenu, "1234")
        // After one wrong merchant password, the stored attempt count reads 2. After the right
        // one, it reads 3.
        waitFor { runBlocking { activity.dataSore.readDataStore("merchantPassAttempt") } == "2" }
        assertNull(shadowOf(activity).nextStartedActivity)
        // 7391 is the merchantPass written in setUp, so this entry opens the merchant menu.
        enterPass(activity.binding.btnMerchantMenu, "7391")
        waitFor { runBlocking { activity.dataSore.readDataStore("merchantPassAttempt") } == "3" && shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MerchantMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
