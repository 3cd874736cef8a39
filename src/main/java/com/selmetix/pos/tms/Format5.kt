/*
 * Holds a length field and a text message as strings, both produced by Format5parse.
 */
package com.selmetix.pos.tms

data class Format5(
    var dataLen: String,
    var msg: String,
)
