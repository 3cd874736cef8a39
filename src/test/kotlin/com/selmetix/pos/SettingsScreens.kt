package com.selmetix.pos

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melmerio.trans.api.MagCardApi
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Drives the settings and merchant screens from the launcher, through their passwords. */
internal object SettingsScreens {
    private val passKeys = intArrayOf(
        R.id.ll_pass_number0, R.id.ll_pass_number1, R.id.ll_pass_number2, R.id.ll_pass_number3, R.id.ll_pass_number4,
        R.id.ll_pass_number5, R.id.ll_pass_number6, R.id.ll_pass_number7, R.id.ll_pass_number8, R.id.ll_pass_number9
    )

    /** From the launcher: the settings button, the settings password, then the screen it opens. */
    fun openSettings(): SettingsActivity = launcher().let {
        enterPass(it, it.binding.btnSettings, "11111111", SettingsActivity::class.java)
    }

    /**
     * From the launcher: the merchant menu button, the merchant password, then the menu. Without a
     * password given, one is stored first: the 1111 used while none is stored is also a date code
     * of the Direct checks once a year.
     */
    fun openMerchantMenu(launcher: MainActivity = launcher(), pass: String? = null): MerchantMenuActivity {
        if (pass == null) runBlocking { launcher.dataSore.saveDataStore("merchantPass", "3690") }
        return enterPass(launcher, launcher.binding.btnMerchantMenu, pass ?: "3690", MerchantMenuActivity::class.java)
    }

    /** The launcher activity as the manifest names it, once the terminal SDK is ready. */
    fun launcher(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup().get()
        // Its start asks for permissions; only what a password opens is looked at.
        shadowOf(launcher).clearNextStartedActivities()
        waitFor { launcher.posLib.ready }
        launchers += launcher
        return launcher
    }

    private val launchers = mutableListOf<MainActivity>()

    /**
     * The launchers' card reads poll the one reader until a card is read, past their test: a card
     * swiped for each ends them, so none reads a later test's card.
     */
    fun endCardReads() {
        launchers.forEach {
            it.posLib.onResume()
            MagCardApi.swipeCard("6037991234567893=29121010000000000")
            Thread.sleep(300)
        }
        launchers.clear()
    }

    private fun <T : Activity> enterPass(launcher: MainActivity, button: View, digits: String, screen: Class<T>): T {
        button.performClick()
        val pass = ShadowDialog.getLatestDialog()
        digits.forEach { pass.findViewById<View>(passKeys[it - '0']).performClick() }
        pass.findViewById<View>(R.id.ll_pass_submit).performClick()
        // The password is looked at 100 ms after submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
        return opened(launcher, screen)
    }

    /** Presses [button] on [from] and opens the screen it starts. */
    fun <T : Activity> press(from: Activity, button: View, screen: Class<T>): T {
        button.performClick()
        return opened(from, screen)
    }

    private fun <T : Activity> opened(from: Activity, screen: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        check(intent.component?.className == screen.name) { "started $intent" }
        return settled(Robolectric.buildActivity(screen, intent).setup().get())
    }

    /** Lets the screen finish reading its stored settings into its views. */
    fun <T : Activity> settled(activity: T): T {
        val end = System.currentTimeMillis() + 300
        waitFor { System.currentTimeMillis() > end }
        return activity
    }

    /** Runs the main looper until [done] holds, while sockets and IO work go on in their threads. */
    fun waitFor(seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Whether a view of the activity (a Snackbar included) shows [text]. */
    fun shows(activity: Activity, text: String): Boolean = find(activity.window.decorView, text)

    private fun find(view: View, text: String): Boolean =
        (view is TextView && view.text.toString() == text) ||
            (view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it), text) })
}
