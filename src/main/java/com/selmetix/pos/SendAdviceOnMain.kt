/*
 * Sends adviceMsg with mac appended, switching to the main dispatcher first.
 */
package com.selmetix.pos

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 suspend fun MainActivity.sendAdviceOnMain(adviceMsg: String, mac: String) {
    withContext(Dispatchers.Main) {
        sendAdvice(adviceMsg + mac)
    }
}
