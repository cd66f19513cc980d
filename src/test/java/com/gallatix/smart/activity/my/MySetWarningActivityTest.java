package com.gallatix.smart.activity.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.gallatix.smart.R;
import com.gallatix.smart.WearableTestBase;

import org.junit.Test;

/** The alarm switches are read from the wearable and written back to it. */
public class MySetWarningActivityTest extends WearableTestBase {

    @Test
    public void alarmsAreReadFromTheWearableAndWrittenBack() throws Exception {
        watch.alarms = new byte[]{7, 0, 1, 0, 0}; // the heart alarm is on in the device
        startAndPair();
        MySetWarningActivity warning = fromMyTab(R.id.my_warning, MySetWarningActivity.class);
        waitUntil("alarms read back", () -> checked(warning, R.id.warning_ecg));
        assertFalse(checked(warning, R.id.warning_blood));
        assertFalse(checked(warning, R.id.warning_battery));

        click(warning, R.id.warning_blood);
        assertArrayEquals(new byte[]{7, 1, 1, 0, 0}, watch.alarms);
        assertEquals("设置成功", lastToast());
    }
}
