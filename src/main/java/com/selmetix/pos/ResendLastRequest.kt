/*
 * Sends the last request that requestSector stored again, after putting the status views back into
 * the receiving state.
 */
package com.selmetix.pos

import android.view.View
import com.selmetix.pos.helper.ConvertHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TMSActivity.resendLastRequest() {
    binding.tvTmsTitle.text = "در حال دریافت"
    binding.btnTmsRetryDownload.visibility = View.GONE
    binding.ivTmsStatus.setImageResource(R.drawable.cloud_down)
    // Resets the retry budget to 10, the same value requestSector sets.
    retryCount = 10

    // Resend the last stored request
    withContext(Dispatchers.IO) {
        // retryMsg holds the hex string, and retrySize the sector size, saved by requestSector.
        val bs = ConvertHelper.hexStringToByteArray(retryMsg)
        socketDownloader.sendData(bs, retrySize)
    }
}
