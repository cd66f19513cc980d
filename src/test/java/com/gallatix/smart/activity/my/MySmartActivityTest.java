package com.gallatix.smart.activity.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.gallatix.smart.R;
import com.gallatix.smart.WearableTestBase;

import org.junit.Test;

/** The wearable page shows the paired device; its switch and rename popup only change the screen. */
public class MySmartActivityTest extends WearableTestBase {

    @Test
    public void showsThePairedWearable() throws Exception {
        startAndPair();
        MySmartActivity smart = fromMyTab(R.id.my_smart, MySmartActivity.class);
        assertEquals(watch.name, text(smart, R.id.title));

        click(smart, R.id.smart_open);
        assertEquals("设备已停用", text(smart, R.id.mysmart_connect));
        click(smart, R.id.smart_open);
        assertEquals("设备已连接", text(smart, R.id.mysmart_connect));

        click(smart, R.id.title);
        TextView name = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_devicename);
        assertEquals(watch.name, name.getText().toString());
    }
}
