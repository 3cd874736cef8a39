/*
 * Puts the TMS screen into its connecting state: it clears the message and hides the retry-connect
 * button, so an earlier error state does not stay on screen. connectPart1 runs it in one call.
 */
package com.selmetix.pos

import android.view.View.GONE

class ShowConnecting(private val activity: TMSActivity) {
    operator fun invoke() {
        activity.binding.tvTmsTitle.text = "در حال اتصال به TMS"
        activity.binding.tvTmsMsg.text = ""
        activity.binding.btnTmsRetryConnect.visibility = GONE
        activity.binding.ivTmsStatus.setImageResource(R.drawable.cloud_up)
    }
}

internal fun connectPart1(activity: TMSActivity) = ShowConnecting(activity)()
