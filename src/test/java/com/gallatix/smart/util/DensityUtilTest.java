/*
 * Checks the rule with one valid number and three that fail: a wrong first digit, ten digits, and
 * a letter.
 */
package com.gallatix.smart.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone-number rule that the login and password screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DensityUtilTest {

    @Test
    public void phoneNumberMustBeElevenDigitsStartingWithOne() {
        assertTrue(DensityUtil.isChinaPhoneLegal("13800138000"));
        assertFalse(DensityUtil.isChinaPhoneLegal("23800138000"));
        assertFalse(DensityUtil.isChinaPhoneLegal("1380013800"));
        assertFalse(DensityUtil.isChinaPhoneLegal("1380013800a"));
    }
}
