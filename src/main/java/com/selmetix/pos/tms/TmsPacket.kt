/*
 * Holds the five hex-text fields of one packet as TMS.parsePacket splits them.
 */
package com.selmetix.pos.tms

data class TmsPacket(
    val si:String,
    val command: String,
    val data:String,
    val so:String,
    val lrc:String
)
