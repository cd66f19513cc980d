/*
 * Drives the emergency-contact screen against the stub server. The first test reaches it from the
 * second home icon; it adds, edits, ticks and deletes a contact and sends an SOS, reading the
 * stored alert back from StubServer's JSON dump. The second test seeds a contact by post and
 * checks the input rules and the server's refusals. The helpers read the latest popup, fill its
 * two fields, read the first row's name, and fetch contacts and alerts.
 */
package com.gallatix.smart.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.DomainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import stubserver.StubServer;

/** Emergency contacts are listed, added, edited, deleted, and an SOS goes to the chosen ones. */
public class SOS_ActivityTest extends JobTestBase {

    @Test
    public void manageContactsAndSendSos() throws Exception {
        String token = loginAs("13800000021", "Ann");
        DomainActivity home = open(DomainActivity.class);
        skipDeviceSearch();
        android.widget.LinearLayout icons = home.findViewById(R.id.home_iconLinear);
        // The home screen is expected to build four icons; the one at index 1 opens the emergency
        // screen.
        waitUntil("home icons", () -> icons.getChildCount() == 4);
        icons.getChildAt(1).performClick(); // 紧急求助
        SOS_Activity a = next(SOS_Activity.class);
        assertEquals("紧急求助", ((TextView) a.findViewById(R.id.sos_title).findViewById(R.id.title)).getText().toString());
        RecyclerView list = a.findViewById(R.id.sos_Recycler);

        click(a, R.id.sos_content);
        View pop = popup("添加紧急联系人");
        fill(pop, "妈妈", "13900000001");
        pop.findViewById(R.id.pop_sos_deal).performClick();
        waitUntil("contact listed", () -> list.getChildCount() == 1);
        // A row joins the nickname and the number with two spaces.
        assertEquals("妈妈  13900000001", row(list).getText().toString());

        row(list).performClick();
        pop = popup("修改紧急联系人");
        assertEquals("13900000001", ((TextView) pop.findViewById(R.id.sos_phoneno)).getText().toString());
        fill(pop, "老妈", "13900000002");
        // The edit popup saves with sos_deal, while the add popup uses pop_sos_deal.
        pop.findViewById(R.id.sos_deal).performClick();
        waitUntil("contact edited", () -> row(list).getText().toString().equals("老妈  13900000002"));

        // Ticking the row's icon chooses this contact, so the alert carries only its edited
        // number.
        list.getChildAt(0).findViewById(R.id.item_sosimg).performClick();
        idle();
        click(a, R.id.sos_help);
        // alerts() yields an empty array until the stub server has stored an alert, so this wait
        // can poll from the start.
        waitUntil("alert stored", () -> alerts().size() == 1);
        assertEquals("[\"13900000002\"]", alerts().get(0).getAsJsonObject().get("tels").toString());

        row(list).performClick();
        popup("修改紧急联系人").findViewById(R.id.sos_delete).performClick();
        waitUntil("contact deleted", () -> list.getChildCount() == 0);
        assertEquals(0, contacts(token).size());
    }

    @Test
    public void contactInputAndSendingRules() throws Exception {
        String token = loginAs("13800000022", "Bea");
        // Seeds one contact on the server, so the list starts with a row and its number can be
        // entered again later.
        post("user/addSos", "user_token", token, "nickname", "爸爸", "tel", "13900000003");
        SOS_Activity a = open(SOS_Activity.class);
        RecyclerView list = a.findViewById(R.id.sos_Recycler);
        waitUntil("contact listed", () -> list.getChildCount() == 1);

        // nothing ticked: the empty choice still goes out and the server's refusal shows
        click(a, R.id.sos_help);
        waitUntil("refusal", () -> "请选择紧急联系人".equals(lastToast()));

        click(a, R.id.sos_content);
        View pop = popup("添加紧急联系人");
        TextView name = pop.findViewById(R.id.sos_nicname);
        name.setText("欧阳小明明");
        // Setting six characters leaves four and toasts the limit, so the name field caps its
        // length.
        assertEquals("姓名最多填写4个字", lastToast());
        assertEquals("欧阳小明", name.getText().toString());
        ((TextView) pop.findViewById(R.id.sos_phoneno)).setText("1390000");
        pop.findViewById(R.id.pop_sos_deal).performClick();
        assertEquals("请输入正确的手机号", lastToast());
        fill(pop, "", "13900000004");
        pop.findViewById(R.id.pop_sos_deal).performClick();
        assertEquals("请填写昵称（最多4个字）", lastToast());
        // a number already listed: the server says so and the popup stays open
        fill(pop, "妈妈", "139 0000 0003");
        pop.findViewById(R.id.pop_sos_deal).performClick();
        waitUntil("refusal", () -> "该紧急联系人已存在".equals(lastToast()));
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        assertEquals(1, contacts(token).size());
    }

    /**
     * Returns the content of the latest popup after asserting that it is showing and carries the
     * given title.
     */
    private View popup(String title) {
        PopupWindow pw = shadowOf(app).getLatestPopupWindow();
        assertTrue(pw.isShowing());
        View v = pw.getContentView();
        assertEquals(title, ((TextView) v.findViewById(R.id.text_title)).getText().toString());
        return v;
    }

    private static void fill(View pop, String nickname, String tel) {
        ((TextView) pop.findViewById(R.id.sos_nicname)).setText(nickname);
        ((TextView) pop.findViewById(R.id.sos_phoneno)).setText(tel);
    }

    /**
     * Name text of the first row; the tests keep at most one contact listed at a time.
     */
    private static TextView row(RecyclerView list) {
        return list.getChildAt(0).findViewById(R.id.item_sosname);
    }

    /**
     * Wraps the checked IOException in an unchecked one, so the call fits where checked exceptions
     * are not allowed.
     */
    private JsonArray contacts(String token) {
        try {
            return post("user/getSos", "user_token", token).getAsJsonArray("data");
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Returns an empty array while the dump has no sos_alerts key.
     */
    private static JsonArray alerts() {
        JsonObject all = new JsonParser().parse(StubServer.dumpJson()).getAsJsonObject();
        return all.has("sos_alerts") ? all.getAsJsonArray("sos_alerts") : new JsonArray();
    }
}
