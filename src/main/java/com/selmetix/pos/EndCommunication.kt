/*
 * Closes the TMS connection by disconnecting the shared socketDownloader.
 */
package com.selmetix.pos

suspend fun TMSActivity.endCommunication() {
    socketDownloader.disconnect()
}
