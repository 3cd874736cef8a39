package com.selmetix.pos

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Views may only be changed on the main thread, so this switches there whatever dispatcher the
 * caller runs on.
 */
internal suspend fun TMSActivity.showDownloadError()=
    withContext(Dispatchers.Main){
        binding.tvTmsTitle.text="خطا در حال دریافت فایل"
        binding.btnTmsRetryDownload.visibility= View.VISIBLE
        binding.ivTmsStatus.setImageResource(R.drawable.ic_error)
        binding.btnTmsRetryDownload.setOnClickListener{
            lifecycleScope.launch(Dispatchers.Main){
                retryFromButton()
            }
        }

}
