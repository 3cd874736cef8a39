/*
 * Clears the activity's send200 flag, then passes the stored reverse message to sendReverse.
 */
package com.selmetix.pos

internal class ReverseMsgSender(private val activity: MainActivity, private val reverseMsg: String) : () -> Unit {


     override fun invoke() {
        activity.send200 = false

        activity.sendReverse(reverseMsg)
    }


}
