/*
 * Saves the connection fields as saveConnectionSettings does, then the merchant and terminal
 * identity, contact details and per-service TPDU values. Merchant, terminal and connection values
 * also go into Statics; the rest live only in the data store.
 */
package com.selmetix.pos

import com.google.android.material.snackbar.Snackbar
import com.selmetix.pos.utils.Statics

suspend fun SettingsActivity.saveLogonSettings(
    merchant: String,
    terminal: String,
    merchantName: String,
    merchantAddress: String,
    merchantPhone: String,
    merchantPostalCode: String,
    tpduTr: String,
    tpduBill: String,
    tpduVoucher: String,
    tpduTOPUP: String
) {
    dataSore.saveDataStore("ip", ip)
    dataSore.saveDataStore("port", port)
    dataSore.saveDataStore("tmsIP", tmsIP)
    dataSore.saveDataStore("tmsPort", tmsPort)

    Statics.merchant = merchant
    Statics.terminal = terminal
    Statics.ip = ip
    Statics.port = port.toInt()
    Statics.tmsIp = tmsIP
    Statics.tmsPort = tmsPort.toInt()

    // The snackbar shows and dataChanged is set before any merchant or TPDU key is written.
    Snackbar.make(binding.root, "آدرس و پورت ذخیره شد", Snackbar.LENGTH_LONG).show()
    dataChanged = true

    dataSore.saveDataStore("terminal", terminal)

    dataSore.saveDataStore("merchant", merchant)

    dataSore.saveDataStore("merchantName", merchantName)

    dataSore.saveDataStore("merchantAddress", merchantAddress)

    // merchantPhone and merchantPostalCode are stored under the shorter keys phone and postalCode.
    dataSore.saveDataStore("phone", merchantPhone)

    dataSore.saveDataStore("postalCode", merchantPostalCode)
    // timeout is always the fixed string 60, not taken from any parameter.
    dataSore.saveDataStore("timeout", "60")
    dataSore.saveDataStore("tpduTr", tpduTr)
    dataSore.saveDataStore("tpduBill", tpduBill)
    dataSore.saveDataStore("tpduVoucher", tpduVoucher)
    dataSore.saveDataStore("tpduTOPUP", tpduTOPUP)
}
