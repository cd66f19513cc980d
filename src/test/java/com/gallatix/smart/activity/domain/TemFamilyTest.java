/*
 * Drives the family-member screens against the stub server and checks both what they show and what
 * the server then returns. Members are created either through the add form or directly with
 * addMember posts, read back through members(), and counted on screen through rows(). The token
 * field is set by loginAs at the start of each test and must be set before members() or addMember
 * are called. The last test posts a reading, switches the current member from the popup on the
 * health-centre tab, and checks that the record lists follow the new member.
 */
package com.gallatix.smart.activity.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.smart.JobTestBase;
import com.gallatix.smart.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Family members from the My tab; switching the current member from the health-centre tab. */
public class TemFamilyTest extends JobTestBase {

    /**
     * Session token of the logged-in user; members() and addMember both post with it, so each test
     * assigns it first.
     */
    private String token;

    /**
     * Opens the main screen, dismisses the device search, then goes from the My tab to the family
     * entry; returns the member-list activity that the last click started.
     */
    private TemManagementActivity openFamily() throws Exception {
        DomainActivity domain = open(DomainActivity.class);
        skipDeviceSearch();
        click(domain, R.id.iwatchmy);
        click(domain, R.id.my_family);
        return next(TemManagementActivity.class);
    }

    private JsonArray members() throws Exception {
        return post("user/getMyFamily", "user_token", token).getAsJsonArray("data");
    }

    /**
     * Creates a member directly on the server with fixed details, so a test can start with members
     * already present.
     */
    private void addMember(String name) throws Exception {
        post("user/addFamily", "user_token", token, "name", name, "gender", "2", "birthday", "2015-06-01",
                "weight", "20", "height", "110", "tel", "13900000000", "with_me", "子女", "status", "0");
    }

