/*
 * Checks SdfTime's conversions from millisecond stamps given as text to formatted local times, and
 * back from a date-time text to whole seconds. setUp pins the JVM default zone to Asia/Shanghai
 * and tearDown restores it, so the expected texts hold on any machine.
 */
package com.example.danger.taiyang.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.text.ParseException;
import java.util.TimeZone;

public class SdfTimeTest {

    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        // 1527833109 seconds is 06:05:09 UTC, shown as 14:05:09 in this UTC+8 zone; under another
        // default zone the hour could differ.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    // 2018-06-01 14:05:09 +08:00, callers pass seconds + "000"
    private static final String SECONDS = "1527833109";

    @Test
    public void stampToDate_formatsMillisWithTheCallersPatterns() {
        // The formatters take milliseconds, hence the appended "000"; stampToDate drops the
        // seconds, while stampToDateType without a pattern keeps them.
        assertEquals("2018-06-01 14:05", SdfTime.stampToDate(SECONDS + "000"));
        assertEquals("2018-06-01 14:05:09", SdfTime.stampToDateType(SECONDS + "000"));
        assertEquals("06/01", SdfTime.stampToDateType(SECONDS + "000", "MM/dd"));
        assertEquals("14:05", SdfTime.stampToDateType(SECONDS + "000", "HH:mm"));
        assertEquals("06-01", SdfTime.stampToDateType(SECONDS + "000", "MM-dd"));
        // A trailing space in the pattern comes back as literal text.
        assertEquals("14:05 ", SdfTime.stampToDateType(SECONDS + "000", "HH:mm "));
    }

    @Test
    public void dateToStamp_givesSecondsThatConvertBack() throws ParseException {
        // dateToStamp gives whole seconds, so "000" is appended again before formatting.
        String stamp = SdfTime.dateToStamp("2018-06-01 14:05:09");
        assertEquals(SECONDS, stamp);
        assertEquals("06-01", SdfTime.stampToDateType(stamp + "000", "MM-dd"));
        assertEquals("14:05 ", SdfTime.stampToDateType(stamp + "000", "HH:mm "));
    }

    @Test(expected = ParseException.class)
    public void dateToStamp_rejectsOtherFormats() throws ParseException {
        // A text in another layout is not parsed, and the ParseException comes out of dateToStamp.
        SdfTime.dateToStamp("06/01 14:05");
    }
}
