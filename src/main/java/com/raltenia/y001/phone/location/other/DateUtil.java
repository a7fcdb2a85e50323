package com.raltenia.y001.phone.location.other;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {

    public static String getCurDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * Compares two times: 1 when t2 is before t1, 2 when they are equal, 3 when t2 is after t1,
     * 0 when either cannot be read.
     */
    public static int getTimeCompareSize(String t1, String t2, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            long start = format.parse(t1).getTime();
            long end = format.parse(t2).getTime();
            return end < start ? 1 : end == start ? 2 : 3;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Epoch milliseconds of the date, or 0 when it cannot be read. */
    public static long getStringToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
