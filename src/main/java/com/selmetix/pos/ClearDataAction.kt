/*
 * Adapts the activity's clearData call into a no-argument function value.
 */
package com.selmetix.pos

class ClearDataAction(private val activity: SettingsActivity) : Function0<Unit> {
 override fun invoke() = activity.clearData()
}
