/*
 * Exposes resetMerchantPassword as a no-argument function value, running it as a coroutine in the
 * activity's lifecycle scope.
 */
package com.selmetix.pos

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ResetMerchantPasswordAction(private val activity: SettingsActivity) : Function0<Unit> {
 override fun invoke() {
  activity.lifecycleScope.launch {
   activity.resetMerchantPassword()
  }
 }
}
