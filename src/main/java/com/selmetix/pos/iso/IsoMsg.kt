/*
 * Bundles a message string with the data elements it carries.
 */
package com.selmetix.pos.iso

data class IsoMsg(
    val msg: String,
    val items: List<IsoDataItem>
)
