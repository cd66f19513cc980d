package com.gallatix.smart.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The unit rules the sport screens rest on: steps to energy and distance, two decimals, seconds to minutes. */
@RunWith(RobolectricTestRunner.class)
public class SportUnitsTest {

    @Test
    public void stepsBecomeDistanceAndEnergy() {
        // 0.45 m a step per unit of the second factor: 3600 steps at 10 give 0.162.
        assertEquals(0.162f, EnergyUtil.getDistance(3600, 10), 1e-6f);
        assertEquals(9, EnergyUtil.getKJ(3600, 10, 60));
        assertEquals(10.07f, DataUtil.saveTwo(EnergyUtil.getKJ2(3600, 10, 60)), 1e-6f);
        // The workout's live figure: 1200 steps with its fixed 168 and 65.
        assertEquals(61.09f, DataUtil.saveTwo(EnergyUtil.getKJ2(1200, 168.0f, 65.0f)), 1e-6f);
        assertEquals(0f, EnergyUtil.getKJ2(0, 168.0f, 65.0f), 0f);
    }

    @Test
    public void sportSecondsShowAsMinutes() {
        assertEquals("25.0", DensityUtil.mintime("1500"));
        assertEquals("60.5", DensityUtil.mintime("3630"));
        assertEquals("0", DensityUtil.mintime("59"));
        assertEquals("0", DensityUtil.mintime("0"));
    }
}
