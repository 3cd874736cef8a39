/*
 * Waits half a second, then resends the stored hex retry message while retries remain, otherwise
 * shows the download error.
 */
package com.selmetix.pos

import com.selmetix.pos.helper.ConvertHelper
import kotlinx.coroutines.delay

internal suspend fun TMSActivity.retryAfterDelay() {
    delay(500)
    if(retryCount>0) {
        retryCount--
        val data = ConvertHelper.hexStringToByteArray(retryMsg)
        socketDownloader.sendData(data, retrySize)
    }else{
        showDownloadError()
    }
}
