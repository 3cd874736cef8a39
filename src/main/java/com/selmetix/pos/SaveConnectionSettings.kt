/*
 * Persists the activity's ip, port, TMS ip and TMS port, and copies them into the shared Statics
 * fields so later code uses them without rereading the store.
 */
package com.selmetix.pos

import com.google.android.material.snackbar.Snackbar
import com.selmetix.pos.utils.Statics

suspend fun SettingsActivity.saveConnectionSettings() {
    dataSore.saveDataStore("ip", ip)
    dataSore.saveDataStore("port", port)
    dataSore.saveDataStore("tmsIP", tmsIP)
    dataSore.saveDataStore("tmsPort", tmsPort)
    Statics.ip = ip
    Statics.port = port.toInt()
    Statics.tmsIp = tmsIP
    Statics.tmsPort = tmsPort.toInt()
    Snackbar.make(binding.root, "آدرس و پورت ذخیره شد", Snackbar.LENGTH_LONG).show()
    // dataChanged is set last, so it stays unchanged if any earlier call throws.
    dataChanged = true
}
