/*
 * Holds a file name and a sector number, which generate pads to 16 and 4 characters.
 */
package com.selmetix.pos.tms

data class Format3(
    var fileName: String,           // Asc(16)
    var currentSector: String,      // Asc(4)
)
