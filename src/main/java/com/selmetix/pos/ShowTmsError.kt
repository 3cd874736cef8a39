/*
 * Shows a Format5 error message in the status views after a 200 ms delay, and hides the download
 * area.
 */
package com.selmetix.pos

import android.view.View
import com.selmetix.pos.tms.Format5
import kotlinx.coroutines.delay

suspend fun TMSActivity.showTmsError(
    format5: Format5
) {
    delay(200)
    binding.tvTmsTitle.text = "خطا"
    binding.tvTmsMsg.text = format5.msg

    binding.llTmsDownload.visibility = View.GONE
    binding.ivTmsStatus.setImageResource(R.drawable.ic_error)
}
