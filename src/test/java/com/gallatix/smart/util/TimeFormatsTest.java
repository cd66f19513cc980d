package com.gallatix.smart.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The time conversions the ECG, breath and blood-sugar screens show their records with. */
@RunWith(RobolectricTestRunner.class)
public class TimeFormatsTest {

    @Test
    public void durationsInSecondsShowAsHoursMinutesSeconds() {
        assertEquals("00:00:05", DensityUtil.seconds("5"));
        assertEquals("00:01:15", DensityUtil.seconds("75"));
        assertEquals("00:10:00", DensityUtil.seconds("600"));
        assertEquals("01:02:05", DensityUtil.seconds("3725"));
        assertEquals("10:00:09", DensityUtil.seconds("36009"));
    }

    @Test
    public void datesAndTimesConvertInTheLocalZone() {
        // Server times come in seconds; the screens append "000" for milliseconds.
        long midnight = DensityUtil.getTime("2024-03-05");
        assertEquals("2024-03-05", DensityUtil.DateTimeYMD("" + midnight));
        assertEquals("2024-03-05 07:05:09", DensityUtil.DateTime((midnight / 1000 + 7 * 3600 + 5 * 60 + 9) + "000"));
        assertEquals(0L, (long) DensityUtil.getTime("5.3.2024"));
        // Blood chart labels from created_at.
        assertEquals("07:05", DensityUtil.DateTimeL("2024-03-05 07:05:09"));
        assertEquals("03-05", DensityUtil.DateTimeTOMD("2024-03-05 07:05:09"));
    }
}
