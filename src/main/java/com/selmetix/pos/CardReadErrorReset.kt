package com.selmetix.pos

// Card read failed: return to the idle screen
fun MainActivity.resetAfterCardReadError() {
    // Every card read failure goes back through the same reset().
    reset()
}
