/*
 * Holds the name, size and md5 values decoded by format2parse, all kept as strings.
 */
package com.selmetix.pos.tms

data class Format2(
    var name: String,
    var size: String,
    var md5: String,
)
