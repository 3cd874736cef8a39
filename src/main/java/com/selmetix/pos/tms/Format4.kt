/*
 * Holds one parsed sector: its number, its declared length and its raw bytes.
 */
package com.selmetix.pos.tms

data class Format4(
    var sectorNumber: String,
    var dataLen: Int,
    var data: ByteArray
) {
    /**
     * Overridden because the generated data class equals compares ByteArray by reference, whereas
     * contentEquals compares the bytes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Format4) return false

        if (sectorNumber != other.sectorNumber) return false
        if (dataLen != other.dataLen) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    /**
     * Mirrors equals: contentHashCode keeps hashes equal for arrays with equal contents.
     */
    override fun hashCode(): Int {
        var result = sectorNumber.hashCode()
        result = 31 * result + dataLen
        result = 31 * result + data.contentHashCode()

        return result
    }
}
