package com.selmetix.pos

import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Shows the remaining seconds and resets the activity when time runs out
class StaticDataCountDownTimer(private val activity: MainActivity, millis: Long) :
    CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // The update is posted through lifecycleScope, so it is cancelled once the activity is
        // destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Integer division rounds down, so 4999 ms shows 4.
            activity.binding.tvTimer.setText("زمان باقی مانده: " + millisUntilFinished / 1000 + " ثانیه")
        }
    }

    override fun onFinish() {
        activity.reset()
    }
}
