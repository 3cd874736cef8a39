/*
 * Suspends the calling coroutine for 40 seconds without blocking its thread.
 */
package com.selmetix.pos

import kotlinx.coroutines.delay

class KillAppDelay{
    suspend fun run(){
        delay(40_000)
    }
}
