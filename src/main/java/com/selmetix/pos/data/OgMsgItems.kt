/*
 * Immutable holder of eight string fields, each defaulting to empty so callers may pass any
 * subset.
 */
package com.selmetix.pos.data

data class OgMsgItems(
    val filed2: String = "",
    val filed3: String = "",
    val filed4: String = "",
    val filed11: String = "",
    val filed12: String = "",
    val filed13: String = "",
    val filed31: String = "",
    val filed37: String = ""
)
