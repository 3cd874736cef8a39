/*
 * Starts the launcher activity against a local SwitchServer and waits for the shop name to appear.
 * It then prints every visible text and draws the screen into a PNG at the path in the
 * start.picture property. Addresses and terminal details are written into a DataStore file named
 * settings before the activity starts. A sticky battery broadcast gives the screen a battery state
 * to show.
 */
package com.selmetix.pos

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import com.selmetix.pos.utils.Statics
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import switchserver.SwitchServer

/**
 * Starts the app as a user meets it: the manifest's launcher activity on the terminal stand-in, the
 * settings pointed at the switch replacement on 127.0.0.1; prints the texts on the screen and saves
 * a picture of it. Runs only when asked:
 * mvn -B test -Dtest=StartApp -Dstart.picture=home.png -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val picture = System.getProperty("start.picture")
        // Without the property the test is skipped rather than failed, so normal runs pass over
        // it.
        assumeTrue(picture != null)
        val app = RuntimeEnvironment.getApplication()
        val switch = SwitchServer().start()
        // Logon (GetInfoActivity) goes to Statics.logonIp/logonPort: the switch replacement too.
        Statics.logonIp = "127.0.0.1"
        Statics.logonPort = switch.port
        // The store gets its own scope, cancelled and joined right after the edit, so this
        // DataStore is no longer active when the app opens the same file.
        val scope = CoroutineScope(Dispatchers.IO + Job())
        val store = PreferenceDataStoreFactory.create(scope = scope) { app.preferencesDataStoreFile("settings") }
        runBlocking {
            store.edit {
                it[stringPreferencesKey("ip")] = "127.0.0.1"
                it[stringPreferencesKey("port")] = switch.port.toString()
                it[stringPreferencesKey("useSSL")] = "false"
                // Terminal, merchant and shop name come from the switch, so the stored values
                // agree with it.
                it[stringPreferencesKey("terminal")] = switch.terminal
                it[stringPreferencesKey("merchant")] = switch.merchant
                it[stringPreferencesKey("merchantName")] = switch.shopName
            }
            scope.coroutineContext[Job]!!.cancelAndJoin()
        }
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        // Level 90 of scale 100 is 90 percent, charging, and a temperature of 250 tenths of a
        // degree, that is 25.0 °C.
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 90).putExtra("scale", 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 250)
        )
        // Waits at most ten seconds for the shop name to fill in, running 100 ms of main-looper
        // time on each pass.
        val end = System.currentTimeMillis() + 10_000
        while (activity.binding.tvMainShop.text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val root = activity.window.decorView
        texts(root).forEach { println(it) }
        // Drawing relies on the native graphics mode set on the class; the bitmap takes the decor
        // view's laid-out size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(picture).absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved to $file")
        switch.close()
    }

    private fun texts(view: View): List<String> = when {
        // An invisible or gone view hides its whole subtree, so its children are never visited.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
