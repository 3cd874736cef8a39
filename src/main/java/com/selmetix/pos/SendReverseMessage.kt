/*
 * Sends a reverse message after clearing the send200 flag.
 */
package com.selmetix.pos

suspend fun MainActivity.sendReverseMessage(reverseMsg: String) {
    // The flag is cleared before sendReverse is called, not after.
    send200 = false
    sendReverse(reverseMsg)
}
