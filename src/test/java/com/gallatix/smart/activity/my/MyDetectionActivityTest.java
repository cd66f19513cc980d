/*
 * Drives the detection-settings screen against the simulated wearable `watch`. It checks that each
 * switch click sends a 0xf8 command and changes the device's detection byte. It also checks that
 * the byte the device reports back decides which switches show as on. Both tests reach the screen
 * through `open`, which pairs first and then walks from the My tab through settings.
 */
package com.gallatix.smart.activity.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gallatix.smart.R;
import com.gallatix.smart.WearableTestBase;

import org.junit.Test;

/** The detection switches are written to the wearable, and show what it answers. */
public class MyDetectionActivityTest extends WearableTestBase {

    /**
     * `SWITCHES` and `FUNCTIONS` are parallel arrays: index i pairs a switch with the function
     * number it sends, so both must keep the same order and length.
     */
    private static final int[] SWITCHES = {R.id.mydetection_blood, R.id.mydetection_tem, R.id.mydetection_sport, R.id.mydetection_sleep};
    /** The function number each switch sends; function n is bit n-1 of the device's byte. */
    private static final int[] FUNCTIONS = {1, 3, 4, 5};

    /**
     * Pairing has to come before navigation, because the screen's writes and answers go through
     * the paired `watch`.
     */
    private MyDetectionActivity open() throws Exception {
        startAndPair();
        MySetActivity set = fromMyTab(R.id.my_set, MySetActivity.class);
        click(set, R.id.myset_detection);
        return next(MyDetectionActivity.class);
    }

    @Test
    public void aSwitchIsWrittenToTheWearableAndTheScreenShowsItsAnswer() throws Exception {
        watch.detection = 0x01; // blood detection is already on in the device
        MyDetectionActivity detection = open();
        // The byte preset in the device is not shown on open; the blood switch only turns on once
        // a write brings back the device's answer.
        assertFalse(checked(detection, R.id.mydetection_blood));

        click(detection, R.id.mydetection_sleep);
        // Sleep is function 5, so bit 4 (0x10); combined with the preset 0x01 this gives 0x11.
        assertEquals(0x11, watch.detection);
        // The answer arrives asynchronously and carries the whole byte, so the blood switch turns
        // on as well as sleep.
        waitUntil("the device's answer", () -> checked(detection, R.id.mydetection_blood));
        assertTrue(checked(detection, R.id.mydetection_sleep));

        click(detection, R.id.mydetection_sleep);
        assertEquals(0x01, watch.detection);
        assertFalse(checked(detection, R.id.mydetection_sleep));
    }

    @Test
    public void eachSwitchOwnsOneBitOfTheDetectionByte() throws Exception {
        MyDetectionActivity detection = open();
        for (int i = 0; i < SWITCHES.length; i++) {
            // For example, temperature is function 3, so its bit is 1 << 2 = 4.
            int bit = 1 << (FUNCTIONS[i] - 1);
            click(detection, SWITCHES[i]);
            // Switching on sends [0xf8, n]; the off command at the next check sets the top bit, so
            // function 3 off sends 0x83.
            assertArrayEquals(new byte[]{(byte) 0xf8, (byte) FUNCTIONS[i]}, watch.last(0xf8));
            assertEquals(bit, watch.detection);
            click(detection, SWITCHES[i]);
            assertArrayEquals(new byte[]{(byte) 0xf8, (byte) (0x80 | FUNCTIONS[i])}, watch.last(0xf8));
            assertEquals(0, watch.detection);

            // The device's own byte, with its unused top bit set: only this switch shows on.
            watch.detection = 0x80 | bit;
            watch.notifyFff9(new byte[]{(byte) 0xf8, (byte) watch.detection});
            idle();
            for (int j = 0; j < SWITCHES.length; j++) {
                assertEquals("switch " + j + " for bit " + bit, i == j, checked(detection, SWITCHES[j]));
            }
            // The checked switch is clicked off and the byte is cleared so the next switch starts
            // from an all-off device.
            click(detection, SWITCHES[i]);
            watch.detection = 0;
        }
    }
}
