/*
 * Function object that starts whichever app handles the register action, passing a username that
 * DirectPlugin derives from Statics.terminal.
 */
package com.selmetix.pos

import android.content.ActivityNotFoundException
import android.content.Intent
import com.selmetix.pos.plugin.DirectPlugin
import com.selmetix.pos.utils.Statics

class DirectRegisterAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        val intent = Intent("com.selmetix.direct.ACTION_REGISTER")
        // Statics.terminal is read on each invoke, not when the object is built.
        intent.putExtra("username", DirectPlugin.getUsername(Statics.terminal))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No installed app handles the register action; nothing to launch.
        }
    }
}
