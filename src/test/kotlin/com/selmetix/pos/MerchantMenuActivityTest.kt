/*
 * Checks the merchant password change end to end through the keypad dialog. enter() types digits
 * on whichever dialog is newest and submits. A confirmation that differs must leave the stored
 * value unchanged. A matching pair must store the new value and set the passChanged result. Once
 * that result reaches the launcher, the new password must open the menu again.
 */
package com.selmetix.pos

import android.app.Dialog
import com.selmetix.pos.SettingsScreens.launcher
import com.selmetix.pos.SettingsScreens.openMerchantMenu
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MerchantMenuActivityTest {

    /**
     * Runs after every test in this class.
     */
    @After
    fun endCardReads() = SettingsScreens.endCardReads()

    private fun enter(pass: String) {
        // The dialog is fetched again on each call, so a second enter() types into whichever
        // dialog the first submit left showing.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        val keys = listOf(R.id.ll_pass_number0, R.id.ll_pass_number1, R.id.ll_pass_number2, R.id.ll_pass_number3,
            R.id.ll_pass_number4, R.id.ll_pass_number5, R.id.ll_pass_number6, R.id.ll_pass_number7,
            R.id.ll_pass_number8, R.id.ll_pass_number9)
        // The digit character picks its key by offset, so '4' - '0' = 4 gives ll_pass_number4. A
        // non-digit character would fall outside the ten keys and throw.
        pass.forEach { dialog.findViewById<android.view.View>(keys[it - '0']).performClick() }
        dialog.findViewById<android.view.View>(R.id.ll_pass_submit).performClick()
    }

    @Test
    fun changedPasswordIsStoredOnlyWhenConfirmedAndOpensTheMenuNextTime() {
        val launcher = launcher()
        val activity = openMerchantMenu(launcher)

        // a confirmation that differs saves nothing
        activity.binding.btnMerchantChangePass.performClick()
        enter("2580")
        enter("2581")
        // the mismatch is answered at once, without a coroutine
        assertEquals("3690", runBlocking { activity.dataSore.readDataStore("merchantPass") })

        activity.binding.btnMerchantChangePass.performClick()
        enter("4826")
        enter("4826")
        // The matching change is saved asynchronously, so the looper is run until the passChanged
        // extra appears.
        idleUntil { shadowOf(activity).resultIntent?.getBooleanExtra("passChanged", false) == true }
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("passChanged", false))
        // the key CheckMerchantPassword reads on the next entry
        assertEquals("4826", runBlocking { activity.dataSore.readDataStore("merchantPass") })

        // back on the launcher, the new password opens the menu
        activity.binding.llBack.performClick()
        assertTrue(activity.isFinishing)
        // Hands the finished screen's result code and intent back to the launcher before the menu
        // is opened again with the new password.
        shadowOf(launcher).receiveResult(activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        openMerchantMenu(launcher, "4826")
    }
}
