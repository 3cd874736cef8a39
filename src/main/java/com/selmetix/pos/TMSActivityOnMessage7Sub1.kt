package com.selmetix.pos

import com.selmetix.pos.helper.ConvertHelper

suspend fun TMSActivity.onMessage7Sub1(
    req: String,
    sectorSize: Int
) {
    // Stored so onMessage9Sub111 can resend the same request with the same sector size.
    retryMsg = req
    retrySize = sectorSize
    retryCount = 10
    val bs = ConvertHelper.hexStringToByteArray(req)
    socketDownloader.sendData(bs, sectorSize)
}
