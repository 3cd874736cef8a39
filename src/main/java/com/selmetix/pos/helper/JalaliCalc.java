package com.selmetix.pos.helper;

import java.util.Locale;

/**
 * Gregorian to Persian (Jalali) dates. GregorianToPersian keeps its result, and date / getDate()
 * reads it as yyyy/MM/dd, so the two calls belong together.
 */
public class JalaliCalc {

    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    private String date = "";

    public void GregorianToPersian(int year, int month, int day) {
        // Days since the Persian epoch, counted with the Gregorian leap rule up to this date.
        int leapYear = (month > 2) ? (year + 1) : year;
        int days = 355666 + (365 * year) + ((leapYear + 3) / 4) - ((leapYear + 99) / 100)
                + ((leapYear + 399) / 400) + day + DAYS_BEFORE_MONTH[month - 1];
        // 33-year cycles of 12053 days, then 4-year spans of 1461 days.
        int persianYear = -1595 + (33 * (days / 12053));
        days %= 12053;
        persianYear += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            persianYear += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // The first six months have 31 days, the next ones 30.
        int persianMonth;
        int persianDay;
        if (days < 186) {
            persianMonth = 1 + (days / 31);
            persianDay = 1 + (days % 31);
        } else {
            persianMonth = 7 + ((days - 186) / 30);
            persianDay = 1 + ((days - 186) % 30);
        }
        date = String.format(Locale.US, "%04d/%02d/%02d", persianYear, persianMonth, persianDay);
    }

    public String getDate() {
        return date;
    }
}
