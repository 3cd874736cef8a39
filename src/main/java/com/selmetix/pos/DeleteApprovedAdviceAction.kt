/*
 * Runs deleteApprovedAdvice as a function value inside the activity's lifecycle coroutine scope.
 */
package com.selmetix.pos

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DeleteApprovedAdviceAction(private val activity: SettingsActivity) : Function0<Unit> {
 override fun invoke() {
  activity.lifecycleScope.launch {
   activity.deleteApprovedAdvice()
  }
 }
}