    /**
     * Returns -1 while no adapter is set, so a wait on a count cannot pass early. The counts the
     * tests wait for are one more than the members: 1 with none, 3 with two.
     */
    private int rows(TemManagementActivity m) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) m.findViewById(R.id.temManagementfamily_recy)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Test
    public void addAndEditAMemberWithDiseaseHistory() throws Exception {
        token = loginAs("13800000011", "Ann");
        TemManagementActivity m = openFamily();
        waitUntil("empty list", () -> rows(m) == 1);
        m.findViewById(R.id.bottm_itemRelative).performClick();
        TEMAddFamilyActivity add = next(TEMAddFamilyActivity.class);
        assertEquals("添加成员", text(add, R.id.title));
        ViewGroup chips = add.findViewById(R.id.temfamily_Medical);
        waitUntil("disease chips", () -> chips.getChildCount() > 0);
        // Typing eight letters leaves four, so the name field caps its length.
        type(add, R.id.temfamily_nameEd, "Lilyanne");
        assertEquals("Lily", text(add, R.id.temfamily_nameEd));
        // Saving before a gender is chosen is refused with a toast.
        click(add, R.id.food_deal);
        assertEquals("请选择性别", lastToast());
        click(add, R.id.tv_tem_gender);
        // The assertions further down tie these picks to stored values: weight index 5 becomes 35,
        // height index 40 becomes 110, and the untouched date picker gives 1990-01-01.
        pick(1, "保存");
        click(add, R.id.bornData);
        pick(null, "确定");
        click(add, R.id.weightTv);
        pick(5, "保存");
        click(add, R.id.heightTv);
        pick(40, "保存");
        type(add, R.id.tv_tem_phone, "13900000001");
        click(add, R.id.rb_with_child);
        // Chip index 1 is the one stored as the only disease, 糖尿病.
        chips.getChildAt(1).performClick();
        click(add, R.id.food_deal);
        waitUntil("member listed", () -> rows(m) == 2);

        // With a single member, the first entry of the server list is the one just added.
        JsonObject lily = members().get(0).getAsJsonObject();
        assertEquals("Lily", lily.get("name").getAsString());
        assertEquals(2, lily.get("gender").getAsInt());
        assertEquals("1990-01-01", lily.get("birthday").getAsString());
        assertEquals("35", lily.get("weight").getAsString());
        assertEquals("110", lily.get("height").getAsString());
        assertEquals("子女", lily.get("with_me").getAsString());
        assertEquals("[\"糖尿病\"]", lily.get("disease_history").toString());

        // Edit: the form opens filled in, with her history chosen; swap the disease and the weight.
        m.findViewById(R.id.tem_managementEditor).performClick();
        TEMAddFamilyActivity edit = next(TEMAddFamilyActivity.class);
        assertEquals("成员信息", text(edit, R.id.title));
        assertEquals("35kg", text(edit, R.id.weightTv));
        ViewGroup chips2 = edit.findViewById(R.id.temfamily_Medical);
        waitUntil("disease chips", () -> chips2.getChildCount() > 0);
        // Chips toggle: clicking index 1 again clears the stored disease, and clicking index 0
        // selects 高血压, the only one left after saving.
        chips2.getChildAt(1).performClick();
        chips2.getChildAt(0).performClick();
        click(edit, R.id.weightTv);
        // Index 10 is stored as 40, five more than index 5 gave.
        pick(10, "保存");
        click(edit, R.id.food_deal);
        waitUntil("saved", () -> "修改成功".equals(lastToast()));
        lily = members().get(0).getAsJsonObject();
        assertEquals("40", lily.get("weight").getAsString());
        assertEquals("[\"高血压\"]", lily.get("disease_history").toString());
    }

    @Test
    public void listsMembersAndDeletesOneAfterConfirming() throws Exception {
        token = loginAs("13800000012", "Ann");
        addMember("Tom");
        addMember("Lily");
        TemManagementActivity m = openFamily();
        waitUntil("two members", () -> rows(m) == 3);
        // After this click, each row's delete control is expected to be visible.
        click(m, R.id.food_deal);
        assertNotNull(find(m.getWindow().getDecorView(), TextView.class, "Lily"));
        // The row at child 1 is Lily's; once it is deleted, only Tom remains on the server.
        View delete = ((RecyclerView) m.findViewById(R.id.temManagementfamily_recy)).getChildAt(1).findViewById(R.id.tem_managementDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Deletion happens only after the confirm button in the popup is pressed.
        popup().getContentView().findViewById(R.id.pop_addtem_deal).performClick();
        waitUntil("row removed", () -> rows(m) == 2);
        assertEquals("删除成功", lastToast());
        assertEquals(1, members().size());
        assertEquals("Tom", members().get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void switchingTheMemberFromTheCentreTabSwitchesTheTemperatureRecords() throws Exception {
        token = loginAs("13800000013", "Ann");
        addMember("Lily");
        // One reading at the current time, posted while Ann is still the current member, so it
        // counts as hers.
        post("tem/doArmpitTesting", "user_token", token, "val", "[{\"timestamp\":" + System.currentTimeMillis() / 1000 + ",\"val\":36.5}]");
        DomainActivity domain = open(DomainActivity.class);
        skipDeviceSearch();
        click(domain, R.id.iwatchcenter);
        click(domain, R.id.rb_tem);
        RecyclerView records = domain.findViewById(R.id.tem_alar_RecyclerView);
        waitUntil("Ann's record", () -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);

        // Showing the centre tab again offers the members, the current one (Ann) marked.
        click(domain, R.id.iwatchmall);
        click(domain, R.id.iwatchcenter);
        waitUntil("family popup", () -> popup() != null && popup().isShowing());
        View sheet = popup().getContentView();
        // getChildAt sees only laid-out rows, so pending work is allowed to run before they are
        // read.
        idle();
        RecyclerView family = sheet.findViewById(R.id.pop_temfamily_recy);
        assertEquals(2, family.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, family.getChildAt(0).findViewById(R.id.item_recy_ImgB).getVisibility());
        assertEquals(View.GONE, family.getChildAt(1).findViewById(R.id.item_recy_ImgB).getVisibility());
        // Picking row 1 closes the popup and toasts success; the record list then empties because
        // the only reading was Ann's.
        family.getChildAt(1).findViewById(R.id.item_recy_Img1).performClick();
        waitUntil("switched", () -> !popup().isShowing());
        assertEquals("切换成功", lastToast());
        waitUntil("Lily's records", () -> records.getAdapter().getItemCount() == 0);

        // The day view follows her too, and the popup's link leads to the member list.
        clickText(domain.getWindow().getDecorView(), "体温详情");
        TemBodyActivity body = next(TemBodyActivity.class);
        RecyclerView bodyRecords = body.findViewById(R.id.tem_alar_RecyclerView);
        waitUntil("day view", () -> bodyRecords.getAdapter() != null);
        assertEquals(0, bodyRecords.getAdapter().getItemCount());
        click(domain, R.id.iwatchmall);
        click(domain, R.id.iwatchcenter);
        // The content view must differ from the first popup's, or the earlier popup could satisfy
        // the wait.
        waitUntil("family popup again", () -> popup().getContentView() != sheet && popup().isShowing());
        popup().getContentView().findViewById(R.id.pop_temfamily_management).performClick();
        next(TemManagementActivity.class);
    }
}
