/*
 * Closes the printer dialog held by MainActivity and does nothing else.
 */
package com.selmetix.pos

fun dismissPrinterDialog(activity: MainActivity) {
    activity.dialogPrinter.dismiss()
}
