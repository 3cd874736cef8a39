/*
 * Shows at most one of two status icons in the activity's binding, chosen from the transaction's
 * status.
 */
package com.selmetix.pos

import android.view.View
import com.selmetix.pos.data.Transaction

fun setIndicator(tr : Transaction, activity: MainActivity){
    with(activity){
        with(binding) {
            if (tr.status == Transaction.STATUS_REVERSE) {
                ivReverseIndicator.visibility = View.VISIBLE
                ivAdviceIndicator.visibility = View.GONE
            } else if (tr.status == Transaction.STATUS_ADVICE) {
                ivAdviceIndicator.visibility = View.VISIBLE
                ivReverseIndicator.visibility = View.GONE
            } else {
                ivReverseIndicator.visibility = View.GONE
                ivAdviceIndicator.visibility = View.GONE
            }
        }
    }

}
