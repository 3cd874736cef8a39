/*
 * Turns the hex-string request into bytes and sends it through the activity's socket downloader
 * after a 50 ms suspending pause.
 */
package com.selmetix.pos

import com.selmetix.pos.helper.ConvertHelper
import kotlinx.coroutines.delay

class SendRequest(private val activity: TMSActivity, private val req: String) {
    suspend operator fun invoke() {
        delay(50)
        activity.socketDownloader.sendData(ConvertHelper.hexStringToByteArray(req), 4111)
    }
}
