package com.selmetix.pos

// The countdown is hidden while a payment advice is in progress
fun MainActivity.showInitTimerTick(millisUntilFinished: Long) {
    if (action != ACTION_PAYMENT_ADVICE) {
        // Integer division rounds down, so 2500 ms shows 2 seconds.
        binding.tvTimer.setText("زمان باقی مانده: " + millisUntilFinished / 1000 + " ثانیه")
    }
}
