/*
 * Switches the TMS screen to its downloading state, showing the download panel and download icon.
 * connectPart2 runs it in one call.
 */
package com.selmetix.pos

import android.view.View.VISIBLE

class ShowDownloading(private val activity: TMSActivity) {
    operator fun invoke() {
        activity.binding.tvTmsTitle.text = "در حال دریافت"
        activity.binding.llTmsDownload.visibility = VISIBLE
        activity.binding.ivTmsStatus.setImageResource(R.drawable.cloud_down)
    }
}

internal fun connectPart2(activity: TMSActivity) = ShowDownloading(activity)()
