/*
 * Checks DateUtil's day arithmetic against java.util.Calendar in the default time zone. The start
 * of today must equal the current time with hour, minute, second and millisecond zeroed.
 * isDifferentDay must be false for now and true for yesterday and for a date a year back.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void todayStartIsLocalMidnight() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        assertEquals(c.getTimeInMillis(), DateUtil.getTodayStartMillis());
    }

    @Test
    public void sameDayIsNotDifferentButYesterdayAndLastYearAre() {
        assertFalse(DateUtil.isDifferentDay(new Date()));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -1);
        assertTrue(DateUtil.isDifferentDay(c.getTime()));
        c = Calendar.getInstance();
        // A year back normally keeps the month and day of month, so this case passes only if the
        // year is compared too.
        c.add(Calendar.YEAR, -1);
        assertTrue(DateUtil.isDifferentDay(c.getTime()));
    }
}
