package com.gallatix.smart.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The time conversions the ECG, breath and blood-sugar screens show their records with. */
@RunWith(RobolectricTestRunner.class)
public class TimeFormatsTest {

    @Test
    public void datesAndTimesConvertInTheLocalZone() {
        long midnight = DensityUtil.getTime("2024-03-05");
        assertEquals("2024-03-05", DensityUtil.DateTimeYMD("" + midnight));
        assertEquals(0L, (long) DensityUtil.getTime("5.3.2024"));
        // Blood chart labels from created_at.
        assertEquals("07:05", DensityUtil.DateTimeL("2024-03-05 07:05:09"));
        assertEquals("03-05", DensityUtil.DateTimeTOMD("2024-03-05 07:05:09"));
    }
}
