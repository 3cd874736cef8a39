package com.selmetix.pos

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Drives the settings screens as the settings password opens them. */
internal object SettingsScreens {
    /** SettingsActivity started with the intent CheckSettingsPassword sends. */
    fun openSettings(): SettingsActivity =
        settled(
            Robolectric.buildActivity(
                SettingsActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java)
            ).setup().get()
        )

    /** Presses [button] on the settings screen and opens the screen it starts. */
    fun <T : Activity> press(settings: SettingsActivity, button: View, screen: Class<T>): T {
        button.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        check(intent.component?.className == screen.name) { "started ${intent.component}" }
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
