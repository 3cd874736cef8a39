/*
 * Used as a suspend coroutine body, with its scope argument unused. It clears `forceHideBack` and
 * shows `btnMsgOk`.
 */
package com.selmetix.pos

import android.view.View
import com.selmetix.pos.helper.LazyLog
import kotlinx.coroutines.CoroutineScope

@Suppress("LogNotTimber")
internal class MerchantOkCoroutine(private val activity: MainActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.forceHideBack = false
        activity.binding.btnMsgOk.visibility = View.VISIBLE
        LazyLog.d("devtag", "set ok visible")
    }
}
