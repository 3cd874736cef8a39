/*
 * Holds one tag-length-value entry, keeping the tag, length and value as strings.
 */
package com.selmetix.pos.helper

data class TLV(val tag: String, val length: String, val value: String)
