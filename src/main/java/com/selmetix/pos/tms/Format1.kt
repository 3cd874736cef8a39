/*
 * Holds the six text fields of a terminal description, with each field's fixed padded width noted
 * beside it.
 */
package com.selmetix.pos.tms

data class Format1(
    var modelName: String,          // Asc(16)
    var serialNumber: String,       // Asc(30)
    var terminal: String,           // Asc(8)
    var applicationVersion: String, // Asc(16)
    var biosVersion: String,        // Asc(16)
    var hwInfo: String,             // Asc(100)
)
