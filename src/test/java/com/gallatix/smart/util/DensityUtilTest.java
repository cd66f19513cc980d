package com.gallatix.smart.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phone-number rule that the login and password screens rest on, and the dp conversion of the layouts. */
@RunWith(RobolectricTestRunner.class)
public class DensityUtilTest {

    @Test
    public void phoneNumberMustBeElevenDigitsStartingWithOne() {
        assertTrue(DensityUtil.isChinaPhoneLegal("13800138000"));
        assertFalse(DensityUtil.isChinaPhoneLegal("23800138000"));
        assertFalse(DensityUtil.isChinaPhoneLegal("1380013800"));
        assertFalse(DensityUtil.isChinaPhoneLegal("1380013800a"));
    }

    @Test
    public void dipConvertsThroughTheScreenDensity() {
        Context context = RuntimeEnvironment.getApplication();
        float density = context.getResources().getDisplayMetrics().density;
        assertEquals((int) (10 * density + 0.5f), DensityUtil.dip2px(context, 10));
    }
}
