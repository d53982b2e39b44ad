/*
 * Static date helpers that use the device's default time zone and locale. They give the start of
 * the current local day in epoch milliseconds, format dates with one shared pattern, and compare a
 * date's calendar day with today.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat(StringDecryptorKt.decryptFromBase64(new byte[]{}, 87), Locale.getDefault());
    
    public static long getTodayStartMillis() {
        long now = System.currentTimeMillis();
        long timezoneOffset = (long) TimeZone.getDefault().getOffset(now);
        now += timezoneOffset;
        // Shifts now into local time, cuts it down to a whole day of 86,400,000 ms, then shifts
        // back. With an offset of +8 h at local 15:00, the result is the same day's local midnight
        // as UTC millis. The offset is the one in force at the current instant.
        return now / 86400000L * 86400000L - timezoneOffset;
    }
    
    public static String format(Date date) {
        return dayFormat.format(date);
    }
    
    /**
     * True when date falls on another calendar day than now, judged by year and day-of-year in the
     * default zone.
     */
    public static boolean isDifferentDay(Date date) {
        Calendar d1 = Calendar.getInstance();
        d1.setTime(date);
        
        Calendar today = Calendar.getInstance();
        
        return d1.get(Calendar.YEAR) != today.get(Calendar.YEAR)
                || d1.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR);
    }
}
