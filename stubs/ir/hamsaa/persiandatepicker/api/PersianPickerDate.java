// Stand-in for the Persian date picker library ir.hamsaa.persiandatepicker (no registry here serves it):
// a picked Persian date with its timestamp (local midnight of that day).
package ir.hamsaa.persiandatepicker.api;

import java.util.Calendar;

/**
 * Converts between a Jalali year, month and day and Gregorian dates by counting days: the
 * constructor converts to Gregorian and takes the Calendar's millis, and fromTimestamp converts
 * back. daysInMonth tests month 12 of a year by converting its day 30 to Gregorian and back. If
 * the result is still month 12 of that year, the month has 30 days.
 */
public class PersianPickerDate {
    private final int persianYear;
    private final int persianMonth;
    private final int persianDay;
    private final long timestamp;

    public PersianPickerDate(int persianYear, int persianMonth, int persianDay) {
        this.persianYear = persianYear;
        this.persianMonth = persianMonth;
        this.persianDay = persianDay;
        int[] gregorian = jalaliToGregorian(persianYear, persianMonth, persianDay);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(gregorian[0], gregorian[1] - 1, gregorian[2]);
        this.timestamp = calendar.getTimeInMillis();
    }

    public static PersianPickerDate fromTimestamp(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        int[] jalali = gregorianToJalali(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        return new PersianPickerDate(jalali[0], jalali[1], jalali[2]);
    }

    public static int daysInMonth(int persianYear, int persianMonth) {
        if (persianMonth <= 6) return 31;
        if (persianMonth <= 11) return 30;
        int[] gregorian = jalaliToGregorian(persianYear, 12, 30);
        int[] back = gregorianToJalali(gregorian[0], gregorian[1], gregorian[2]);
        return back[0] == persianYear && back[1] == 12 ? 30 : 29;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getPersianYear() {
        return persianYear;
    }

    public int getPersianMonth() {
        return persianMonth;
    }

    public int getPersianDay() {
        return persianDay;
    }

    static int[] jalaliToGregorian(int jy, int jm, int jd) {
        jy += 1595;
        long days = -355668 + 365L * jy + (jy / 33) * 8L + ((jy % 33) + 3) / 4 + jd
                + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
        long gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            days--;
            gy += 100 * (days / 36524);
            days %= 36524;
            if (days >= 365) days++;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long gd = days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthDays = {0, 31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        while (gm < 13 && gd > monthDays[gm]) {
            gd -= monthDays[gm];
            gm++;
        }
        return new int[]{(int) gy, gm, (int) gd};
    }

    static int[] gregorianToJalali(int gy, int gm, int gd) {
        int[] daysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd
                + daysBeforeMonth[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + (int) (days / 31) : 7 + (int) ((days - 186) / 30);
        int jd = days < 186 ? 1 + (int) (days % 31) : 1 + (int) ((days - 186) % 30);
        return new int[]{(int) jy, jm, jd};
    }
}
