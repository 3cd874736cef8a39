/*
 * Sends the advice message with the MAC appended directly, with no separator.
 */
package com.selmetix.pos

fun MainActivity.sendAdviceWithMac(adviceMSg:String, mac:String) {

    sendAdvice(adviceMSg + mac)

}
