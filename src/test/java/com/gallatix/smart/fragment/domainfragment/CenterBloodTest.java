/*
 * Drives the blood-sugar page of the centre tab, with readings preloaded into the stub server.
 * Results are checked by reading the stub's dumped JSON. The first test picks a reading on the
 * chart and logs a meal against it, with at most five foods. The second fills the warning-range,
 * supplementary-reading and calibration sheets through their on-screen keyboards. `reading` builds
 * the preload records, `bloodRecord` and `settings` read the dump back, `sheet` opens a popup and
 * `keys` types through a keyboard's listener.
 */
package com.gallatix.smart.fragment.domainfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.FoodsActivity;
import com.gallatix.smart.util.SwitchSp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.lang.reflect.Method;
import java.time.LocalDate;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;
import stubserver.StubServer;

/** The meal record and the blood-sugar sheets and alert, from the centre tab's blood page. */
public class CenterBloodTest extends CenterJobs {

    /**
     * Readings and the expected timestamp use this date so they fall on the page's day and count
     * in its report.
     */
    private final String today = LocalDate.now().toString();

    @Test
    public void mealIsLoggedOnTheReadingChosenOnTheChart() throws Exception {
        loginAs("13800000031", "Joe");
        StubServer.loadJson("{\"bloodsugar\":[" + reading("13800000031", "07:00:00", "5.1") + ","
                + reading("13800000031", "08:00:00", "6.2") + "," + reading("13800000031", "09:00:00", "7.9") + "]}");
        View center = centerPage(0);
        // "3次" in the report means all three preloaded readings were loaded.
        waitUntil("day readings", () -> text(center, R.id.blood_report).contains("3次"));
        // A tap on the third reading: the chart has one line per reading, to the next one.
        LineChartView chart = center.findViewById(R.id.blood_today);
        chart.getOnValueTouchListener().onValueSelected(1, 1, new PointValue(2, 7.9f));
        clickText(center, "饮食记录");

        FoodsActivity foods = next(FoodsActivity.class);
        click(foods, R.id.food_deal);
        // Saving an empty list is refused with a toast.
        assertEquals("请添加食物", lastToast());
        // Six foods are added; the sixth is refused with the five-food toast, so five remain.
        for (int i = 0; i < 6; i++) {
            type(foods, R.id.food_name, "米饭" + i + ",鸡蛋:1");
            type(foods, R.id.food_g, "150");
            click(foods, R.id.food_add);
        }
        assertEquals("最多只能添加5种食物", lastToast());
        click(foods, R.id.food_deal);
        waitUntil("saved", () -> "保存成功".equals(lastToast()));
        // The meal is stored on the 7.9 reading picked on the chart, not on the latest one.
        JsonElement eaten = bloodRecord("7.9").get("eat_foods");
        assertEquals(5, eaten.getAsJsonArray().size());
        assertEquals("米饭0,鸡蛋:1", eaten.getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("150", eaten.getAsJsonArray().get(0).getAsJsonObject().get("weight").getAsString());
    }

    @Test
    public void sheetsSaveRangeReadingAndCalibration() throws Exception {
        loginAs("13800000032", "Kim");
        StubServer.loadJson("{\"bloodsugar\":[" + reading("13800000032", "10:00:00", "6.0") + "]}");
        View center = centerPage(0);
        SwitchSp sp = SwitchSp.getInstance(app);
        // Waiting for both the stored high value and the one-reading report ensures the sheets
        // prefill from loaded settings.
        waitUntil("settings and readings", () -> "11.1".equals(sp.getString("bloodsugar_high", ""))
                && text(center, R.id.blood_report).contains("1次"));

        // Warning range, prefilled with the stored 3.9 - 11.1; the low value must stay below the high one.
        View sheet = sheet(center, "预警设置");
        EditText low = sheet.findViewById(R.id.blood_firstdata);
        assertEquals("3.9", low.getText().toString());
        // Three deletes clear "3.9", leaving "12", which is above the high 11.1 and is refused.
        keys(sheet, R.id.keyboard, low, "<<<12");
        click(sheet, R.id.blood_deal);
        assertEquals("血糖预警最低值不能大于血糖预警最高值", lastToast());
        // Two deletes clear "12", leaving "4".
        keys(sheet, R.id.keyboard, low, "<<4");
        // Four deletes clear "11.1", leaving "9.5".
        keys(sheet, R.id.keyboard2, sheet.findViewById(R.id.blood_seconddata), "<<<<9.5");
        click(sheet, R.id.blood_deal);
        waitUntil("range saved", () -> "9.5".equals(sp.getString("bloodsugar_high", "")));
        assertEquals("4", sp.getString("bloodsugar_low", ""));
        // The range is written to the server's user settings as well as to local storage.
        assertEquals("9.5", settings().get("bloodsugar_high").getAsString());
        waitUntil("page shows the range", () -> "9.5".equals(text(center, R.id.blood_most_height)));

        // A supplementary reading at 7:05 of the page's day, above the range: saved, then the alert.
        sheet = sheet(center, "补充数据");
        ((TimePicker) sheet.findViewById(R.id.blood_timepick)).setHour(7);
        ((TimePicker) sheet.findViewById(R.id.blood_timepick)).setMinute(5);
        // 12.5 is above the new high of 9.5, so saving it raises the alert.
        keys(sheet, R.id.keyboard2, sheet.findViewById(R.id.blood_seconddata), "12.5");
        click(sheet, R.id.blood_deal);
        waitUntil("alert", () -> shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.alart_des) != null);
        PopupWindow alert = shadowOf(app).getLatestPopupWindow();
        assertTrue(text(alert.getContentView(), R.id.alart_des).contains("12.5mmol/L"));
        // The picker's 7:05 is joined to the page's day with zero seconds.
        assertEquals(today + " 07:05:00", bloodRecord("12.5").get("created_at").getAsString());
        click(alert.getContentView(), R.id.warningclose);
        assertFalse(alert.isShowing());

        // Calibration of the latest reading (10:00, 6.0) to 6.5: the offset goes to the wearable settings.
        waitUntil("reload", () -> text(center, R.id.blood_report).contains("2次"));
        sheet = sheet(center, "血糖校准");
        // One delete turns the prefilled "6.0" into "6.", and the 5 makes "6.5"; 6.5 − 6.0 gives
        // the 0.5 checked below.
        keys(sheet, R.id.keyboard2, sheet.findViewById(R.id.blood_seconddata), "<5");
        click(sheet, R.id.blood_deal);
        waitUntil("calibration saved", () -> settings().has("bloodsugar_check") && "0.5".equals(settings().get("bloodsugar_check").getAsString()));
    }

