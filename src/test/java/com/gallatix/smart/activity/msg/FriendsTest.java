/*
 * Drives the friend screens end to end on top of the shared chat base. Each test first sets up
 * users on the server with register, ask or befriend, then connects one user with connectAs and
 * taps through the message tab's add popup, the friend list, the request list and the search
 * screens. waitUntil polls for each server answer before the test asserts on it. Native graphics
 * mode is needed so the QR code bitmap holds real pixels, which the capture screen then decodes
 * from the saved PNG file.
 */
package com.gallatix.smart.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.smart.R;
import com.gallatix.smart.activity.domain.DomainActivity;
import com.gallatix.smart.adapter.MsgFriendsListAdapter;
import com.gallatix.smart.view.SideBar;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

/** Friends: the QR code, scanning, search and requests, the list with its side bar and filter. Real drawing for the QR code. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendsTest extends ChatTestBase {

    /** Bob shows his code; Ann scans it and the search for Bob starts by itself. */
    @Test
    public void scanningAFriendsCodeFindsHim() throws Exception {
        // Bob's QR code is captured while he is the connected user; the PNG written to the cache
        // directory stays there after the switch to Ann below.
        DomainActivity bob = connectAs("13800000012", "Bob");
        click(bob, R.id.iwatchmsg);
        click(bob, R.id.msg_add);
        // The popup's btn_start_chat entry leads to the QR code screen, as the next started
        // activity shows.
        popup().getContentView().findViewById(R.id.btn_start_chat).performClick();
        Msg_Qrcode qr = next(Msg_Qrcode.class);
        assertEquals("我的二维码", text(qr, R.id.title));
        assertEquals("Bob", text(qr, R.id.qrcode_titletv));
        // The image's drawable is cast to BitmapDrawable; PNG is lossless, so the quality argument
        // has no effect and every module of the code survives for decoding.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrcode_bodyimg)).getDrawable()).getBitmap();
        File png = new File(app.getCacheDir(), "bob.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        DomainActivity ann = connectAs("13800000011", "Ann");
        click(ann, R.id.iwatchmsg);
        // Camera and storage permissions are granted before the scan tap, and the test then
        // expects the capture screen to have been started.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(ann, R.id.msg_add);
        popup().getContentView().findViewById(R.id.btn_scan).performClick();
        // The intent the app started for CaptureActivity serves twice: copied with an imagePath
        // extra pointing at Bob's PNG to open the capture screen, and as the request when its
        // result is handed back.
        Intent scan = started(CaptureActivity.class);
        Activity capture = open(CaptureActivity.class, new Intent(scan).putExtra("imagePath", png.getPath()));
        // The capture screen's result code and intent are passed to Ann's activity by hand; the
        // phone decoded from the code arrives in AddFriendActivity as the ftelphone extra.
        shadowOf(ann).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        AddFriendActivity add = next(AddFriendActivity.class);
        assertEquals("13800000012", add.getIntent().getStringExtra("ftelphone"));
        // The search runs without a tap; the nickname field fills only when the server answers.
        waitUntil("search answer", () -> "Bob".equals(text(add, R.id.addfriend_nikname)));
    }

    /** Ann types Bob's phone, finds him and confirms; Bob now has her request. */
    @Test
    public void findingByPhoneSendsARequest() throws Exception {
        // Bob exists only on the server; Ann is the connected user, and Bob's token is kept to
        // read his incoming requests at the end.
        String bob = register("13800000014", "Bob");
        DomainActivity home = connectAs("13800000013", "Ann");
        click(home, R.id.iwatchmsg);
        click(home, R.id.msg_add);
        popup().getContentView().findViewById(R.id.btn_add_friends).performClick();
        AddFriendActivity add = next(AddFriendActivity.class);
        assertEquals("添加好友", text(add, R.id.title));
        assertEquals("我的账号:13800000013", text(add, R.id.addfriends_my));
        // Tapping addfriend_search comes before typing into addfriends_search, and searchRe
        // submits the phone number.
        click(add, R.id.addfriend_search);
        type(add, R.id.addfriends_search, "13800000014");
        click(add, R.id.searchRe);
        waitUntil("search answer", () -> "Bob".equals(text(add, R.id.addfriend_nikname)));
        click(add, R.id.addfriend_friend);
        // The confirm popup names the found user; pop_addtem_deal confirms, and the screen
        // finishes once the request has gone out.
        assertEquals("是否添加\"Bob\"为好友", ((TextView) popup().getContentView().findViewById(R.id.text_title)).getText().toString());
        popup().getContentView().findViewById(R.id.pop_addtem_deal).performClick();
        waitUntil("request sent", add::isFinishing);
        assertEquals("好友申请已发送", lastToast());
        // Server-side check: the first entry on Bob's first request page carries Ann's nickname.
        assertEquals("Ann", post("chat/getAddFriendList", "user_token", bob, "page", "1").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("nickname").getAsString());
    }

    /** Bob is told of two requests, accepts Carl's and refuses Ann's; back on the list Carl is a friend. */
    @Test
    public void newFriendsAcceptAndRefuse() throws Exception {
        String ann = register("13800000031", "Ann");
        String carl = register("13800000033", "Carl");
        DomainActivity home = connectAs("13800000032", "Bob");
        // The request is posted straight to the server with Ann's token; after idle, Bob's
        // connected app has already shown a toast for it.
        ask(ann, "13800000032");
        idle();
        assertEquals("有新的好友申请", lastToast());
        ask(carl, "13800000032");
        click(home, R.id.iwatchmsg);
        click(home, R.id.msg_friends);
        Msg_FriendsListActivity list = next(Msg_FriendsListActivity.class);
        click(list, R.id.friendslist_new);
        NewFriendsActivity requests = next(NewFriendsActivity.class);
        RecyclerView rv = requests.findViewById(R.id.Recycler_conque);
        // Rows arrive asynchronously, so the count is awaited before the order is compared; Carl,
        // who asked last, is listed first, and both rows start with the same label.
        waitUntil("requests", () -> rows(rv, R.id.myconreq_nicname).size() == 2);
        assertEquals(Arrays.asList("Carl", "Ann"), rows(rv, R.id.myconreq_nicname));
        assertEquals(Arrays.asList("同意", "同意"), rows(rv, R.id.myconreq_remark));

        // Tapping the label in row 0 accepts Carl; only that row's label changes.
        rv.getChildAt(0).findViewById(R.id.myconreq_remark).performClick();
        waitUntil("accepted", () -> rows(rv, R.id.myconreq_remark).equals(Arrays.asList("已同意", "同意")));
        // A long click on row 1 opens a popup whose menu_item1 refuses Ann; the refused request
        // leaves the list instead of being relabelled.
        rv.getChildAt(1).performLongClick();
        popup().getContentView().findViewById(R.id.menu_item1).performClick();
        waitUntil("refused", () -> rows(rv, R.id.myconreq_nicname).equals(Collections.singletonList("Carl")));

        // Going back shows the friend list, which reloads and holds only Carl.
        click(requests, R.id.food_back);
        RecyclerView friends = list.findViewById(R.id.friendslist_userList);
        waitUntil("friend list", () -> rows(friends, R.id.friendslist_nikname).equals(Collections.singletonList("Carl")));
    }

    /** The friend list in letter order with the side bar; the filter (any case) finds 张伟 by pinyin and opens the chat. */
    @Test
    public void friendListByLetterAndFilterOpenAChat() throws Exception {
        String bob = register("13800000041", "Bob");
        // The friends register on phones 13800000042 to 13800000045 ("1380000004" + (i + 2)),
        // which keeps them clear of Bob's 13800000041, and each request is accepted by Bob through
        // befriend.
        String[] friends = {"Zoe", "张伟", "amy", "9lives"};
        for (int i = 0; i < friends.length; i++) {
            befriend(register("1380000004" + (i + 2), friends[i]), "13800000041", bob);
        }
        DomainActivity home = connectAs("13800000041", "Bob");
        click(home, R.id.iwatchmsg);
        click(home, R.id.msg_friends);
        Msg_FriendsListActivity list = next(Msg_FriendsListActivity.class);
        assertEquals("好友列表", text(list, R.id.title));
        RecyclerView rv = list.findViewById(R.id.friendslist_userList);
        waitUntil("friends", () -> rows(rv, R.id.friendslist_nikname).size() == 4);
        // Both Latin names are ordered with case ignored, so amy comes before Zoe; 张伟 follows Zoe,
        // and 9lives, which starts with no letter, comes last.
        assertEquals(Arrays.asList("amy", "Zoe", "张伟", "9lives"), rows(rv, R.id.friendslist_nikname));
        SideBar bar = list.findViewById(R.id.sb_sidebar);
        // The bar's height is split evenly over the entries of SideBar.b, so a y of 25.5 slot
        // heights falls in the middle of the slot at index 25; the caption then reads Z.
        float z = bar.getHeight() * 25.5f / SideBar.b.length;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, z, 0));
        assertEquals("Z", text(list, R.id.friendslist_caption));
        // The side bar's '#' jumps to the top; a letter without friends goes nowhere.
        MsgFriendsListAdapter adapter = (MsgFriendsListAdapter) rv.getAdapter();
        assertEquals(0, adapter.getFirstPositionByChar('#'));
        assertEquals(-1, adapter.getFirstPositionByChar('C'));

        click(list, R.id.friendslist_search);
        FrienslistSearchActivity search = next(FrienslistSearchActivity.class);
        RecyclerView found = search.findViewById(R.id.friendsearch_Recycler);
        // Each call replaces the filter text: ZO finds Zoe with case ignored, q finds nothing, and
        // zhang finds 张伟 by its pinyin.
        type(search, R.id.friendslist_search, "ZO");
        waitUntil("any case", () -> rows(found, R.id.friendslist_nikname).equals(Collections.singletonList("Zoe")));
        type(search, R.id.friendslist_search, "q");
        waitUntil("no match", () -> rows(found, R.id.friendslist_nikname).isEmpty());
        type(search, R.id.friendslist_search, "zhang");
        waitUntil("filtered", () -> rows(found, R.id.friendslist_nikname).equals(Collections.singletonList("张伟")));
        found.getChildAt(0).performClick();
        assertEquals(friendId(bob, "张伟"), chatStarted().getData().getQueryParameter("targetId"));
    }

    /** A phone nobody has is shown as not found; a scanned code that is no phone number finds no one; the remark: blank is refused, over 15 characters are cut. */
    @Test
    public void remarkAndMissRules() throws Exception {
        // home is kept for its scan handler at the end; AddFriendActivity is opened directly here,
        // not through the popup.
        DomainActivity home = connectAs("13800000091", "Bob");
        AddFriendActivity add = open(AddFriendActivity.class);
        type(add, R.id.addfriends_search, "13999999999");
        click(add, R.id.searchRe);
        // For a phone no one has, the friend_noRe block turns visible and friend_no repeats the
        // number that was searched.
        waitUntil("not found", () -> add.findViewById(R.id.friend_noRe).getVisibility() == View.VISIBLE);
        assertEquals("13999999999", text(add, R.id.friend_no));

        MsgSet_RemarkActivity remark = open(MsgSet_RemarkActivity.class,
                new Intent(app, MsgSet_RemarkActivity.class).putExtra("targetId", "1"));
        // A remark of spaces only counts as blank, and saving it is refused with a toast.
        type(remark, R.id.remark_remark, "   ");
        click(remark, R.id.food_deal);
        assertEquals("好友备注不能为空", lastToast());
        // Typing 16 letters keeps the first 15 and shows a toast; remark_num reads 0 at that
        // limit.
        type(remark, R.id.remark_remark, "abcdefghijklmnop");
        assertEquals("备注最多11个字", lastToast());
        assertEquals("abcdefghijklmno", text(remark, R.id.remark_remark));
        assertEquals("0", text(remark, R.id.remark_num));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Neither a 10-digit code nor an 11-character code containing a letter is taken as a
        // phone: each one gives the not-found toast and starts no activity.
        for (String code : new String[]{"1380000009", "1380000009x"}) {
            // The scan is started from the main screen's handler; receiveResult then returns
            // RESULT_OK with the scanned text under codedContent, as the capture screen would.
            home.onScanClick();
            Intent scan = started(CaptureActivity.class);
            shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
            assertEquals("没有搜索到好友相关信息", lastToast());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }
}
