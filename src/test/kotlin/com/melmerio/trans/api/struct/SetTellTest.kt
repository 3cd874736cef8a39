/*
 * Sets each of SetTell's ten fields, turns the object into bytes with toBytes and reads them back
 * into the same object with toBean. Every getter must then return exactly what was set, in order.
 */
package com.melmerio.trans.api.struct

import org.junit.Assert.assertEquals
import org.junit.Test

class SetTellTest {
    @Test
    fun toBeanReadsBackWhatToBytesWrote() {
        val tell = SetTell()
        // Values of different lengths and kinds, dotted addresses and text among them, so each
        // field's width and encoding in the byte layout is exercised.
        val values = listOf("9", "021", "192.168.1.10", "10.0.0.2", "1", "5", "3", "7", "DTMF", "4")
        tell.setOutLine(values[0]); tell.setLocalCode(values[1]); tell.setIP1(values[2]); tell.setIP2(values[3])
        tell.setKeyVoice(values[4]); tell.setLcdContract(values[5]); tell.setRingNum(values[6])
        tell.setVOLUME(values[7]); tell.setCidFormat(values[8]); tell.setSpkVoi(values[9])
        tell.toBean(tell.toBytes())
        assertEquals(values, listOf(tell.getOutLine(), tell.getLocalCode(), tell.getIP1(), tell.getIP2(), tell.getKeyVoice(), tell.getLcdContract(),
            tell.getRingNum(), tell.getVOLUME(), tell.getCidFormat(), tell.getSpkVoi()))
    }
}
