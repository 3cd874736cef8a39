package com.selmetix.pos

import android.view.View.VISIBLE

class ShowDownloadError(private val activity: TMSActivity) {
    /**
     * Only title and retry change; icon and message stay from before.
     */
    operator fun invoke() {
        activity.binding.btnTmsRetryConnect.visibility = VISIBLE
        activity.binding.tvTmsTitle.text = "خطا در حال دریافت فایل"
    }
}
