/*
 * Tests family connections between two phone users. Users are registered and connection requests
 * are posted straight to the stub server. One user is logged in, and the test then walks the My
 * tab screens and checks what they show against StubServer.dumpJson. Saving another user_token in
 * SwitchSp makes the next opened screen act for that user, which lets a single test see both
 * sides. The health-page tests preload records with StubServer.loadJson and pick 5 March 2024 in
 * each page's calendar popup. They then compare the text the pages derive from those records.
 */
package com.gallatix.smart.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.DomainActivity;
import com.gallatix.smart.util.SwitchSp;
import com.gallatix.smart.view.CardiogramViewMove;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;

import stubserver.StubServer;

/** Family interconnection, run as two users against the server stand-in. */
public class FamilyConnectTest extends JobTestBase {

    /**
     * userId looks users up in the server's users table by these phone numbers.
     */
    private static final String ANN = "13800000001";
    private static final String BOB = "13800000002";

    // ---------------------------------------------------------------- jobs

    /** From the My tab each side of a connection sees the other, under the name it gave. */
    @Test
    public void listShowsTheConnectedMemberOnBothSides() throws Exception {
        String ann = register(ANN, "Ann");
        loginAs(BOB, "Bob");
        // Ann asks by Bob's phone and the request is accepted at once; Bobby is the name Ann gives
        // Bob.
        connect(ann, BOB, "Bobby");
        DomainActivity d = open(DomainActivity.class);
        skipDeviceSearch();
        click(d, R.id.iwatchmy);
        click(d, R.id.my_familyconnect);
        RecyclerView rv = rows(next(My_FamilyConnectActivity.class));
        // Two adapter items for one member: the member's row plus a bottom row, which opens the
        // request form in requestIsSentByPhone.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Ann", name(rv, 0));

        // With Ann's token saved, the next opened list is hers, and Bob shows there under the name
        // Bobby.
        SwitchSp.getInstance(app).save("user_token", ann);
        assertEquals("Bobby", name(rows(open(My_FamilyConnectActivity.class)), 0));
    }

    /** The bottom row opens the request form; a sent request waits on the server for the other side. */
    @Test
    public void requestIsSentByPhone() throws Exception {
        register(BOB, "Bob");
        loginAs(ANN, "Ann");
        // The locally saved nickname feeds the form's default message checked below.
        SwitchSp.getInstance(app).save("user_nickname", "Ann");
        RecyclerView rv = rows(open(My_FamilyConnectActivity.class));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bottm_itemRelative).performClick();
        My_AddFMConnectActivity add = next(My_AddFMConnectActivity.class);
        assertEquals("我是Ann", text(add, R.id.my_addfmconmsg));
        type(add, R.id.my_addfmconid, BOB);
        // Sending with no nickname is refused with a toast; typing five characters then keeps
        // four, with another toast, so Bobby is stored as Bobb.
        click(add, R.id.my_addfmconsend);
        assertEquals("请备注家人昵称(最多4个字)", lastToast());
        type(add, R.id.my_addfmconnick, "Bobby");
        assertEquals("姓名最多填写4个字", lastToast());
        assertEquals("Bobb", text(add, R.id.my_addfmconnick));
        click(add, R.id.my_addfmconsend);
        waitUntil("request sent", add::isFinishing);
        assertEquals("互联请求已发送", lastToast());
        // The server row holds the pending status "0", the cut nickname and the default message as
        // remark.
        JsonObject c = table("connections").get(0).getAsJsonObject();
        assertEquals("0", c.get("status").getAsString());
        assertEquals("Bobb", c.get("nickname").getAsString());
        assertEquals("我是Ann", c.get("remark").getAsString());

