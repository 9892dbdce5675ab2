package io.github.persiancalendar.calendar;

/** Stand-in for the Gregorian date of the persiancalendar library (not served): its Julian Day Number. */
public class CivilDate {
    private final int year;
    private final int month;
    private final int day;

    public CivilDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The day count of the Julian Day Number for this Gregorian date (Fliegel and Van Flandern). */
    public long toJdn() {
        long a = (14 - month) / 12;
        long y = year + 4800 - a;
        long m = month + 12 * a - 3;
        return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }
}
