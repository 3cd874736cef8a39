/*
 * After a PIN error, writes a debug log line and then resets MainActivity.
 */
package com.selmetix.pos

import com.selmetix.pos.helper.LazyLog

fun resetAfterPinError(activity: MainActivity) {
    LazyLog.d("devlog", "on pin error")
    activity.reset()
}
