/*
 * Puts the TMS screen into its connection-failed state, with an error title, message and icon and
 * a visible retry-connect button. connectPart3 builds this and runs it in one call.
 */
package com.selmetix.pos

import android.view.View.VISIBLE

class ShowConnectError(private val activity: TMSActivity) {
    operator fun invoke() {
        activity.binding.tvTmsTitle.text = "خطا در حال اتصال به TMS"
        activity.binding.tvTmsMsg.text = "لطفا از متصل بودن به اینترنت اطمینان حال کنید"
        activity.binding.btnTmsRetryConnect.visibility = VISIBLE
        activity.binding.ivTmsStatus.setImageResource(R.drawable.ic_error)
    }
}

internal fun connectPart3(activity: TMSActivity) = ShowConnectError(activity)()
