/*
 * Calls reset at once, with no delay, and returns its result.
 */
package com.selmetix.pos

internal fun MainActivity.resetNow() = reset()
