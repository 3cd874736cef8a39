package com.selmetix.pos

import com.selmetix.pos.helper.ConvertHelper

suspend fun TMSActivity.requestSector(
    req: String,
    sectorSize: Int
) {
    // Stored so resendLastRequest can resend the same request with the same sector size.
    retryMsg = req
    retrySize = sectorSize
    retryCount = 10
    val bs = ConvertHelper.hexStringToByteArray(req)
    socketDownloader.sendData(bs, sectorSize)
}
