/*
 * Deletes approved advice records, then shows a success snackbar on the activity's root view.
 */
package com.selmetix.pos

import com.google.android.material.snackbar.Snackbar

internal suspend fun SettingsActivity.deleteApprovedAdvice() {
        transactionDao.deleteApproveAdvice()
        Snackbar.make(binding.root, "عملیات موفق", Snackbar.LENGTH_LONG).show()
    }
