/*
 * Deletes the file named by the activity's filename through its removeFile.
 */
package com.selmetix.pos

class RemoveDownloadedFile(private val activity: TMSActivity) {
    operator fun invoke() {
        activity.removeFile(activity.filename)
    }
}
