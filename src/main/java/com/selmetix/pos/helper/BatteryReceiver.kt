/*
 * Turns battery-changed broadcasts into two listener callbacks: first a charging flag with a
 * percentage level, then a plugged flag. Broadcasts that arrive before setListener is called are
 * dropped. Each handled broadcast fires both callbacks, in that order.
 */
package com.selmetix.pos.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

class BatteryReceiver : BroadcastReceiver() {
    private var listener: BatteryReceiverListener? = null
    override fun onReceive(context: Context?, intent: Intent?) {
        if (listener != null) {
            if (intent?.action == Intent.ACTION_BATTERY_CHANGED) {
                val currentLevel = intent.getIntExtra("level", -1)
                val scale = intent.getIntExtra("scale", -1)
                // Scales the raw level to a percentage with float division and then truncates,
                // e.g. level 45 of scale 50 gives 4500 / 50 = 90.
                val level = ((currentLevel * 100).toFloat() / scale).toInt() // current battery level
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                // A full battery counts as charging, so a full battery still reports true here.
                val isCharging =
                    status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)
                listener!!.onBatteryStateChanged(isCharging, level)
                if (temperature < 0) {     // No temperature reading: not plugged
                    listener!!.onBatteryPlugged(false)
                } else {   // Plugged
                    listener!!.onBatteryPlugged(true)
                }
            }
        }
    }

    fun setListener(listener: BatteryReceiverListener) {
        this.listener = listener
    }

    fun setUnplugged() {}
    interface BatteryReceiverListener {
        fun onBatteryStateChanged(isCharging: Boolean, level: Int)
        fun onBatteryPlugged(plugged: Boolean)
    }
}
