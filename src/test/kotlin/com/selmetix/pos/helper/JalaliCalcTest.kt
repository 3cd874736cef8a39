/*
 * Checks Gregorian-to-Persian conversion across the new year: 19 March 2024 is 1402/12/29, the
 * next day 1403/01/01, and 1 January 2025 falls in month 10.
 */
package com.selmetix.pos.helper

import org.junit.Assert.assertEquals
import org.junit.Test

class JalaliCalcTest {
    @Test
    fun gregorianDatesConvertAcrossThePersianNewYear() {
        val calc = JalaliCalc()
        calc.GregorianToPersian(2024, 3, 19)
        assertEquals("1402/12/29", calc.date)
        calc.GregorianToPersian(2024, 3, 20)
        assertEquals("1403/01/01", calc.getDate())
        calc.GregorianToPersian(2025, 1, 1)
        assertEquals("1403/10/12", calc.date)
    }
}
