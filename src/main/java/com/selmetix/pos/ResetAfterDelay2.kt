/*
 * Like resetAfterDelay, it waits 2500 ms on the main dispatcher before calling reset, and the
 * returned Job can cancel it.
 */
package com.selmetix.pos

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun MainActivity.resetAfterDelay2() = lifecycleScope.launch(Dispatchers.Main) {
    delay(2500)
    reset()
}
