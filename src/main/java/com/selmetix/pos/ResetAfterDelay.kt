/*
 * Launches a main-thread coroutine in lifecycleScope that waits 2.5 seconds, calls reset, and
 * returns its Job.
 */
package com.selmetix.pos

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun MainActivity.resetAfterDelay() = lifecycleScope.launch(Dispatchers.Main) {
    delay(2500)
    reset()
}
