/*
 * Fills the four connection edit fields from the activity's ip, port, TMS ip and TMS port.
 */
package com.selmetix.pos

fun SettingsActivity.showLogonSettings() {
    binding.etSettingsIp.setText(ip)
    binding.etSettingsPort.setText(port.toString())
    binding.etSettingsTmsIp.setText(tmsIP)
    binding.etSettingsTmsPort.setText(tmsPort.toString())
}
