/*
 * Sets the download-error title and shows the retry-connect button, leaving the icon and message
 * unchanged.
 */
package com.selmetix.pos

import android.view.View.VISIBLE

class ShowDownloadErrorRetry(private val activity: TMSActivity) {
    operator fun invoke() {
        activity.binding.btnTmsRetryConnect.visibility = VISIBLE
        activity.binding.tvTmsTitle.text = "خطا در حال دریافت فایل"
    }
}
