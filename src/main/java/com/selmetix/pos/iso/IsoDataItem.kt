/*
 * Pairs a numeric element number with its string value in a message.
 */
package com.selmetix.pos.iso

data class IsoDataItem(var element: Int, var value: String)