    private String reading(String tel, String time, String val) {
        return "{\"user_tel\":\"" + tel + "\",\"created_at\":\"" + today + " " + time + "\",\"val\":\"" + val + "\"}";
    }

    private static JsonObject bloodRecord(String val) {
        // Returns the first stored reading whose value matches, so with duplicate values only the
        // earliest in the dump is found.
        for (JsonElement e : new JsonParser().parse(StubServer.dumpJson()).getAsJsonObject().getAsJsonArray("bloodsugar")) {
            if (val.equals(e.getAsJsonObject().get("val").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // An absent value fails the test, not returns null.
        throw new AssertionError("no reading " + val);
    }

    private static JsonObject settings() {
        // Reads the settings object of the first user in the dump.
        return new JsonParser().parse(StubServer.dumpJson()).getAsJsonObject().getAsJsonArray("users")
                .get(0).getAsJsonObject().getAsJsonObject("settings");
    }

    /** Opens the sheet behind the blood page's entry and returns its view. */
    private View sheet(View center, String entry) {
        clickText(center, entry);
        PopupWindow pw = shadowOf(app).getLatestPopupWindow();
        // The entry text is the failure message, naming which sheet did not open.
        assertTrue(entry, pw.isShowing());
        return pw.getContentView();
    }

    /** Touches the field, then presses the sheet's keys ('<' is delete) with the cursor at the end. */
    private void keys(View sheet, int keyboard, EditText field, String typed) throws Exception {
        // The touch is what makes the sheet show its own keyboard, which the next check asserts.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        KeyboardView kv = sheet.findViewById(keyboard);
        assertEquals(View.VISIBLE, kv.getVisibility());
        // With the cursor at the end, each delete removes the last character.
        field.setSelection(field.length());
        // The listener getter is not public, so it is reached through reflection.
        Method m = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        m.setAccessible(true);
        KeyboardView.OnKeyboardActionListener l = (KeyboardView.OnKeyboardActionListener) m.invoke(kv);
        for (char c : typed.toCharArray()) {
            // Any other character is sent as its own char code, which matches the key codes for
            // digits and '.'.
            l.onKey(c == '<' ? Keyboard.KEYCODE_DELETE : c, null);
        }
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted before the caller checks the
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
