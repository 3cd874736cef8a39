/*
 * Clears send200 before handing reverseMsg to sendReverse, in that order.
 */
package com.selmetix.pos

 fun MainActivity.clearSend200AndSendReverse(reverseMsg: String) {
    send200 = false
    sendReverse(reverseMsg)
}
