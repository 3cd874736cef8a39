/*
 * Reacts to battery receiver callbacks by showing or dismissing a warning dialog, turning card
 * swipe on the activity's posLib on or off, and setting activity.batteryPlugged to 1 or 0. Both
 * callbacks change the swipe state, so the callback that ran last decides it.
 */
package com.selmetix.pos

import com.selmetix.pos.helper.BatteryReceiver
import com.selmetix.pos.view.DialogBattery

class BatteryStateListener(
    private val dialogBattery: DialogBattery,private val activity:MainActivity,private val dialogBatteryUnplugged:DialogBattery
) : BatteryReceiver.BatteryReceiverListener {
    override fun onBatteryStateChanged(isCharging: Boolean, level: Int) {
        // Low battery while not charging blocks card swipes
        if (!isCharging && level < 20){
            dialogBattery.show()
            activity.posLib.disableSwipe()
        } else {
            dialogBattery.dismiss()
            activity.posLib.enableSwipe()
        }
    }

    override fun onBatteryPlugged(plugged: Boolean) {
        if (plugged){
            activity.batteryPlugged = 1
            dialogBatteryUnplugged.dismiss()
            activity.posLib.enableSwipe()
        } else {
            activity.batteryPlugged = 0
            dialogBatteryUnplugged.showUnplugged()
            activity.posLib.disableSwipe()
        }
    }
}
