/*
 * Marks the download finished and disconnects the socket. It then shows the success state and
 * hides the download area on the main thread, and calls checkAndInstall only once that update
 * completes.
 */
package com.selmetix.pos

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TMSActivity.finishDownloadAndInstall(

) {
    isFinished = true
    socketDownloader.disconnect()

    withContext(Dispatchers.Main) {
        binding.tvTmsTitle.text = "عملیات موفق"
        binding.tvTmsMsg.text = "در حال نصب.."
        binding.ivTmsStatus.setImageResource(R.drawable.ic_success)
        binding.llTmsDownload.visibility = View.GONE
    }

    checkAndInstall()
}
