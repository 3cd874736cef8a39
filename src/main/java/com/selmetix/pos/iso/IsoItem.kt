/*
 * Holds a message's length, MTI, bitmap and data elements, searchable by element number.
 */
package com.selmetix.pos.iso

class IsoItem(var length: String, var mti: String, var bitmap: String, var isoDataItemArray: ArrayList<IsoDataItem>) {

    fun getNode(type: Int): IsoDataItem {
        for (isoDataItem in isoDataItemArray) {
            if (isoDataItem.element == type) {
                return isoDataItem
            }
        }
        // A missing element yields element -1 with a value rather than null.
        return IsoDataItem(-1, "")
    }
}
