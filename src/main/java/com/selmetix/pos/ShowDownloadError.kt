/*
 * Shows a download failure in two ways. The class sets the title and shows the retry-connect
 * button. The suspend extension moves to the main dispatcher, so background coroutines may call
 * it, and it sets the error icon and shows the retry-download button.
 */
package com.selmetix.pos

import android.view.View
import android.view.View.VISIBLE
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShowDownloadError(private val activity: TMSActivity) {
    operator fun invoke() {
        activity.binding.btnTmsRetryConnect.visibility = VISIBLE
        activity.binding.tvTmsTitle.text = "خطا در حال دریافت فایل"
    }
}

internal suspend fun TMSActivity.showDownloadError()=
    withContext(Dispatchers.Main){
        binding.tvTmsTitle.text="خطا در حال دریافت فایل"
        binding.btnTmsRetryDownload.visibility= View.VISIBLE
        binding.ivTmsStatus.setImageResource(R.drawable.ic_error)
        // Each call replaces the earlier listener, and the resend runs in lifecycleScope, so the
        // activity's lifecycle cancels it.
        binding.btnTmsRetryDownload.setOnClickListener{
            lifecycleScope.launch(Dispatchers.Main){
                resendLastRequest()
            }
        }

}
