/*
 * Appends the MAC to the advice message, logs it under the tag send 220, then sends it.
 */
package com.selmetix.pos

import com.selmetix.pos.helper.LazyLog

internal fun MainActivity.sendAdviceMessage(adviceMsg: String, mac: String) {
    LazyLog.d(
        "send 220", "$adviceMsg$mac"
    )

    sendAdvice("$adviceMsg$mac")
}
