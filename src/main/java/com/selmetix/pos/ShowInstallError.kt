/*
 * Shows the install-failure title, message and icon and does not touch the retry buttons.
 * checkAndInstallResult only builds this and runs it.
 */
package com.selmetix.pos

class ShowInstallError(private val activity: TMSActivity) {

    operator fun invoke() {
        activity.binding.tvTmsTitle.text = "خطا"
        activity.binding.tvTmsMsg.text = "خطا در نصب فایل. لطفا عملیات را مجددا اجرا کنید"
        activity.binding.ivTmsStatus.setImageResource(R.drawable.fail)
    }
}

internal fun checkAndInstallResult(activity: TMSActivity) = ShowInstallError(activity)()
