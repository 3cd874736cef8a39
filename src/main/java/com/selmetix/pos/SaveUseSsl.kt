/*
 * Stores the SSL flag as the string "true" or "false", then mirrors it into Statics.ssl.
 */
package com.selmetix.pos

import com.selmetix.pos.utils.Statics

internal suspend fun SettingsActivity.saveUseSsl(checked: Boolean) {
        dataSore.saveDataStore("useSSL", checked.toString())
        Statics.ssl = checked
    }
