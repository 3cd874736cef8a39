/*
 * Groups the tracking number, terminal, date and time strings for one send.
 */
package com.selmetix.pos.iso

data class IsoSend(
    val tracking: String,
    val terminal: String,
    val date: String,
    val time: String
)