        // A second request to the same phone while the first is pending is refused by the server:
        // only a toast appears and the form stays open.
        My_AddFMConnectActivity again = open(My_AddFMConnectActivity.class);
        type(again, R.id.my_addfmconid, BOB);
        type(again, R.id.my_addfmconnick, "Bo");
        click(again, R.id.my_addfmconsend);
        waitUntil("refusal", () -> "已发送互联请求，请等待对方同意".equals(lastToast()));
        assertFalse(again.isFinishing());
    }

    /** The receiver accepts one request and rejects (deletes) the other; the list then holds the accepted one. */
    @Test
    public void requestsAreAcceptedOrRejected() throws Exception {
        String ann = register(ANN, "Ann");
        String cat = register("13800000003", "Cat");
        loginAs(BOB, "Bob");
        // Ann's request is posted before Cat's; the request screen lists Cat's in row 0 and Ann's
        // in row 1.
        post("connection/addConnection", "user_token", ann, "tel", BOB, "nickname", "Bob", "remark", "我是Ann");
        post("connection/addConnection", "user_token", cat, "tel", BOB, "nickname", "Bob", "remark", "我是Cat");
        My_FamilyConnectActivity list = open(My_FamilyConnectActivity.class);
        // members is kept from this list screen so its reload can be checked after returning from
        // the request screen.
        RecyclerView members = rows(list);
        click(list, R.id.deal);
        ConnectionReq req = next(ConnectionReq.class);
        RecyclerView rv = rows(req);
        assertEquals("Cat", label(rv, 0, R.id.myconreq_nicname));
        assertEquals("我是Ann", label(rv, 1, R.id.myconreq_msg));

        // Accepting Cat changes only row 0's label; Ann's row keeps the pending label.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.myconreq_remark).performClick();
        waitUntil("accepted", () -> "已同意".equals(label(rv, 0, R.id.myconreq_remark)));
        assertEquals("同意", label(rv, 1, R.id.myconreq_remark));

        // The long click opens a popup, found after idle as the latest popup window; its
        // menu_item1 deletes Ann's request, so the adapter drops to two items and the server keeps
        // one connection row.
        rv.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_item1).performClick();
        waitUntil("rejected", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals(1, table("connections").size());

        click(req, R.id.food_back);
        // Back on the list, the reload is awaited until it holds two items, with Cat in row 0.
        waitUntil("list reload", () -> members.getAdapter().getItemCount() == 2);
        idle();
        assertEquals("Cat", name(members, 0));
    }

    /** The edit icon shows the member's profile; removing ends the connection for both. */
    @Test
    public void memberIsShownAndRemoved() throws Exception {
        String ann = register(ANN, "Ann");
        loginAs(BOB, "Bob");
        connect(ann, BOB, "Bobby");
        My_FamilyConnectActivity list = open(My_FamilyConnectActivity.class);
        RecyclerView rv = rows(list);
        // The edit icon opens the member screen; the phone field filling in shows that the profile
        // fetch has finished.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tem_managementEditor).performClick();
        My_ConnectMembersActivity m = next(My_ConnectMembersActivity.class);
        waitUntil("profile", () -> !text(m, R.id.tv_tem_phone).isEmpty());
        assertEquals("Ann", text(m, R.id.temfamily_nameEd));
        assertEquals(ANN, text(m, R.id.tv_tem_phone));
        assertEquals("男", text(m, R.id.tv_tem_gender));
        assertEquals("1990-01-01", text(m, R.id.bornData));
        assertEquals("60kg", text(m, R.id.weightTv));
        assertEquals("170cm", text(m, R.id.heightTv));

        // On this screen my_addfmconsend ends the connection: the screen finishes, the list falls
        // to its bottom row alone and the server's connections table is empty.
        click(m, R.id.my_addfmconsend);
        waitUntil("removed", m::isFinishing);
        assertEquals("已解除互联", lastToast());
        waitUntil("list reload", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals(0, table("connections").size());
    }

    /**
     * A member's six pages show what the server holds for that member, judged against the
     * member's own settings; the ECG waveform file is downloaded and drawn. Then the other side
     * sees this user's records.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void memberHealthPagesShowTheMembersRecords() throws Exception {
        String ann = register(ANN, "Ann");
        String bob = loginAs(BOB, "Bob");
        connect(ann, BOB, "Bobby");
        // Ann's own limits of 5.0 and 9.0 are what her blood report is judged against, even though
        // Bob is the one viewing.
        post("wear/doUserSettings", "user_token", ann, "bloodsugar_warn_low", "5.0", "bloodsugar_warn_hign", "9.0");
        long a = userId(ANN);
        String today = LocalDate.now().toString();
        StringBuilder wave = new StringBuilder();
        // 1200 samples of the repeating pattern 0 to 49, separated by spaces; the downloaded file
        // must hold exactly this text.
        for (int i = 0; i < 1200; i++) {
            wave.append(i % 50).append(' ');
        }
        // Records are loaded under Ann's user id: two blood readings today (6.2 and 9.8), plus one
        // sleep, one breath and one ECG record, all timed on 5 March 2024.
        StubServer.loadJson("{\"bloodsugar\":[" + blood(a, today + " 07:30:00", "6.2") + "," + blood(a, today + " 12:30:00", "9.8") + "],"
                + "\"sleep\":[{\"user_id\":" + a + ",\"date\":\"2024-03-05\",\"score\":\"88\",\"start_time\":\"23:10\","
                + "\"end_time\":\"07:00\",\"deep\":120,\"light\":300,\"clear\":30}],"
                + "\"breath\":[{\"user_id\":" + a + ",\"start_time\":" + at(1, 0, 0) + ",\"end_time\":" + at(2, 0, 0)
                + ",\"breathing\":\"16\",\"sneeze\":\"2\",\"tosse\":\"1\",\"report\":\"平稳\"}],"
                + "\"ecg\":[{\"user_id\":" + a + ",\"start_time\":" + at(8, 0, 0) + ",\"end_time\":" + at(8, 1, 0)
                + ",\"xl_average\":\"72\",\"rr_num\":\"1\",\"rr_long\":\"2.1\",\"rr_long_time\":" + at(8, 0, 20)
                + ",\"report\":\"窦性心律\",\"wave\":\"" + wave + "\"}]}");
        // Temperature and sport data go through the app's own upload endpoints with Ann's token
        // rather than through loadJson.
        post("tem/doArmpitTesting", "user_token", ann, "val",
                "[{\"timestamp\":" + at(9, 0, 0) + ",\"val\":\"36.6\"},{\"timestamp\":" + at(9, 5, 0) + ",\"val\":\"38.4\"}]");
        post("step/saveOnceDatas", "user_token", ann, "steps", "4200", "steps_o", "1500", "kcal", "150.5",
                "start_time", "" + at(18, 0, 0), "time_long", "1800");

        My_FamilyConnectDetailsActivity det = details();
        waitUntil("blood", () -> det.view_bloodHolder.blood_report.getText().length() > 0);
        // The average is (6.2 + 9.8) / 2 = 8.0; 9.8 is the one reading above 9.0, and no reading
        // is below 5.0.
        assertEquals("当日共测量2次，平均血糖8.0mmol/L，高于9.0的1次，低于5.0的0次。", det.view_bloodHolder.blood_report.getText().toString());
        // blood_most_low shows Ann's low limit of 5.0.
        assertEquals("5.0", det.view_bloodHolder.blood_most_low.getText().toString());

        pick(det, det.view_temHolder.fdc_temdate);
        waitUntil("temperature", () -> det.view_temHolder.tem_alar_RecyclerView.getAdapter() != null);
        idle();
        // The first row of the alarm list is the 38.4 reading.
        assertEquals("38.4℃", label(det.view_temHolder.tem_alar_RecyclerView, 0, R.id.tv_item_tem_height));

        pick(det, det.view_sleepHolder.sleephis_date);
        waitUntil("sleep", () -> det.view_sleepHolder.sleephis_score.getText().length() > 0);
        assertEquals("睡眠评分：88", det.view_sleepHolder.sleephis_score.getText().toString());
        assertEquals("总睡眠时长：7小时0分", det.view_sleepHolder.fcd_sleepall.getText().toString());
        // sleep_length holds three children for the one record.
        assertEquals(3, det.view_sleepHolder.sleep_length.getChildCount());

        pick(det, det.view_sportHolder.sport_hisdate);
        waitUntil("sport", () -> "4200".equals(det.view_sportHolder.tv_foot.getText().toString()));
        // tv_target_val reads 8000, with no step target posted for Ann.
        assertEquals("8000", det.view_sportHolder.tv_target_val.getText().toString());
        // the aerobic ring shows the aerobic steps and the fire ring the calories
        assertEquals(1500, (int) ReflectionHelpers.getField(det.view_sportHolder.sport_progress_oxy, "progress"));
        // Both ring progresses are private int fields read by reflection; 150.5 kcal shows as 150.
        assertEquals(150, (int) ReflectionHelpers.getField(det.view_sportHolder.sport_progress_fire, "progress"));

        pick(det, det.view_breathHolder.breath_date);
        waitUntil("breath", () -> det.view_breathHolder.fcd_breath_Recucler.getAdapter() != null);
        assertEquals(1, det.view_breathHolder.fcd_breath_Recucler.getAdapter().getItemCount());
        assertTrue(det.view_breathHolder.fcd_breathreport.getText().toString().startsWith("当日共监测1次"));
        // The breath start shows the record's start_time as a local time of day.
        assertEquals("01:00:00", det.view_breathHolder.tv_ecg_start.getText().toString());

        // The ECG page is opened with the rb_ecg button before its date is picked.
        det.findViewById(R.id.rb_ecg).performClick();
        pick(det, det.view_ecgHolder.ecg_date);
        waitUntil("ecg", () -> det.view_ecgHolder.ecg_report.getText().toString().equals("窦性心律"));
        assertEquals("2024-03-05 08:00:00", det.view_ecgHolder.ecg_starttime.getText().toString());
        assertEquals("RR期间>=2秒：1次  最长：2.1秒  发生时间2024-03-05 08:00:20", det.view_ecgHolder.ecg_rr_num.getText().toString());
        // With no time_long in this record, 00:01:00 equals end_time minus start_time.
        assertEquals("00:01:00", det.view_ecgHolder.ecg_time.getText().toString());
        // The waveform file lands in <external>/ecg and is drawn; at this width one sample takes
        // one pixel, so the seek bar spans the samples beyond the view's width.
        CardiogramViewMove trace = det.view_ecgHolder.mCardiogramViewMove;
        waitUntil("waveform", () -> {
            trace.draw(new Canvas(Bitmap.createBitmap(trace.getWidth(), trace.getHeight(), Bitmap.Config.ARGB_8888)));
            return det.view_ecgHolder.ECG_Seek.getMax() == 1200 - trace.getWidth();
        });
        // The file is named after the ECG record's id on the server, and its UTF-8 text must equal
        // the wave that was sent.
        File txt = new File(Environment.getExternalStorageDirectory(), "ecg/ecg_" + table("ecg").get(0).getAsJsonObject().get("id").getAsString() + ".txt");
        assertEquals(wave.toString(), new String(Files.readAllBytes(txt.toPath()), "UTF-8"));

        // The other side: Ann sees Bob's blood sugar of today.
        StubServer.loadJson("{\"bloodsugar\":[" + blood(userId(BOB), today + " 08:00:00", "5.5") + "]}");
        // Ann's token opens her side of the connection; Bob's token is saved back at the end.
        SwitchSp.getInstance(app).save("user_token", ann);
        My_FamilyConnectDetailsActivity back = details();
        waitUntil("Bob's blood", () -> back.view_bloodHolder.blood_report.getText().toString().startsWith("当日共测量1次，平均血糖5.5"));
        // Bob posted no settings, so his page shows 4.4 as the low limit.
        assertEquals("4.4", back.view_bloodHolder.blood_most_low.getText().toString());
        SwitchSp.getInstance(app).save("user_token", bob);
    }

    // ---------------------------------------------------------------- rules

    /** The request states: only a pending request ("0") can be agreed to; agreed and refused ones are labelled and inert. */
    @Test
    public void onlyPendingRequestsCanBeAgreedTo() throws Exception {
        String ann = register(ANN, "Ann");
        String cat = register("13800000003", "Cat");
        String dan = register("13800000004", "Dan");
        loginAs(BOB, "Bob");
        connect(ann, BOB, "Bob");
        post("connection/addConnection", "user_token", cat, "tel", BOB, "nickname", "Bob", "remark", "");
        // Cat's request, the second connection row, is answered with type "2", so it is no longer
        // pending; Dan's request is left pending.
        post("connection/doAddConnection", "id", table("connections").get(1).getAsJsonObject().get("id").getAsString(), "type", "2");
        post("connection/addConnection", "user_token", dan, "tel", BOB, "nickname", "Bob", "remark", "");
        // Rows run newest first: Dan pending, Cat answered with type "2", Ann accepted.
        RecyclerView rv = rows(open(ConnectionReq.class));
        assertEquals("同意", label(rv, 0, R.id.myconreq_remark));
        assertEquals("已失效", label(rv, 1, R.id.myconreq_remark));
        assertEquals("已同意", label(rv, 2, R.id.myconreq_remark));

        // Tapping the labels of rows that are not pending must send nothing: the dump is compared
        // after a short real sleep and an idle, which give any request time to arrive.
        String before = StubServer.dumpJson();
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.myconreq_remark).performClick();
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.myconreq_remark).performClick();
        Thread.sleep(300);
        idle();
        assertEquals(before, StubServer.dumpJson());
        assertEquals("已失效", label(rv, 1, R.id.myconreq_remark));
    }

    /** The detail pages' time conversions: ECG seconds shown as local date-times, durations as h:m:s, sport seconds as minutes. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void detailPagesConvertServerTimes() throws Exception {
        String ann = register(ANN, "Ann");
        loginAs(BOB, "Bob");
        connect(ann, BOB, "Bobby");
        long a = userId(ANN);
        // time_long 3725 s is 1 h 2 min 5 s, shown as 01:02:05; 21:00:00 plus 3725 s gives the
        // 22:02:05 shown in tv_ecg_slongtime.
        StubServer.loadJson("{\"ecg\":[{\"user_id\":" + a + ",\"start_time\":" + at(21, 0, 0) + ",\"time_long\":3725"
                + ",\"rr_num\":\"0\",\"rr_long\":\"0\",\"rr_long_time\":0,\"ss_long_time\":" + at(21, 30, 15) + "}]}");
        // time_long 5430 s / 60 = 90.5 minutes of sport; the step_time_long target of 5400 s shows
        // as 90.
        post("step/saveOnceDatas", "user_token", ann, "steps", "100", "start_time", "" + at(7, 0, 0), "time_long", "5430");
        post("step/saveSettings", "user_token", ann, "step_time_long", "5400");

        My_FamilyConnectDetailsActivity det = details();
        waitUntil("blood", () -> det.view_bloodHolder.blood_report.getText().length() > 0);
        pick(det, det.view_ecgHolder.ecg_date);
        waitUntil("ecg", () -> det.view_ecgHolder.ecg_time.getText().toString().equals("01:02:05"));
        assertEquals("2024-03-05 21:00:00", det.view_ecgHolder.tv_ecg_start.getText().toString());
        assertEquals("2024-03-05 22:02:05", det.view_ecgHolder.tv_ecg_slongtime.getText().toString());
        // With rr_long_time at 0, the RR line has no occurrence time.
        assertEquals("RR期间>=2秒：0次  最长：0秒", det.view_ecgHolder.ecg_rr_num.getText().toString());
        assertEquals("最长室速发生时间：2024-03-05 21:30:15", det.view_ecgHolder.ecg_ss_long_time.getText().toString());

        pick(det, det.view_sportHolder.sport_hisdate);
        waitUntil("sport", () -> "100".equals(det.view_sportHolder.tv_foot.getText().toString()));
        assertEquals("90", det.view_sportHolder.tv_target_val_sporttime.getText().toString());
        assertEquals("90.5", det.view_sportHolder.tv_sporttime.getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** from requests a connection with to, which accepts; returns the connection id. */
    private String connect(String fromToken, String toTel, String nickname) throws Exception {
        // The new request is the last row of the connections table; its id is read from there and
        // accepted with type "1".
        post("connection/addConnection", "user_token", fromToken, "tel", toTel, "nickname", nickname, "remark", "");
        JsonArray all = table("connections");
        String id = all.get(all.size() - 1).getAsJsonObject().get("id").getAsString();
        post("connection/doAddConnection", "id", id, "type", "1");
        return id;
    }

    /** The current user's list, then a tap on the first member row. */
    private My_FamilyConnectDetailsActivity details() {
        RecyclerView rv = rows(open(My_FamilyConnectActivity.class));
        // The tem_tem_managementRe view in the first row opens that member's detail pages.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tem_tem_managementRe).performClick();
        return next(My_FamilyConnectDetailsActivity.class);
    }

    /** Taps the page's date, then the 5 March 2024 in the calendar popup (as its day tap reports it). */
    private void pick(My_FamilyConnectDetailsActivity det, View dateView) throws Exception {
        // The date view opens a calendar popup. CalendarView keeps its listener in a private
        // delegate, so reflection fetches mOnDateChangeListener and calls it the way a day tap
        // would. Months count from 0, so 2 is March.
        dateView.performClick();
        idle();
        CalendarView cv = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.calenderView);
        Field f = CalendarView.class.getDeclaredField("mDelegate");
        f.setAccessible(true);
        Object delegate = f.get(cv);
        Field l = delegate.getClass().getDeclaredField("mOnDateChangeListener");
        l.setAccessible(true);
        ((CalendarView.OnDateChangeListener) l.get(delegate)).onSelectedDayChange(cv, 2024, 2, 5);
        idle();
    }

    private RecyclerView rows(android.app.Activity a) {
        // ConnectionReq lists its rows in Recycler_conque; any other activity passed here is read
        // through temManagementfamily_recy.
        RecyclerView rv = a.findViewById(a instanceof ConnectionReq ? R.id.Recycler_conque : R.id.temManagementfamily_recy);
        // The adapter is set once data arrives; idle then lets the rows bind so their view holders
        // can be found.
        waitUntil("rows", () -> rv.getAdapter() != null);
        idle();
        return rv;
    }

    private String name(RecyclerView rv, int position) {
        return label(rv, position, R.id.tem_managementName);
    }

    private String label(RecyclerView rv, int position, int id) {
        idle();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position must be a row on screen.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static JsonArray table(String name) {
        JsonElement t = new JsonParser().parse(StubServer.dumpJson()).getAsJsonObject().get(name);
        // A table missing from the dump counts as empty, so size checks read 0 once its last row
        // is gone.
        return t == null ? new JsonArray() : t.getAsJsonArray();
    }

    private static long userId(String tel) {
        for (JsonElement e : table("users")) {
            if (e.getAsJsonObject().get("tel").getAsString().equals(tel)) {
                return e.getAsJsonObject().get("id").getAsLong();
            }
        }
        // No user with that phone fails the test at once instead of returning an id.
        throw new AssertionError("no user " + tel);
    }

    private static String blood(long userId, String createdAt, String val) {
        // One blood-sugar record as JSON, with val as a string, to splice into loadJson.
        return "{\"user_id\":" + userId + ",\"created_at\":\"" + createdAt + "\",\"val\":\"" + val + "\"}";
    }

    /** Epoch seconds of the time on 5 March 2024, local zone. */
    private static long at(int h, int m, int s) {
        // The day is fixed in the JVM's default zone, the same zone the pages format in, so the
        // times appear as they are written here.
        return LocalDate.of(2024, 3, 5).atTime(h, m, s).atZone(ZoneId.systemDefault()).toEpochSecond();
    }
}
